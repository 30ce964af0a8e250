package com.google.ads;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the ad service's request (not rebuilt here): it holds the gender and keywords the
 * app targets.
 */
public class d {
	f gender;
	final List<String> keywords = new ArrayList<String>();

	public void a(f gender) {
		this.gender = gender;
	}

	public void a(String keyword) {
		keywords.add(keyword);
	}
}
