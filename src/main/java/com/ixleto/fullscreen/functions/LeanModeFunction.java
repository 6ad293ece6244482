/*
 * Hides the navigation and status bars through the extension context after clearing earlier UI
 * state, and returns true. Below API 14 nothing is changed and false is returned.
 */
package com.ixleto.fullscreen.functions;

import android.os.Build;
import android.view.View;

import com.ixleto.ANEExtensionContext;
import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;

public class LeanModeFunction implements FREFunction {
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
				// If the context is not an ANEExtensionContext, the cast throws, and the catch
				// below returns false.
				ANEExtensionContext fsc = (ANEExtensionContext) context;
				fsc.resetUi();
				// No immersive flag is included. On Android, hidden navigation without one comes
				// back when the user touches the screen.
				int osVisibility = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN;
				fsc.setSystemUiVisibility(osVisibility);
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
