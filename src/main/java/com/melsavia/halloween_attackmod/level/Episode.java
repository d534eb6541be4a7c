/*
 * Holds an episode's levels in load order, indexed from zero, as filled by
 * LevelLoader.loadEpisode.
 */
package com.melsavia.halloween_attackmod.level;

import java.util.ArrayList;

public class Episode
{
	public ArrayList levels = new ArrayList();
	
	public Episode()
	{
		
	}
	
	public Level getLevel(int index)
	{
		return (Level)this.levels.get(index);
	}
	
	public void addLevel(Level l)
	{
		this.levels.add(l);
	}
}
