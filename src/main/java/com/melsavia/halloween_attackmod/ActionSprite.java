/*
 * An animated sprite that reports each new press to its GameActivity through moveWeaponToSlot.
 */
package com.melsavia.halloween_attackmod;

import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.texture.region.ITiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

class ActionSprite extends AnimatedSprite {
	final GameActivity activity;
	
    ActionSprite(GameActivity ga, final float pX, final float pY, final float pWidth, final float pHeight, final ITiledTextureRegion pTiledTextureRegion, final VertexBufferObjectManager pAnimatedSpriteVertexBufferObject) {
            super(pX, pY, pWidth, pHeight, pTiledTextureRegion, pAnimatedSpriteVertexBufferObject);
            this.activity = ga;
    }

    @Override
    public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
    	// Only the down action calls back, so move and up events from the same press don't repeat
    	// the action.
    	if (pSceneTouchEvent.isActionDown()) {
    		activity.moveWeaponToSlot();
    	}
        // The superclass result is still returned, so touch handling goes on as for a plain
        // AnimatedSprite.
        return super.onAreaTouched(pSceneTouchEvent, pTouchAreaLocalX, pTouchAreaLocalY);
    }
}
