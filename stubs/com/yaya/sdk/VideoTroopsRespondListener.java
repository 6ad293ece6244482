/* Stand-in for the Yunva voice SDK (no registry serves it): what the voice server answers and pushes. */
package com.yaya.sdk;

import com.yaya.sdk.tlv.protocol.message.TextMessageNotify;

public interface VideoTroopsRespondListener {
	void initComplete();

	void onAuthResp(long result, String msg, long yunvaId);

	void onLoginResp(int result, String msg, long yunvaId, byte modeType);

	void onLogoutResp(long result, String msg);

	void onMicResp(long result, String msg, String actionType);

	void onModeSettingResp(long result, String msg, RTV.Mode mode);

	/**
	 * The YayaRTV stub never calls this notice or any method below it, since no voice server
	 * pushes or answers anything here; the Yunva service sends them.
	 */
	void onTroopsModeChangeNotify(RTV.Mode mode, boolean isLeader);

	void onGetRoomResp(long result, String msg);

	void onRealTimeVoiceMessageNotify(String troopsId, long yunvaId, String expand);

	void onSendRealTimeVoiceMessageResp(long result, String msg);

	void audioRecordUnavailableNotify(int code, String msg);

	void onTextMessageNotify(TextMessageNotify notify);

	void onSendTextMessageResp(long result, String msg, String msgIdentity);

	void onReconnectStart();

	void onReconnectFail(int errCode, String errMsg);

	void onReconnectSuccess();
}
