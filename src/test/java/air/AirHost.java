/*
 * Drives an AIR native extension inside Robolectric without the AIR runtime. start builds and
 * resumes an activity, registers it with AndroidActivityWrapper and fills the app's meta-data. It
 * then instantiates the extension class by name and creates its context. Tests use call or invoke
 * with plain Java values and read events and toasts back as strings. The run test reads a script
 * of JSON arrays, one call per line, and prints each return value or exception with the events and
 * toasts that followed.
 */
package air;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.pm.ApplicationInfo;
import android.os.Bundle;
import android.os.Looper;
import android.widget.Toast;

import com.adobe.air.AndroidActivityWrapper;
import com.adobe.fre.FREContext;
import com.adobe.fre.FREExtension;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.util.ReflectionHelpers;

/**
 * Plays the AIR runtime: hands a Robolectric activity to AndroidActivityWrapper, loads an
 * extension, creates its context and calls its functions by name. Run by name:
 * mvn -q test -Dtest=AirHost -Dair.extension=CLASS -Dair.script=FILE [-Dair.meta=KEY=VALUE,...]
 */
@RunWith(RobolectricTestRunner.class)
public class AirHost {
	public ActivityController<Activity> controller;
	public Activity activity;
	public FREExtension extension;
	public FREContext context;
	private Map<String, FREFunction> functions;
	private int toastsSeen;

	/** Hands a new activity to the wrapper, puts the meta-data pairs, loads the extension and creates its context. */
	public static AirHost start(String extensionClass, String... meta) throws Exception {
		AirHost host = new AirHost();
		host.load(extensionClass, meta);
		return host;
	}

	private void load(String extensionClass, String... meta) throws Exception {
		// setup runs create, start and resume, so the activity is live before the extension sees
		// it.
		controller = Robolectric.buildActivity(Activity.class).setup();
		activity = controller.get();
		AndroidActivityWrapper.GetAndroidActivityWrapper().setActivity(activity);
		Application app = activity.getApplication();
		ApplicationInfo info = shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).applicationInfo;
		info.metaData = new Bundle();
		for (String pair : meta) {
			// The limit of 2 keeps any later '=' in the value: "A=b=c" gives key A and value
			// "b=c"; a pair with no '=' throws here.
			String[] kv = pair.split("=", 2);
			info.metaData.putString(kv[0], kv[1]);
		}
		extension = (FREExtension) Class.forName(extensionClass).getDeclaredConstructor().newInstance();
		extension.initialize();
		context = extension.createContext("");
		// Drops any events sent during creation, so events() starts empty.
		context.takeStatusEvents();
		functions = context.getFunctions();
		// Baseline, so toasts() reports only toasts shown after load.
		toastsSeen = shadowOf(app).getShownToasts().size();
	}

	/** Calls a function with JSON-typed arguments (String, Integer, Boolean, null) and idles the main looper. */
	public FREObject call(String key, Object... args) throws Exception {
		try {
			return invoke(key, args);
		} finally {
			// Idles even when the function throws, so posted main-thread work still runs.
			idle();
		}
	}

	/** Calls a function without idling the main looper. */
	public FREObject invoke(String key, Object... args) throws Exception {
		FREObject[] objects = new FREObject[args.length];
		for (int i = 0; i < args.length; i++) {
			Object arg = args[i];
			// Example: 3 becomes an int, true a boolean, JSONObject.NULL a null string, and a Long
			// or a nested JSON value its text.
			objects[i] = arg instanceof Integer ? FREObject.newObject((Integer) arg)
					: arg instanceof Boolean ? FREObject.newObject((Boolean) arg)
					: FREObject.newObject(arg == null || arg == org.json.JSONObject.NULL ? null : arg.toString());
		}
		// An unknown key gets null from the map and throws NullPointerException here.
		return functions.get(key).call(context, objects);
	}

	public static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** The status events as code, or code and level when the level is not empty. */
	public List<String> events() {
		List<String> events = new ArrayList<String>();
		for (String[] event : context.takeStatusEvents()) {
			// Example: code "networkstatus" with level "WIFI" gives "networkstatus WIFI".
			events.add(event[1].isEmpty() ? event[0] : event[0] + " " + event[1]);
		}
		return events;
	}

	public List<String> toasts() {
		List<Toast> shown = shadowOf(activity.getApplication()).getShownToasts();
		List<String> texts = new ArrayList<String>();
		for (Toast toast : shown.subList(toastsSeen, shown.size())) {
			texts.add(String.valueOf((Object) ReflectionHelpers.getField(Shadow.extract(toast), "text")));
		}
		// Advances the mark so each toast is returned once.
		toastsSeen = shown.size();
		return texts;
	}

	private void print() {
		for (String event : events()) {
			System.out.println("  event: " + event);
		}
		for (String toast : toasts()) {
			System.out.println("  toast: " + toast);
		}
	}

	@Test
	public void run() throws Exception {
		String meta = System.getProperty("air.meta", "");
		AirHost host = start(System.getProperty("air.extension"), meta.isEmpty() ? new String[0] : meta.split(","));
		for (String line : Files.readAllLines(Paths.get(System.getProperty("air.script")))) {
			if (line.trim().isEmpty()) {
				continue;
			}
			// Example line: ["GetManifestMeta","CHANNEL_LABEL"]; element 0 is the function name
			// and the rest are arguments.
			JSONArray call = new JSONArray(line);
			Object[] args = new Object[call.length() - 1];
			for (int i = 0; i < args.length; i++) {
				args[i] = call.get(i + 1);
			}
			System.out.println(line);
			try {
				System.out.println("  return: " + host.call(call.getString(0), args));
			} catch (Exception e) {
				System.out.println("  threw: " + e);
			}
			host.print();
		}
		System.out.println("activity: pause, stop, destroy");
		// Ends the activity so lifecycle-driven events and toasts are printed too.
		host.controller.pause().stop().destroy();
		idle();
		host.print();
		host.context.dispose();
		host.extension.dispose();
	}
}
