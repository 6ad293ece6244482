/*
 * Reports the active network type to the SWF by calling sendMessageToSWF with the "networkstatus"
 * event rather than returning it, so the call always returns null.
 */
package com.ixleto;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;

public class ANEDeviceNetwork implements FREFunction {
	@Override
	public FREObject call(FREContext context, FREObject[] args) {

		try {
			// The value is "NO" when there is no active network, "WIFI" for Wi-Fi, "WWAN" for
			// mobile, and stays "NULL" for any other type. Any exception is swallowed and no
			// message is sent.
			String strType = "NULL";
			ConnectivityManager cm = (ConnectivityManager) context.getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);
			NetworkInfo networkInfo = cm.getActiveNetworkInfo();
			if(networkInfo == null) {
				strType = "NO";
			}else if (networkInfo.getType() == ConnectivityManager.TYPE_WIFI) {
				strType = "WIFI";
			} else if (networkInfo.getType() == ConnectivityManager.TYPE_MOBILE) {
				strType = "WWAN";
			}
	
			ANEExtensionContext.getinstance().sendMessageToSWF("networkstatus", strType);
		}catch (Exception e) {
		}
		return null;
	}
}
