/* Stand-in for the Yunva voice SDK (no registry serves it): the player's callbacks. */
package com.yunva.extension.audio.play;

public interface PlayListener {
	void onPlayStart();

	void onPlayComplete();

	void onPlayException(int code, String msg);
}
