/*
 * Returns the manifest meta-data value for a key passed by the caller, using the shared
 * getManifestMeta lookup. FRE errors are logged and rethrown as IllegalStateException, so the
 * caller sees an error rather than null.
 */
package com.pelvaro.sdk;

import android.util.Log;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREInvalidObjectException;
import com.adobe.fre.FREObject;
import com.adobe.fre.FRETypeMismatchException;
import com.adobe.fre.FREWrongThreadException;

public class GetMetaDataFunction implements FREFunction {

	@Override
	public FREObject call(FREContext context, FREObject[] args) {
		FREObject ret = null;
		try {
			// A missing first argument throws ArrayIndexOutOfBoundsException, which none of the
			// catches below handle.
			String k = args[0].getAsString();
			
			ret = FREObject.newObject(GetChannelLabelFunction.getManifestMeta(context.getActivity(), k));		

		} catch (IllegalStateException e) {
			Log.e("XMAir", "error ", e);
			throw e;
		} catch (FRETypeMismatchException e) {
			Log.e("XMAir", "error ", e);
			throw new IllegalStateException(e);
		} catch (FREInvalidObjectException e) {
			Log.e("XMAir", "error ", e);
			throw new IllegalStateException(e);
		} catch (FREWrongThreadException e) {
			Log.e("XMAir", "error ", e);
			throw new IllegalStateException(e);
		}
		return ret;
	}

}
