package com.gartavia.utils;

import android.content.Context;

public class JuHeUtils {
	/**
	 * The application's label, as the launcher shows it.
	 */
	public static String getAppName(Context context) {
		return context.getPackageManager().getApplicationLabel(context.getApplicationInfo()).toString();
	}
}
