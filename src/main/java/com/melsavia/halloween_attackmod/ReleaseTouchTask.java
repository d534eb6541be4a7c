/*
 * Runnable run when a dragged explosive is released: for kinds 0, 1 and 3, it tests every enemy
 * within draggedUnit.range, scaled by scaleWidth, of the unit's position. Ordinary enemies are
 * recycled and removed, with their points added to coinsCollected; types 16, 17 and 18 only lose a
 * share of their maxHealth. Afterwards the unit returns to its pool, draggedUnit is cleared and
 * touch input is enabled again.
 */
package com.melsavia.halloween_attackmod;

import com.melsavia.halloween_attackmod.enemy.Enemy;

class ReleaseTouchTask implements Runnable {
    final GameActivity activity;

    ReleaseTouchTask(final GameActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        for (int i = this.activity.enemies.size() - 1; i >= 0; --i) {
            final Enemy enemy = this.activity.enemies.get(i);
            // Other kinds hurt no enemy but still go back to the pool below.
            if (this.activity.draggedUnit.getKind() == 0 || this.activity.draggedUnit.getKind() == 1 || this.activity.draggedUnit.getKind() == 3) {
                final float dx = this.activity.draggedUnit.getX() - enemy.getX();
                final float dy = this.activity.draggedUnit.getY() - enemy.getY();
                if ((float) Math.sqrt(dx * dx + dy * dy) <= this.activity.scaleWidth(this.activity.draggedUnit.range)) {
                    if (enemy.type != 17 && enemy.type != 16 && enemy.type != 18) {
                        this.activity.enemyPools.get(enemy.type).recyclePoolItem(enemy);
                        // The loop runs backward, so removing an enemy skips none.
                        this.activity.enemies.remove(enemy);
                        activity.coinsCollected += enemy.getPoints();
                        this.activity.updateScore();
                    } else {
                        // Kinds 0 and 1 deal a twentieth of maxHealth and kind 3 a tenth; with
                        // maxHealth 200, that is 10 or 20.
                        if (this.activity.draggedUnit.getKind() == 0) {
                            enemy.takeDamage(enemy.maxHealth / 20);
                        }
                        if (this.activity.draggedUnit.getKind() == 1) {
                            enemy.takeDamage(enemy.maxHealth / 20);
                        }
                        if (this.activity.draggedUnit.getKind() == 3) {
                            enemy.takeDamage(enemy.maxHealth / 10);
                        }
                    }
                }
            }
        }
        // Runs after the loop, since every enemy check reads draggedUnit.
        this.activity.explosivePools.get(this.activity.draggedUnit.getKind()).recyclePoolItem(this.activity.draggedUnit);
        this.activity.draggedUnit = null;
        this.activity.touchEnabled = true;
    }
}
