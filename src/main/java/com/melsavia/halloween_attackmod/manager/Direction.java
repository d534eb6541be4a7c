package com.melsavia.halloween_attackmod.manager;

/**
 * Values run in declaration order; keep that order stable if ordinals are used.
 */
public enum Direction 
{
    // The player and its aim can only be in the following 7 states
    UP, STRAIGHT, DOWN, IDLE,LOADING,STRAIGHT_UP, STRAIGHT_DOWN;
}
