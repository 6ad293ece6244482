/* Stand-in for the Yunva voice SDK (no registry serves it): the real-time voice service. There is no voice
 * server here: each request is answered on the main looper, as the server's answer would arrive.
 */
package com.yaya.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONException;
import org.json.JSONObject;

public class YayaRTV {
	private static final YayaRTV instance = new YayaRTV();
	private VideoTroopsRespondListener listener;
	private YayaNetStateListener netStateListener;
	private RTV.Mode mode;
	private boolean inited;
	private boolean micUp;
	private boolean defaultVolumeEnable = true;
	private boolean reconnecting;
	private long yunvaId;

	public static YayaRTV getInstance() {
		return instance;
	}

	private void answer(Runnable runnable) {
		if (listener != null) {
			new Handler(Looper.getMainLooper()).post(runnable);
		}
	}

	public void init(Context context, String appkey, VideoTroopsRespondListener listener, RTV.Env env, RTV.Mode mode) {
		this.listener = listener;
		this.mode = mode;
		inited = true;
		answer(() -> listener.initComplete());
	}

	/** Binds the user named by the uid in userJson; the yunva id is derived from that uid. */
	public void loginBinding(String userJson, String troopsId) {
		try {
			yunvaId = new JSONObject(userJson).getString("uid").hashCode() & 0x7fffffffL;
		} catch (JSONException e) {
			yunvaId = 0;
		}
		login(troopsId);
	}

	public void login(String troopsId) {
		final VideoTroopsRespondListener l = listener;
		final long id = yunvaId;
		if (inited) {
			answer(() -> l.onLoginResp(0, "", id, (byte) mode.ordinal()));
		} else {
			answer(() -> l.onLoginResp(-1, "voice SDK not initialised", 0, (byte) 0));
		}
	}

	public void logout() {
		final VideoTroopsRespondListener l = listener;
		answer(() -> l.onLogoutResp(0, ""));
	}

	public void modeSettingReq(final RTV.Mode mode) {
		this.mode = mode;
		final VideoTroopsRespondListener l = listener;
		answer(() -> l.onModeSettingResp(0, "", mode));
	}

	public void micUp(String expand) {
		micUp = true;
		final VideoTroopsRespondListener l = listener;
		answer(() -> l.onMicResp(0, "", "1"));
	}

	public void micDown() {
		micUp = false;
	}

	public void micDown(String expand) {
		micUp = false;
	}

	public void setNetStateListener(YayaNetStateListener netStateListener) {
		this.netStateListener = netStateListener;
	}

	public void setDefaultVolumeEnable(boolean enable) {
		defaultVolumeEnable = enable;
	}

	public void cancelReconnect() {
		reconnecting = false;
	}

	public void destroy() {
		inited = false;
		micUp = false;
	}
}
