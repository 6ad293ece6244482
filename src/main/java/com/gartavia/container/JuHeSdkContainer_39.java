/*
 * Adapts the LittleSDK channel to the IContainer interface, covering init, a three-step login, the
 * floating window, payment and role reports. doChannelInit must run first, since it stores the
 * Activity and the landscape flag that later calls reuse. Login chains LittleSDK.login, a token
 * request and a user-info request. The token and user id saved along the way are then read by
 * doChannelShowFloat, doChannelPay and doChannelSubmitGameData. Each login stage reports its own
 * code to the login callback ("-1", "-2", "-3"), so a caller can tell which step stopped it.
 * Lifecycle hooks, game center, switch account and hide float only log or do nothing.
 */
package com.gartavia.container;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import cn.gamegod.littlesdk.IFlashCallback;
import cn.gamegod.littlesdk.LittleSDK;
import cn.gamegod.littlesdk.web.RPC;

import com.gartavia.callback.OnAppExitCallBack;
import com.gartavia.callback.OnChannelLoginCallback;
import com.gartavia.callback.OnInitCallBack;
import com.gartavia.callback.OnLogoutCallBack;
import com.gartavia.callback.OnPayCallBack;
import com.gartavia.juhesdk.JuHeSdk;
import com.gartavia.utils.ChannelUserInfo;
import com.gartavia.utils.JuHeConstants;
import com.gartavia.utils.JuHeGameData;
import com.gartavia.utils.JuHePayInfo;
import com.gartavia.utils.JuHeUtils;
import com.gartavia.utils.JuHeXmlTools;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

public class JuHeSdkContainer_39 implements IContainer {
	/**
	 * Channel user id taken from the user-info reply; it stays null until a login completes and is
	 * passed as is to pay and role reports.
	 */
	private String userid_39;
	/**
	 * Access token from the token reply; it is set before the user-info request, so it can be
	 * non-null even when that second request then fails.
	 */
	private String accesstokenString;
	/**
	 * Orientation flag read once in doChannelInit and passed on to login and pay.
	 */
	private boolean isLandScape = false;
	/**
	 * Activity given to doChannelInit; login, pay and the no-argument float call use it, so they
	 * need init to have run first.
	 */
	private Activity activity;

	@Override
	public String getChannelSdkVersion() {
		return "1.6.3";
	}

	@Override
	public void doChannelInit(Activity activity, OnInitCallBack icb) {
		this.activity=activity;
		Log.d("kxd", "do 39 init");
		// The config is read through JuHeSdk's current activity, not the activity argument; any
		// value other than exactly "false" selects landscape.
		String islandString = JuHeXmlTools.readXmlMsg(JuHeSdk.getInstance().getCurrentActivity(), "juhe_config.xml", "JuHe_Landscape");
		if(islandString.equals("false")){
			isLandScape = false;
		}else{
			isLandScape = true;
		}
		
		// icb hears of success before the update check starts, and that check's outcome is only
		// logged, so a failed check never reaches the caller.
		LittleSDK.init(activity,isLandScape, new IFlashCallback(){  
			// 初始化完成后回调   
			@Override  
			public void onSuccess(String info) {  
			    // 初始化成功 
				Log.d("kxd", "39sdk init success 0");
				Toast.makeText(activity, "初始化成功",Toast.LENGTH_LONG).show();
				Log.d("kxd", "39sdk init success 1");
				icb.onInitSuccess(null);
				LittleSDK.checkUpdate(activity, new IFlashCallback(){  
					@Override  
					public void onSuccess(String info) {  
						Log.d("kxd", "checkUpdate onsuccess");
					}  
					@Override  
					public void onFailed(int errorCode) {  
						Log.d("kxd", "checkUpdate onFailed");
					}  
				}); 
			}  
			@Override  
			public void onFailed(int errorCode) {  
			    //初始化失败  
				icb.onInitFailed(errorCode+"", "channel 39sdk init failed", "");
			}  
		});
	}

