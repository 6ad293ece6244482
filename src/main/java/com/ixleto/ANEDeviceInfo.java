package com.ixleto;

import android.content.Context;
import android.telephony.TelephonyManager;
import android.util.Log;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;
import com.adobe.fre.FREWrongThreadException;

/**
 * Returns the device ID reported by TelephonyManager to the AIR caller; if object creation fails
 * on the wrong thread, or the device ID may not be read, null is returned.
 */
public class ANEDeviceInfo implements FREFunction{
	@Override
	public FREObject call(FREContext pContext, FREObject[] args) {
		FREObject result = null;
		TelephonyManager tm = (TelephonyManager) pContext.getActivity().getSystemService(Context.TELEPHONY_SERVICE);
		try {
			Log.i("getDeviceId:", tm.getDeviceId() + "");
			result = FREObject.newObject(tm.getDeviceId());
		}catch (FREWrongThreadException | SecurityException e) {
			e.printStackTrace();
		}
		return result;
	}
}
