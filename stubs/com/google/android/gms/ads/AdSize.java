// Stand-in for the ad SDK that never serves ads: the banner size the project names by its obfuscated constant g.
package com.google.android.gms.ads;

public final class AdSize {
	public static final AdSize g = new AdSize();

	private AdSize() {
	}
}
