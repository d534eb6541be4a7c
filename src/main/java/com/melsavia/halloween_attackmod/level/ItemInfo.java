package com.melsavia.halloween_attackmod.level;

/**
 * Explosive data from explosives.xml, or one explosive of a level: an id and a number.
 */
public class ItemInfo
{
	public int id = 0;
	public String name = null;
	public int range = 0;
	public int upgradeRange = 0;
	public int unlockCost = 0;
	public int upgradeCost = 0;
	public int purchaseCost = 0;
	public int number = 0;
}
