/*
 * Builds the path of jzscVoice.amr, which is placed at the root of external storage when the
 * storage state is MEDIA_MOUNTED.
 */
package com.ixleto;

import android.content.Context;
import android.os.Environment;

public class DemoConstants {

	/**
	 * 有sd卡就先用sd卡，没有再用机身内存
	 */
	public static String getVoicePath(Context context) {

		boolean sdCardExist = Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED); // 判断有没有sd卡

		return sdCardExist ? Environment.getExternalStorageDirectory()
				.toString() + "/jzscVoice.amr"
				: context.getFilesDir().getAbsolutePath() + "/jzscVoice.amr";
	}
}
