/*
 * Serves as the AIR extension entry point: createContext builds a new SDKContext and keeps it in
 * the static field that callback dispatches through, so callback needs createContext to have run
 * first.
 */
package com.pelvaro.sdk;

import android.util.Log;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREExtension;

public class SDKExtension implements FREExtension {

	public static SDKContext context;

	@Override
	public FREContext createContext(String contextType) {
		Log.d("XMAir", "LJSDKExtention create");
		context = new SDKContext();
		return context;
	}

	@Override
	public void dispose() {

	}

	@Override
	public void initialize() {

	}

	public static void log(String tag, String debug) {
		Log.d(tag, debug);
	}

	public static void log(String debug) {
		log("ANE", debug);
	}

	public static void callback(String fun, String msg) {
		context.dispatchStatusEventAsync(fun, msg);
		log("ANE", "fun:" + fun + " msg: " + msg);
	}

}
