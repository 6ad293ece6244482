/* Stand-in for the Yunva voice SDK (no registry serves it): its application set-up. */
package com.yunva.im.sdk.lib;

import android.app.Application;

public class YvLoginInit {
	private static String appKey;

	public static void initApplicationOnCreate(Application application, String key) {
		appKey = key;
	}
}
