package com.melsavia.halloween_attackmod.manager;

/**
 * Reordering changes ordinals, so keep the order stable if they are used.
 */
public enum SceneType 
{
    // Scene can only be in the following 7 states
    MAIN, LOADING, STORE, SETTINGS, LEVEL_SELECTION,SPLASH,ABOUT_US;
}
