/*
 * Drives the YaYa voice-chat extension through AirHost under Robolectric, calling its functions by
 * name and checking the JSON events it dispatches, the Toasts it shows and the fields it leaves on
 * the YaYaContext singleton. Each test gets a fresh host from start(), and most first call init(),
 * which signs in and drops the sign-in events so later assertions see only what follows. Voice SDK
 * answers arrive as posts to the main looper; record() uses invoke, which leaves them queued until
 * AirHost.idle(), so a test can order requests against answers. Server pushes are produced by
 * calling YaYaContext.handlerCB directly.
 */
package com.ixleto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import air.AirHost;

import com.yaya.sdk.tlv.protocol.message.TextMessageNotify;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class VoiceChatTest {
	/**
	 * Both fields are needed for a sign-in: initWithoutNicknameReportsError drops nickname and
	 * gets SDKINITED 1 with no Login event.
	 */
	private static final String USER = "{\"uid\":\"42\",\"nickname\":\"Ann\"}";
	/**
	 * Replaced in start() before every test.
	 */
	private AirHost host;

	@Before
	public void start() throws Exception {
		// The extension is named by class, so the host loads it the way the AIR runtime loads an
		// FREExtension.
		host = AirHost.start("com.ixleto.YaYaExtension");
	}

	/** Each dispatched {callbackType, code, data}. */
	private List<JSONObject> events() throws Exception {
		// Every event string must be JSON; one that is not makes the JSONObject constructor throw
		// and fails the test.
		List<JSONObject> events = new ArrayList<JSONObject>();
		for (String event : host.events()) {
			events.add(new JSONObject(event));
		}
		return events;
	}

	/**
	 * Gives strings such as "Login 0", so one assertion checks both the event kind and its result
	 * code.
	 */
	private static String typeAndCode(JSONObject event) throws Exception {
		return event.getString("callbackType") + " " + event.getString("code");
	}

	/**
	 * Same call as initSignsInThroughLoginBinding; the trailing events() call throws away
	 * SDKINITED and Login so they are not counted by the test that follows.
	 */
	private void init() throws Exception {
		host.call("sevenyayainit", "1000", true, USER, "room1");
		host.events();
	}

	@Test
	public void initSignsInThroughLoginBinding() throws Exception {
		host.call("sevenyayainit", "1000", true, USER, "room1");
		List<JSONObject> events = events();
		assertEquals(2, events.size());
		assertEquals("SDKINITED 0", typeAndCode(events.get(0)));
		assertEquals("Login 0", typeAndCode(events.get(1)));
		// The YayaRTV stub derives the id as "42".hashCode() & 0x7fffffff, which is 52*31+50 =
		// 1662, so a sign-in through loginBinding should give a positive id.
		assertTrue(new JSONObject(events.get(1).getString("data")).getLong("yunvaid") > 0);
		assertEquals("42", YaYaContext.getinstance().m_uid);
		assertEquals("room1", YaYaContext.getinstance().m_roomid);
	}

	@Test
	public void initWithoutNicknameReportsError() throws Exception {
		// Same call as in init() but without a nickname, so only the failed SDKINITED is expected.
		host.call("sevenyayainit", "1000", true, "{\"uid\":\"42\"}", "room1");
		List<JSONObject> events = events();
		assertEquals(1, events.size());
		assertEquals("SDKINITED 1", typeAndCode(events.get(0)));
	}

	@Test
	public void loginLoginBindingAndLogout() throws Exception {
		init();
		// Neither the literal string "null" as room nor repeating the same uid blocks a sign-in;
		// each of the three calls must still give Login 0.
		host.call("sevenyayalogin", "null", "7", "Bob");
		host.call("sevenyayalogin", "room2", "7", "Bob");
		host.call("sevenyayaloginBinding", "room3", "8", "Cy");
		List<JSONObject> events = events();
		assertEquals(3, events.size());
		for (JSONObject event : events) {
			assertEquals("Login 0", typeAndCode(event));
		}
		// The last sign-in wins: YaYaContext keeps the nickname of the binding call, not of the
		// earlier logins.
		assertEquals("Cy", YaYaContext.getinstance().m_nickName);
		host.call("sevenyayalogout");
		assertEquals("LogOut 0", typeAndCode(events().get(0)));
	}

	@Test
	public void micModeAndMic() throws Exception {
		init();
		// The mode value comes back unchanged as the MICMODE code.
		host.call("sevenyayasetMicMode", 1);
		assertEquals("MICMODE 1", typeAndCode(events().get(0)));
		host.call("sevenyayasetMicMode", 0);
		assertEquals("MICMODE 0", typeAndCode(events().get(0)));

		host.call("sevenyayaopenMic");
		// The Toast is the only sign a grab succeeded; no event is checked here.
		assertEquals("抢麦成功,请直接说话吧.", ShadowToast.getTextOfLatestToast());
		// A grab answered after the mic was closed again is released without a Toast.
		int toasts = ShadowToast.shownToastCount();
		// invoke keeps the stub's queued onMicResp from running, so it is delivered only after
		// closeMic, and the count taken just before must not change.
		host.invoke("sevenyayaopenMic");
		host.call("sevenyayacloseMic");
		assertEquals(toasts, ShadowToast.shownToastCount());
	}

	/** Records for the given time, without letting the answers in. */
	private void record(int type, long millis) throws Exception {
		host.invoke("sevenyayarecord", type);
		// Moving the Robolectric clock by millis is what makes the reported voicetime equal
		// millis, e.g. 1000 for record(3, 1000).
		ShadowSystemClock.advanceBy(Duration.ofMillis(millis));
		host.invoke("sevenyayastoprecord");
	}

	@Test
	public void recordingsArriveAsVoiceMessagesInRecordingOrder() throws Exception {
		init();
		record(3, 1000);
		// Lets the queued recognition and SDK answers run before events are read.
		AirHost.idle();
		List<JSONObject> events = events();
		assertEquals(1, events.size());
		assertEquals("voice_message 0", typeAndCode(events.get(0)));
		JSONObject message = new JSONObject(events.get(0).getString("data"));
		assertEquals("42", message.getString("uid"));
		assertEquals("Ann", message.getString("nickName"));
		assertEquals(1000, message.getLong("voicetime"));
		assertEquals(3, message.getInt("type"));
		String path = message.getString("nativeurl");
		assertTrue(new File(path).exists());
		// url is the file URI of nativeurl, so both point at the same local recording.
		assertEquals(android.net.Uri.fromFile(new File(path)).toString(), message.getString("url"));

		// The second and third finish while the first is still being recognised.
		record(0, 1000);
		// Durations 1000, 2000 and 3000 let the loop below tell the messages apart: event i must
		// carry (i + 1) * 1000.
		record(0, 2000);
		record(0, 3000);
		AirHost.idle();
		events = events();
		assertEquals(3, events.size());
		for (int i = 0; i < 3; i++) {
			assertEquals((i + 1) * 1000, new JSONObject(events.get(i).getString("data")).getLong("voicetime"));
		}
	}

	@Test
	public void cancelledRecordingIsNotSent() throws Exception {
		init();
		host.invoke("sevenyayarecord", 0);
		// Cancelling shows a Toast and sends nothing; the recording after it proves the cancel
		// does not block later ones.
		host.call("sevenyayacancelrecord");
		assertEquals("取消当前语音识别", ShadowToast.getTextOfLatestToast());
		assertTrue(events().isEmpty());
		// The next recording is sent again.
		record(0, 500);
		AirHost.idle();
		assertEquals("voice_message 0", typeAndCode(events().get(0)));
	}

	@Test
	public void playAudio() throws Exception {
		init();
		File voice = new File(host.activity.getFilesDir(), "voice.amr");
		// An empty file is enough: playAudio is only checked for its playend event, not for sound.
		new FileOutputStream(voice).close();
		host.call("sevenyayaplayAudio", voice.getPath(), "");
		// An empty local path with a remote URL must play too, so both forms give playend 0.
		host.call("sevenyayaplayAudio", "", "http://voice.test/1.amr");
		List<JSONObject> events = events();
		assertEquals(2, events.size());
		assertEquals("playend 0", typeAndCode(events.get(0)));
		assertEquals("playend 0", typeAndCode(events.get(1)));

		// A missing local file with no URL ends with a nonzero playend code and a Toast instead.
		host.call("sevenyayaplayAudio", "/no/such/file.amr", "");
		JSONObject end = events().get(0);
		assertEquals("playend", end.getString("callbackType"));
		assertFalse("0".equals(end.getString("code")));
		assertEquals("no voice url", ShadowToast.getTextOfLatestToast());

		// Stopped before it ends, a playback reports nothing.
		host.invoke("sevenyayaplayAudio", voice.getPath(), "");
		host.call("sevenyayastopAudio");
		assertTrue(events().isEmpty());
	}

	@Test
	public void incomingMessagesAndTalkers() throws Exception {
		init();
		// handlerCB takes the VideoTroopsRespondListener calls; calling it directly plays the
		// voice server pushing messages.
		YaYaContext context = (YaYaContext) host.context;
		// The expand JSON carries the sender fields that reappear in the voice_message data.
		String expand = "{\"mask\":\"m\",\"uid\":\"9\",\"nickName\":\"Dee\",\"type\":\"1\"}";
		context.handlerCB.onTextMessageNotify(new TextMessageNotify(5, "hi", "http://voice.test/2.amr", 1500, expand));
		// A message with neither URL nor expand produces no event, which is why only one event is
		// expected after idle().
		context.handlerCB.onTextMessageNotify(new TextMessageNotify(5, "plain", null, 0, null));
		AirHost.idle();
		List<JSONObject> events = events();
		assertEquals(1, events.size());
		JSONObject message = new JSONObject(events.get(0).getString("data"));
		assertEquals("voice_message 0", typeAndCode(events.get(0)));
		assertEquals("Dee", message.getString("nickName"));
		assertEquals("http://voice.test/2.amr", message.getString("url"));
		// The voice time comes through as a string here, and nativeurl is empty because nothing
		// was stored locally.
		assertEquals("1500", message.getString("voicetime"));
		assertEquals("", message.getString("nativeurl"));

		// A real-time voice push reports the speaker's yunva id, 77 here, as istalking.
		context.handlerCB.onRealTimeVoiceMessageNotify("room1", 77, "x");
		JSONObject talking = events().get(0);
		assertEquals("istalking 0", typeAndCode(talking));
		assertEquals(77, new JSONObject(talking.getString("data")).getLong("yunvaid"));
	}

	@Test
	public void newIntentAndDestroyedActivity() throws Exception {
		init();
		host.call("sevenyayanewIntent");
		assertTrue(events().isEmpty());

		// Destroying the activity logs out, and the YayaRTV stub's destroy clears inited, so its
		// login answers -1 afterwards.
		host.controller.pause().stop().destroy();
		AirHost.idle();
		assertEquals("LogOut 0", typeAndCode(events().get(0)));
		// The voice SDK is destroyed: a sign-in is refused.
		host.call("sevenyayaloginBinding", "room1", "42", "Ann");
		List<JSONObject> events = events();
		// Only the last event is checked, since other events may come before the refused Login.
		assertEquals("Login -1", typeAndCode(events.get(events.size() - 1)));
	}
}
