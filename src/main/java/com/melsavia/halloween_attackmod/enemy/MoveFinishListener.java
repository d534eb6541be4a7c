/*
 * Handles the end of an enemy's x move from moveToX. Type 5 starts bobbing; every other type
 * resets to tile 0, starts its attack timer and, unless it has no attack frames, loops its attack
 * animation.
 */
package com.melsavia.halloween_attackmod.enemy;

import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.IEntityModifier.IEntityModifierListener;
import org.andengine.util.modifier.IModifier;

import com.melsavia.halloween_attackmod.manager.EnemyAction;

class MoveFinishListener implements IEntityModifierListener {
	  
    final Enemy enemy;
  
    MoveFinishListener(Enemy enemy) {
        this.enemy = enemy;
    }
  
    @Override
    public void onModifierStarted(IModifier<IEntity> arg0, IEntity arg1) {
    	
    }
  
    @Override
    public void onModifierFinished(IModifier<IEntity> arg0, IEntity arg1) {
    	
    	if(enemy.type == 5){
    		enemy.startBobbing();
    	}else{
    		enemy.resetAnimation();    		
        	
	    	// Types 9, 12 and 13 have no attack frames from loadAttackData, so they stay on tile
	    	// 0.
	    	switch(enemy.type){
	    		case 9:
	    		case 12:
	    		case 13:
	    			break;
	    		default:
	    			enemy.playAnimation(EnemyAction.ATTACK);
	    			break;		
	        }
    	}     	        
    }
}
