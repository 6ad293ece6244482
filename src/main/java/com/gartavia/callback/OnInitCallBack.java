/*
 * Result of channel init: a JSON object, or status, code and message.
 */
package com.gartavia.callback;

import org.json.JSONObject;

public interface OnInitCallBack {
	void onInitSuccess(JSONObject object);

	void onInitFailed(String status, String code, String errorMsg);
}
