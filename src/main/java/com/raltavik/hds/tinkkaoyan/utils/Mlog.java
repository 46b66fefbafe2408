/*
 * Sends info logs to android Log only while DEBUG is true.
 */
package com.raltavik.hds.tinkkaoyan.utils;

import android.util.Log;

public class Mlog {
	 public static final boolean DEBUG = true;
	
	public static void i(String tag, String msg) {
		if (DEBUG) {
			Log.i(tag, msg);
		}
	}
}
