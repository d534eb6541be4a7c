/*
 * A placed explosive item whose kind picks both a stored upgrade level and an item entry. Its
 * cost, upgrade step and range are derived from these when it is constructed. The sprite attaches
 * itself to the given scene. playAnimation shows a scaled 100 by 100 explosion in that scene,
 * creating the animated sprite on the first call and reusing it after that. AnimationEndListener
 * hides the explosion when its frames finish.
 */
package com.melsavia.halloween_attackmod.sprites;

import com.melsavia.halloween_attackmod.GameActivity;
import com.melsavia.halloween_attackmod.GlobalClass;
import com.melsavia.halloween_attackmod.level.ItemInfo;
import com.melsavia.halloween_attackmod.manager.GameTextures;
import com.melsavia.halloween_attackmod.manager.Preferences;

import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.entity.sprite.Sprite;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class ExplosiveSprite extends Sprite
{
		/**
		 * Created on the first playAnimation call and kept for every later explosion of this
		 * sprite.
		 */
		AnimatedSprite animation;
        // ===========================================================
        // Fields
        // ===========================================================
        public int kind = 0;
        public int range = 0;
        public int baseCost = 0;
        /**
         * Not assigned anywhere in this class, so it keeps its default of 0 here.
         */
        public int rate = 0;
        public int step = 0;
        public int upgradeLevel = 0;
        GameActivity activity;
        public Scene scene;

        // ===========================================================
        // Constructors
        // ===========================================================

        public ExplosiveSprite(final float pX, final float pY, final float pWidth, final float pHeight, ITextureRegion pTextureRegion, final VertexBufferObjectManager pSpriteVertexBufferObject, Scene s, GameActivity act, int k)
        {
                super(pX, pY, pWidth, pHeight, pTextureRegion, pSpriteVertexBufferObject);
                kind = k;
                activity = act;
                scene = s;
                scene.attachChild(this);
                // Called after activity is set, because applyLevel reads preferences and the
                // application through it.
                applyLevel(k);
        }
        public int getKind() {
                return kind;
        }
       
        public void playAnimation(float x, float y) {
                if(animation == null) {
                        // The animation is a separate child of the same scene, placed at x, y and
                        // not at this sprite's position. Its size goes through activity.scaleWidth
                        // and activity.scaleHeight.
                        animation = new AnimatedSprite(x, y, activity.scaleWidth(100f), activity.scaleHeight(100f), GameTextures.getInstance().explosionSheet, this.getVertexBufferObjectManager());
                        this.scene.attachChild(animation);
                } else {
                        animation.setPosition(x, y);
                        animation.setVisible(true);
                }
                // There are 23 frame durations of 100 ms each, for frames 0 to 22, played once
                // without looping, which is about 2.3 seconds. Each call passes a fresh listener
                // that hides the animation at the end.
                animation.animate(new long[]{100,100,100,100,100,100,100,100,100,100,100,100,100,100,100,100,100,100,100,100,100,100,100}, 0, 22, false, new AnimationEndListener(ExplosiveSprite.this));
        }
        /**
         * Only kinds 0 to 3 read an upgrade level; any other kind keeps the current upgradeLevel.
         */
        public void applyLevel(int kind) {
        	// The parameter kind shadows the field of the same name. The constructor passes the
        	// same value.
        	switch(kind) {
			case 0:
				upgradeLevel = Preferences.getInt2(activity.getApplicationContext(), Preferences.GRANADE_UPGRADE_KEY, 0);
				break;
			case 1:
				upgradeLevel = Preferences.getInt2(activity.getApplicationContext(), Preferences.ACID_BOMB_UPGRADE_KEY, 0);
				break;
			case 2:
				upgradeLevel = Preferences.getInt2(activity.getApplicationContext(), Preferences.MEAT_UPGRADE_KEY, 0);
				break;
			case 3:
				upgradeLevel = Preferences.getInt2(activity.getApplicationContext(), Preferences.MINES_UPGRADE_KEY, 0);
				break;
			}
        	GlobalClass appState = ((GlobalClass)activity.getApplication());
        	// itemList must hold an entry for this kind, or the fields below cannot be read.
        	ItemInfo f = appState.itemList.get(kind);
        	// baseCost is the item's plain purchase cost and does not change with upgradeLevel.
        	baseCost = f.purchaseCost;
        	step = f.upgradeRange;
        	// Example: an item range of 10, step 5 and upgradeLevel 2 give range 20.
        	range = f.range + (step*upgradeLevel);
        }
}
