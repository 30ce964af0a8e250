package com.google.ads;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the ad service's request (not rebuilt here): it holds the keywords the app
 * targets; the gender is taken and not used.
 */
public class AdRequest {
	public enum Gender {
		MALE, FEMALE
	}

	final List<String> keywords = new ArrayList<String>();

	public void setGender(Gender gender) {
	}

	public void addKeyword(String keyword) {
		keywords.add(keyword);
	}
}
