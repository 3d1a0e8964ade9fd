// Stand-in for the ad SDK's AdSize: only the BANNER size that the screens ask for.
package com.google.ads;

public class AdSize {

	public static final AdSize BANNER = new AdSize();
}
