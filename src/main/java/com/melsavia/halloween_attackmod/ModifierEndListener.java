/*
 * Pays out a coin pickup when its entity animation ends: the reward for the current collectedCount
 * is added to the gold label at goldIndex, sound 11 plays, and cleanup is queued on the update
 * thread.
 */
package com.melsavia.halloween_attackmod;

import com.melsavia.halloween_attackmod.entity.LabeledSprite;

import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.IEntityModifier.IEntityModifierListener;
import org.andengine.util.modifier.IModifier;

class ModifierEndListener implements IEntityModifierListener  {
	final GameActivity activity;
	
	ModifierEndListener(GameActivity ga) {
		this.activity = ga;
	}
	
        public void handleStart(final IModifier<IEntity> pModifier, IEntity pItem) {
               //Do nothing
        }
        
        public void handleFinish(final IModifier<IEntity> pModifier, IEntity pItem) {            	
                // Add the reward to the label's current value
                ( (LabeledSprite) activity.goldLabels.get(activity.goldIndex) ).setValue( ((LabeledSprite) activity.goldLabels.get(activity.goldIndex)).getTag() + activity.rewardTable.getReward(activity.collectedCount).amount );
                activity.playSound(11, activity.goldIndex, true);
                // Scene and pool changes are posted to the update thread instead of running inside
                // the modifier callback.
                activity.runOnUpdateThread(new ResetRunnable(this));
        }

		@Override
		public void onModifierFinished(IModifier<IEntity> modifier, IEntity item) {
			handleFinish(modifier, item);
		}
		
		@Override
		public void onModifierStarted(IModifier<IEntity> modifier, IEntity item) {
			handleStart(modifier, item);
		}
}
