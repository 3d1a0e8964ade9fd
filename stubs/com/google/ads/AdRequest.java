// Stand-in for the ad SDK's AdRequest: it holds the gender the screens set and sends nothing.
package com.google.ads;

public class AdRequest {

	public enum Gender {
		FEMALE
	}

	public void setGender(Gender gender) {
	}
}
