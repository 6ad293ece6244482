/*
 * Login result for the game; JuHeSdk.doJuHeLogin maps the channel user into it.
 */
package com.gartavia.callback;

import com.gartavia.utils.JuHeUserInfo;

public interface OnLoginCallBack {
	void onLoginSuccess(JuHeUserInfo userInfo);

	void onLoginFailed(String status, String code, String errorMsg);

	void onLogoutSuccess(String msg);
}
