package com.melsavia.halloween_attackmod.level;

import java.util.ArrayList;

/**
 * One wave of a level; its enemy entries are EnemyInfo objects holding an enemy id and a count.
 */
public class Wave
{
	public ArrayList<EnemyInfo> enemies = new ArrayList<EnemyInfo>();
	public int id = 0;
	/**
	 * Copied from the total_types_of_enemies attribute; when it is 0 the loader adds no enemies.
	 */
	public int totalEnemyTypes = 0;
	public float delayBetweenEnemies = 0.0f;
	
	public Wave(){}
	
	public ArrayList<EnemyInfo> getEnemies()
	{
		return this.enemies;
	}
	public void addEnemy(EnemyInfo w)
	{
		this.enemies.add(w);
	}
}
