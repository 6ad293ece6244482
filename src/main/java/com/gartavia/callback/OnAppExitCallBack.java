package com.gartavia.callback;

/**
 * GameExit when the game is to close itself, ChannelSDKExit when the channel closed it.
 */
public interface OnAppExitCallBack {
	void GameExit();

	void ChannelSDKExit();
}
