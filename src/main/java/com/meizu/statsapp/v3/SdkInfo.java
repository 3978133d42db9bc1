/*
 * Holds the SDK's version name and numeric version code as public statics.
 */
package com.meizu.statsapp.v3;

public class SdkInfo {

	public static String version = "3.2.6";
	public static int versionCode = 33;
}
