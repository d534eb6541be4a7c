/*
 * Dialog click handler that finishes the scene manager activity whichever button was pressed,
 * since the button argument is ignored.
 */
package com.melsavia.halloween_attackmod;

import android.content.DialogInterface;

class ExitConfirmListener implements DialogInterface.OnClickListener {
	final SceneManager sceneManager;
	ExitConfirmListener(SceneManager sceneManager){
		this.sceneManager = sceneManager;
	}
	@Override
	public void onClick(DialogInterface dialog, int which) {
		sceneManager.finish();
	}
}
