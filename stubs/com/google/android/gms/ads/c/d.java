// Stand-in for the ad SDK that never serves ads: the callback interface the mediation listener b reports to.
package com.google.android.gms.ads.c;

import com.google.a.a.a.a;

public interface d {
	void a(a adapter);

	void a(a adapter, int errorCode);

	void b(a adapter);

	void c(a adapter);

	void d(a adapter);

	void e(a adapter);
}
