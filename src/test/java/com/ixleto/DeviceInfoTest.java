/*
 * Exercises the com.ixleto extension through AirHost. Each test starts a fresh host, calls
 * functions by their registered names and checks return values, status events, window flags,
 * shared preferences or logs. The tests cover device model, SDK version, time and device id;
 * network type as events; battery and ringer tracking; manifest meta-data lookup; full screen
 * sizes and system UI flags; and the statistics function, both with Adjust tokens and with the
 * advert keys.
 */
package com.ixleto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.Point;
import android.media.AudioManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;

import air.AirHost;

import java.util.Arrays;
import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowTelephonyManager;

@RunWith(RobolectricTestRunner.class)
public class DeviceInfoTest {
	/**
	 * Meta-data pair whose value the init event echoes as appid.
	 */
	private static final String ADJUST = "ADJUST_APPTOKEN_ID=abcdefghijkl";
	/**
	 * Pay data for order o1; payfinish later reports its money 6 and currency CNY.
	 */
	private static final String PAYSTART = "{\"orderId\":\"o1\",\"userId\":\"u1\",\"paymentType\":\"card\",\"currencyType\":\"CNY\","
			+ "\"money\":\"6\",\"virtualmoney\":\"60\",\"productName\":\"Gems\",\"productCount\":\"1\",\"roleLevel\":\"3\"}";

	/**
	 * Role JSON for roleData; only userId varies, to tell a new login from a repeat.
	 */
	private static String roleData(String userId) {
		return "{\"userId\":\"" + userId + "\",\"roleLevel\":\"3\",\"roleId\":\"r1\",\"roleName\":\"Ann\",\"zoneId\":\"7\","
				+ "\"zoneName\":\"Z7\",\"balance\":\"0\",\"vip\":\"0\",\"partyName\":\"\",\"_id\":\"enterServer\",\"rolepos\":\"1\"}";
	}

