/*
 * Applies a visibility value, fixed at construction, to the scene manager's ad view when run;
 * nothing happens if that view is null, and the network check leads to the same call either way.
 */
package com.melsavia.halloween_attackmod;

class VisibilityUpdater implements Runnable {

	private final int visibility;
	final SceneManager sceneManager;
    VisibilityUpdater(SceneManager sceneManager,int visibility) {
        this.sceneManager = sceneManager;
    	this.visibility = visibility;
    }

    public void run() {
            if (sceneManager.adView != null) {
                if(sceneManager.isNetworkAvailable()){
                    sceneManager.adView.setVisibility(visibility);
                }
                else{
                   sceneManager.adView.setVisibility(visibility);
                }
            }
    }
}
