/*
 * Turns the game's pay JSON into a JuHePayInfo, starts the JuHe payment and returns null at once.
 * The channel's answer reaches the game later through SDKExtension.callback. ChargeFunction
 * inherits this path unchanged.
 */
package com.pelvaro.sdk;

import android.util.Log;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREInvalidObjectException;
import com.adobe.fre.FREObject;
import com.adobe.fre.FRETypeMismatchException;
import com.adobe.fre.FREWrongThreadException;
import com.gartavia.callback.OnPayCallBack;
import com.gartavia.juhesdk.JuHeSdk;
import com.gartavia.utils.JuHePayInfo;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Takes one JSON string argument with orderId, productId, productName, money and extra. The role
 * and zone come from the latest set_role_data. The result arrives as pay_success or pay_fail.
 */
public class PayFunction implements FREFunction {

	@Override
	public FREObject call(FREContext context, FREObject[] args) {
		try {
			// A missing key among the five throws JSONException, which ends the call with null and
			// no pay event.
			JSONObject json = new JSONObject(args[0].getAsString());
			JuHePayInfo payInfo = new JuHePayInfo();
			payInfo.setJuHeOrderId(json.getString("orderId"));
			payInfo.setProductId(json.getString("productId"));
			payInfo.setProductName(json.getString("productName"));
			payInfo.setProductPrice(json.getString("money"));
			payInfo.setExtra(json.getString("extra"));
			// Read from SetRoleDataFunction's static fields at the moment pay is called.
			payInfo.setRoleId(SetRoleDataFunction.roleId);
			payInfo.setRoleLevel(SetRoleDataFunction.rolelev);
			payInfo.setServerId(SetRoleDataFunction.serverid);
			JuHeSdk.getInstance().doJuHePay(payInfo, new OnPayCallBack() {
				@Override
				public void onPaySuccess(String code) {
					SDKExtension.callback(SDKContext.PAY_SUCCESS, code);
				}

				@Override
				public void onPayFailed(String status, String code, String errorMsg) {
					// Only errorMsg reaches the game; status and code are dropped.
					SDKExtension.callback(SDKContext.PAY_FAIL, errorMsg);
				}
			});
		} catch (JSONException e) {
			// 数据格式不正确时忽略
		} catch (FRETypeMismatchException | FREInvalidObjectException | FREWrongThreadException e) {
			// Argument read failures are logged, then rethrown unchecked to the runtime.
			Log.e("XMAir", "pay fail ", e);
			throw new IllegalStateException(e);
		}
		return null;
	}

}
