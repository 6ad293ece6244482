/*
 * Hands its first argument's string to SDKExtension.log; FRE read failures come back to the caller
 * as IllegalStateException.
 */
package com.pelvaro.sdk;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREInvalidObjectException;
import com.adobe.fre.FREObject;
import com.adobe.fre.FRETypeMismatchException;
import com.adobe.fre.FREWrongThreadException;

/**
 * Writes its string argument to the log and returns null.
 */
public class LogFunction implements FREFunction {

	@Override
	public FREObject call(FREContext context, FREObject[] args) {
		try {
			// With no arguments, args[0] throws ArrayIndexOutOfBoundsException.
			SDKExtension.log(args[0].getAsString());
		} catch (FRETypeMismatchException | FREInvalidObjectException | FREWrongThreadException e) {
			throw new IllegalStateException(e);
		}
		return null;
	}

}
