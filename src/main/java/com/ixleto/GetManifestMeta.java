/*
 * Looks up a value in the application's manifest meta-data by the key in args[0] and returns it to
 * AIR as a string. A missing bundle or missing key returns an empty string, while the listed
 * exceptions return null.
 */
package com.ixleto;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREInvalidObjectException;
import com.adobe.fre.FREObject;
import com.adobe.fre.FRETypeMismatchException;
import com.adobe.fre.FREWrongThreadException;

public class GetManifestMeta implements FREFunction {

	@Override
	public FREObject call(FREContext context, FREObject[] args) {

		try {
			// Reading args[0] with an empty array would throw an out-of-bounds exception, which
			// none of the catch clauses handle.
			String key = args[0].getAsString();
			PackageManager pm = context.getActivity().getPackageManager();
			ApplicationInfo appInfo = pm.getApplicationInfo(context.getActivity().getPackageName(), PackageManager.GET_META_DATA);
			Bundle bundle = appInfo.metaData;
			if (bundle == null) {
				Log.e("DeviceInfo","appInfo.metaData is null and read config : " + key);
				return FREObject.newObject("");
			} else {
				Object sid = appInfo.metaData.get(key);
				if (sid == null) {
					Log.e("DeviceInfo","appInfo.metaData is null and read config : " + key);
					return FREObject.newObject("");
				} else {
					// Non-string values are converted with toString, so an integer meta-data value
					// of 5 comes back as "5".
					return FREObject.newObject(sid.toString());
				}
			}
		} catch (FREWrongThreadException e) {
			e.printStackTrace();
		} catch (IllegalStateException e) {
			e.printStackTrace();
		} catch (FRETypeMismatchException e) {
			e.printStackTrace();
		} catch (FREInvalidObjectException e) {
			e.printStackTrace();
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		return null;
	}
}
