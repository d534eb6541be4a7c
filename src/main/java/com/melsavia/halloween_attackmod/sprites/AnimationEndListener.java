/*
 * Hides an explosion animation once it has played through. It stops the sprite, clears its update
 * handlers and entity modifiers, and makes it invisible, so the sprite stays attached to the scene
 * and ExplosiveSprite.playAnimation can move it, show it and run it again.
 */
package com.melsavia.halloween_attackmod.sprites;

import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.entity.sprite.AnimatedSprite.IAnimationListener;

class AnimationEndListener implements IAnimationListener{
		final ExplosiveSprite owner;
		AnimationEndListener(ExplosiveSprite o){
			owner = o;
		}
        /**
         * Only onAnimationFinished acts. The start, frame-change and loop callbacks are left
         * empty.
         */
        @Override
        public void onAnimationStarted(AnimatedSprite pAnimatedSprite,
        int pInitialLoopCount) {
        }
        @Override
        public void onAnimationFrameChanged(AnimatedSprite pAnimatedSprite,
        int pOldFrameIndex, int pNewFrameIndex) {
        }
        @Override
        public void onAnimationLoopFinished(AnimatedSprite pAnimatedSprite,
        int pRemainingLoopCount, int pInitialLoopCount) {		
        }
        @Override
        public void onAnimationFinished(AnimatedSprite pAnimatedSprite) {
                pAnimatedSprite.stopAnimation();
                pAnimatedSprite.clearUpdateHandlers();
                pAnimatedSprite.clearEntityModifiers();
                // The sprite is hidden, not detached, which is what lets playAnimation's else
                // branch reuse it.
                pAnimatedSprite.setVisible(false);
        }
}
