/*
 * Pays out an explosive pick-up when its move ends: the level's number for the current
 * explosiveIndex is added to the explosive label at itemSlot, the unlock is saved, and cleanup is
 * queued on the update thread.
 */
package com.melsavia.halloween_attackmod;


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
                activity.explosiveLabels.get(activity.itemSlot).setValue( activity.explosiveLabels.get(activity.itemSlot).getTag() + activity.level.getExplosive(activity.explosiveIndex).number );
                activity.savePreference(11, activity.itemSlot, true);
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
