/* Stand-in for the Anfan advert SDK (an ad service; no registry serves it): its set-up. */
package com.anfan.advertsdk.utils;

import android.content.Context;

public class ConfigureUtils {
	private static Context appContext;

	public static void init(Context context) {
		appContext = context.getApplicationContext();
	}
}
