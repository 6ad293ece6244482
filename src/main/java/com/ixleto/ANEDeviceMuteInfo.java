package com.ixleto;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;

/**
 * Always reports false as the mute state and never reads the device.
 */
public class ANEDeviceMuteInfo implements FREFunction {

	@Override
	public FREObject call(FREContext pContext, FREObject[] args) {

		FREObject object = null;
		try {
			object = FREObject.newObject(false);
		} catch (Exception e) {
			// And do nothing,can not be here.
		}
		return object;
	}
}
