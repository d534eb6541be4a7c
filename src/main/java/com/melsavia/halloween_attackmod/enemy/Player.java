/*
 * Builds the player sprite, attaches a damage overlay and a weapon body sprite to it, and adds the
 * player to the scene. setStage reads the stage's weapon data and upgrade level, and lays out the
 * body and its frame tables through resetLayout. It then starts the loading or idle animation.
 * playAnimation copies a direction's frame pair into the shared startFrames and endFrames arrays
 * and animates the player and the body from them; a listener plays IDLE when the player's shot or
 * the body's loading animation ends. takeDamage lowers health, sets the activity's state to OVER
 * once health reaches zero or less, and redraws the health bar and overlay.
 */
package com.melsavia.halloween_attackmod.enemy;

import android.util.Log;

import com.melsavia.halloween_attackmod.GameActivity;
import com.melsavia.halloween_attackmod.GlobalClass;
import com.melsavia.halloween_attackmod.entity.HealthBar;
import com.melsavia.halloween_attackmod.level.WeaponInfo;
import com.melsavia.halloween_attackmod.manager.Direction;
import com.melsavia.halloween_attackmod.manager.GameState;
import com.melsavia.halloween_attackmod.manager.GameTextures;
import com.melsavia.halloween_attackmod.manager.Preferences;

import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.opengl.texture.region.ITiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

/**
 * The player, with a weapon sprite and a damage overlay attached as children. The stage number
 * picks the frame tables, layout and stats, so setStage must run before any animation.
 */
public class Player extends EnemyBase {
    /**
     * Upgrade level of the current weapon, read from preferences in resetLayout; this starting
     * value and magazineSize's are replaced as soon as the constructor runs setStage.
     */
    public int level = 1;
    public int magazineSize = 6;
    public int stage = 0;
    public float scale = 3.0f;
    GameActivity activity;
    Scene scene;
    /**
     * idleFrame is the player's resting tile and is always 0; idleTile is the body's resting tile,
     * and loadTile is the tile the player holds while the body plays loadingFrames.
     */
    int idleFrame, idleTile, loadTile;
    HealthBar healthBar;
    /**
     * Unscaled sizes; initHealthBar passes both through the activity's scale methods.
     */
    private float barWidth = 200, barHeight = 15;

    public AnimatedSprite body = null;
    AnimatedSprite damageOverlay = null;

    /**
     * Scratch pairs that playAnimation refills on every call: startFrames index the player's tiles
     * and endFrames the body's. Only resetLayout allocates them, so playAnimation cannot run
     * before setStage.
     */
    int[] startFrames, endFrames;
    int[] upStartFrames, downStartFrames, straightStartFrames;
    int[] upEndFrames, downEndFrames, straightEndFrames;
    int[] loadingFrames;

    /**
     * Body layout relative to the player; resetLayout sets defaults, applies stage overrides, then
     * pushes the result onto body.
     */
    float bodyX = 0, bodyY = 0;
    float bodyWidth = 0;
    float bodyHeight = 0;

    public int stepSize = 0;

    WeaponInfo weapon = null;
    public int caliber = 1;
    public int spareMagazines = 0;

    /**
     * Computed from the player's y when resetLayout runs, so they do not follow later moves; stage
     * 4 sets none of them and keeps the previous stage's values.
     */
    public float topY = 0, midY = 0, bottomY = 0;


    public Player(float pX, float pY, float pWidth, float pHeight, ITiledTextureRegion pTextureRegion, VertexBufferObjectManager pVertexBufferObjectManager, Scene s, GameActivity context) {
        super(pX, pY, pWidth, pHeight, pTextureRegion, pVertexBufferObjectManager);
        activity = context;
        scene = s;
        stage = 0;

        initHealthBar();
        this.setCurrentTileIndex(0);

        // The overlay is attached before the body, so the body is drawn over it.
        damageOverlay = new AnimatedSprite(activity.scaleWidth(5), activity.scaleHeight(5), activity.scaleWidth(50), pHeight - activity.scaleHeight(5), GameTextures.getInstance().scarSheet, pVertexBufferObjectManager);
        damageOverlay.setVisible(false);
        this.attachChild(damageOverlay);

        // body must exist before setStage, because resetLayout resizes it and playAnimation
        // animates it; this placement is replaced by resetLayout.
        body = new AnimatedSprite(activity.scaleWidth(-20), activity.scaleHeight(-10), activity.scaleWidth(140), activity.scaleHeight(110), GameTextures.getInstance().gunsSheet, pVertexBufferObjectManager);
        this.attachChild(body);
        setStage(stage);
        s.attachChild(this);
    }

