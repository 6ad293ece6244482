/*
 * Serves the extension's native functions to the AIR runtime under their simple class names and
 * relays battery and ringer broadcasts. The receiver writes battery broadcasts into the public
 * static battery fields and turns ringer changes into status events through sendMessageToSWF.
 * onInit registers the receiver against the application context, once per application. The window
 * helpers act on the current activity's window for the full screen functions.
 */
package com.ixleto;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioManager;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.ixleto.fullscreen.functions.HeightFunction;
import com.ixleto.fullscreen.functions.ImmersiveHeightFunction;
import com.ixleto.fullscreen.functions.ImmersiveWidthFunction;
import com.ixleto.fullscreen.functions.IsImmersiveModeSupportedFunction;
import com.ixleto.fullscreen.functions.LeanModeFunction;
import com.ixleto.fullscreen.functions.ShowSystemUiFunction;
import com.ixleto.fullscreen.functions.ShowUnderSystemUiFunction;
import com.ixleto.fullscreen.functions.WidthFunction;

import java.util.HashMap;
import java.util.Map;

/**
 * The one context of the device info, full screen and statistics extension. Battery level and
 * scale are kept current, and ringer changes reach the SWF as MUTECHANGED, once onInit has run.
 */
public class ANEExtensionContext extends FREContext {
	private static ANEExtensionContext instance;
	/**
	 * Last battery level from ACTION_BATTERY_CHANGED; 0 when the extra is absent.
	 */
	public static float BatteryN;
	/**
	 * Battery scale from the same broadcast; 100 when absent. Example: level 50 and scale 100 give
	 * 50.0 and 100.0.
	 */
	public static float BatteryS;
	/**
	 * Application context the receiver was registered with; null before the first onInit.
	 */
	private Context receiverContext;

	private final BroadcastReceiver receiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			if (Intent.ACTION_BATTERY_CHANGED.equals(intent.getAction())) {
				BatteryN = intent.getIntExtra("level", 0);
				BatteryS = intent.getIntExtra("scale", 100);
			} else {
				// Vibrate and silent both count as mute; only RINGER_MODE_NORMAL gives "false".
				boolean mute = intent.getIntExtra(AudioManager.EXTRA_RINGER_MODE, AudioManager.RINGER_MODE_NORMAL) != AudioManager.RINGER_MODE_NORMAL;
				sendMessageToSWF(ANEDeviceInfoEvent.MuteChanged.getEvent(), mute ? "true" : "false");
			}
		}
	};

	/**
	 * Lazily created and never cleared here, so every caller shares one context.
	 */
	public static ANEExtensionContext getinstance() {
		if (instance == null) {
			instance = new ANEExtensionContext();
		}
		return instance;
	}

	@Override
	public Map<String, FREFunction> getFunctions() {
		Map<String, FREFunction> functionMap = new HashMap<String, FREFunction>();
		FREFunction[] functions = {new ANEDeviceInfo(), new ANEDeviceModel(), new ANEDeviceMuteInfo(),
				new ANEDeviceNetwork(), new ANEDevicePower(), new ANEGetSystemTime(), new ANEnewIntent(),
				new ANEonResume(), new BuildVersion(), new GetManifestMeta(), new dataStatitics(),
				new HeightFunction(), new WidthFunction(), new ImmersiveHeightFunction(),
				new ImmersiveWidthFunction(), new IsImmersiveModeSupportedFunction(), new LeanModeFunction(),
				new ShowSystemUiFunction(), new ShowUnderSystemUiFunction()};
		for (FREFunction function : functions) {
			// Keys are the classes' simple names, so the SWF calls for example "ANEDeviceModel" or
			// "HeightFunction".
			functionMap.put(function.getClass().getSimpleName(), function);
		}
		return functionMap;
	}

	@Override
	public void dispose() {
	}

	/** Registers the battery and ringer receiver with the application, once for each application. */
	public void onInit() {
		Context app = getActivity().getApplicationContext();
		// A second call from the same application returns here, so the receiver is registered only
		// once.
		if (app == receiverContext) {
			return;
		}
		receiverContext = app;
		IntentFilter filter = new IntentFilter(Intent.ACTION_BATTERY_CHANGED);
		filter.addAction(AudioManager.RINGER_MODE_CHANGED_ACTION);
		// ACTION_BATTERY_CHANGED is sticky, so registering delivers the current level at once.
		app.registerReceiver(receiver, filter);
	}

	public Window getWindow() {
		return getActivity().getWindow();
	}

	public void setSystemUiVisibility(int flags) {
		getWindow().getDecorView().setSystemUiVisibility(flags);
	}

	/** Shows the system UI again and clears the flags that ShowUnderSystemUiFunction sets. */
	public void resetUi() {
		setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
		getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION | WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
	}

	/**
	 * Dispatch failures are swallowed, as in SDKContext.
	 */
	public void sendMessageToSWF(String type, String data) {
		try {
			this.dispatchStatusEventAsync(type, data);
		} catch (Exception e) {

		}
	}
}
