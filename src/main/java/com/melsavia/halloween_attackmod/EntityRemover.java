package com.melsavia.halloween_attackmod;

import org.andengine.entity.IEntity;

/**
 * Detaches the entity and removes it from rockets so the collision loop stops testing it.
 */
class EntityRemover implements Runnable {
    final ModifierListener owner;
    private final IEntity entity;

    EntityRemover(final ModifierListener modifierListener, final IEntity entity) {
        this.owner = modifierListener;
        this.entity = entity;
    }

    @Override
    public void run() {
        // Null is tolerated for the detach; the contains check then simply finds nothing.
        if (this.entity != null) {
            this.entity.detachSelf();
        }
        if (this.owner.activity.rockets.contains(this.entity)) {
            this.owner.activity.rockets.remove(this.entity);
        }
    }
}
