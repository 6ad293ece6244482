/*
 * Stores the broadcast "level" extra in PowerValue, or -1 when it is absent. The receiver
 * unregisters itself first, so it reads only one broadcast.
 */
package com.ixleto;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class BatteryInfo extends Activity {

	public int PowerValue;

	private BroadcastReceiver _BatInfoReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context content, Intent intent) {
			content.unregisterReceiver(this);
			PowerValue = intent.getIntExtra("level", -1);
		}
	};
}
