// Stand-in for the ad SDK that never serves ads: the mediation adapter class the listeners b and c pass along.
package com.google.a.a.a;

public class a {
}
