/*
 * Sprite that turns on OpenGL dithering each time it is drawn, after the base preDraw has set up
 * its state.
 */
package com.melsavia.halloween_attackmod;

import org.andengine.engine.camera.Camera;
import org.andengine.entity.sprite.Sprite;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.util.GLState;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

class DitheredSprite extends Sprite {
    final GameActivity activity;

    DitheredSprite(final GameActivity activity, final float pX, final float pY, final float pWidth, final float pHeight, final ITextureRegion pTextureRegion, final VertexBufferObjectManager pVertexBufferObjectManager) {
        super(pX, pY, pWidth, pHeight, pTextureRegion, pVertexBufferObjectManager);
        this.activity = activity;
    }

    @Override
    protected void preDraw(GLState pGLState, Camera pCamera) {
        super.preDraw(pGLState, pCamera);
        // Enabled after super.preDraw runs, so the setting is in place just before this sprite is
        // drawn; nothing here disables it again.
        pGLState.enableDither();
    }
}