	@Override
	public void doChannelLogin(final OnChannelLoginCallback lcb) {
		Log.d("kxd", "do 39 login");
		// The code from a successful login is not a session by itself: getAccessToken trades it
		// for a token, and only the later user-info step ends in onLoginSuccess.
		LittleSDK.login(activity,isLandScape, new IFlashCallback() {
			@Override
			public void onSuccess(String code) {
				// 调用登录接口成功，同时将返回参数code传入，获取access_token
				getAccessToken(code, lcb);
			}

			@Override
			public void onFailed(int errorCode) {
				//调用登录接口失败, 返回errorCode
				lcb.onLoginFailed(errorCode+"", "channel 39sdk login failed", "-1");
			}
		});
	}

	/**
	 * lcb is called with a failure when the request throws or the server answers with an error.
	 */
	private void getAccessToken(String authorizationCode, final OnChannelLoginCallback lcb) {
        try {
        	Log.d("kxd", "client_id = "+LittleSDK.getAppKey());
        	JSONObject params = new JSONObject();
        	params.put("grant_type", "authorization_code");
        	params.put("client_id", "YOUR_CLIENT_ID");
        	params.put("client_secret", "YOUR_CLIENT_SECRET");
    		params.put("redirect_uri", "obb");
    		params.put("code", authorizationCode);
    		params.put("version", 1);
    		// Server-side errors are recognised by an "error" key in the reply JSON, not by a
    		// separate failure path.
    		RPC.post("https://www.39sdk.com/oauth2/token", params,false,new RPC.Callback() {
    			 
    			  @Override
    			  public void onSuccess(final JSONObject res, Header[] headers){
    				try {
						Log.d("kxd", "accessToken error = "+res.has("error"));
						if(!res.has("error")){
							Log.d("kxd", "accessToken 1 received");
							// The token is stored before getUserInfo runs, so doChannelShowFloat
							// and pay can read it once the second request returns.
							accesstokenString = res.getString("access_token");
							getUserInfo(res.getString("access_token"), lcb);
						}else{
							lcb.onLoginFailed("-2", "channel 39sdk login failed", "-2");
						}
					} catch (JSONException e) {
						lcb.onLoginFailed("-2", "channel 39sdk login failed", "-2");
						e.printStackTrace();
					}
    			  }
    			 
    		});
        } catch (Exception e) {
        	lcb.onLoginFailed("-2", "channel 39sdk login failed", "-2");
        	e.printStackTrace();
        	Log.d("kxd", e.getMessage());
        }
    }
	/**
	 * Second login step: trades the access token for the user's id and name and builds the
	 * ChannelUserInfo handed to the login callback; every failure reports stage "-3".
	 */
	private void getUserInfo(String accesstoken, final OnChannelLoginCallback lcb) {
        try {
        	JSONObject params = new JSONObject();
    		params.put("access_token", accesstoken);
    		params.put("fields", "id,name");
    		RPC.post("https://www.39sdk.com/user/me", params,false,new RPC.Callback() {
    			 
    			  @Override
    			  public void onSuccess(final JSONObject res, Header[] headers){
    				try {
						if(!res.has("error")){
							// Both keys are read by these log lines before userid_39 is assigned,
							// so a reply missing either leaves the previous user id in place.
							Log.d("kxd", "userid 1 = "+res.getString("id"));
							Log.d("kxd", "username 1 = "+res.getString("name"));
							// userid_39 is set before the callback, so pay and role reports
							// started from onLoginSuccess already see it.
							userid_39=res.getString("id");
							ChannelUserInfo userInfo = new ChannelUserInfo();
							// The device id slot carries a fixed channel label, not a device
							// identifier.
							userInfo.setChannel_deviceid("39sdk");
							userInfo.setChannel_token(accesstoken);
							userInfo.setChannel_userid(res.getString("id"));
							userInfo.setChannel_username(res.getString("name"));
							lcb.onLoginSuccess(userInfo);
							// The floating window is shown only after the callback returns, using
							// the token stored by getAccessToken.
							doChannelShowFloat();
						}else{
							lcb.onLoginFailed("-3", "channel 39sdk login failed", "-3");
						}
					} catch (JSONException e) {
						lcb.onLoginFailed("-3", "channel 39sdk login failed", "-3");
						e.printStackTrace();
					}
    			  }
    			 
    		});
        } catch (Exception e) {
        	lcb.onLoginFailed("-3", "channel 39sdk login failed", "-3");
        	e.printStackTrace();
        	Log.d("aa", e.getMessage());
        }
    }

