/*
 * Handles a dialog click by opening the app's store page, first through the market scheme and
 * then, if that throws, through the web store address; if both fail it shows a short toast.
 */
package com.melsavia.halloween_attackmod;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import com.melsavia.halloween_attackmod.manager.Preferences;

class RateAppListener implements DialogInterface.OnClickListener {
	final SceneManager sceneManager;
	RateAppListener(SceneManager sceneManager){
		this.sceneManager = sceneManager;
	}
	@Override
	public void onClick(DialogInterface dialog, int which) {
		try {

		    Intent i = new Intent(Intent.ACTION_VIEW);
		    i.setData(Uri.parse("market://details?id=com.example.halloween_attackmod"));
		    sceneManager.startActivity(i);
		    sceneManager.finish();

		} catch (Exception e) {

		    try {
		        Uri url = Uri
		                .parse("https://market.android.com/details?id=com.example.halloween_attackmod");
		        Intent i = new Intent(Intent.ACTION_VIEW, url);
		        sceneManager.finish();
		        sceneManager.startActivity(i);
		    } catch (Exception excp) {
		        Toast.makeText(sceneManager,
		                "No Application Found to open link",
		                Toast.LENGTH_SHORT).show();
		    }
		}
	    // Runs after every path, including the toast path, so the rate flag is stored as true even
	    // when no store page opened.
	    Preferences.putBoolean2(sceneManager.getApplicationContext(), Preferences.RATE_KEY, true);
	}
}
