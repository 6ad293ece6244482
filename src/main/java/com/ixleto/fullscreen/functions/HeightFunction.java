/*
 * Returns the height in pixels of the display holding the activity's decor view, as reported by
 * Display.getSize, which leaves out system decoration such as a navigation bar.
 */
package com.ixleto.fullscreen.functions;

import android.app.Activity;
import android.graphics.Point;
import android.view.Display;
import android.view.View;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;

public class HeightFunction implements FREFunction {

	@Override
	public FREObject call(FREContext context, FREObject[] args) {
		FREObject result = null;
		try {
			Activity activity = context.getActivity();

			View view = activity.getWindow().getDecorView();
			Display display = view.getDisplay();
			Point screenSize = new Point();
			display.getSize(screenSize);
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
