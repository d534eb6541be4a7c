package com.melsavia.halloween_attackmod.level;

import java.util.ArrayList;

/**
 * One wave of a level; its enemy entries are Wave objects holding an enemy id and a count.
 */
public class Wave2
{
	public ArrayList<Wave> enemies = new ArrayList<Wave>();
	public int id = 0;
	/**
	 * Copied from the total_types_of_enemies attribute; when it is 0 the loader adds no enemies.
	 */
	public int totalEnemyTypes = 0;
	public float delayBetweenEnemies = 0.0f;
	
	public Wave2(){}
	
	public ArrayList<Wave> getEnemies()
	{
		return this.enemies;
	}
	public void addEnemy(Wave w)
	{
		this.enemies.add(w);
	}
}
