/* Stand-in for the Anfan advert SDK (an ad service; no registry serves it): there is no advert service
 * here, so setting up an advert always fails.
 */
package com.anfan.advertsdk;

import android.content.Context;

import com.anfan.advertsdk.inter.IAdvertListener;

public class AFAdvertSdk {
	private static final AFAdvertSdk instance = new AFAdvertSdk();

	public static AFAdvertSdk getInstance() {
		return instance;
	}

	public AFAdvertSdk init(Context context) {
		return this;
	}

	public void setUpAdvert(IAdvertListener listener) {
		listener.advertFailed("no advert service");
	}
}
