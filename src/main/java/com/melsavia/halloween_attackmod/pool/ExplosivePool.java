/*
 * Recycles explosion sprites. The pool allocates each one with its own region copy and the given
 * layer. obtainItem positions, shows, untints and raises it, and recycling hides it, stops its
 * updates and drops any modifiers and handlers still attached.
 */
package com.melsavia.halloween_attackmod.pool;

import com.melsavia.halloween_attackmod.GameActivity;
import com.melsavia.halloween_attackmod.sprites.ExplosiveSprite;

import org.andengine.entity.scene.Scene;
import org.andengine.opengl.texture.region.TextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.util.adt.pool.GenericPool;

/**
 * Pool of ExplosiveSprite effects; obtained items are always drawn with z-index 5.
 */
public class ExplosivePool extends GenericPool<ExplosiveSprite> {
	
	float width, height;
	TextureRegion textureRegion;
	VertexBufferObjectManager vbom;
	GameActivity activity;
	int layer;
	Scene scene;

	
	public ExplosivePool(float width, float height, TextureRegion textureRegion, VertexBufferObjectManager vbom, Scene scene, GameActivity activity, int layer) {
		this.width = width;
		this.height = height;
		this.textureRegion = textureRegion;
		this.vbom = vbom;
		this.scene = scene;
		this.activity = activity;
		this.layer = layer;
	}


	@Override
	protected ExplosiveSprite onAllocatePoolItem() {
		ExplosiveSprite effect = new ExplosiveSprite(0, 0, width, height, textureRegion.deepCopy(), vbom, scene, activity, layer);
		return effect;
	}
	
	public synchronized ExplosiveSprite obtainItem(float x, float y) {		
		ExplosiveSprite e = super.obtainPoolItem();	
		e.setPosition(x, y);
		e.setVisible(true);
		e.setIgnoreUpdate(false);
		e.setColor(1, 1, 1);
		// The z-index only changes draw order once the parent sorts its children.
		e.setZIndex(5);
		return e;
	}


	@Override
	protected void onHandleRecycleItem(ExplosiveSprite item) {
		this.recycleItem(item);
	}

	protected void recycleItem(ExplosiveSprite item) {
		super.onHandleRecycleItem(item);
		
		// Hidden and parked off position; setIgnoreUpdate stops the entity's updates, so a
		// recycled effect runs no logic while it is pooled.
		item.setPosition(-15, -15);
		item.setVisible(false);
		item.setIgnoreUpdate(true);
		item.clearEntityModifiers();
		item.clearUpdateHandlers();
	}
	
	/**
	 * Overridden only to make preallocation synchronized, like obtainItem.
	 */
	@Override
	public synchronized void batchAllocatePoolItems(int pItemCount) {
		super.batchAllocatePoolItems(pItemCount);
	}

}
