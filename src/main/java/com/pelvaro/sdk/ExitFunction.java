/*
 * Asks the JuHeSdk singleton to run its exit flow. A game exit reaches the AIR side as an
 * exit_by_channel event. The function itself returns null at once.
 */
package com.pelvaro.sdk;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;
import com.gartavia.callback.OnAppExitCallBack;
import com.gartavia.juhesdk.JuHeSdk;

public class ExitFunction implements FREFunction {

	@Override
	public FREObject call(FREContext context, FREObject[] args) {

		JuHeSdk.getInstance().doJuHeAppExit(new OnAppExitCallBack(){
			@Override 
		    public void GameExit() {
                SDKExtension.callback("exit_by_channel", "");
		    }
 
		    // A channel-side exit is not forwarded.
		    @Override
		    public void ChannelSDKExit() {

		    }
		});


		return null;
	}

}
