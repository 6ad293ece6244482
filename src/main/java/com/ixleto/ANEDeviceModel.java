/*
 * Returns the device model string from Build.MODEL to the AIR caller as a new FREObject, or null
 * if creating that object throws.
 */
package com.ixleto;

import android.os.Build;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;

public class ANEDeviceModel implements FREFunction {

	@Override
	public FREObject call(FREContext context, FREObject[] args) {

		String strMode = Build.MODEL;
		FREObject object = null;
		try {
			object = FREObject.newObject(strMode);
		} catch (Exception e) {
			// And do nothing,can not be here.
		}
		return object;
	}
}
