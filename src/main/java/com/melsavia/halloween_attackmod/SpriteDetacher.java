/*
 * Runnable queued by AnimationEndListener to detach a finished sprite from its parent on the
 * update thread.
 */
package com.melsavia.halloween_attackmod;

import org.andengine.entity.sprite.AnimatedSprite;

class SpriteDetacher implements Runnable {
    final AnimationEndListener owner;
    private final AnimatedSprite sprite;

    SpriteDetacher(final AnimationEndListener animationEndListener, final AnimatedSprite sprite) {
        this.owner = animationEndListener;
        this.sprite = sprite;
    }

    @Override
    public void run() {
        this.sprite.detachSelf();
    }
}
