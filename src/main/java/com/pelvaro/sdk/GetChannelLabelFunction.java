/*
 * Returns the manifest meta-data value CHANNEL_LABEL to the caller, or a fixed default label when
 * the key is missing. getManifestMeta is the shared lookup, also used by the metadata, init and
 * login functions.
 */
package com.pelvaro.sdk;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.util.Log;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;
import com.adobe.fre.FREWrongThreadException;

public class GetChannelLabelFunction implements FREFunction {
	@Override
	public FREObject call(FREContext context, FREObject[] args) {
		Activity ac = context.getActivity();
		SDKExtension.log("getChannelLabel function : activity : " + ac.getClass().getSimpleName() + ", **********************finish");
		String channelLabel = getChannelLabel(ac);
		SDKExtension.log(  "**********************finish1");
		FREObject ret = null;
		try {
			// If this runs off the extension's thread, the error is logged and null is returned.
			ret = FREObject.newObject(channelLabel);
			Log.i("XM", "getChannelLabel function : create FREObject success!");
		} catch (FREWrongThreadException e) {
			Log.e("XM", "getChannelLabel function : create FREObject error!");
			e.printStackTrace();
		}
		return ret;
	}	
	
	/**
	 * Example: with no CHANNEL_LABEL entry, getManifestMeta returns null, so lj_test is returned.
	 */
	public static String getChannelLabel(Context context) {
		String channelLabel = getManifestMeta(context, "CHANNEL_LABEL");
		return channelLabel != null ? channelLabel : "lj_test";
	}
	
	/**
	 * Reads one entry from the application's manifest meta-data bundle and returns its string
	 * form, or null. Lookup failures are logged, not thrown.
	 */
	public static String getManifestMeta(Context context, String k) {
		String v = null;
		try {
			ApplicationInfo applicationInfo = context.getPackageManager().getApplicationInfo(context.getPackageName(),  PackageManager.GET_META_DATA);
			// A missing key, bundle or package all return null. Non-string values come back
			// through toString.
			Object obj = applicationInfo.metaData == null ? null : applicationInfo.metaData.get(k);
			if (obj == null) {
				 Log.e("XM", "not found meta key = "+k);
			} else {
				v = obj.toString();
			}
		} catch (PackageManager.NameNotFoundException e) {
			 Log.e("XM", "NameNotFoundException : not found meta key = "+k);
		}
		return v;
	}
	
}
