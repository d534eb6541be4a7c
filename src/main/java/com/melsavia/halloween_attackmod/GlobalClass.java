/*
 * Holds app-wide state in the Application object: two enemy paths and typed lists for enemies,
 * bullets and items that any code can share.
 */
package com.melsavia.halloween_attackmod;

import android.app.Application;

import com.melsavia.halloween_attackmod.level.ItemInfo;
import com.melsavia.halloween_attackmod.level.WeaponInfo;
import com.melsavia.halloween_attackmod.level.EnemyInfo;

import java.util.ArrayList;

import org.andengine.entity.modifier.PathModifier;

public class GlobalClass extends Application {
	
	public PathModifier.Path enemyPathLeft;
	public PathModifier.Path enemyPathRight;
	public ArrayList<EnemyInfo> enemyList = new ArrayList<EnemyInfo>();
	public ArrayList<WeaponInfo> weaponList = new ArrayList<WeaponInfo>();
	public ArrayList<ItemInfo> itemList = new ArrayList<ItemInfo>();
}
