package com.google.ads;

/**
 * Stand-in for the ad service's gender targeting (not rebuilt here).
 */
public enum f {
	MALE, FEMALE
}
