/*
 * Returns the platform API level as a decimal string, for example "30" for SDK_INT 30. It returns
 * null if creating the FREObject throws.
 */
package com.ixleto;

import android.os.Build;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;

public class BuildVersion implements FREFunction {

	@Override
	public FREObject call(FREContext context, FREObject[] args) {

		String strMode = Integer.toString(Build.VERSION.SDK_INT);
		FREObject object = null;
		try {
			object = FREObject.newObject(strMode);
		} catch (Exception e) {
			// And do nothing,can not be here.
		}
		return object;
	}
}
