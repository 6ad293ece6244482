/*
 * Lays the app content out beneath translucent status and navigation bars on API 19 and later and
 * returns true. Older devices get false and no change. It resets the UI first. It then sets both
 * translucent window flags and the layout-only visibility flags through the extension context.
 */
package com.ixleto.fullscreen.functions;

import android.annotation.SuppressLint;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.ixleto.ANEExtensionContext;
import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;

public class ShowUnderSystemUiFunction implements FREFunction {

	@SuppressLint("NewApi")
	@Override
	public FREObject call(FREContext context, FREObject[] args) {
		FREObject fre = null;
		// The translucent window flags exist only from API 19, hence the KitKat gate.
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            try {
			    fre = FREObject.newObject(false);
            } catch (Exception e) {
            }
		} else {
			try {
				ANEExtensionContext fsc = (ANEExtensionContext) context;
				Window w = fsc.getWindow();

				fsc.resetUi();

				int toFlag = WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION;
				// These flags change layout only, so content extends under the bars while the bars
				// stay visible. LAYOUT_STABLE keeps the insets fixed as the bars show or hide.
				int newOsVisibility = View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
				// Passing the same value as flag and mask turns on just that bit and leaves the
				// other window flags untouched.
				w.setFlags(toFlag, toFlag);
				toFlag = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
				w.setFlags(toFlag, toFlag);
				fsc.setSystemUiVisibility(newOsVisibility);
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
