/*
 * Animated sprite that, when a touch is released on it, ends the bonus through stopBonus and heals
 * the player by a quarter of maxHealth before passing the event to AnimatedSprite.
 */
package com.melsavia.halloween_attackmod;

import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.texture.region.ITiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

class TappableAnimatedSprite extends AnimatedSprite {
    final GameActivity activity;

    TappableAnimatedSprite(final GameActivity activity, final float pX, final float pY, final float pWidth, final float pHeight, final ITiledTextureRegion pTiledTextureRegion, final VertexBufferObjectManager pVertexBufferObjectManager) {
        super(pX, pY, pWidth, pHeight, pTiledTextureRegion, pVertexBufferObjectManager);
        this.activity = activity;
    }

    @Override
    public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
        // Touch down is ignored, so the heal happens once, on release.
        if (pSceneTouchEvent.isActionDown()) {
        } else if (pSceneTouchEvent.isActionUp()) {
            this.activity.stopBonus();
            // Health is not clamped here; health 90 with maxHealth 100 becomes 115.
            this.activity.player.health += this.activity.player.maxHealth / 4;
            this.activity.player.updateHealthBar();
        }
        return super.onAreaTouched(pSceneTouchEvent, pTouchAreaLocalX, pTouchAreaLocalY);
    }
}
