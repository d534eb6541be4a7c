/*
 * Holds app-wide state in the Application object: two enemy paths and typed lists for enemies,
 * bullets and items that any code can share.
 */
package com.melsavia.halloween_attackmod;

import android.app.Application;

import com.melsavia.halloween_attackmod.level.ItemInfo;
import com.melsavia.halloween_attackmod.level.LevelData;
import com.melsavia.halloween_attackmod.level.Wave;

import java.util.ArrayList;

import org.andengine.entity.modifier.PathModifier;

public class GlobalClass extends Application {
	
	public PathModifier.Path enemyPathLeft;
	public PathModifier.Path enemyPathRight;
	public ArrayList<Wave> enemyList = new ArrayList<Wave>();
	public ArrayList<LevelData> bulletList = new ArrayList<LevelData>();
	public ArrayList<ItemInfo> itemList = new ArrayList<ItemInfo>();
}