    private void resetLayout() {
        idleFrame = 0;
        bodyX = activity.scaleWidth(-20);
        bodyY = activity.scaleHeight(-7);
        bodyWidth = activity.scaleWidth(140);
        bodyHeight = activity.scaleHeight(110);

        // There is no default branch: a stage outside 0 to 4 gets the default body layout but
        // keeps the frame tables and level left by the previous stage.
        switch (stage) {
            case 0:
                loadTile = 6;
                upStartFrames = new int[]{5, 6};
                downStartFrames = new int[]{1, 2};
                straightStartFrames = new int[]{3, 4};
                idleTile = 0;
                loadingFrames = new int[]{1, 2};
                upEndFrames = new int[]{7, 8};
                downEndFrames = new int[]{3, 4};
                straightEndFrames = new int[]{5, 6};


                this.bodyX = activity.scaleWidth(-18);
                this.bodyY = activity.scaleHeight(-7);
                this.bodyWidth = activity.scaleWidth(137);
                this.bodyHeight = activity.scaleHeight(110);

                this.topY = this.getY() + activity.scaleHeight(20);
                this.bottomY = this.getY() + activity.scaleHeight(50);
                this.midY = this.getY() + this.getHeight() / 2;
                // The upgrade level is read per weapon. setStage then uses it for magazineSize (stage
                // 0), caliber (stage 4) or spareMagazines (other stages).
                level = Preferences.getInt2(activity.getApplicationContext(), Preferences.SHOT_GUN_UPGRADE_KEY, 0);
                break;
            case 1:

                // Stage 1 keeps the default body layout set at the top of this method.
                loadTile = 7;
                upStartFrames = new int[]{8, 9};
                downStartFrames = new int[]{8, 9};
                straightStartFrames = new int[]{8, 9};
                idleTile = 9;
                loadingFrames = new int[]{10, 12};
                upEndFrames = new int[]{17, 18};
                downEndFrames = new int[]{13, 14};
                straightEndFrames = new int[]{15, 16};

                this.topY = this.getY() + activity.scaleHeight(45);
                this.bottomY = this.getY() + activity.scaleHeight(48);
                this.midY = this.getY() + this.getHeight() / 2;
                level = Preferences.getInt2(activity.getApplicationContext(), Preferences.AK_47_UPGRADE_KEY, 0);
                break;
            case 2:
                loadTile = 7;
                upStartFrames = new int[]{10, 11};
                downStartFrames = new int[]{10, 11};
                straightStartFrames = new int[]{10, 11};
                idleTile = 19;
                loadingFrames = new int[]{20, 22};
                upEndFrames = new int[]{27, 28};
                downEndFrames = new int[]{23, 24};
                straightEndFrames = new int[]{25, 26};

                this.topY = this.getY() + activity.scaleHeight(45);
                this.bottomY = this.getY() + activity.scaleHeight(48);
                this.midY = this.getY() + this.getHeight() / 2 - activity.scaleHeight(5);

                this.bodyY = activity.scaleHeight(-10);
                level = Preferences.getInt2(activity.getApplicationContext(), Preferences.MI6_UPGRADE_KEY, 0);
                break;
            case 3:

                loadTile = 12;
                upStartFrames = new int[]{14, 15};
                downStartFrames = new int[]{12, 13};
                straightStartFrames = new int[]{12, 13};
                idleTile = 29;
                loadingFrames = new int[]{30, 31};
                upEndFrames = new int[]{36, 37};
                downEndFrames = new int[]{32, 33};
                straightEndFrames = new int[]{34, 35};


                this.bodyX = activity.scaleWidth(-20);
                this.bodyY = activity.scaleHeight(-10);
                this.topY = this.getY() + activity.scaleHeight(60);
                this.bottomY = this.getY() + activity.scaleHeight(70);
                this.midY = this.getY() + this.getHeight() / 2 + activity.scaleHeight(28);
                level = Preferences.getInt2(activity.getApplicationContext(), Preferences.MINI_UPGRADE_KEY, 0);
                break;
            case 4:
                // Stage 4 assigns no loadingFrames, so setStage shows it at IDLE rather than
                // LOADING.
                loadTile = 17;
                upStartFrames = new int[]{16, 17};
                downStartFrames = new int[]{16, 17};
                straightStartFrames = new int[]{16, 17};
                idleTile = 38;
                upEndFrames = new int[]{43, 44};
                downEndFrames = new int[]{39, 40};
                straightEndFrames = new int[]{41, 42};
                this.bodyY = activity.scaleHeight(-12);
                level = Preferences.getInt2(activity.getApplicationContext(), Preferences.ROCKET_LAUNCHER_UPGRADE_KEY, 0);
                break;
        }

        startFrames = new int[2];
        endFrames = new int[2];
        body.setHeight(this.bodyHeight);
        body.setWidth(this.bodyWidth);
        body.setPosition(this.bodyX, this.bodyY);
    }

