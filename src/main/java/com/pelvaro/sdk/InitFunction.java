/*
 * Initializes the JuHeSdk with the current activity and reports the outcome to the AIR side as
 * init_success or init_failure. It first stores the manifest JUHE_APPID in a static field, which
 * the login flow later puts into productCode, so init must run before login for that value to be
 * present.
 */
package com.pelvaro.sdk;

import android.app.Activity;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;
import com.gartavia.callback.OnInitCallBack;
import com.gartavia.juhesdk.JuHeSdk;

import org.json.JSONObject;

public class InitFunction implements FREFunction {
    /**
     * Empty until call runs, and null if the manifest lacks the key.
     */
    public static String juhe_appid = "";
	public FREContext _context = null;


	@Override
	public FREObject call(FREContext context, FREObject[] args) {

		SDKExtension.log(">>>>>>>39SDKContext<<<<<<<<INIT");

		this._context = context;
		Activity activity = context.getActivity();
		juhe_appid = GetChannelLabelFunction.getManifestMeta(context.getActivity(),"JUHE_APPID");
		JuHeSdk.getInstance().doJuHeInit(activity, new OnInitCallBack() {
			@Override
			public void onInitSuccess(JSONObject object) {
				SDKExtension.log("kxd", "init result = " + object);
				SDKExtension.callback("init_success", "");
			}

			@Override
			public void onInitFailed(String status, String code, String errorMsg) {
				SDKExtension.callback("init_failure", "");
			}
		});

		SDKExtension.log(">>>>>>>39SDKContext<<<<<<<<INIT2");

		// Returns null at once; results arrive only through the callback events.
		return null;
	}
}
