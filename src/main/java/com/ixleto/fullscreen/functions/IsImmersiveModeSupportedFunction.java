/*
 * Reports whether the device runs API 19 or later, the level this code treats as supporting
 * immersive mode. Null is returned if the boolean cannot be created.
 */
package com.ixleto.fullscreen.functions;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;

public class IsImmersiveModeSupportedFunction implements FREFunction {

	@Override
	public FREObject call(FREContext context, FREObject[] args) {
		FREObject fre = null;
        try {
            fre = FREObject.newObject(android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.KITKAT);
        } catch (Exception e) {
        }
		return fre;
	}

}
