/*
 * Animated sprite that turns on OpenGL dithering before each draw; the splash scene uses it for
 * its splash image.
 */
package com.melsavia.halloween_attackmod;

import org.andengine.engine.camera.Camera;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.opengl.texture.region.ITiledTextureRegion;
import org.andengine.opengl.util.GLState;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

class DitheredAnimatedSprite extends AnimatedSprite{
	final SplashScene scene;

		DitheredAnimatedSprite(SplashScene scene, float pX, float pY, float pWidth,
				float pHeight,
				ITiledTextureRegion pTiledTextureRegion,
				VertexBufferObjectManager vertexBufferObjectManager) {
			super(pX, pY, pWidth, pHeight, pTiledTextureRegion, vertexBufferObjectManager);
			this.scene = scene;
		}

	
	@Override
	protected void preDraw(GLState pGLState, Camera pCamera){
		// Dithering is enabled before the base preDraw so it is in effect when this sprite is
		// drawn; nothing here disables it again, so it stays set in the GL state for later draws.
		pGLState.enableDither();
		super.preDraw(pGLState, pCamera);
	}
}
