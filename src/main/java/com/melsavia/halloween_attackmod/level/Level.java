/*
 * Holds one level's settings plus its waves and explosives as LevelLoader.loadEpisode fills them;
 * the two lists are package-private, but their getters hand out the live lists rather than copies.
 */
package com.melsavia.halloween_attackmod.level;

import java.util.ArrayList;

public class Level
{
	public int id = 0;
	public int life = 0;
	/**
	 * Read from the number_of_waves attribute, so it can differ from the number of Wave entries
	 * in waves.
	 */
	public int waveCount = 0;
	public int weapons = 0;
	public int spare = 0;
	
	public boolean healthEnabled = false;
	public int delayBetweenWaves = 0;
	
	ArrayList<Wave> waves = new ArrayList<Wave>();
	ArrayList<ItemInfo> explosives = new ArrayList<ItemInfo>();
	
	public Level()
	{
		
	}
	
	public ItemInfo getExplosive(int index)
	{
		return this.explosives.get(index);
	}
	
	public ArrayList<Wave> getWaves()
	{
		return this.waves;
	}
	
	public void addExplosive(ItemInfo e)
	{
		this.explosives.add(e);
	}
	
	public void addWave(Wave w)
	{
		this.waves.add(w);
	}
	
	public ArrayList<ItemInfo> getExplosives()
	{
		return this.explosives;
	}
	
	public int getWaveCount()
	{
		return this.waveCount;
	}
	
	/**
	 * Counts the parsed explosive entries, unlike getWaveCount, which returns the declared
	 * attribute.
	 */
	public int getExplosiveCount()
	{
		return this.explosives.size();
	}
}