    /**
     * Applies the weapon data for stage s. The index s must exist in the weapon list. For
     * example, with bulletsPerRound 10, stepSize 2 and level 3, stage 0 gets magazineSize = 10 + 2*3 =
     * 16.
     */
    public void setStage(int s) {
        stage = s;
        resetLayout();
        // The weapon list is indexed by the stage number, the same index resetLayout switches on,
        // so list order and stage layouts must agree.
        weapon = ((GlobalClass) activity.getApplicationContext()).weaponList.get(s);
        stepSize = weapon.upgradeAmount;
        caliber = weapon.caliber;
        if (stage == 0) {
            magazineSize = weapon.bulletsPerRound + (stepSize * level);
        } else if (stage == 4) {
            magazineSize = weapon.bulletsPerRound;
            // Example for stage 4: caliber 5, upgradeAmount 2 and level 3 give caliber 5 + 2*3 =
            // 11, while magazineSize stays at bulletsPerRound.
            caliber = caliber + (stepSize * level);
        } else {
            magazineSize = weapon.bulletsPerRound;
            // Only these stages set spareMagazines; stages 0 and 4 leave the value from an earlier
            // stage.
            spareMagazines = (level);
        }
        if (stage == 0)
            scale = 0.7f;
        else
            scale = 0.7f;
        // At stage 0 this puts the player on tile 6 while the body plays frames 1 to 2; the body's
        // IdleResetListener then returns to IDLE.
        if (stage != 4)
            playAnimation(Direction.LOADING);
        else
            playAnimation(Direction.IDLE);
    }

    /**
     * Picks start and end frames for the player and body sprites. Movement directions animate both
     * sprites, and the player's listener returns to IDLE when done.
     */
    public void playAnimation(Direction anim) {
        // Two frames at 100 ms each for both sprites, so the player and body shot animations
        // finish together.
        long[] pFrameDuration = new long[]{100, 100};

        switch (anim) {
            case UP:
                // At stage 0, UP plays player tiles 5 to 6 and body tiles 7 to 8.
                startFrames[0] = upStartFrames[0];
                startFrames[1] = upStartFrames[1];
                endFrames[0] = upEndFrames[0];
                endFrames[1] = upEndFrames[1];
                break;
            case STRAIGHT:
                startFrames[0] = straightStartFrames[0];
                startFrames[1] = straightStartFrames[1];
                endFrames[0] = straightEndFrames[0];
                endFrames[1] = straightEndFrames[1];
                break;
            case DOWN:
                startFrames[0] = downStartFrames[0];
                startFrames[1] = downStartFrames[1];
                endFrames[0] = downEndFrames[0];
                endFrames[1] = downEndFrames[1];
                break;
            // The trailing two lines overwrite these tiles: the player rests on idleFrame and the
            // body rests on idleTile.
            case IDLE:
                endFrames[0] = idleTile;
                startFrames[0] = idleFrame;
                setCurrentTileIndex(endFrames[0]);
                body.setCurrentTileIndex(startFrames[0]);
                break;
            case LOADING:
                startFrames[0] = loadTile;
                endFrames[0] = loadingFrames[0];
                endFrames[1] = loadingFrames[1];
                long[] loadingFrameDuration = null;

                // AndEngine's animate takes one duration per frame in the range: stages 1 and 2
                // span three frames (10 to 12, 20 to 22), and stages 0 and 3 span two.
                if(stage == 2 || stage == 1){
                    loadingFrameDuration = new long[]{100, 100, 100};
                }else{
                    loadingFrameDuration = new long[]{100, 100};
                }
                Log.e("frame rate",""+loadingFrameDuration.length);
                Log.e("Animation Info:- ", "animation type :" + anim + "start frame : " + endFrames[0] + "end frame : " + endFrames[1]);
                // The player holds loadTile without animating; only the body runs the loading
                // frames, and the listener on the body ends loading.
                this.setCurrentTileIndex(startFrames[0]);
                body.animate(loadingFrameDuration, endFrames[0], endFrames[1], false, new IdleResetListener(this));
                break;
        }
        // For shots, both sprites animate, but only the player's animation carries a listener,
        // which plays IDLE after its two frames. IDLE and LOADING have already set their tiles or
        // started their animation above.
        if (anim != Direction.IDLE && anim != Direction.LOADING) {
            this.animate(pFrameDuration, startFrames[0], startFrames[1], false, new IdleResetAnimListener(this));
            body.animate(pFrameDuration, endFrames[0], endFrames[1], false);
        }
        // For shots and LOADING these set the first tiles of the ranges just started; for IDLE
        // they decide the resting tiles.
        this.setCurrentTileIndex(startFrames[0]);
        body.setCurrentTileIndex(endFrames[0]);
    }

