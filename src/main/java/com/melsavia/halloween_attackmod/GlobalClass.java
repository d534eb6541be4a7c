/*
 * Holds app-wide state in the Application object: two enemy paths and untyped lists for enemies,
 * bullets and items that any code can share.
 */
package com.melsavia.halloween_attackmod;

import android.app.Application;

import java.util.ArrayList;

import org.andengine.entity.modifier.PathModifier;

public class GlobalClass extends Application {
	
	public PathModifier.Path enemyPathLeft;
	public PathModifier.Path enemyPathRight;
	public ArrayList enemyList = new ArrayList();
	public ArrayList bulletList = new ArrayList();
	public ArrayList itemList = new ArrayList();
}
