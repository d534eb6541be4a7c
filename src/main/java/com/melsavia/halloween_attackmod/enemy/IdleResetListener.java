package com.melsavia.halloween_attackmod.enemy;

import com.melsavia.halloween_attackmod.manager.Direction;

import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.entity.sprite.AnimatedSprite.IAnimationListener;

/**
 * Attached to the body's loading animation. It returns the player to IDLE once loading ends. Only
 * the finished event is used.
 */
class IdleResetListener implements IAnimationListener {
    final Player player;

    IdleResetListener(Player player) {
        this.player = player;
    }

    @Override
    public void onAnimationFinished(AnimatedSprite animatedSprite) {
        player.playAnimation(Direction.IDLE);
    }

    @Override
    public void onAnimationFrameChanged(AnimatedSprite pAnimatedSprite, int i, int i2) {

    }

    @Override
    public void onAnimationLoopFinished(AnimatedSprite pAnimatedSprite, int pRemainingLoopCount, int pInitialLoopCount) {

    }

    @Override
    public void onAnimationStarted(AnimatedSprite pAnimatedSprite, int pInitialLoopCount) {

    }
}
