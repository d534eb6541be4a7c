/*
 * Drives one pooled enemy through its life: loading stats and animation ranges by type, moving in,
 * attacking and dying. The constructor attaches the sprite to the scene, reads stats for its type,
 * fills health, builds the health bar and picks animation frames. engage then moves it to its
 * post: types 1 and 8 follow a random shared path, the rest move along x. When that move ends, a
 * listener starts either bobbing plus the attack timer, or the attack timer plus the attack
 * animation. takeDamage shrinks the health bar and, at zero or below, recycles the enemy into the
 * pool for its type.
 */
package com.melsavia.halloween_attackmod.enemy;

import com.melsavia.halloween_attackmod.GameActivity;
import com.melsavia.halloween_attackmod.GlobalClass;
import com.melsavia.halloween_attackmod.entity.HealthBar;
import com.melsavia.halloween_attackmod.level.EnemyInfo;
import com.melsavia.halloween_attackmod.manager.EnemyAction;
import com.melsavia.halloween_attackmod.manager.GameTextures;
import com.melsavia.halloween_attackmod.manager.MusicManager;
import com.melsavia.halloween_attackmod.pool.BulletPool;
import com.melsavia.halloween_attackmod.pool.EnemyPool;

import java.util.Random;

import org.andengine.audio.music.Music;
import org.andengine.engine.handler.timer.TimerHandler;
import org.andengine.entity.modifier.MoveByModifier;
import org.andengine.entity.modifier.MoveXModifier;
import org.andengine.entity.modifier.PathModifier;
import org.andengine.entity.modifier.PathModifier.Path;
import org.andengine.entity.modifier.SequenceEntityModifier;
import org.andengine.entity.scene.Scene;
import org.andengine.opengl.texture.region.ITiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.util.modifier.ease.EaseLinear;

public class Enemy extends EnemyBase {

	/**
	 * Set by engage; AttackTimerCallback aims bullets at this entity.
	 */
	EnemyBase target;
	/**
	 * Each frames array holds a first and a last tile index, and the matching durations array
	 * needs one entry for every tile in that range.
	 */
	int[] attackFrames;
	int[] proceedFrames;
	int[] currentFrames;
	long[] attackDurations;
	long[] proceedDurations;
	long[] currentDurations;
	Music sound;
	HealthBar healthBar;
	
	private float barWidth = 50;
	private float barHeight = 5;
	
	/**
	 * Vertical distance of one bob stroke, taken from the spawn y minus 150; a spawn y of 400
	 * gives strokes of 250.
	 */
	float bobDistance = 0;
	/**
	 * Seconds between attacks: 3 for types 1, 5 and 8 and 1 for the rest, set in the constructor.
	 */
	float attackInterval = 3;
	
	public BulletPool bulletPool = null;
	
	public boolean canAttack = true;	
	public boolean paused = false;
	GameActivity activity;
	Scene scene;
	public int type;
	
	VertexBufferObjectManager bufferManager;
	
	public Enemy(float pX, float pY, float pWidth, float pHeight,
			ITiledTextureRegion pTiledTextureRegion,
			VertexBufferObjectManager pTiledSpriteVertexBufferObject, Scene scene, int type, final GameActivity activity) {
		
		super(pX, pY, pWidth, pHeight, pTiledTextureRegion,
				pTiledSpriteVertexBufferObject);
		
		bobDistance = getY() - 150;
		
		this.activity = activity;
		this.scene = scene;
		this.type = type;
		this.bufferManager = pTiledSpriteVertexBufferObject;
		bulletPool = new BulletPool(this.activity.scaleWidth(10), this.activity.scaleWidth(10), GameTextures.getInstance().fireBallImage, bufferManager, scene, this.activity, damage);
		
		scene.attachChild(this);
		
		// loadStats must run before health is copied from maxHealth, because EnemyBase starts
		// every stat at zero.
		loadStats();		
		
		health = maxHealth;
		
		if(this.type == 8 || this.type == 1 || this.type == 5){
			attackInterval = 3;
		}else{
			attackInterval = 1;
		}
		
		createHealthBar();	
		loadAttackData();
	}
	
	
	/**
	 * Starts the attack timer, then bobs down and back by bobDistance over two seconds each way;
	 * ResetModifierListener restarts the sequence so it loops.
	 */
	final void startBobbing(){
		startAttackTimer();
		
		registerEntityModifier(new SequenceEntityModifier(new ResetModifierListener(this), new MoveByModifier(2, 0, bobDistance), new MoveByModifier(2, 0, -bobDistance)));
	}
	
	/**
	 * The TimerHandler fires once after attackInterval; AttackTimerCallback re-arms it after each
	 * attack.
	 */
	private void startAttackTimer(){
		registerUpdateHandler(new TimerHandler(attackInterval, new AttackTimerCallback(this)));
	}
	
