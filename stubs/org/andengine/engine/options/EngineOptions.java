// Stand-in for AndEngine's EngineOptions: what the Engine is built from; only the camera matters without a screen.
package org.andengine.engine.options;

import org.andengine.engine.camera.Camera;
import org.andengine.engine.options.resolutionpolicy.RatioResolutionPolicy;

public class EngineOptions {
	private final Camera mCamera;
	private final AudioOptions mAudioOptions = new AudioOptions();
	private final TouchOptions mTouchOptions = new TouchOptions();

	public EngineOptions(final boolean pFullscreen, final ScreenOrientation pScreenOrientation, final RatioResolutionPolicy pResolutionPolicy, final Camera pCamera) {
		this.mCamera = pCamera;
	}

	public Camera getCamera() {
		return this.mCamera;
	}

	public AudioOptions getAudioOptions() {
		return this.mAudioOptions;
	}

	public TouchOptions getTouchOptions() {
		return this.mTouchOptions;
	}

	// AndEngine's AudioOptions (a class of its own there).
	public static class AudioOptions {
		private boolean mNeedsMusic;

		public AudioOptions setNeedsMusic(final boolean pNeedsMusic) {
			this.mNeedsMusic = pNeedsMusic;
			return this;
		}
	}

	// AndEngine's TouchOptions (a class of its own there); the stand-in delivers every touch at once.
	public static class TouchOptions {
		private long mTouchEventIntervalMilliseconds;

		public TouchOptions setTouchEventIntervalMilliseconds(final long pTouchEventIntervalMilliseconds) {
			this.mTouchEventIntervalMilliseconds = pTouchEventIntervalMilliseconds;
			return this;
		}
	}
}