	@Test
	public void deviceModelVersionTimeAndId() throws Exception {
		AirHost host = AirHost.start("com.ixleto.Extension");
		assertEquals(Build.MODEL, host.call("ANEDeviceModel").getAsString());
		assertEquals(Integer.toString(Build.VERSION.SDK_INT), host.call("BuildVersion").getAsString());
		// Seconds, not milliseconds: the function's value is expected within one second of this.
		long now = System.currentTimeMillis() / 1000;
		assertTrue(Math.abs(host.call("ANEGetSystemTime").getAsInt() - now) <= 1);

		ShadowTelephonyManager telephony = shadowOf((TelephonyManager) host.activity.getSystemService(Context.TELEPHONY_SERVICE));
		// Without phone-state permission, ANEDeviceInfo returns null rather than an id.
		telephony.setReadPhoneStatePermission(false);
		assertEquals(null, host.call("ANEDeviceInfo"));
		telephony.setReadPhoneStatePermission(true);
		// Both the shadow flag and the app permission are set before an id comes back.
		shadowOf(host.activity.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
		telephony.setDeviceId("356938035643809");
		assertEquals("356938035643809", host.call("ANEDeviceInfo").getAsString());
		assertEquals(null, host.call("ANEonResume"));
	}

	@Test
	public void networkType() throws Exception {
		AirHost host = AirHost.start("com.ixleto.Extension");
		ConnectivityManager cm = (ConnectivityManager) host.activity.getSystemService(Context.CONNECTIVITY_SERVICE);
		int[] types = {ConnectivityManager.TYPE_WIFI, ConnectivityManager.TYPE_MOBILE};
		for (int type : types) {
			// Each connected type is reported as a networkstatus event, not as a return value.
			shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, type, 0, true, NetworkInfo.State.CONNECTED));
			host.call("ANEDeviceNetwork");
		}
		// No active network gives the level NO; WIFI maps to WIFI and MOBILE to WWAN.
		shadowOf(cm).setActiveNetworkInfo(null);
		host.call("ANEDeviceNetwork");
		assertEquals(Arrays.asList("networkstatus WIFI", "networkstatus WWAN", "networkstatus NO"), host.events());
	}

	@Test
	public void batteryAndMuteAfterNewIntent() throws Exception {
		AirHost host = AirHost.start("com.ixleto.Extension");
		// Broadcasts are sent only after ANEnewIntent, as the battery and mute checks below
		// expect.
		host.call("ANEnewIntent");
		host.activity.sendBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra("level", 50).putExtra("scale", 100));
		AirHost.idle();
		// Level 50 of scale 100 is expected back as "50.0".
		assertEquals("50.0", host.call("ANEDevicePower").getAsString());

		AudioManager audio = (AudioManager) host.activity.getSystemService(Context.AUDIO_SERVICE);
		audio.setRingerMode(AudioManager.RINGER_MODE_SILENT);
		// Silent counts as mute; normal does not.
		assertTrue(host.call("ANEDeviceMuteInfo").getAsBool());
		audio.setRingerMode(AudioManager.RINGER_MODE_NORMAL);
		assertFalse(host.call("ANEDeviceMuteInfo").getAsBool());

		// Calling ANEnewIntent again must not double the events: one MUTECHANGED per broadcast is
		// expected, with vibrate giving true.
		host.call("ANEnewIntent");
		for (int mode : new int[] {AudioManager.RINGER_MODE_VIBRATE, AudioManager.RINGER_MODE_NORMAL}) {
			host.activity.sendBroadcast(new Intent(AudioManager.RINGER_MODE_CHANGED_ACTION).putExtra(AudioManager.EXTRA_RINGER_MODE, mode));
		}
		AirHost.idle();
		assertEquals(Arrays.asList("MUTECHANGED true", "MUTECHANGED false"), host.events());
	}

	@Test
	public void manifestMeta() throws Exception {
		AirHost host = AirHost.start("com.ixleto.Extension", "CHANNEL_LABEL=demo");
		assertEquals("demo", host.call("GetManifestMeta", "CHANNEL_LABEL").getAsString());
		// A missing key gives an empty string, not null.
		assertEquals("", host.call("GetManifestMeta", "NO_SUCH_KEY").getAsString());
		// An app without any meta-data.
		shadowOf(host.activity.getPackageManager()).getInternalMutablePackageInfo(host.activity.getPackageName()).applicationInfo.metaData = null;
		// With metaData null, the lookup still returns an empty string.
		assertEquals("", host.call("GetManifestMeta", "CHANNEL_LABEL").getAsString());
		// Without any statistics keys, init returns null and sends no event.
		assertEquals(null, host.call("dataStatitics", "init"));
		assertTrue(host.events().isEmpty());
	}

	@Test
	public void fullScreen() throws Exception {
		AirHost host = AirHost.start("com.ixleto.Extension");
		Display display = host.activity.getWindow().getDecorView().getDisplay();
		Point size = new Point();
		Point real = new Point();
		display.getSize(size);
		display.getRealSize(real);
		// Height and width follow getSize; the immersive ones follow getRealSize.
		assertEquals(size.y, host.call("HeightFunction").getAsInt());
		assertEquals(size.x, host.call("WidthFunction").getAsInt());
		assertEquals(real.y, host.call("ImmersiveHeightFunction").getAsInt());
		assertEquals(real.x, host.call("ImmersiveWidthFunction").getAsInt());
		assertTrue(host.call("IsImmersiveModeSupportedFunction").getAsBool());

		View decor = host.activity.getWindow().getDecorView();
		int translucent = WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION | WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
		assertTrue(host.call("LeanModeFunction").getAsBool());
		// Lean mode hides navigation and goes full screen through system UI flags.
		assertEquals(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN, decor.getSystemUiVisibility());
		assertTrue(host.call("ShowUnderSystemUiFunction").getAsBool());
		assertEquals(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN,
				decor.getSystemUiVisibility());
		// ShowUnderSystemUi also sets both translucent window flags.
		assertEquals(translucent, host.activity.getWindow().getAttributes().flags & translucent);
		assertTrue(host.call("ShowSystemUiFunction").getAsBool());
		// ShowSystemUi restores visible UI and clears the translucent flags, as resetUi does.
		assertEquals(View.SYSTEM_UI_FLAG_VISIBLE, decor.getSystemUiVisibility());
		assertEquals(0, host.activity.getWindow().getAttributes().flags & translucent);
	}

	@Test
	public void statisticsThroughAdjust() throws Exception {
		// Four ADJUST_ tokens plus BAIDU_TRACK; init echoes the app token as appid:abcdefghijkl.
		AirHost host = AirHost.start("com.ixleto.Extension", ADJUST, "ADJUST_REGISTE_TOKEN=reg123", "ADJUST_LOGIN_TOKEN=log123",
				"ADJUST_PAY_TOKEN=pay123", "BAIDU_TRACK=1");
		host.call("dataStatitics", "init");
		assertEquals(Collections.singletonList("LOG100 dataStatitics,Adjust:Init===>appid:abcdefghijkl model:sandbox"), host.events());

		host.call("dataStatitics", "register", "u1");
		assertTrue(host.events().get(0).startsWith("LOG100 REGIST,Adjust:register===>userid:u1"));

		Context context = host.activity;
		// A launch flag of "1" before a new user's roleData is expected to become "0".
		context.getSharedPreferences("tracking", Context.MODE_PRIVATE).edit().putString("launch", "1").commit();
		host.call("dataStatitics", "roleData", roleData("u1"));
		assertEquals("0", context.getSharedPreferences("tracking", Context.MODE_PRIVATE).getString("launch", null));
		assertTrue(host.events().get(0).startsWith("LOG100 LOGIN,Adjust:Adjust:DCAccount.loginu1"));
		// The same user again leaves the flag alone.
		context.getSharedPreferences("tracking", Context.MODE_PRIVATE).edit().putString("launch", "1").commit();
		host.call("dataStatitics", "roleData", roleData("u1"));
		assertEquals("1", context.getSharedPreferences("tracking", Context.MODE_PRIVATE).getString("launch", null));
		host.events();

		// paystart only stores the order; no event comes until payfinish.
		host.call("dataStatitics", "paystart", PAYSTART);
		assertTrue(host.events().isEmpty());
		// payfinish for o1 emits one PAY event with money and currency from PAYSTART; a second
		// payfinish for o1 emits nothing.
		host.call("dataStatitics", "payfinish", "o1");
		assertEquals(Collections.singletonList("LOG100 PAY,Adjust:adjust pay: orderid(o1)  money(6)  moneytype(CNY)"), host.events());
		host.call("dataStatitics", "payfinish", "o1");
		assertTrue(host.events().isEmpty());

		// Quests and events are parsed only.
		host.call("dataStatitics", "quest", "{\"status\":\"2\"}");
		host.call("dataStatitics", "event", "e1", "{\"a\":\"b\"}");
		assertTrue(host.events().isEmpty());
	}

	@Test
	public void statisticsStartAdverts() throws Exception {
		// With productid and zy_appkey set, init is expected to log an advert SDK init failure
		// under the tag dataStatitics.
		AirHost host = AirHost.start("com.ixleto.Extension", "productid=p1", "zy_appkey=k1");
		host.call("dataStatitics", "init");
		assertTrue(ShadowLog.getLogsForTag("dataStatitics").stream().anyMatch(log -> log.msg.equals("AFAdvertSdk init failed")));
	}
}
