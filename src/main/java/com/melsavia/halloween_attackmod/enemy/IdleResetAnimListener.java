package com.melsavia.halloween_attackmod.enemy;

import com.melsavia.halloween_attackmod.manager.Direction;

import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.entity.sprite.AnimatedSprite.IAnimationListener;

/**
 * Attached to the player's own movement animation, so that the player returns to IDLE after an up,
 * down or straight shot. The other callbacks are not used.
 */
class IdleResetAnimListener implements IAnimationListener {
    final Player player;

    IdleResetAnimListener(Player player) {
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
