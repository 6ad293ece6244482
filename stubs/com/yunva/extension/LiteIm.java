/* Stand-in for the Yunva voice SDK (no registry serves it): the short-voice settings and speech callback. */
package com.yunva.extension;

import com.yunva.extension.model.SpeechDiscernResp;

public class LiteIm {
	public enum LANGUAGE {
		Chinese
	}

	public enum TYPE {
		SimplifiedChinese
	}

	public enum DURATION {
		OneWeek
	}

	public interface SpeechDiscernCallback {
		void onSpeechDiscernSuccess(SpeechDiscernResp resp);

		void onSpeechDiscernFail(int code, String msg);
	}
}
