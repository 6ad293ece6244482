/*
 * Returns a screen width in pixels. It starts from the getSize width and adds the system
 * navigation_bar_width dimension only for one manufacturer string, on API 14 and later, and only
 * when the real display width differs from getSize. The real width comes from getRealMetrics
 * through reflection. That lookup reads the context stored by call, so getRealWidth works only
 * after call has set it.
 */
package com.ixleto.fullscreen.functions;

import android.app.Activity;
import android.content.res.Resources;
import android.graphics.Point;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.View;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;

import java.lang.reflect.Method;

public class WidthFunction implements FREFunction {
	
	/**
	 * Overwritten on each call and read by getRealWidth, so it is shared across calls on the same
	 * instance.
	 */
	public FREContext _context = null;

	@Override
	public FREObject call(FREContext context, FREObject[] args) {
		FREObject result = null;
		try {
			this._context = context;
			Activity activity = context.getActivity();

			View view = activity.getWindow().getDecorView();
			Display display = view.getDisplay();
			Point screenSize = new Point();
			display.getSize(screenSize);
			
			Log.i("WidthFunction outSize:",screenSize.x+"  "+screenSize.y);
			

			// Stays 0 unless the branch below finds the dimension, so every other device gets the
			// plain getSize width.
			int navigation_bar_width = 0;
			// A real width of 1920 against a getSize width of 1794 takes this branch and adds the
			// navigation_bar_width dimension, not the 126 difference.
			if (android.os.Build.MANUFACTURER.equals("HUAWEI") &&  	isHighThanOrEqual4point0() &&
					getRealWidth() != screenSize.x) {
				Resources resources = context.getActivity().getResources();
				
				//virtual keys on
				int resourceId = resources.getIdentifier("navigation_bar_width", "dimen", "android");
				Log.i("resourceid:",resourceId+"");
				if (resourceId > 0)
				{
					navigation_bar_width = resources.getDimensionPixelSize(resourceId);
				}
				Log.i("WidthFunction navigation_bar_width:",navigation_bar_width+"--"+resourceId);
			}

			result = FREObject.newObject(screenSize.x + navigation_bar_width);
		} catch (Exception e) {
            // Errors yield 0, and null only if creating that 0 also throws.
            try {
                result = FREObject.newObject(0);
            } catch (Exception e1) {
            }
		}

		return result;
	}
	
    /**
     * True when the running API level is at least 14 (ICE_CREAM_SANDWICH).
     */
    public static boolean isHighThanOrEqual4point0() {
        if (getAPIVersion() >= android.os.Build.VERSION_CODES.ICE_CREAM_SANDWICH)
            return true;
        else
            return false;
    }
    
    /**
     * Returns the running API level from Build.VERSION.SDK_INT and logs it.
     */
    public static int getAPIVersion()
    {
        int APIVersion = 0;
   
        try{
            APIVersion = Integer.valueOf(android.os.Build.VERSION.SDK_INT);
        }catch(NumberFormatException exception){   
        }
   
        Log.i("getAPIVersion:",APIVersion+"");
        return APIVersion;
    }
	
	/**
	 * Reads the full physical display width. _context must already be set by call, or the first
	 * lookup throws.
	 */
	private int getRealWidth() {
		Log.i("getRealWidth:", "getRealWidth");
		Display display = _context.getActivity().getWindowManager().getDefaultDisplay();  
		DisplayMetrics dm = new DisplayMetrics(); 
		int realWidth = 0;
		//计算真实的点数  
		try {
		// getRealMetrics is reached through reflection. On failure realWidth is the display's
		// width, which matches the getSize width, so no navigation bar width is added.
		Class<?> c = Class.forName("android.view.Display");  
		Method method = c.getMethod("getRealMetrics", DisplayMetrics.class);  
		method.invoke(display, dm);  
		realWidth = dm.widthPixels;  
	     } catch (Exception e) {  
	         e.printStackTrace();  
	         realWidth = display.getWidth();
	     }  
		
		Log.i("realWidth:",realWidth+"");
		return realWidth;
	}
	
}
