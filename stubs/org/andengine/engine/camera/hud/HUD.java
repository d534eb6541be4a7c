// Stand-in for AndEngine's HUD: a Scene fixed to the camera (its coordinates are relative to the camera); nothing is drawn.
package org.andengine.engine.camera.hud;

import org.andengine.entity.scene.Scene;

public class HUD extends Scene {
}
