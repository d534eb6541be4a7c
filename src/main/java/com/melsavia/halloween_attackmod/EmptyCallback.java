/*
 * Close listener whose onClosed does nothing, so closing leads to no further action.
 */
package com.melsavia.halloween_attackmod;

import com.ads.listener.CloseListener;

class EmptyCallback implements CloseListener {
	final SceneManager sceneManager;
	EmptyCallback(SceneManager sceneManager){
		this.sceneManager = sceneManager;
	}
	@Override
	public void onClosed() {

	}
}
