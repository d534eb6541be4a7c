/*
 * Animated sprite that calls moveItemToSlot on the activity when touched down, then lets the base
 * AnimatedSprite handle the event and returns its result.
 */
package com.melsavia.halloween_attackmod;

import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.texture.region.ITiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

class PressableAnimatedSprite extends AnimatedSprite {
    final GameActivity activity;

    PressableAnimatedSprite(final GameActivity activity, final float pX, final float pY, final float pWidth, final float pHeight, final ITiledTextureRegion pTiledTextureRegion, final VertexBufferObjectManager pVertexBufferObjectManager) {
        super(pX, pY, pWidth, pHeight, pTiledTextureRegion, pVertexBufferObjectManager);
        this.activity = activity;
    }

    @Override
    public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
        // Only a touch down triggers the move; up and move events reach the base handler alone, so
        // one press moves the item once.
        if (pSceneTouchEvent.isActionDown()) {
            this.activity.moveItemToSlot();
        }
        return super.onAreaTouched(pSceneTouchEvent, pTouchAreaLocalX, pTouchAreaLocalY);
    }
}
