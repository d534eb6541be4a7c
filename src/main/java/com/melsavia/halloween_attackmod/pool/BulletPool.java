/*
 * Hands out Bullet sprites for reuse. obtainItem takes a free bullet, or allocates one when none
 * is free, and readies it at a position. Recycling through the pool hides the bullet and strips
 * its rotation, modifiers and handlers. Every bullet is built with this pool's size, damage, scene
 * and activity.
 */
package com.melsavia.halloween_attackmod.pool;

import com.melsavia.halloween_attackmod.GameActivity;
import com.melsavia.halloween_attackmod.sprites.Bullet;

import org.andengine.entity.scene.Scene;
import org.andengine.opengl.texture.region.TextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.util.adt.pool.GenericPool;

/**
 * Pool of Bullet items that share one texture region; each item gets its own deep copy of the
 * region when allocated.
 */
public class BulletPool extends GenericPool<Bullet> {
	
	float width, height;
	TextureRegion textureRegion;
	VertexBufferObjectManager vbom;
	GameActivity activity;
	int damage;
	Scene scene;

	
	public BulletPool(float width, float height, TextureRegion textureRegion, VertexBufferObjectManager vbom, Scene scene, GameActivity activity, int damage) {
		this.width = width;
		this.height = height;
		this.textureRegion = textureRegion;
		this.vbom = vbom;
		this.scene = scene;
		this.activity = activity;
		this.damage = damage;
	}


	@Override
	protected Bullet onAllocatePoolItem() {
		return new Bullet(0, 0, width, height, textureRegion.deepCopy(), vbom, scene, activity, damage);
	}
	
	public synchronized Bullet obtainItem(float x, float y) {		
		Bullet e = super.obtainPoolItem();	
		e.setPosition(x, y);
		e.setVisible(true);
		e.setIgnoreUpdate(false);
		// The colour goes back to white so a tint from an earlier use doesn't carry over.
		e.setColor(1, 1, 1);
		return e;
	}


	@Override
	protected void onHandleRecycleItem(Bullet item) {
		this.recycleItem(item);
	}

	protected void recycleItem(Bullet item) {
		super.onHandleRecycleItem(item);
		
		item.setRotation(0);
		item.reset();
		// Hiding and ignoring updates come after reset(), so the item ends hidden and frozen
		// whatever reset() restores.
		item.setVisible(false);
		item.setPosition(-15, -15);
		item.setIgnoreUpdate(true);
		// Modifiers and handlers are cleared so that a reused bullet starts without them.
		item.clearEntityModifiers();
		item.clearUpdateHandlers();
	}
	
	@Override
	public synchronized void batchAllocatePoolItems(int pItemCount) {
		super.batchAllocatePoolItems(pItemCount);
	}

}
