package com.melsavia.halloween_attackmod;

import static org.robolectric.Shadows.shadowOf;

import java.time.Duration;

import org.andengine.entity.IEntity;
import org.andengine.entity.text.Text;
import org.andengine.opengl.view.RenderSurfaceView;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

/** Plays a running activity as a user does: touches on its render view, and the game clock. */
final class Play {

	private Play() {
	}

	/** Lets the main looper's clock, which is the game's clock, run for the given seconds. */
	static void wait(float seconds) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis((long) (seconds * 1000)));
	}

	static void touch(Activity activity, int action, float x, float y) {
		long now = SystemClock.uptimeMillis();
		MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
		find(activity.getWindow().getDecorView()).dispatchTouchEvent(event);
		event.recycle();
	}

	static void tap(Activity activity, float x, float y) {
		touch(activity, MotionEvent.ACTION_DOWN, x, y);
		touch(activity, MotionEvent.ACTION_UP, x, y);
	}

	static void drag(Activity activity, float fromX, float fromY, float toX, float toY) {
		touch(activity, MotionEvent.ACTION_DOWN, fromX, fromY);
		touch(activity, MotionEvent.ACTION_MOVE, (fromX + toX) / 2, (fromY + toY) / 2);
		touch(activity, MotionEvent.ACTION_MOVE, toX, toY);
		touch(activity, MotionEvent.ACTION_UP, toX, toY);
	}

	/** The texts of an entity and its children, in the order they are attached. */
	static String texts(IEntity entity) {
		StringBuilder texts = new StringBuilder();
		if (entity == null)
			return "";
		if (entity instanceof Text)
			texts.append('"').append(((Text) entity).getText()).append("\" ");
		for (int i = 0; i < entity.getChildCount(); i++)
			texts.append(texts(entity.getChildByIndex(i)));
		return texts.toString();
	}

	private static RenderSurfaceView find(View view) {
		if (view instanceof RenderSurfaceView)
			return (RenderSurfaceView) view;
		if (view instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				RenderSurfaceView found = find(((ViewGroup) view).getChildAt(i));
				if (found != null)
					return found;
			}
		return null;
	}
}
