package com.ixleto;

import android.content.Context;
import android.media.AudioManager;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;

/**
 * Reports true when the ringer is out of normal mode (silent or vibrate).
 */
public class ANEDeviceMuteInfo implements FREFunction {

	@Override
	public FREObject call(FREContext pContext, FREObject[] args) {

		FREObject object = null;
		try {
			AudioManager audio = (AudioManager) pContext.getActivity().getSystemService(Context.AUDIO_SERVICE);
			object = FREObject.newObject(audio.getRingerMode() != AudioManager.RINGER_MODE_NORMAL);
		} catch (Exception e) {
			// And do nothing,can not be here.
		}
		return object;
	}
}
