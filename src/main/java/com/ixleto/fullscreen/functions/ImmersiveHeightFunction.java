/*
 * Returns the display height in pixels, using the full physical size from getRealSize on API 19
 * and later so that bars hidden in immersive mode are counted.
 */
package com.ixleto.fullscreen.functions;

import android.app.Activity;
import android.graphics.Point;
import android.view.Display;
import android.view.View;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;

public class ImmersiveHeightFunction implements FREFunction {

	@Override
	public FREObject call(FREContext context, FREObject[] args) {
		FREObject result = null;
		try {
			Activity activity = context.getActivity();
			View view = activity.getWindow().getDecorView();
			Display display = view.getDisplay();
			Point screenSize = new Point();
			String model = android.os.Build.MODEL;
			// Devices whose model string is SM-N9150 use getSize even on API 19 and later, so
			// their result leaves out system decoration.
			if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.KITKAT && !model.equals("SM-N9150")) {
				display.getRealSize(screenSize);
			} else {
				display.getSize(screenSize);
			}
			result = FREObject.newObject(screenSize.y);
		} catch (Exception e) {
            try {
                result = FREObject.newObject(0);
            } catch (Exception e1) {
            }
		}
		return result;
	}
}
