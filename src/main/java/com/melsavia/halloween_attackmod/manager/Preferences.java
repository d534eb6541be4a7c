/*
 * Names the stored setting keys and wraps SharedPreferences with one-call getters and setters.
 * Every helper works on the private preferences file named after the app's package, so all callers
 * share one store. Each put opens a fresh editor and commits it at once, and each get falls back
 * to the caller's default when the key was never written.
 */
package com.melsavia.halloween_attackmod.manager;

import android.content.Context;
import android.content.SharedPreferences;

public class Preferences
{
	public static String PREFS_NAME = "HALLOWEEN_INVASION_PREFERENCES";
	/**
	 * Each value is the exact stored key, so changing a string makes earlier saved values
	 * unreachable under the new name; reading a boolean key as an int, or the reverse, throws
	 * ClassCastException.
	 */
	public static String SOUND_STATE_KEY = "SOUND_STATE";
	public static String MUSIC_STATE_KEY = "MUSIC_STATE";
	public static String RATE_KEY = "RATE";
	public static String LEVELS_CLEARED_KEY = "LEVELS_CLEARED";
	public static String COINS_EARNED_KEY = "COINS_EARNED";
	
	//Explosive storage keys
	public static String GRANADE_COUNT_KEY = "GRANADE_COUNT";
	public static String ACID_BOMB_COUNT_KEY = "ACID_BOMB_COUNT";
	public static String MEAT_COUNT_KEY = "MEAT_COUNT";
	public static String MINES_COUNT_KEY = "MINES_COUNT";
	
	//Explosive upgrade levels
	public static String GRANADE_UPGRADE_KEY = "GRANADE_UPGRADE";
	public static String ACID_BOMB_UPGRADE_KEY = "ACID_BOMB_UPGRADE";
	public static String MEAT_UPGRADE_KEY = "MEAT_UPGRADE";
	public static String MINES_UPGRADE_KEY = "MINES_UPGRADE";
	public static String ROCKET_UPGRADE_KEY = "ROCKET_UPGRADE";
	
	//Explosive purchase state
	public static String GRANADE_STATE_KEY = "GRANADE_STATE";
	public static String ACID_BOMB_STATE_KEY = "ACID_BOMB_STATE";
	public static String MEAT_STATE_KEY = "MEAT__STATE";
	public static String MINES_STATE_KEY = "MINES__STATE";
	public static String ROCKET_STATE_KEY = "ROCKET__STATE";
	
	//Gun storage keys
	public static String SHOT_GUN_COUNT_KEY = "SHOT_GUN_COUNT";
	public static String AK_47_COUNT_KEY = "AK_47_COUNT";
	public static String MI6_COUNT_KEY = "MI6_COUNT";
	public static String MINI_GUN_COUNT_KEY = "MINI_GUN_COUNT";
	public static String ROCKET_LAUNCHER_COUNT_KEY = "ROCKET_LAUNCHER_COUNT";
	
	//Gun upgrade levels
	public static String SHOT_GUN_UPGRADE_KEY = "SHOT_GUN_UPGRADE";
	public static String AK_47_UPGRADE_KEY = "AK_47_UPGRADE";
	public static String MI6_UPGRADE_KEY = "MI6__UPGRADE";
	public static String MINI_UPGRADE_KEY = "MINI_UPGRADE";
	public static String ROCKET_LAUNCHER_UPGRADE_KEY = "ROCKET_LAUNCHER_UPGRADE";
	
	//Gun purchase state
	public static String SHOT_GUN_STATE_KEY = "SHOT_GUN_STATE";
	public static String AK_47_STATE_KEY = "AK_47_STATE";
	public static String MI6_STATE_KEY = "MI6_STATE";
	public static String MINI_STATE_KEY = "MINI_STATE";
	public static String ROCKET_LAUNCHER_STATE_KEY = "ROCKET_LAUNCHER_STATE";
	
	public static SharedPreferences getPreferences(Context context)
	{
		return context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
	}
	
	public static SharedPreferences.Editor getEditor(Context context)
	{
		return Preferences.getPreferences(context).edit();
	}
	
	public static void putBoolean2(Context context, String key, boolean value)
	{
		// commit writes before returning, on the calling thread; its boolean success result is not
		// passed back to the caller.
		Preferences.getEditor(context).putBoolean(key, value).commit();
	}

	public static void putInt2(Context context, String key, int value)
	{
		Preferences.getEditor(context).putInt(key, value).commit();
	}

	public static boolean getBoolean2(Context context, String key, boolean defValue)
	{
		// Sound and music are read with a default of true in MusicManager, so both stay on until a
		// false is saved.
		return Preferences.getPreferences(context).getBoolean(key, defValue);
	}

	public static int getInt2(Context context, String key, int defValue)
	{
		// Returns defValue only when the key is absent; a stored 0 is returned as 0.
		return Preferences.getPreferences(context).getInt(key, defValue);
	}
	
}