    public void initHealthBar() {
        healthBar = new HealthBar(activity.scaleWidth(10), activity.scaleHeight(70),
                activity.scaleWidth(barWidth), activity.scaleHeight(barHeight), activity.scaleWidth(5), null,
                this.getVertexBufferObjectManager(), scene, null, "scene");

        // Colors are RGBA components in the range 0 to 1.
        healthBar.setBackgroundColor(0.14f, 0.16f, 0.18f, 1f);
        healthBar.setBorderColor(0.66f, 0.23f, 0.23f, 1f);
        healthBar.setFillColor(1f, 0.47f, 0f, 1f);
    }

    public void takeDamage(int damage) {
        // Health is not clamped at zero, and the bar and overlay are still redrawn after the state
        // switches to OVER.
        this.health -= damage;
        if (this.health <= 0) {
            activity.state = GameState.OVER;
        }
        updateHealthBar();
        updateDamageOverlay();
    }

    public void updateHealthBar() {
        // The fill scales linearly with health: a bar 200 wide, maxHealth 100 and health 40 give
        // 200/100*40 = 80.
        float fillWidth = (healthBar.getWidth() / maxHealth) * health;
        healthBar.setFillWidth(fillWidth);
    }

    // Picks a heavier damage tile as health falls through the thresholds.
    public void updateDamageOverlay() {
        // With maxHealth 100, the limits are 80, 75, 67 and 50. Health in (75,80] shows the
        // overlay, (67,75] shows tile 1, (50,67] shows tile 2, and (0,50] shows tile 3. The
        // thresholds use maxHealth, not magazineSize.
        if (this.health <= maxHealth - (maxHealth / 5) && this.health > maxHealth - (maxHealth / 4)) {
            // This band shows the overlay but sets no tile, so the overlay keeps whatever tile an
            // earlier call set.
            damageOverlay.setVisible(true);
        } else if (this.health <= maxHealth - (maxHealth / 4) && this.health > maxHealth - (maxHealth / 3)) {
            damageOverlay.setCurrentTileIndex(1);
        } else if (this.health <= maxHealth - (maxHealth / 3) && this.health > maxHealth - (maxHealth / 2)) {
            damageOverlay.setCurrentTileIndex(2);
        } else if (this.health <= maxHealth - (maxHealth / 2) && this.health > maxHealth - (maxHealth / 1)) {
            // This band matches only health above zero, since maxHealth - maxHealth/1 is zero. At
            // zero or below, no band matches, so the tile keeps its last value while the overlay
            // stays visible.
            damageOverlay.setCurrentTileIndex(3);
        }
        // At 80 or above the overlay hides; below 80 it shows, whichever band the health fell
        // into. Exactly 80 both shows and then hides, so the overlay ends up hidden.
        if (this.health >= maxHealth - (maxHealth / 5)) {
            damageOverlay.setVisible(false);
        } else {
            damageOverlay.setVisible(true);
        }
    }
}
