// Stand-in for AndEngine's Engine: while started it steps the game every 20 ms (0.02 s a step) on the main
// looper, so the looper's clock is the game clock, and it turns view touches into scene touches; nothing is drawn.
package org.andengine.engine;

import java.util.ArrayList;

import android.os.Handler;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;

import org.andengine.audio.music.MusicManager;
import org.andengine.engine.camera.Camera;
import org.andengine.engine.camera.hud.HUD;
import org.andengine.engine.handler.IUpdateHandler;
import org.andengine.engine.options.EngineOptions;
import org.andengine.entity.scene.Scene;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.font.FontManager;
import org.andengine.opengl.texture.TextureManager;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class Engine {
	public static final long STEP_MILLISECONDS = 20;
	public static final float STEP_SECONDS = STEP_MILLISECONDS / 1000f;

	private final Camera mCamera;
	private final TextureManager mTextureManager = new TextureManager();
	private final FontManager mFontManager = new FontManager();
	private final MusicManager mMusicManager = new MusicManager();
	private final VertexBufferObjectManager mVertexBufferObjectManager = new VertexBufferObjectManager();
	private final ArrayList<IUpdateHandler> mUpdateHandlers = new ArrayList<IUpdateHandler>();
	private final ArrayList<Runnable> mUpdateThreadRunnables = new ArrayList<Runnable>();
	private final Handler mHandler = new Handler(Looper.getMainLooper());
	private boolean mRunning;
	private Scene mScene;

	/**
	 * Each step schedules the next before updating and always reports 0.02 s, so game time follows
	 * the main looper's clock. AndEngine instead updates on its own update thread with the real
	 * elapsed time.
	 */
	private final Runnable mStep = new Runnable() {
		@Override
		public void run() {
			Engine.this.mHandler.postDelayed(this, STEP_MILLISECONDS);
			Engine.this.onUpdate(STEP_SECONDS);
		}
	};

	public Engine(final EngineOptions pEngineOptions) {
		this.mCamera = pEngineOptions.getCamera();
	}

	public Camera getCamera() {
		return this.mCamera;
	}

	public TextureManager getTextureManager() {
		return this.mTextureManager;
	}

	public FontManager getFontManager() {
		return this.mFontManager;
	}

	public MusicManager getMusicManager() {
		return this.mMusicManager;
	}

	public VertexBufferObjectManager getVertexBufferObjectManager() {
		return this.mVertexBufferObjectManager;
	}

	public Scene getScene() {
		return this.mScene;
	}

	public void setScene(final Scene pScene) {
		this.mScene = pScene;
	}

	public synchronized void start() {
		if (!this.mRunning) {
			this.mRunning = true;
			this.mHandler.postDelayed(this.mStep, STEP_MILLISECONDS);
		}
	}

	public synchronized void stop() {
		this.mRunning = false;
		this.mHandler.removeCallbacks(this.mStep);
	}

	public void registerUpdateHandler(final IUpdateHandler pUpdateHandler) {
		this.mUpdateHandlers.add(pUpdateHandler);
	}

	public void unregisterUpdateHandler(final IUpdateHandler pUpdateHandler) {
		this.mUpdateHandlers.remove(pUpdateHandler);
	}

	// Runs at the start of the next step.
	public void runOnUpdateThread(final Runnable pRunnable) {
		synchronized (this.mUpdateThreadRunnables) {
			this.mUpdateThreadRunnables.add(pRunnable);
		}
	}

	// One step: queued runnables, engine update handlers, the scene, then the camera's HUD.
	protected void onUpdate(final float pSecondsElapsed) {
		final ArrayList<Runnable> runnables;
		synchronized (this.mUpdateThreadRunnables) {
			runnables = new ArrayList<Runnable>(this.mUpdateThreadRunnables);
			this.mUpdateThreadRunnables.clear();
		}
		for (final Runnable runnable : runnables) {
			runnable.run();
		}
		for (final IUpdateHandler handler : new ArrayList<IUpdateHandler>(this.mUpdateHandlers)) {
			handler.onUpdate(pSecondsElapsed);
		}
		if (this.mScene != null) {
			this.mScene.onUpdate(pSecondsElapsed);
		}
		final HUD hud = this.mCamera.getHUD();
		if (hud != null) {
			hud.onUpdate(pSecondsElapsed);
		}
	}

	// The view's size is mapped onto the camera (1:1 while the view has no size). The HUD gets the touch
	// first, in camera-relative coordinates; then the scene, in scene coordinates.
	public boolean onTouch(final View pView, final MotionEvent pMotionEvent) {
		final Camera camera = this.mCamera;
		final float viewWidth = pView.getWidth() == 0 ? camera.getWidth() : pView.getWidth();
		final float viewHeight = pView.getHeight() == 0 ? camera.getHeight() : pView.getHeight();
		final int index = pMotionEvent.getActionIndex();
		final float x = camera.getXMin() + pMotionEvent.getX(index) * camera.getWidth() / viewWidth;
		final float y = camera.getYMin() + pMotionEvent.getY(index) * camera.getHeight() / viewHeight;
		final TouchEvent touchEvent = new TouchEvent(x, y, pMotionEvent.getActionMasked(), pMotionEvent.getPointerId(index), pMotionEvent);
		final Scene scene = this.mScene;
		final HUD hud = camera.getHUD();
		if (hud != null) {
			touchEvent.offset(-camera.getXMin(), -camera.getYMin());
			final boolean handled = hud.onSceneTouchEvent(touchEvent);
			touchEvent.offset(camera.getXMin(), camera.getYMin());
			if (handled) {
				return true;
			}
		}
		if (scene != null) {
			scene.onSceneTouchEvent(touchEvent);
		}
		return true;
	}
}
