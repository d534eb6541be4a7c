package com.melsavia.halloween_attackmod.manager;

/**
 * Adding or reordering values changes ordinals and any switch that lists them.
 */
public enum GameState 
{
    // Game can only be in 5 states
    NONE, PAUSE, OVER, SUCCESS, RUNNING;
}
