/*
 * Keeps a HUD strip of shotgun-ammo icons laid out in rows of twelve. setCount builds icons up to
 * a total, and setVisibleCount shows the first n and hides the rest. The constructor attaches the
 * group to the HUD, so constructing it is enough to display it. Icons are only ever added, never
 * removed, so child index order is creation order. A lower count leaves surplus icons that only
 * setVisibleCount can hide.
 */
package com.melsavia.halloween_attackmod.entity;

import com.melsavia.halloween_attackmod.GameActivity;
import com.melsavia.halloween_attackmod.manager.GameTextures;

import org.andengine.engine.camera.hud.HUD;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.sprite.batch.SpriteGroup;
import org.andengine.opengl.texture.ITexture;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class ProgressSpriteGroup extends SpriteGroup {
	VertexBufferObjectManager vbom;
	GameActivity activity;
	
		public ProgressSpriteGroup(float pX, float pY, ITexture pTexture, int pCapacity,
				VertexBufferObjectManager pVertexBufferObjectManager, HUD hud, GameActivity activity) {
			super(pX, pY, pTexture, pCapacity, pVertexBufferObjectManager);
			
			this.vbom = pVertexBufferObjectManager;
			this.activity = activity;
			hud.attachChild(this);
		}
		
		public void setCount(int n){
			// When n already equals the child count, no icons are created and the existing ones
			// are only made visible again.
			if(n == getChildCount()) {
				if(getChildCount() == 0){
					float height = activity.scaleWidth(10);
					float width = activity.scaleHeight(25);
					float xinterval = activity.scaleHeight(13);
					float yinterval = 0f;
					float xvalue = 0f;
					for (int i = 0; i < n; i++) {
						xvalue = i == 0 || i != 12 ? i : 0f;
						// icons wrap to a new row every 12 entries
						if((i > 0 && i == 12) || i == 24 || i == 36 || i == 48 || i == 60) {
							yinterval = (i*width/12f)+((i*5)/12);
							xvalue = 0f;
						}
						Sprite it = new Sprite(0f+(xvalue*xinterval), 0f+yinterval, height, width, GameTextures.getInstance().shotGunAmmoImage, vbom);
						attachChild(it);
					}
				} else {
					for (int i = 0; i < getChildCount(); i++) {
						getChildByIndex(i).setVisible(true);
					}
				}
			} else {
				// When growing, or when asked for fewer, every current icon is shown first. If n
				// is below the child count, the loop below doesn't run, so nothing is removed.
				for (int i = 0; i < getChildCount(); i++) {
					getChildByIndex(i).setVisible(true);
				}
				
				float height = activity.scaleWidth(10);
				float width = activity.scaleHeight(25);
				float xinterval = activity.scaleHeight(13);
				// Column to resume at when the row is partly filled; a count of exactly 12, 24, 36,
				// 48 or 60 falls through to the full count.
				float xArray = getChildCount() > 12 && getChildCount() < 24 ? (float)(getChildCount()-12) : 
					getChildCount() > 24 && getChildCount() < 36 ? (float)(getChildCount()-24) :
					getChildCount() > 36 && getChildCount() < 48 ? (float)(getChildCount()-36) :
					getChildCount() > 48 && getChildCount() < 60 ? (float)(getChildCount()-48) :
					(float)getChildCount();
				// Continues on the row of the last icon; with one or no icon the row starts at y
				// 0.
				float yinterval = getChildCount() > 1 ? getChildByIndex(getChildCount()-1).getY() : 0f;
				float xvalue = xArray;
				for (int i = getChildCount(); i < n; i++) {
					if((i > 0 && i == 12) || i == 24 || i == 36 || i == 48 || i == 60) {
						// A new row sits one icon height plus 5 units lower per row: at i = 24 the
						// offset is 24*width/12 + 120/12 = 2*width + 10, and the integer division
						// is exact for these multiples of 12.
						yinterval = (i*width/12f)+((i*5)/12);
						xvalue = 0f;
					}
					// x is the column times xinterval: with 15 icons present the column starts at
					// 3, so the 16th icon goes at 3*xinterval on the second row.
					Sprite it = new Sprite(0f+(xvalue*xinterval), 0f+yinterval, height, width, GameTextures.getInstance().shotGunAmmoImage, vbom);
					attachChild(it);
					xvalue++;
				}
			}
		}
		
		public void setVisibleCount(int n){
			// n must not exceed the child count, because children 0..n-1 are fetched directly by
			// index.
			for (int i = 0; i < n; i++) {
				getChildByIndex(i).setVisible(true);
			}
			for (int i = n; i < getChildCount(); i++) {
				getChildByIndex(i).setVisible(false);
			}
		}
}
