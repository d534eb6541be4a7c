/*
 * Handles the end of the random path walked by types 1 and 8 by starting the enemy's bobbing,
 * which also starts its attack timer.
 */
package com.melsavia.halloween_attackmod.enemy;

import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.IEntityModifier.IEntityModifierListener;
import org.andengine.util.modifier.IModifier;

class PathFinishListener implements IEntityModifierListener {
	  
    final Enemy enemy;
  
    PathFinishListener(Enemy enemy) {
        this.enemy = enemy;
    }
  
    @Override
    public void onModifierStarted(IModifier<IEntity> arg0, IEntity arg1) {
    	
    }
  
    @Override
    public void onModifierFinished(IModifier<IEntity> arg0, IEntity arg1) {
    	enemy.startBobbing();
    }
}
