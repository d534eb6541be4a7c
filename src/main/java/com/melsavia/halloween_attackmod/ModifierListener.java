/*
 * Entity modifier listener that forwards each callback to an overridable handle method: start does
 * nothing, and finish queues an EntityRemover to detach the entity and drop it from rockets.
 */
package com.melsavia.halloween_attackmod;

import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.IEntityModifier.IEntityModifierListener;
import org.andengine.util.modifier.IModifier;

class ModifierListener implements IEntityModifierListener {
    final GameActivity activity;

    ModifierListener(final GameActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onModifierStarted(IModifier<IEntity> iModifier, IEntity iEntity) {
        this.handleStarted(iModifier, iEntity);
    }

    public void handleStarted(IModifier<IEntity> iModifier, IEntity iEntity) {
    }

    @Override
    public void onModifierFinished(IModifier<IEntity> iModifier, IEntity iEntity) {
        this.handleFinished(iModifier, iEntity);
    }

    public void handleFinished(IModifier<IEntity> iModifier, IEntity iEntity) {
        // Deferred to the update thread rather than run inside the modifier callback.
        this.activity.runOnUpdateThread(new EntityRemover(this, iEntity));
    }
}
