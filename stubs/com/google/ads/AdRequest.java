// Stand-in for the ad SDK's AdRequest: it takes the gender that the screens set and sends nothing.
package com.google.ads;

public class AdRequest {

	public enum Gender {
		FEMALE
	}

	public void setGender(Gender gender) {
	}
}
