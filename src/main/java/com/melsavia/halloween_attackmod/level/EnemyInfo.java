package com.melsavia.halloween_attackmod.level;

/**
 * Enemy stats from enemies.xml (id, caliber, health, speed, worth), or one entry of a Wave: an
 * enemy id and a count.
 */
public class EnemyInfo
{
	public int id = 0;
	public int caliber = 0;
	public int health = 0;
	public int speed = 0;
	public int worth = 0;
	public int numberOfEnemy = 0;
}
