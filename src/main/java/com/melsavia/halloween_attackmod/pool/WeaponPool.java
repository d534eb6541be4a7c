/*
 * Pools plain weapon sprites. Each new sprite is attached to the scene when it is allocated, so
 * obtainItem only positions, shows and untints it. A recycled sprite stays in the scene, hidden
 * and not updated, until it is obtained again.
 */
package com.melsavia.halloween_attackmod.pool;

import com.melsavia.halloween_attackmod.GameActivity;

import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.Sprite;
import org.andengine.opengl.texture.region.TextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.util.adt.pool.GenericPool;

public class WeaponPool extends GenericPool<Sprite> {
	
	float width, height;
	TextureRegion textureRegion;
	VertexBufferObjectManager vbom;
	GameActivity activity;
	int layer;
	Scene scene;

	
	public WeaponPool(float width, float height, TextureRegion textureRegion, VertexBufferObjectManager vbom, Scene scene, GameActivity activity, int layer) {
		this.width = width;
		this.height = height;
		this.textureRegion = textureRegion;
		this.vbom = vbom;
		this.scene = scene;
		this.activity = activity;
		this.layer = layer;
	}


	@Override
	protected Sprite onAllocatePoolItem() {
		Sprite sprite = new Sprite(0, 0, width, height, textureRegion.deepCopy(), vbom); 
		// Attaching happens once per sprite, not on each obtain, and this pool itself never
		// detaches them.
		scene.attachChild(sprite);
		return sprite;
	}
	
	public synchronized Sprite obtainItem(float x, float y) {		
		// Sprites come from the free list first; a new one is allocated only when the list is
		// empty.
		Sprite e = super.obtainPoolItem();	
		e.setPosition(x, y);
		e.setVisible(true);
		e.setIgnoreUpdate(false);
		e.setColor(1, 1, 1);
		return e;
	}


	@Override
	protected void onHandleRecycleItem(Sprite item) {
		this.recycleItem(item);
	}

	protected void recycleItem(Sprite item) {
		super.onHandleRecycleItem(item);
		
		item.setPosition(-15, -15);
		item.setVisible(false);
		item.setIgnoreUpdate(true);
		item.clearEntityModifiers();
		item.clearUpdateHandlers();
	}
	
	@Override
	public synchronized void batchAllocatePoolItems(int pItemCount) {
		super.batchAllocatePoolItems(pItemCount);
	}

}
