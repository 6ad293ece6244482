/*
 * Restores the system UI by calling the extension context's resetUi and returns true. Below API 14
 * it does nothing and returns false.
 */
package com.ixleto.fullscreen.functions;

import android.os.Build;

import com.ixleto.ANEExtensionContext;
import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;

public class ShowSystemUiFunction implements FREFunction {
	@Override
	public FREObject call(FREContext context, FREObject[] args) {
		FREObject fre = null;
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            try {
			    fre = FREObject.newObject(false);
            } catch (Exception e) {
            }
		} else {
			try {
				// A context that is not an ANEExtensionContext, or an exception from resetUi,
				// makes the function return false.
				ANEExtensionContext fsc = (ANEExtensionContext) context;
				fsc.resetUi();
			} catch (Exception e) {
                try {
                    return FREObject.newObject(false);
                } catch (Exception e1) {
                    return fre;
                }
            }
			try {
			fre = FREObject.newObject(true);
            } catch (Exception e) {
            }
		}

		return fre;
	}
}
