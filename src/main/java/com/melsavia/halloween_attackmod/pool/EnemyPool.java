/*
 * Reuses Enemy sprites. onAllocatePoolItem builds each enemy with its own copy of the tiled
 * region, plus the pool's size, scene, layer and activity. obtainItem places and wakes an enemy,
 * and recycling resets its flags, hides it and stops its updates.
 */
package com.melsavia.halloween_attackmod.pool;

import com.melsavia.halloween_attackmod.GameActivity;
import com.melsavia.halloween_attackmod.enemy.Enemy;

import org.andengine.entity.scene.Scene;
import org.andengine.opengl.texture.region.TiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.util.adt.pool.GenericPool;

public class EnemyPool extends GenericPool<Enemy> {
	
	float width = 0, height = 0;
	TiledTextureRegion tiledTextureRegion;
	VertexBufferObjectManager vbom;
	GameActivity activity;
	Scene scene;
	int layer;
	
	
	public EnemyPool(float width, float height, TiledTextureRegion tiledTextureRegion, 
			VertexBufferObjectManager vbom, Scene scene, int layer, GameActivity activity) {
		this.width = width;
		this.height = height;
		this.tiledTextureRegion = tiledTextureRegion;
		this.vbom = vbom;
		this.layer = layer;
		this.scene = scene;
		this.activity = activity;
	}


	@Override
	protected Enemy onAllocatePoolItem() {
		Enemy sprite = new Enemy(0, 0, width, height, tiledTextureRegion.deepCopy(), vbom, scene, layer, activity); 
		return sprite;
	}
	
	public synchronized Enemy obtainItem(float x, float y) {		
		Enemy e = super.obtainPoolItem();	
		e.setPosition(x, y);
		e.setVisible(true);
		e.setIgnoreUpdate(false);
		e.setColor(1, 1, 1);
		return e;
	}


	@Override
	protected void onHandleRecycleItem(Enemy e) {
		this.recycleItem(e);
	}

	protected void recycleItem(Enemy e) {
		super.onHandleRecycleItem(e);
		
		// Clears the pause and attack flags so a reused enemy doesn't start its next life paused
		// or able to attack.
		e.paused = false;
		e.canAttack = false;
		// Parked at (-15, -15) and hidden until obtainItem positions it again.
		e.setPosition(-15, -15);
		e.setVisible(false);
		e.setIgnoreUpdate(true);
		e.clearEntityModifiers();
		e.clearUpdateHandlers();
	}
	
	/**
	 * The override only adds synchronized, so preallocation and obtainItem lock the same pool
	 * object.
	 */
	@Override
	public synchronized void batchAllocatePoolItems(int pItemCount) {
		super.batchAllocatePoolItems(pItemCount);
	}

}
