/* Stand-in for the Anfan advert SDK (an ad service; no registry serves it): the advert callbacks. */
package com.anfan.advertsdk.inter;

public interface IAdvertListener {
	void advertSuccess(String msg);

	void advertFailed(String msg);
}
