package com.melsavia.halloween_attackmod.enemy;

import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.opengl.texture.region.ITiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

/**
 * Base for the animated enemies and the player; every stat starts at zero except moveDuration,
 * so subclasses must fill health, damage and points before use.
 */
public abstract class EnemyBase extends AnimatedSprite {

	public int health;
	public int maxHealth;
	public int spawnDelay;
	public int moveDuration;	
	
	public int points;
	
	public int damage;
	
	public EnemyBase(float pX, float pY, float pWidth, float pHeight, ITiledTextureRegion pTiledTextureRegion, VertexBufferObjectManager pTiledSpriteVertexBufferObject) {

		super(pX, pY, pWidth, pHeight, pTiledTextureRegion, pTiledSpriteVertexBufferObject);
		
		this.health = 0;
		this.maxHealth = 0;
		this.spawnDelay = 0;
		// Seconds, used as the duration of move and path modifiers.
		this.moveDuration = 5;
		this.points = 0;
		this.damage = 0;
	}
	
	public int getPoints(){
		return points;
	}
}
