/*
 * Exercises the channel SDK extension through AirHost, with the littlesdk stubs acting as the
 * channel SDK and its OAuth server, by calling functions by name and checking the plain-string
 * events, Android log lines and static fields they leave. System properties pick the sign-in
 * account ("id:name") and the OAuth client for each test; stop() clears them and disposes the
 * context after every test. Lifecycle and activity-result checks go through the
 * AndroidActivityWrapper stub, which turns the activity's callbacks into state events that the
 * extension writes to the log.
 */
package com.pelvaro.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import air.AirHost;

import cn.gamegod.littlesdk.LittleSDK;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class ChannelSdkTest {
	/**
	 * Left open after "_id": callers append the id and close the object, as
	 * roleDataReachesTheChannel does with createRole, levelUp and enterServer.
	 */
	private static final String ROLE = "{\"rolepos\":\"1\",\"roleId\":\"r1\",\"roleName\":\"Ann\",\"roleLevel\":\"5\","
			+ "\"zoneId\":\"7\",\"zoneName\":\"Z7\",\"extra\":\"1700000000\",\"_id\":\"";
	private static final String ORDER = "{\"orderId\":\"o1\",\"productId\":\"p1\",\"productName\":\"Gems\",\"money\":\"600\",\"extra\":\"x\"}";
	private AirHost host;

	@Before
	public void start() throws Exception {
		// Read by the LittleSDK stub's login: id 1001 with name Ann.
		System.setProperty("littlesdk.account", "1001:Ann");
		// The two entries become the extension's meta values, which exitLogReleaseAndMeta reads
		// back with get_meta and get_channel_label.
		host = AirHost.start("com.pelvaro.sdk.SDKExtension", "CHANNEL_LABEL=39sdk", "JUHE_APPID=7");
	}

	@After
	public void stop() {
		System.clearProperty("littlesdk.account");
		System.clearProperty("littlesdk.client");
		host.context.dispose();
	}

	/**
	 * Collects just the message text of each entry logged under the tag, in logging order.
	 */
	private static List<String> logs(String tag) {
		List<String> messages = new ArrayList<String>();
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
			messages.add(item.msg);
		}
		return messages;
	}

	/**
	 * Signs in and drops init_success and login_success so later assertions see only their own
	 * events.
	 */
	private void signIn() throws Exception {
		host.call("init");
		host.call("login");
		host.events();
	}

	@Test
	public void initAndLogin() throws Exception {
		host.call("init");
		assertEquals(Collections.singletonList("init_success"), host.events());
		host.call("login");
		List<String> events = host.events();
		assertEquals(1, events.size());
		assertTrue(events.get(0).startsWith("login_success "));
		JSONObject user = new JSONObject(events.get(0).substring("login_success ".length()));
		assertEquals("Ann", user.getString("username"));
		assertEquals("1001", user.getString("userID"));
		assertEquals("1001", user.getString("channelUserID"));
		assertEquals("39sdk", user.getString("channelID"));
		// Built from the user id, the JUHE_APPID meta value and a fixed suffix: 1001, 7 and juhe
		// joined with &.
		assertEquals("1001&7&juhe", user.getString("productCode"));
		// The RPC stub issues tokens as random UUID strings, which are 32 hex digits plus 4
		// hyphens, 36 characters.
		assertEquals(36, user.getString("token").length());
		assertTrue(LoginFunction.isLogined);

		host.call("logout");
		assertEquals(Collections.singletonList("logout"), host.events());
		assertEquals(false, LoginFunction.isLogined);
	}

	@Test
	public void loginFailuresAreReported() throws Exception {
		// With no account the stub calls onFailed, which the extension reports as -1.
		System.clearProperty("littlesdk.account");
		host.call("init");
		host.events();
		host.call("login");
		assertEquals(Collections.singletonList("login_failure -1"), host.events());
		// The server rejects the token exchange.
		System.setProperty("littlesdk.account", "1001:Ann");
		// A client id and secret that do not match the stub's expected pair make the token
		// exchange answer invalid_client, reported as -2.
		System.setProperty("littlesdk.client", "other:secret");
		host.call("login");
		assertEquals(Collections.singletonList("login_failure -2"), host.events());
		// The account has no name, so the user info lacks it.
		System.clearProperty("littlesdk.client");
		// An account with no name part makes user/me leave out name, reported as -3.
		System.setProperty("littlesdk.account", "1001");
		host.call("login");
		assertEquals(Collections.singletonList("login_failure -3"), host.events());
	}

	@Test
	public void roleDataReachesTheChannel() throws Exception {
		signIn();
		for (String id : new String[] {"createRole", "levelUp", "enterServer"}) {
			host.call("set_role_data", ROLE + id + "\"}");
		}
		// Malformed JSON must not reach the channel: the log still holds only the three reports.
		host.call("set_role_data", "{not json");
		// Role ids map to channel calls in order: createRole to createRole, levelUp to level,
		// enterServer to rolelogin; each log line needs a signed-in user, hence signIn().
		assertEquals(Arrays.asList("createRole user=1001 role=r1 level=5 server=7", "level user=1001 role=r1 level=5 server=7",
				"rolelogin user=1001 role=r1 level=5 server=7"), logs("LittleSDK"));
		// The zoneId of the last report is kept as the server id.
		assertEquals("7", SetRoleDataFunction.serverid);
	}

	@Test
	public void payAndCharge() throws Exception {
		signIn();
		host.call("set_role_data", ROLE + "enterServer\"}");
		host.call("pay", ORDER);
		host.call("charge", ORDER);
		// Without payNext the stub fails each payment, and both pay and charge report pay_fail.
		assertEquals(Arrays.asList("pay_fail", "pay_fail"), host.events());
		// payNext is consumed by one payment, so it is set again before charge.
		LittleSDK.payNext();
		host.call("pay", ORDER);
		LittleSDK.payNext();
		host.call("charge", ORDER);
		List<String> events = host.events();
		assertEquals(2, events.size());
		for (String event : events) {
			// The stub's order id is 39-, a running count, then the order's orderId o1.
			assertTrue(event, event.matches("pay_success 39-\\d+-o1"));
		}
	}

	@Test
	public void exitLogReleaseAndMeta() throws Exception {
		host.call("init");
		host.events();
		host.call("exit");
		assertEquals(Collections.singletonList("exit_by_channel"), host.events());
		host.call("log", "hello");
		assertTrue(logs("ANE").contains("hello"));
		// release returns null rather than an FREObject.
		assertEquals(null, host.call("release"));
		assertEquals("7", host.call("get_meta", "JUHE_APPID").getAsString());
		// An unknown key gives an FREObject holding null, not a missing object.
		assertEquals(null, host.call("get_meta", "NO_SUCH_KEY").getAsString());
		assertEquals("39sdk", host.call("get_channel_label").getAsString());
	}

	@Test
	public void channelLabelDefaultsToTest() throws Exception {
		// Disposes the host from start() so only the new one, started without meta, stays in play.
		host.context.dispose();
		host = AirHost.start("com.pelvaro.sdk.SDKExtension");
		assertEquals("lj_test", host.call("get_channel_label").getAsString());
	}

	@Test
	public void lifecycleAndResultsReachTheSdk() throws Exception {
		host.call("init");
		// Restarting after stop makes the wrapper stub send RESTARTED before STARTED, as the
		// expected list shows.
		host.controller.pause().stop().restart().resume();
		// Goes to the wrapper's result listeners, which the extension logs as onActivityResult
		// followed by the request and result codes.
		com.adobe.air.AndroidActivityWrapper.GetAndroidActivityWrapper().onActivityResult(3, -1, new Intent());
		host.controller.pause().stop().destroy();
		AirHost.idle();
		List<String> logs = logs("ANE");
		String[] expected = {"PAUSED", "STOPPED", "RESTARTED", "STARTED", "RESUMED", "onActivityResult3 -1", "PAUSED", "STOPPED", "DESTROYED"};
		List<String> seen = new ArrayList<String>();
		for (String log : logs) {
			// Keeps extension lines with the prefix whose next character is a capital letter or o,
			// covering the state names and onActivityResult, and drops the APPLICATION_DESTROYED
			// line.
			if (log.matches("LJSDKExtension\\*{4}<{5}[A-Zo].*") && !log.endsWith("APPLICATION_DESTROYED")) {
				// Strips the prefix and any trailing " Intent..." text so only the state name or
				// the result codes are compared.
				seen.add(log.substring("LJSDKExtension****<<<<<".length()).replaceAll(" Intent.*", ""));
			}
		}
		assertEquals(Arrays.asList(expected), seen);
	}

	@Test
	public void registerReceiverLogsTheUser() throws Exception {
		// An explicit broadcast to RegisterReceiver; its first two kxd log lines must echo both
		// extras.
		host.activity.sendBroadcast(new Intent(host.activity, RegisterReceiver.class).putExtra("username", "Ann").putExtra("userid", "1001"));
		AirHost.idle();
		assertEquals(Arrays.asList("RegisterReceiver username = Ann", "RegisterReceiver userid = 1001"), logs("kxd").subList(0, 2));
	}
}
