/* Stand-in for the Yunva voice SDK (no registry serves it): traffic reports of the voice connection. */
package com.yaya.sdk;

public interface YayaNetStateListener {
	void onNetStateUpdate(long upByte, long downByte);
}
