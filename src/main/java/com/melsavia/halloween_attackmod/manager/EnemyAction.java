package com.melsavia.halloween_attackmod.manager;

/**
 * Ordinal order follows declaration order, so reordering changes any ordinal-based use.
 */
public enum EnemyAction 
{
    // Enemy can only be in the following 3 states
    ATTACK,PROCEED,DIE;
}
