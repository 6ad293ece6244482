/*
 * Every JuHeSdk call lands on one of these methods. Init, login, logout, float window, pay, game
 * data and exit each take their own callback or data object, and the activity lifecycle methods
 * are handed on one for one. Results come back through the callbacks; only getChannelSdkVersion
 * returns a value.
 */
package com.gartavia.container;

import android.app.Activity;
import android.content.Intent;

import com.gartavia.callback.OnAppExitCallBack;
import com.gartavia.callback.OnChannelLoginCallback;
import com.gartavia.callback.OnInitCallBack;
import com.gartavia.callback.OnLogoutCallBack;
import com.gartavia.callback.OnPayCallBack;
import com.gartavia.utils.JuHeGameData;
import com.gartavia.utils.JuHePayInfo;

/**
 * One channel's SDK, as JuHeSdk drives it.
 */
public interface IContainer {
	String getChannelSdkVersion();

	/**
	 * JuHeSdk passes the same activity it keeps as its current activity.
	 */
	void doChannelInit(Activity activity, OnInitCallBack icb);

	void doChannelLogin(OnChannelLoginCallback lcb);

	void doChannelSwitchAccount(OnLogoutCallBack logoutcb);

	void doChannelLogout(OnLogoutCallBack logoutcb);

	void doChannelShowGameCenter();

	void doChannelShowFloat();

	void doChannelShowFloat(Activity activity);

	void doChannelHideFloat();

	void doChannelPay(JuHePayInfo payInfo, OnPayCallBack pcb);

	void doChannelSubmitGameData(JuHeGameData gameData, String dataType);

	void doChannelAppExit(OnAppExitCallBack exit);

	void onStart();

	void onRestart();

	void onResume();

	void onStop();

	void onPause();

	void onDestroy();

	void onBackPressed();

	void onNewIntent(Intent intent);

	void onActivityResult(int requestCode, int resultCode, Intent data);
}
