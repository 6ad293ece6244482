/*
 * Runs onInit on the shared ANEExtensionContext instance and always returns null.
 */
package com.ixleto;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;

public class ANEnewIntent implements FREFunction {

	@Override
	public FREObject call(FREContext context, FREObject[] args) {
		ANEExtensionContext.getinstance().onInit();
		return null;
	}
}
