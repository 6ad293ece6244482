/*
 * Returns the current time as whole seconds since the epoch, truncated to an int. For example,
 * 5,500 ms gives 5. A wrong-thread failure when creating the object returns null.
 */
package com.ixleto;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;
import com.adobe.fre.FREWrongThreadException;

import java.util.Date;

public class ANEGetSystemTime implements FREFunction {

	@Override
	public FREObject call(FREContext context, FREObject[] args) {

		FREObject result = null;
		Date now = new Date();
		long nTime = now.getTime();
		int nNow = (int)(nTime / 1000);
		try {
			result = FREObject.newObject(nNow);
		}catch (FREWrongThreadException e) {
			e.printStackTrace();
		}
		return result;
	}
}
