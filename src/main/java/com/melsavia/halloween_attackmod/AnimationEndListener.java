/*
 * Animation listener that acts only when an animation finishes: it stops the sprite, drops its
 * update handlers and modifiers, hides it, then queues a SpriteDetacher so the detach happens on
 * the update thread; the start, frame and loop callbacks do nothing.
 */
package com.melsavia.halloween_attackmod;

import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.entity.sprite.AnimatedSprite.IAnimationListener;

class AnimationEndListener implements IAnimationListener {
    final GameActivity activity;

    AnimationEndListener(final GameActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationStarted(final AnimatedSprite pAnimatedSprite, final int pInitialLoopCount) {
    }

    @Override
    public void onAnimationFrameChanged(final AnimatedSprite pAnimatedSprite, final int pOldFrameIndex, final int pNewFrameIndex) {
    }

    @Override
    public void onAnimationLoopFinished(final AnimatedSprite pAnimatedSprite, final int pRemainingLoopCount, final int pInitialLoopCount) {
    }

    @Override
    public void onAnimationFinished(final AnimatedSprite pAnimatedSprite) {
        pAnimatedSprite.stopAnimation();
        pAnimatedSprite.clearUpdateHandlers();
        pAnimatedSprite.clearEntityModifiers();
        // Hiding first keeps the sprite from drawing until the queued detach runs.
        pAnimatedSprite.setVisible(false);
        this.activity.runOnUpdateThread(new SpriteDetacher(this, pAnimatedSprite));
    }
}
