/*
 * Asks the JuHeSdk to log out. On success it marks LoginFunction's shared state as logged out,
 * clears the username, sends logout to the AIR side and hides the float window. A failed logout
 * sends nothing.
 */
package com.pelvaro.sdk;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;
import com.gartavia.callback.OnLogoutCallBack;
import com.gartavia.juhesdk.JuHeSdk;

public class LogoutFunction implements FREFunction {
	public static String thisgataway;

	@Override
	public FREObject call(FREContext context, FREObject[] args) {

		SDKExtension.log(">>>>>>>LogoutFunction<<<<<<<<1");


		JuHeSdk.getInstance().doJuHeLogout(new OnLogoutCallBack() {
			@Override
			public void onLogoutSuccess(String msg) {
				/**
				 * 注销成功后执行的回调函数
				 */
				LoginFunction.isLogined = false;
				// userid and the tokens keep their values.
				LoginFunction.username = "";
				SDKExtension.callback("logout","");

				JuHeSdk.getInstance().doJuHeHideFloat();
			}
			@Override
			public void onLogoutFailed(String msg) {
				/**
				 * 注销失败后执行的回调函数
				 */

			}
		});

		SDKExtension.log(">>>>>>>LogoutFunction<<<<<<<<2");


		return null;
	}
	
}
