/*
 * Returns the display width in pixels: the full physical width from getRealSize on API 19 and
 * later, otherwise the getSize width, which leaves out system decoration.
 */
package com.ixleto.fullscreen.functions;

import android.app.Activity;
import android.graphics.Point;
import android.os.Build;
import android.view.Display;
import android.view.View;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;

/**
 * Width counterpart of the immersive height with no model exception.
 */
public class ImmersiveWidthFunction implements FREFunction {

	@Override
	public FREObject call(FREContext context, FREObject[] args) {
		FREObject result = null;
		try {
			Activity activity = context.getActivity();
			View view = activity.getWindow().getDecorView();
			Display display = view.getDisplay();
			Point screenSize = new Point();
			// Below KitKat, getSize is used. Unlike the immersive height function, no device model
			// is treated differently.
			if( Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT ) {
				display.getSize(screenSize);
			} else {
				display.getRealSize(screenSize);
			}
			result = FREObject.newObject(screenSize.x);
		} catch (Exception e) {
            try {
                result = FREObject.newObject(0);
            } catch (Exception e1) {
            }
		}
		return result;
	}
}
