/*
 * A scene sprite that carries a damage value and the enemy that fired it, and flies in a straight
 * line to a target. moveTo registers a MoveModifier with a MoveListener. When the move ends, that
 * listener queues a RecycleTask on the update thread, which returns the bullet to the activity's
 * pool, removes it from the bullets list and clears busy.
 */
package com.melsavia.halloween_attackmod.sprites;

import com.melsavia.halloween_attackmod.GameActivity;
import com.melsavia.halloween_attackmod.enemy.Enemy;

import org.andengine.entity.modifier.MoveModifier;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.Sprite;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.util.modifier.ease.EaseLinear;

public class Bullet extends Sprite {
	
	public boolean busy = false;
	public int damage = 0;
	public Enemy shooter = null;
	GameActivity activity;
	
	// ===========================================================
	// Constructors
	// ===========================================================
	
	public Bullet(float pX, float pY, float pWidth, float pHeight, ITextureRegion pTextureRegion, VertexBufferObjectManager pVertexBufferObjectManager, Scene scene, GameActivity act, int damage) {
		super(pX, pY, pWidth, pHeight, pTextureRegion, pVertexBufferObjectManager);
		activity = act;
		this.damage = damage;
		// The bullet attaches itself to the given scene when it is built, so callers do not attach
		// it.
		scene.attachChild(this);
	}
	public Enemy getShooter() {
		return shooter;
	}
	public void moveTo(float x, float y){
		// Every move lasts a fixed 0.5 seconds from the current position, so a longer distance
		// means a faster bullet. Each call registers a new modifier and a new listener.
		this.registerEntityModifier(new MoveModifier(0.5f, this.getX(), x, this.getY(), y, new MoveListener(this), EaseLinear.getInstance()));
	}
	public void setShooter(Enemy shooter) {
		this.shooter = shooter;
	}
	public void setBusy(boolean busy) {
		this.busy = busy;
	}
}
