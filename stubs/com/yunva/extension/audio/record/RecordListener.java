/* Stand-in for the Yunva voice SDK (no registry serves it): the microphone's callbacks. */
package com.yunva.extension.audio.record;

public interface RecordListener {
	void onRecordStart();

	void onRecordException(int result, String errMsg);

	void onRecordFinish(String filePath, long length, String url, String text);
}
