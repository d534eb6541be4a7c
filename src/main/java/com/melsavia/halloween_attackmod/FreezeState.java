/*
 * Three attack states: attacking, blast and freezed.
 */
package com.melsavia.halloween_attackmod;

enum FreezeState {
	ATTACKING,
	BLAST,
	FREEZED
}
