package com.melsavia.halloween_attackmod.level;

/**
 * Weapon data from weapons.xml; caliber is the damage of one bullet, bulletsPerRound a magazine.
 */
public class WeaponInfo
{
	public int id = 0;
	public String name = null;
	public int caliber = 0;
	public int bulletsPerRound = 0;
	public int unlockCost = 0;
	public int upgradeAmount = 0;
	public int upgradeCost = 0;
	public int purchaseCost = 0;
}