	@Override
	public void doChannelSwitchAccount(OnLogoutCallBack logoutcb) {
		
	}

	@Override
	public void doChannelLogout(OnLogoutCallBack logoutcb) {
		Log.d("kxd", "do 39 logout");
		// Logout makes no LittleSDK call and always reports success; the stored token and user id
		// are kept.
		logoutcb.onLogoutSuccess("channel 39sdk logout");
	}

	@Override
	public void doChannelShowGameCenter() {
		
	}

	@Override
	public void doChannelShowFloat() {
		// Shows the channel's floating window over the activity saved by doChannelInit, carrying
		// the token from the last login; failures are ignored.
		Log.d("kxd", "do 39 ShowFloat");
		Intent data = new Intent();
		Bundle bundle = new Bundle();
		bundle.putInt("FUNCTION_CODE", 4);  // 必传参数，无需更改
		bundle.putString("ACCESS_TOKEN", accesstokenString);
		bundle.putInt("GRAVITY", 7);
		data.putExtras(bundle);
		LittleSDK.execute(activity, data, new IFlashCallback() {
			
			@Override
			public void onSuccess(String info) {
				Log.d("kxd", "execute onSuccess");
			}
			
			@Override
			public void onFailed(int errorCode) {
				
			}
		});
	}

	@Override
	public void doChannelShowFloat(Activity cbactivity) {
		// Same request as the no-argument form, but shown on the caller's activity instead of the
		// one saved at init.
		Log.d("kxd", "do 39 ShowFloat");
		Intent data = new Intent();
		Bundle bundle = new Bundle();
		bundle.putInt("FUNCTION_CODE", 4);  // 必传参数，无需更改
		bundle.putString("ACCESS_TOKEN", accesstokenString);
		bundle.putInt("GRAVITY", 7);
		data.putExtras(bundle);
		LittleSDK.execute(cbactivity, data, new IFlashCallback() {
			
			@Override
			public void onSuccess(String info) {
				Log.d("kxd", "execute onSuccess");
			}
			
			@Override
			public void onFailed(int errorCode) {
				
			}
		});		
	}

	@Override
	public void doChannelHideFloat() {
		Log.d("kxd", "do 39 HideFloat");
	}