	public void moveToX(float x){
		
		// Moves along x from the current position to x over moveDuration seconds, the speed from
		// stats; MoveFinishListener picks what happens at arrival.
		this.registerEntityModifier(new MoveXModifier(moveDuration, getX(), x, new MoveFinishListener(this), EaseLinear.getInstance()));
		
	}
	
	/**
	 * xDistance is used as the destination x; the move's finish listener later starts attacking.
	 */
	public void engage(float xDistance, float yDistance, EnemyBase target){
		
		this.target = target;
		
		switch(this.type){
			case 1:				
			case 8:	
				this.playAnimation(EnemyAction.PROCEED);
				followPath();
				break;
			case 5:
				// Type 5 is first raised by 150 scaled units, then moves horizontally like the
				// default types.
				setPosition(getX(), getY() - activity.scaleWidth(150));
				this.playAnimation(EnemyAction.PROCEED);				
				moveToX(xDistance);
				break;
			default:
				this.playAnimation(EnemyAction.PROCEED);
				moveToX(xDistance);
				break;		
		}		
	}
	
	public void takeDamage(int damage){
		
		health -= damage;
		
		
		// On death the enemy leaves the active list, goes back to the pool for its type and adds
		// its points to coinsCollected; health 3 hit for 5 reaches -2 and dies.
		if(health <= 0){
			
			activity.enemies.remove(this);
			activity.enemyPools.get(type).recyclePoolItem(this);
			activity.coinsCollected += getPoints();				
		}
		
		updateHealthBar();
	}
	
	/**
	 * Only ATTACK and PROCEED choose new arrays; any other action replays whatever arrays were
	 * current before.
	 */
	public void playAnimation(EnemyAction action){		
		
		switch(action){
			case ATTACK:				
				currentFrames = attackFrames;
				currentDurations = attackDurations;	
				break;
			case PROCEED:
				currentFrames = proceedFrames;
				currentDurations = proceedDurations;	
				break;
		}		
		
		// Loops tiles first to last with one duration per tile; type 0 proceeding loops tiles 0
		// through 7 on its eight 150 ms entries.
		animate(currentDurations, currentFrames[0], currentFrames[1], true);	
	}
	
	public void loadStats(){
		
		// Stats come from the enemies.xml entry whose index equals the enemy type.
		EnemyInfo stats = ((GlobalClass) activity.getApplication()).enemyList.get(type);
		
		this.damage = stats.caliber;
		this.maxHealth = stats.health;	
		this.moveDuration = stats.speed;
		this.points = stats.worth;				
	}
	
	public void followPath(){
		
		Random rand = new Random();
		Path path = null;
		
		// Either of the two paths shared through the application object is chosen at random, then
		// walked over moveDuration seconds.
		switch(rand.nextInt(2)){
			case 0:
				path = ((GlobalClass) activity.getApplication()).enemyPathLeft;
				break;
			case 1:
				path = ((GlobalClass) activity.getApplication()).enemyPathRight;
				break;
		}
				
		registerEntityModifier(new PathModifier(moveDuration, path, new PathFinishListener(this), EaseLinear.getInstance()));		
	}	
	
	public void createHealthBar(){
		// Bar is centred over the sprite: x is half the sprite width minus half the scaled bar
		// width, y is 10 scaled units above it.
		healthBar = new HealthBar(getWidth()/2 - activity.scaleWidth(barWidth)/2, activity.scaleHeight(-10), activity.scaleWidth(barWidth), activity.scaleHeight(barHeight), activity.scaleWidth(1), null, this.getVertexBufferObjectManager(), scene, this, "enemy");
		healthBar.setBackgroundColor(1, 0, 0, 1);
		healthBar.setBorderColor(1, 1, 1, 1);
		healthBar.setFillColor(0, 1, 0, 1);
	}
	
	public void updateHealthBar(){
		
		// Fill width is proportional to the remaining health
		float newWidth = (healthBar.getWidth() / maxHealth) * health;
		// With a 50-wide bar, maxHealth 10 and health 4, the fill is 50 / 10 * 4 = 20.
		healthBar.setFillWidth(newWidth);
	}
	
	/**
	 * Stops the animation on tile 0 and registers a new attack timer; MoveFinishListener calls
	 * this when an x move ends.
	 */
	public void resetAnimation(){
		
		stopAnimation();
		setCurrentTileIndex(0);									
		startAttackTimer();			
	}
	
	public void resume(){
		paused = false;
	}
	
	/**
	 * Only sets the flag; onManagedUpdate reads it every frame.
	 */
	public void pause(){
		paused = true;
	}
	
	
	
	
	
	
	
	
	
