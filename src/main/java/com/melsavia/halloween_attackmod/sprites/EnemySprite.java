package com.melsavia.halloween_attackmod.sprites;

import com.melsavia.halloween_attackmod.GameActivity;
import com.melsavia.halloween_attackmod.enemy.Enemy;

import org.andengine.entity.modifier.MoveModifier;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.Sprite;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.util.modifier.ease.EaseLinear;

/**
 * Sprite that attaches itself to the given scene on construction and, after a move, returns itself
 * to the activity's pool.
 */
public class EnemySprite extends Sprite {
	
	public boolean busy = false;
	public int type = 0;
	public Enemy route = null;
	GameActivity activity;
	
	// ===========================================================
	// Constructors
	// ===========================================================
	
	public EnemySprite(float pX, float pY, float pWidth, float pHeight, ITextureRegion pTextureRegion, VertexBufferObjectManager pVertexBufferObjectManager, Scene scene, GameActivity act, int t) {
		super(pX, pY, pWidth, pHeight, pTextureRegion, pVertexBufferObjectManager);
		activity = act;
		type = t;
		// Attaching here means the caller must not attach the sprite again.
		scene.attachChild(this);
	}
	public Enemy getRoute() {
		return route;
	}
	/**
	 * Linear slide over 0.5 seconds from the current position; when it ends, MoveListener queues
	 * the sprite's recycling.
	 */
	public void moveTo(float x, float y){
		this.registerEntityModifier(new MoveModifier(0.5f, this.getX(), x, this.getY(), y, new MoveListener(this), EaseLinear.getInstance()));
	}
	public void setRoute(Enemy _route) {
		this.route = _route;
	}
	public void setBusy(boolean busy) {
		this.busy = busy;
	}
}