	@Override
	public void doChannelPay(JuHePayInfo payInfo, final OnPayCallBack pcb) {
		// Needs a completed login, since USER_ID and ACCESS_TOKEN come from fields that stay null
		// until then.
		Log.d("kxd", "do 39 Pay");
		Intent data = new Intent();
		Bundle bundle = new Bundle();
		bundle.putInt("FUNCTION_CODE", 3);//不能改变
		bundle.putString("PRODUCT_NAME", payInfo.getProductName());//制定的商品名
		bundle.putString("PRODUCT_ID", payInfo.getProductId());//商品ID
		// Price and server id must be decimal integer text; for example "6.00" makes
		// Integer.parseInt throw NumberFormatException, which leaves doChannelPay before
		// LittleSDK.pay is called.
		bundle.putInt("ACCOUNT",Integer.parseInt(payInfo.getProductPrice()));//商品价格
		bundle.putString("APP_NAME",JuHeUtils.getAppName(activity));//游戏名
		bundle.putString("USER_ID",userid_39);//根据access_token获取到的用户id
		bundle.putString("ACCESS_TOKEN", accesstokenString);
		bundle.putString("APP_ORDER_ID", payInfo.getJuHeOrderId());
		bundle.putInt("GATEWAY", Integer.parseInt(payInfo.getServerId()));//游戏服务器ID
		bundle.putBoolean("IS_LANDSCAPE", isLandScape);
		bundle.putString("EXTEND_INFO",payInfo.getExtra());
		bundle.putString("ROLE_ID",payInfo.getRoleId());
		bundle.putString("ROLE_LEVEL",payInfo.getRoleLevel());
		data.putExtras(bundle);
		Log.d("kxd", "do 39 pay 6");
		// The success string from LittleSDK is forwarded unchanged to onPaySuccess, and a failure
		// code is turned into text for onPayFailed.
		LittleSDK.pay(activity, data, new IFlashCallback() {
			@Override
			public void onSuccess(String code) {
				// 支付成功
				Log.d("kxd",code);
				pcb.onPaySuccess(code);
			}

			@Override
			public void onFailed(int errorCode) {
				// 支付失败
				Log.d("kxd","fail");
				pcb.onPayFailed(errorCode+"", "channel 39sdk pay failed", "");
			}
		});
	}

	@Override
	public void doChannelSubmitGameData(JuHeGameData gameData, String dataType) {
		// dataType values other than the three checked constants are logged and then dropped.
		Log.d("kxd", "do 39 SubmitGameData "+dataType);
		if (dataType.equals(JuHeConstants.JUHE_DATA_CREATE_ROLE)) { // 创建角色调用
			LittleSDK.createRole(userid_39, gameData.getRoleId(), gameData.getRoleLevel() ,gameData.getServerId(),  new IFlashCallback() {
				
				@Override
				public void onSuccess(String code) {
					// 上报角色创建成功
					Log.d("kxd","createRole success");
				}
				
				@Override
				public void onFailed(int code) {
					// 上报角色创建失败
				}
			});
		}else if (dataType.equals(JuHeConstants.JUHE_DATA_ROLE_LEVELUP)) { // 角色升级调用
			// LittleSDK.level receives the server id before the role level, the reverse of the
			// order in the createRole and rolelogin calls.
			LittleSDK.level(userid_39, gameData.getRoleId(), gameData.getServerId() ,gameData.getRoleLevel(),   new IFlashCallback() {
				
				@Override
				public void onSuccess(String code) {
					// 上报角色等级成功
					Log.d("kxd","level success");
				}
				
				@Override
				public void onFailed(int code) {
					// 上报角色等级失败
				}
			});
		}else if (dataType.equals(JuHeConstants.JUHE_DATA_ROLE_LOGIN)) { // 角色登录调用
			LittleSDK.rolelogin(userid_39, gameData.getRoleId(), gameData.getRoleLevel() ,gameData.getServerId(),   new IFlashCallback() {
				
				@Override
				public void onSuccess(String code) {
					// 上报角色登录成功
					Log.d("kxd","rolelogin success");
				}
				
				@Override
				public void onFailed(int code) {
					// 上报角色登录失败
				}
			});
		}
	}

	/**
	 * The IContainer lifecycle hooks below do nothing for this channel, so forwarding them here
	 * has no effect.
	 */
	@Override
	public void onStart() {
		
	}

	@Override
	public void onRestart() {
		
	}

	@Override
	public void onResume() {
		
	}

	@Override
	public void onStop() {
		
	}

	@Override
	public void onPause() {
		
	}

	@Override
	public void onDestroy() {
		
	}

	@Override
	public void onBackPressed() {
		
	}

	@Override
	public void onNewIntent(Intent intent) {
		
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		
	}

	@Override
	public void doChannelAppExit(final OnAppExitCallBack exit) {
		// Exit is reported straight to the game, with no channel exit dialog or LittleSDK call.
		exit.GameExit();
	}

}
