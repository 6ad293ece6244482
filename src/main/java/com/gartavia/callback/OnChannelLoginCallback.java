package com.gartavia.callback;

import com.gartavia.utils.ChannelUserInfo;

/**
 * What a channel container reports of its own login.
 */
public interface OnChannelLoginCallback {
	void onLoginSuccess(ChannelUserInfo userInfo);

	void onLoginFailed(String status, String code, String errorMsg);
}
