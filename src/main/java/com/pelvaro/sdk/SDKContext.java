/*
 * Bridges an Adobe AIR native extension to JuHeSdk. It registers the ActionScript-callable
 * functions, forwards Android activity lifecycle events and activity results to JuHeSdk, reads
 * manifest meta-data and sends status events back to ActionScript. The constructor hooks into
 * AndroidActivityWrapper and dispose unhooks it, so a context listens only between those two
 * calls. A static field holds the most recently constructed context, which getinstance returns.
 */
package com.pelvaro.sdk;

import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.Log;

import com.adobe.air.AndroidActivityWrapper;
import com.adobe.air.DiciveInfoActivityResultCallback;
import com.adobe.air.DiciveInfoStateChangeCallback;
import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.gartavia.juhesdk.JuHeSdk;

import java.util.HashMap;
import java.util.Map;

public class SDKContext extends FREContext implements DiciveInfoStateChangeCallback,
		DiciveInfoActivityResultCallback {

	/**
	 * Wrapper the listeners are registered with; dispose sets it to null.
	 */
	private AndroidActivityWrapper aaw;
	/**
	 * Set by every constructor call, so it points at the newest context rather than the first one.
	 */
	private static SDKContext instance;

	// 标记
	public static final String FN_INIT = "init";
	public static final String FN_LOGIN = "login";
	public static final String FN_LOGOUT = "logout";
	public static final String FN_CHARGE = "charge";
	public static final String FN_PAY = "pay";

	public static final String FN_EXIT = "exit";

	public static final String FN_RELEASE = "release";

	public static final String FN_LOG = "log";

	public static final String FN_SET_ROLE_DATA = "set_role_data";

	public static final String FN_GET_META = "get_meta";
	public static final String FN_GET_CHANNEL_LABEL = "get_channel_label";

	/**
	 * These values are not keys of the function map below; LOGOUT shares its text with FN_LOGOUT.
	 */
	public static final String LOGIN_SUCCESS = "login_success";
	public static final String LOGIN_FAIL = "login_failure";
	public static final String LOGOUT = "logout";
	public static final String PAY_SUCCESS = "pay_success";
	public static final String PAY_CANCEL = "pay_cancel";
	public static final String PAY_FAIL = "pay_fail";
	public static final String CHANNEL_EXIT_CONFIRMED = "channel_exit_confirmed";
	// 没有渠道退出
	public static final String NO_CHANNEL_EXIT = "no_channel_exit";
	

	public static String TalkingDataID;

	public static final String URL = "http://www.39sdk.com/";

	/**
	 * Returns the last constructed context, creating one only if none exists yet.
	 */
	public static SDKContext getinstance() {
		if (instance == null) {
			instance = new SDKContext();
		}
		return instance;
	}

	public SDKContext() {
		// instance is replaced on each construction, including the ones SDKExtension.createContext
		// makes.
		instance = this;
		SDKExtension.log("LJSDKExtension****<<<<<>>>>>>>");
		aaw = AndroidActivityWrapper.GetAndroidActivityWrapper();
		// Registering for results and state changes makes the wrapper call onActivityResult and
		// onActivityStateChanged below.
		aaw.addActivityResultListener(this);
		aaw.addActivityStateChangeListner(this);
		SDKExtension.log("LJSDKExtension****<<<<<>>>>>>>");
	}

	@Override
	public void dispose() {
		// The null check makes a repeated dispose a no-op.
		if (aaw != null) {
			aaw.removeActivityResultListener(this);
			aaw.removeActivityStateChangeListner(this);
			aaw = null;
		}
	}

	// 返回方法映射
	@Override
	public Map<String, FREFunction> getFunctions() {
		// Builds a new map of new function objects on each call; its keys are the FN_ names the
		// ActionScript side calls by.
		Map<String, FREFunction> functionMap = new HashMap<String, FREFunction>();
		functionMap.put(FN_INIT, new InitFunction());
		functionMap.put(FN_LOGIN, new LoginFunction());
		functionMap.put(FN_LOGOUT, new LogoutFunction());
		functionMap.put(FN_PAY, new PayFunction());
		functionMap.put(FN_CHARGE, new ChargeFunction());
		functionMap.put(FN_LOG, new LogFunction());

		functionMap.put(FN_EXIT, new ExitFunction());
		functionMap.put(FN_SET_ROLE_DATA, new SetRoleDataFunction());

		functionMap.put(FN_GET_META, new GetMetaDataFunction());
		functionMap.put(FN_RELEASE, new ReleaseFunction());
		functionMap.put(FN_GET_CHANNEL_LABEL, new GetChannelLabelFunction());

		return functionMap;
	}

	@Override
	public void onActivityStateChanged(AndroidActivityWrapper.ActivityState state) {
		
		Log.d("XMAir","onActivityStateChanged");
		
		// Each state maps to the JuHeSdk hook of the same name; any other state is ignored.
		switch (state) {
		case STARTED:
			JuHeSdk.getInstance().onStart();
			SDKExtension.log("LJSDKExtension****<<<<<STARTED");
			break;
		case RESUMED:
			JuHeSdk.getInstance().onResume();
			SDKExtension.log("LJSDKExtension****<<<<<RESUMED");
			break;
		case PAUSED:
			JuHeSdk.getInstance().onPause();
			SDKExtension.log("LJSDKExtension****<<<<<PAUSED");
			break;
		case STOPPED:
			// STOPPED is the one case that logs before forwarding; the others forward first.
			SDKExtension.log("LJSDKExtension****<<<<<STOPPED");
			JuHeSdk.getInstance().onStop();
			break;
		case DESTROYED:
			JuHeSdk.getInstance().onDestroy();
			SDKExtension.log("LJSDKExtension****<<<<<DESTROYED");
			SDKExtension.log("LJSDKExtension****<<<<<APPLICATION_DESTROYED");
			break;
		case RESTARTED:
			JuHeSdk.getInstance().onRestart();
			SDKExtension.log("LJSDKExtension****<<<<<RESTARTED");
			break;
		default:
			break;
		}
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		SDKExtension.log("LJSDKExtension****<<<<<onConfigurationChanged");
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		SDKExtension.log("LJSDKExtension****<<<<<onActivityResult"+requestCode+" "+resultCode+" "+data);
		// Results are forwarded unfiltered, so JuHeSdk receives every request code.
		JuHeSdk.getInstance().onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * Returns the manifest meta-data value for key as text, or "" when there is no meta-data
	 * bundle, no such key, or any exception; for example, an integer value 42 comes back as "42".
	 */
	public String getMetaInfo(String key) {
		try {
			ApplicationInfo appInfo = this.getActivity()
					.getPackageManager()
					.getApplicationInfo(this.getActivity().getPackageName(),
							PackageManager.GET_META_DATA);

			Bundle metaData = appInfo.metaData;
			if (metaData == null) {
				Log.e("DeviceInfo", "appInfo.metaData is null and read config : "
						+ key);
				return "";
			}

			Object result = appInfo.metaData.get(key);
			if (result == null) {
				Log.e("DeviceInfo", "appInfo.metaData is null and read config : "
						+ key);
				return "";
			}
			return result.toString();
		} catch (Exception e) {
			e.printStackTrace();
			return "";
		}

	}

	public void sendMessageToSWF(String st, String msg) {
		try {
			// Exceptions from dispatchStatusEventAsync are swallowed, so a failed send gives the
			// caller no sign.
			this.dispatchStatusEventAsync(st, msg);
		} catch (Exception e) {

		}

	}

}
