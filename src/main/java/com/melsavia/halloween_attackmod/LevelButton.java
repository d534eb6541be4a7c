/*
 * A grave button on the level map: lifting a finger on it starts GameActivity for its level, but
 * only while the owning scene's canLaunchLevel flag is set, and plays the flip sound first.
 */
package com.melsavia.halloween_attackmod;

import android.content.Intent;
import android.support.v4.view.MotionEventCompat;
import android.view.MotionEvent;

import com.melsavia.halloween_attackmod.manager.MusicManager;

import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.texture.region.ITiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

class LevelButton extends AnimatedSprite {
	final LevelSelectScene owner;
	private final int episode;

	LevelButton(LevelSelectScene scene, float x, float y, float width, float height, ITiledTextureRegion region, VertexBufferObjectManager manager, int ep) {
		super(x, y, width, height, region, manager);
		this.owner = scene;
		this.episode = ep;
	}

	@Override
	public boolean onAreaTouched(TouchEvent event, float touchX, float touchY) {
		boolean handled = false;
		// The action is masked so that a pointer index packed into a multi-touch action does not
		// hide ACTION_UP.
		int action = MotionEventCompat.getActionMasked(event.getMotionEvent());
		
		if(action == MotionEvent.ACTION_UP){
			if(this.owner.canLaunchLevel){
				MusicManager.getInstance().playSound(MusicManager.getInstance().flipMusic, false);
				
				Intent after = new Intent(owner.sceneManager, GameActivity.class);
				// Both extras are sent as strings: the episode index, then the tag, which
				// createEpisode sets to the level's index within its episode (0 to 9 in the first,
				// 0 to 14 in the second).
				after.putExtra("EPISODE", episode+"");
				after.putExtra("LEVEL", getTag()+"");
				owner.sceneManager.startActivity(after);
			}
		} else {
			// Only non-UP actions go to the base sprite; on UP this method returns false, even
			// after it has started an activity.
			handled = super.onAreaTouched(event, touchX, touchY);
		}

		return handled;
	}
}
