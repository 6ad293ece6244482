/*
 * Starts the JuHeSdk login and reports events to the AIR side: login_success with a JSON user
 * record, login_failure with the error message, and logout when a logout arrives on this callback.
 * User details are kept in static fields that LogoutFunction also reads and partly clears. The
 * productCode entry joins the juhe user id with the app id stored by the init function.
 */
package com.pelvaro.sdk;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;
import com.gartavia.callback.OnLoginCallBack;
import com.gartavia.juhesdk.JuHeSdk;
import com.gartavia.utils.JuHeUserInfo;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginFunction implements FREFunction {
	/**
	 * Static session fields written on login success and partly reset by LogoutFunction; every
	 * instance shares them.
	 */
	public static String username = "";
	public static String userid = "";
	public static String accessToken = "";
	public static String refreshToken = "";
	public static Boolean isLogined = false;
	/**
	 * Set before the login request, because the success callback reads it to look up the channel
	 * label.
	 */
	public FREContext _context = null;


	@Override
	public FREObject call(FREContext context, FREObject[] args) {

		SDKExtension.log(">>>>>>>LoginFunction<<<<<<<<1");

		this._context = context;
		// 登录
		JuHeSdk.getInstance().doJuHeLogin(new OnLoginCallBack() {
			@Override
			public void onLoginSuccess(JuHeUserInfo infos) {
				SDKExtension.log("kxd", "login result , getChannel_id = " + infos.getChannel_id());
				SDKExtension.log("kxd", "login result , getChannel_name = " + infos.getChannel_name());
				SDKExtension.log("kxd", "login result , getChannel_userid = " + infos.getChannel_userid());
				SDKExtension.log("kxd", "login result , getCode = " + infos.getCode());
				SDKExtension.log("kxd", "login result , getMsg = " + infos.getMsg());
				SDKExtension.log("kxd", "login result , getJuhe_nickname = " + infos.getJuhe_nickname());
				SDKExtension.log("kxd", "login result , getJuhe_token = " + (infos.getJuhe_token() != null ? "***" : "null"));
				SDKExtension.log("kxd", "login result , getJuhe_userid = " + infos.getJuhe_userid());
				SDKExtension.log("kxd", "login result , getJuhe_username = " + infos.getJuhe_username());
                // userid holds the channel user id, not the juhe user id, and fills both userID
                // and channelUserID below.
                userid = infos.getChannel_userid();
                accessToken = infos.getJuhe_token();
				username = infos.getJuhe_username();


				String channel = GetChannelLabelFunction.getManifestMeta(_context.getActivity(), "CHANNEL_LABEL");

				// On a JSONException, the keys added so far are still sent.
				JSONObject result = new JSONObject();
				try {
					result.put("username", username);
					result.put("userID", userid);
					result.put("token", accessToken);
					result.put("channelID", channel);
					result.put("channelUserID", userid);
					// Example: juhe user id 42 and app id 7 give 42&7&juhe.
					result.put("productCode", infos.getJuhe_userid()+"&"+InitFunction.juhe_appid+"&juhe");
				} catch (JSONException e) {
					e.printStackTrace();
				}
				SDKExtension.callback("login_success", result.toString());

				// The floating SDK window is shown only after the success event is sent.
				JuHeSdk.getInstance().doJuHeShowFloat();

				// Set last, so it stays false if an earlier step throws.
				isLogined = true;
			}

			@Override
			public void onLoginFailed(String status, String code, String errorMsg) {
				SDKExtension.callback("login_failure", errorMsg);
			}

			@Override
			public void onLogoutSuccess(String msg) {
				// Reuses onLogout to send the logout event, then hides the float window.
				onLogout(null);
				JuHeSdk.getInstance().doJuHeHideFloat();
			}
		});


		SDKExtension.log(">>>>>>>LoginFunction<<<<<<<<2");

		return null;
	}
	public void onLoginFailed(String msg, Object obj) {
	}


	/**
	 * Sends the logout event with an empty payload.
	 */
	public void onLogout(Object obj) {
		SDKExtension.callback("logout","");
	}
}
