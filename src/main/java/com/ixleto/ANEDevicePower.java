/*
 * Returns BatteryN * 100 / BatteryS from ANEExtensionContext as a string. For example, 50 and 200
 * give "25.0". A wrong-thread failure returns null.
 */
package com.ixleto;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;
import com.adobe.fre.FREWrongThreadException;

public class ANEDevicePower implements FREFunction {

	@Override
	public FREObject call(FREContext pContext, FREObject[] args) {

		FREObject result = null;
		try {
			String strpow = Float.toString(ANEExtensionContext.BatteryN * 100 / ANEExtensionContext.BatteryS);
			result = FREObject.newObject(strpow);
		}catch (FREWrongThreadException e) {
			e.printStackTrace();
		}
		return result;
	}
}