	/**
	 * Per-type sound and animation ranges; types 1, 5, 8, 9, 12 and 13 get only proceed data, so
	 * callers must not play ATTACK for them.
	 */
	public void loadAttackData(){		
		
		switch(type){
			case 0:
				sound = MusicManager.getInstance().skeletonMusic;	
				proceedDurations = new long[]{150, 150, 150, 150, 150, 150, 150, 150};
				proceedFrames = new int[] { 0, 7};
				attackFrames = new int[]{8, 9};	
				attackDurations = new long[]{150, 150};
				break;
			case 1:
				sound = MusicManager.getInstance().batsMusic;	
				proceedDurations = new long[]{150, 150, 150};
				proceedFrames = new int[] { 0, 2};
				break;	
			case 2:
				sound = MusicManager.getInstance().zombieMusic;
				
				proceedDurations = new long[]{150, 150, 150, 150, 150};
				attackDurations = new long[]{150, 150, 150};
				
				proceedFrames = new int[] { 0, 4};
				attackFrames = new int[]{5, 7};
				break;
			case 3:
				sound = null;
				
				proceedDurations = new long[]{150, 150, 150, 150};
				attackDurations = new long[]{250, 250};
				
				proceedFrames = new int[] { 0, 3};
				attackFrames = new int[]{4, 5};
				break;
			case 4:	
				sound = MusicManager.getInstance().frankMusic;
				
				proceedDurations = new long[]{250, 250, 250, 250, 250};
				attackDurations = new long[]{250, 250};
				
				proceedFrames = new int[] { 0, 4};
				attackFrames = new int[]{5, 6};
				break;
			case 5:
				sound = null;
				
				proceedDurations = new long[]{150, 150, 150};
				proceedFrames = new int[] { 0, 2};
				break;
			case 6:
				sound = null;
				
				proceedDurations = new long[]{150, 150, 150, 150, 150};
				attackDurations = new long[]{150, 150};
				
				proceedFrames = new int[] { 0, 4};
				attackFrames = new int[]{4, 5};
				break;
			case 7:
				proceedDurations = new long[]{150, 150, 150, 150, 150};
				attackDurations = new long[]{150, 150};
				
				proceedFrames = new int[] { 0, 4};
				attackFrames = new int[]{5, 6};
				break;
			case 8:
				sound = MusicManager.getInstance().beeMusic;	
				proceedDurations = new long[]{150, 150};
				proceedFrames = new int[] { 0, 1};
				break;
			case 9:
				sound = null;
				
				proceedDurations = new long[]{150, 150};
				proceedFrames = new int[] { 0, 1};
				break;
			case 10:
				sound = null;
				
				proceedDurations = new long[]{150, 150, 150};
				attackDurations = new long[]{150, 150};
				
				proceedFrames = new int[] { 0, 2};
				attackFrames = new int[]{3, 4};
				break;			
			case 11:
				sound = null;
				
				proceedDurations = new long[]{150, 150, 150, 150, 150};
				attackDurations = new long[]{150, 150};
				
				proceedFrames = new int[] { 0, 4};
				attackFrames = new int[]{6, 7};
				break;
			case 12:
				sound = MusicManager.getInstance().walkingTreeMusic;
				
				proceedDurations = new long[]{350, 350};
				proceedFrames = new int[] { 0, 1};
				break;
			case 13:
				sound = MusicManager.getInstance().ghostMusic;
				
				proceedDurations = new long[]{150, 150, 150, 150, 150, 150, 150};
				proceedFrames = new int[] { 0, 6};
				break;
			case 14:
				sound = null;
				
				proceedDurations = new long[]{150, 150, 150, 150, 150};
				attackDurations = new long[]{150, 150, 150, 150, 150, 150, 150, 150, 150};
				
				proceedFrames = new int[] { 0, 4};
				attackFrames = new int[]{5, 13};
				break;
			case 15:
				sound = MusicManager.getInstance().wolfMusic;
				
				proceedDurations = new long[]{150, 150, 150, 150};
				attackDurations = new long[]{150, 150, 150, 150, 150};
				
				proceedFrames = new int[] { 0, 3};
				attackFrames = new int[]{4, 8};
				break;
			case 16:
				sound = MusicManager.getInstance().frankMusic;
				
				proceedDurations = new long[]{300, 300, 300, 300, 300};
				attackDurations = new long[]{300, 300};
				
				proceedFrames = new int[] { 0, 4};
				attackFrames = new int[]{5, 6};
				break;
			case 17:
				sound = null;
				
				proceedDurations = new long[]{250, 250, 250, 250, 250};
				attackDurations = new long[]{250, 250, 250, 250, 250, 250, 250, 250, 250};
				
				proceedFrames = new int[] { 0, 4};
				attackFrames = new int[]{5, 13};
				break;
			case 18:
				sound = null;
				
				proceedDurations = new long[]{250, 250, 250};
				attackDurations = new long[]{250, 250};
				
				proceedFrames = new int[] { 0, 2};
				attackFrames = new int[]{3, 4};
				break;
		}
	}
	
	@Override
	protected void onManagedUpdate(float pSecondsElapsed) {
		
		// While paused the superclass update is skipped, so modifiers, timers and animation all
		// halt, and tile 0 is shown.
		if(paused){
			setCurrentTileIndex(0);
		}else{
			super.onManagedUpdate(pSecondsElapsed);
		}
	}
	
}
