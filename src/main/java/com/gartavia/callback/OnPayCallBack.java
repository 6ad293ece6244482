/*
 * Payment result: a code on success, or status, code and message.
 */
package com.gartavia.callback;

public interface OnPayCallBack {
	void onPaySuccess(String code);

	void onPayFailed(String status, String code, String errorMsg);
}
