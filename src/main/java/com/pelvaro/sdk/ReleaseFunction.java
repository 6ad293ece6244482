/*
 * Logs the calling activity's class name, then a second marker line, and returns null.
 */
package com.pelvaro.sdk;

import android.app.Activity;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;

public class ReleaseFunction implements FREFunction {

	@Override
	public FREObject call(FREContext context, FREObject[] args) {
		// A null activity would make the class-name lookup below throw.
		Activity ac = context.getActivity();
		SDKExtension.log("release function : activity : " + ac.getClass().getSimpleName() + ", **********************finish");

		SDKExtension.log("**********************finish1");

		return null;
	}	
	
}
