/*
 * Broadcast receiver that logs the username and userid extras of each intent it receives, and
 * stores neither.
 */
package com.pelvaro.sdk;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

public class RegisterReceiver extends BroadcastReceiver{
	@Override
	public void onReceive(Context context, Intent intent) {
		// An intent without extras makes getExtras return null, so this line throws.
		String username = intent.getExtras().getString("username");  
		Log.d("kxd","RegisterReceiver username = "+username);
		String userid = intent.getExtras().getString("userid");
		Log.d("kxd","RegisterReceiver userid = "+userid);
	}
}
