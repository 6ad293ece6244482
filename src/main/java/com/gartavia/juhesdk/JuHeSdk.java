/*
 * Gives the game one object to call for channel init, login, logout, float window, pay, game data,
 * exit and activity lifecycle, and forwards each call to the single JuHeSdkContainer_39 created
 * with the singleton. The only state beyond the container is the activity from doJuHeInit. Login
 * is the one call that changes data on the way: the channel's user is copied into a JuHeUserInfo
 * before the game's callback sees it. The other callbacks and data objects go to the container
 * unchanged.
 */
package com.gartavia.juhesdk;

import android.app.Activity;
import android.content.Intent;

import com.gartavia.callback.OnAppExitCallBack;
import com.gartavia.callback.OnChannelLoginCallback;
import com.gartavia.callback.OnInitCallBack;
import com.gartavia.callback.OnLoginCallBack;
import com.gartavia.callback.OnLogoutCallBack;
import com.gartavia.callback.OnPayCallBack;
import com.gartavia.container.IContainer;
import com.gartavia.container.JuHeSdkContainer_39;
import com.gartavia.utils.ChannelUserInfo;
import com.gartavia.utils.JuHeGameData;
import com.gartavia.utils.JuHePayInfo;
import com.gartavia.utils.JuHeUserInfo;

/**
 * The aggregate SDK the game calls. Each call is handed on to the channel container.
 */
public class JuHeSdk {
	/**
	 * Created on the first getInstance and kept for the life of the process.
	 */
	private static JuHeSdk instance;
	private final IContainer container = new JuHeSdkContainer_39();
	/**
	 * Null until doJuHeInit runs.
	 */
	private Activity currentActivity;

	public static JuHeSdk getInstance() {
		if (instance == null) {
			instance = new JuHeSdk();
		}
		return instance;
	}

	/**
	 * The activity given to doJuHeInit.
	 */
	public Activity getCurrentActivity() {
		return currentActivity;
	}

	public void doJuHeInit(Activity activity, OnInitCallBack icb) {
		currentActivity = activity;
		container.doChannelInit(activity, icb);
	}

	/**
	 * The channel user becomes the JuHe user: no JuHe account server is called.
	 */
	public void doJuHeLogin(final OnLoginCallBack lcb) {
		// Example: channel id "42", name "ann" and token "t" yield "42" as both channel and juhe
		// user id, "ann" as juhe username and nickname, and "t" as the token.
		container.doChannelLogin(new OnChannelLoginCallback() {
			@Override
			public void onLoginSuccess(ChannelUserInfo channelUser) {
				JuHeUserInfo user = new JuHeUserInfo();
				user.setChannel_userid(channelUser.getChannel_userid());
				user.setJuhe_userid(channelUser.getChannel_userid());
				user.setJuhe_username(channelUser.getChannel_username());
				user.setJuhe_nickname(channelUser.getChannel_username());
				user.setJuhe_token(channelUser.getChannel_token());
				lcb.onLoginSuccess(user);
			}

			@Override
			public void onLoginFailed(String status, String code, String errorMsg) {
				// A failure goes through with status, code and message unchanged.
				lcb.onLoginFailed(status, code, errorMsg);
			}
		});
	}

	public void doJuHeLogout(OnLogoutCallBack logoutcb) {
		container.doChannelLogout(logoutcb);
	}

	public void doJuHeShowFloat() {
		container.doChannelShowFloat();
	}

	public void doJuHeHideFloat() {
		container.doChannelHideFloat();
	}

	public void doJuHePay(JuHePayInfo payInfo, OnPayCallBack pcb) {
		container.doChannelPay(payInfo, pcb);
	}

	public void doJuHeSubmitGameData(JuHeGameData gameData, String dataType) {
		container.doChannelSubmitGameData(gameData, dataType);
	}

	public void doJuHeAppExit(OnAppExitCallBack exit) {
		container.doChannelAppExit(exit);
	}

	/**
	 * The lifecycle methods only forward; the game's activity has to call each one from its
	 * matching callback.
	 */
	public void onStart() {
		container.onStart();
	}

	public void onRestart() {
		container.onRestart();
	}

	public void onResume() {
		container.onResume();
	}

	public void onPause() {
		container.onPause();
	}

	public void onStop() {
		container.onStop();
	}

	public void onDestroy() {
		container.onDestroy();
	}

	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		container.onActivityResult(requestCode, resultCode, data);
	}
}
