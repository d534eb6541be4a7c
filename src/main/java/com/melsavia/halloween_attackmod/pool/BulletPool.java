package com.melsavia.halloween_attackmod.pool;

import com.melsavia.halloween_attackmod.GameActivity;
import com.melsavia.halloween_attackmod.sprites.EnemySprite;

import org.andengine.entity.scene.Scene;
import org.andengine.opengl.texture.region.TextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.util.adt.pool.GenericPool;

/**
 * Pool of EnemySprite items that share one texture region; each item gets its own deep copy of the
 * region when allocated.
 */
public class BulletPool extends GenericPool<EnemySprite> {
	
	float width, height;
	TextureRegion textureRegion;
	VertexBufferObjectManager vbom;
	GameActivity activity;
	int layer;
	Scene scene;

	
	public BulletPool(float width, float height, TextureRegion textureRegion, VertexBufferObjectManager vbom, Scene scene, GameActivity activity, int layer) {
		this.width = width;
		this.height = height;
		this.textureRegion = textureRegion;
		this.vbom = vbom;
		this.scene = scene;
		this.activity = activity;
		this.layer = layer;
	}


	@Override
	protected EnemySprite onAllocatePoolItem() {
		// Each item gets its own deep copy of the region, so changing one sprite's region leaves
		// the others alone.
		EnemySprite sprite = new EnemySprite(0, 0, width, height, textureRegion.deepCopy(), vbom, scene, activity, layer); 
		return sprite;
	}
	
	/**
	 * Resets visibility, update state and tint on reuse, because a recycled item comes back hidden
	 * and frozen off-screen.
	 */
	public synchronized EnemySprite obtainItem(float x, float y) {		
		EnemySprite e = super.obtainPoolItem();	
		e.setPosition(x, y);
		e.setVisible(true);
		e.setIgnoreUpdate(false);
		e.setColor(1, 1, 1);
		return e;
	}


	@Override
	protected void onHandleRecycleItem(EnemySprite item) {
		this.recycleItem(item);
	}

	protected void recycleItem(EnemySprite item) {
		// Base class handling runs before the resets below, and they then park the item hidden at
		// (-15, -15) with its modifiers and handlers removed.
		super.onHandleRecycleItem(item);
		
		item.setRotation(0);
		item.reset();
		item.setVisible(false);
		item.setPosition(-15, -15);
		item.setIgnoreUpdate(true);
		item.clearEntityModifiers();
		item.clearUpdateHandlers();
	}
	
	@Override
	public synchronized void batchAllocatePoolItems(int pItemCount) {
		super.batchAllocatePoolItems(pItemCount);
	}

}
