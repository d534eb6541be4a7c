/*
 * Fires each time an enemy's attack timer elapses and, while the enemy may attack, re-arms the
 * timer and deals one attack. Types 1, 5, 8 and 12 play their sound, take a bullet from the
 * enemy's pool and fly it over half a second from a per-type source point to the target, play the
 * fireball sound and damage the player. Every other type plays its sound, if it has one, and
 * damages the player directly. Enemy.startAttackTimer registers this callback with an interval of
 * attackInterval seconds.
 */
package com.melsavia.halloween_attackmod.enemy;

import java.util.Random;

import org.andengine.engine.handler.timer.ITimerCallback;
import org.andengine.engine.handler.timer.TimerHandler;
import org.andengine.entity.modifier.MoveModifier;
import org.andengine.util.modifier.ease.EaseLinear;

import com.melsavia.halloween_attackmod.manager.MusicManager;
import com.melsavia.halloween_attackmod.sprites.Bullet;

class AttackTimerCallback implements ITimerCallback {

	final Enemy enemy;

	AttackTimerCallback(Enemy enemy) {
		this.enemy = enemy;
	}

	@Override
	public void onTimePassed(TimerHandler pTimerHandler) {

		// The timer is re-armed only inside this check, so once canAttack is false this tick
		// neither attacks nor schedules another one.
		if (enemy.canAttack == true) {

			// Reset timer
			pTimerHandler.reset();

			switch (enemy.type) {
				case 5: 
				case 1: 
				case 8: 
				case 12:										
					if(enemy.sound != null){
						MusicManager.getInstance().playSound(enemy.sound, false);
					}
					
					Random rand = new Random();
			
					float destX = 0;
					float destY = 0;
					
					// The destination is picked at random: target position plus half its width and
					// height, or the target position unchanged.
					switch(rand.nextInt(2)){				
						case 0:
							destX = enemy.target.getX() + enemy.target.getWidth()/2;
							destY = enemy.target.getY() + enemy.target.getHeight()/2;
							break;
						case 1:
							destX = enemy.target.getX();
							destY = enemy.target.getY();
							break;
					}
					
					float srcX = 0;
					float srcY = 0;
					
					// Where the bullet starts: types 1, 8 and 12 fire from the middle of the
					// enemy, type 5 from its left x a third of the way down.
					switch(enemy.type){
						case 1: 
							srcX = enemy.getX() + enemy.getWidth()/2;
							srcY = enemy.getY() + enemy.getHeight()/2;
							break;		
						case 5: 
							srcX = enemy.getX();
							srcY = enemy.getY() + enemy.getHeight()/3;
							break;
						case 8: 
							srcX = enemy.getX() + enemy.getWidth()/2;
							srcY = enemy.getY() + enemy.getHeight()/2;
							break;
						case 12: 
							srcX = enemy.getX() + enemy.getWidth()/2;
							srcY = enemy.getY() + enemy.getHeight()/2;
							break;
					}
					
					// The pooled bullet is registered as the enemy's and listed in enemyBullets;
					// the MoveModifier then carries it from src to dest.
					Bullet bullet = enemy.bulletPool.obtainItem(enemy.getX() - enemy.getWidth(), enemy.getY() - enemy.getHeight());
					bullet.setShooter(enemy);
					enemy.activity.enemyBullets.add(bullet);
					bullet.registerEntityModifier(new MoveModifier(.5f, srcX, destX, srcY, destY, new ProjectileHitListener(this), EaseLinear.getInstance()));					
					
					
					MusicManager.getInstance().playSound(MusicManager.getInstance().fireBallMusic, false);
					
					// The player takes damage now, when the shot fires; the modifier's finish
					// listener adds nothing.
					enemy.activity.player.takeDamage(enemy.damage);		
				break;
				default:	
					
					if(enemy.sound != null){
						MusicManager.getInstance().playSound(enemy.sound, false);
					}
					
					enemy.activity.player.takeDamage(enemy.damage);	
				break;
			}
		}
	}
}
