/*
 * Bridges calls from the AIR runtime to Android analytics and advertising SDKs, with the first
 * argument of each call picking an action such as init, register, roleData, paystart, payfinish or
 * event. The init action reads manifest meta-data into the static ID fields, and the isUsing
 * checks then decide whether later actions report anything, so init has to run before the others.
 * Adjust is configured in init and then receives register, login (roleData with enterServer) and
 * payment events. The paystart action parks order JSON in paymap by orderId, and payfinish takes
 * it back out to report revenue. Results go to the log and, through ANEExtensionContext, to the
 * SWF under the LOG100 tag.
 */
package com.ixleto;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustConfig;
import com.adjust.sdk.AdjustEvent;
import com.adjust.sdk.LogLevel;
import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREInvalidObjectException;
import com.adobe.fre.FREObject;
import com.adobe.fre.FRETypeMismatchException;
import com.adobe.fre.FREWrongThreadException;
import com.anfan.advertsdk.AFAdvertSdk;
import com.anfan.advertsdk.inter.IAdvertListener;
import com.anfan.advertsdk.utils.ConfigureUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class dataStatitics implements FREFunction {

	/**
	 * Holds the last parsed roleData payload; it is replaced before any key is read, so it changes
	 * even when a later key lookup throws.
	 */
	public static JSONObject roleData = null;
	/**
	 * Filled by init from manifest meta-data: null before init, "" when the key is absent, and the
	 * isUsing checks treat both as off.
	 */
	public static String reyungameid;
	public static String adjustid;
	public static String tdadid; //TalkingData AD Tracking
	public static String reyuntrackid;
	public static String tdgaid; //TalkingData GameAnalitics
	/**
	 * Starts as "" rather than null, so isUsingDataEye is false before init in the same way as the
	 * other IDs.
	 */
	public static String dataeyeid = "";
	/**
	 * True only when BAIDU_TRACK meta-data reads exactly "1" after toString.
	 */
	public static Boolean baiduTrack = false;
	/**
	 * Set by register and later sent as the Adjust login parameter on enterServer; it is separate
	 * from the userId inside the roleData JSON and stays null until register runs.
	 */
	public static String userid;
	/**
	 * Pending orders keyed by orderId: a repeated orderId overwrites the earlier entry, and only
	 * payfinish removes entries.
	 */
	public static HashMap<String, JSONObject> paymap = new HashMap<String, JSONObject>();
	/**
	 * Each isUsing check returns true only for a non-null, non-empty ID.
	 */
	public static Boolean isUsingReyunGame(){
		return reyungameid != null && !reyungameid.equals("");
	}
	public static Boolean isUsingAdjust(){
		return adjustid != null && !adjustid.equals("");
	}
	public static Boolean isUsingReyunTrack(){
		return reyuntrackid != null && !reyuntrackid.equals("");
	}
	public static Boolean isUsingTDGA(){
		return tdgaid != null && !tdgaid.equals("");
	}
	public static Boolean isUsingTDADTracking(){
		return tdadid != null && !tdadid.equals("");
	}
	public static Boolean isUsingDataEye(){
		return dataeyeid != null && !dataeyeid.equals("");
	}
	public static int getAppVersionCode(Context context) {
	    // Returns 0 when the package lookup fails.
	    int v = 0;
	    PackageInfo packageInfo = null;
		try {
			packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
	    if(packageInfo != null){
	    	v = packageInfo.versionCode;
	    }
	    return v;
	}
	
	public static String GetManifestMeta(Context context, String key){
		try {
			ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
			Bundle metaData = info.metaData;
			// Any meta-data type is turned into a string, so an integer value 1 becomes "1", which
			// the BAIDU_TRACK comparison depends on.
			Object obj = metaData == null ? null : metaData.get(key);
			if(obj != null)
				return obj.toString();
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		// Returns "" when the key or bundle is absent or the package lookup fails, never null.
		// Callers test for "" to mean "not configured".
		return "";
	}
	@Override
	public FREObject call(FREContext freContext, FREObject[] args) {
		FREObject result = null;
		// The activity is the Context used for manifest lookups, SharedPreferences and SDK setup.
		Context context = freContext.getActivity();
		try {
			// args[0] names the action, and the later arguments depend on it. Unknown names do
			// nothing, and the result is always null.
			String Type = args[0].getAsString();
			if(Type.equals("init")){
				String channel = GetManifestMeta(context, "CHANNEL_LABEL");
				tdadid = GetManifestMeta(context, "TD_ADTRACKING_ID");
				tdgaid = GetManifestMeta(context, "TD_GAMEANALITICS_ID");
				adjustid = GetManifestMeta(context, "ADJUST_APPTOKEN_ID");
				reyungameid = GetManifestMeta(context, "RY_GAME_ID");
				reyuntrackid = GetManifestMeta(context, "RY_TRACK_ID");
				dataeyeid = GetManifestMeta(context, "DATAEYE_ID");
				baiduTrack = GetManifestMeta(context, "BAIDU_TRACK").equals("1");
				String afadvertid = GetManifestMeta(context, "productid");
				String afadvertkey = GetManifestMeta(context, "zy_appkey");
				Log.i("dataStatitics", "init\n tdadid:"+tdadid
						  			+" tdgaid:"+tdgaid +"\n"
						  			+" reyungameid:"+reyungameid
						  			+" reyuntrackid:"+reyuntrackid +"\n"
									+" dataeyeid:"+dataeyeid +"\n"
									+" baiduTrack:"+baiduTrack+"\n" +
									"AFAdvert:" + afadvertid
									);
				
				// The ad SDK is set up only when both productid and zy_appkey are non-empty, and
				// ConfigureUtils.init runs before the SDK instance is initialised; the listener
				// only logs the outcome.
				if(afadvertid != null && !afadvertid.equals("") && afadvertkey != null && !afadvertkey.equals("")){
					ConfigureUtils.init(context);
					AFAdvertSdk.getInstance().init(context).setUpAdvert(new IAdvertListener() {
						
						@Override
						public void advertSuccess(String msg) {
							Log.i("dataStatitics","AFAdvertSdk init success");
						}
						
						@Override
						public void advertFailed(String msg) {
							Log.i("dataStatitics","AFAdvertSdk init failed");
						}
					});
				}
				
				// channel starts as CHANNEL_LABEL, and each enabled tracker's own channel key
				// overrides it in turn, so an override carries forward: with RY_GAME_CHANNEL set
				// to a and no TD_GAMEANALITICS_CHANNEL, the tdgaid log also shows a.
				if(isUsingReyunGame()){
					String channelChange = GetManifestMeta(context, "RY_GAME_CHANNEL");
					if(channelChange != null && !channelChange.equals(""))
						channel = channelChange;
					String msg = "Init===>appid:" + reyungameid + " channelid:" + channel;
					Log.i("dataStatitics", "ReYunGame:" + msg);
				}
				if(isUsingReyunTrack()){
					String channelChange = GetManifestMeta(context, "RY_TRACK_CHANNEL");
					if(channelChange != null && !channelChange.equals(""))
						channel = channelChange;
					String msg = "Init===>appid:" + reyuntrackid + " channelid:" + channel;
					Log.i("dataStatitics", "ReYunTrack:" + msg);
				}
				if(isUsingTDGA()){
					String channelChange = GetManifestMeta(context, "TD_GAMEANALITICS_CHANNEL");
					if(channelChange != null && !channelChange.equals(""))
						channel = channelChange;
					String msg = "Init===>appid:" + tdgaid + " channel:" + channel;
					Log.i("dataStatitics", "TalkingDataGA:" + msg);
					ANEExtensionContext.getinstance().sendMessageToSWF("LOG100","TalkingDataGA:" + msg);
				}
				if(isUsingAdjust()){
					String mode = GetManifestMeta(context, "ADJUST_ENVIROMENT_TYPE");
					
					// Any value other than "release", including "" when the key is missing,
					// selects the sandbox environment.
					if(mode!=null&&mode.equals("release")){
						mode = AdjustConfig.ENVIRONMENT_PRODUCTION;
					}else{
						mode = AdjustConfig.ENVIRONMENT_SANDBOX;
					}
					AdjustConfig adconf = new AdjustConfig(context, adjustid, mode ,false);
					adconf.setLogLevel(LogLevel.VERBOSE);
					adconf.setEventBufferingEnabled(true);
					// The trackEvent calls made later by register, enterServer and payfinish rely
					// on this setup having run.
					Adjust.onCreate(adconf);
					Adjust.onResume();
					String msg = "Init===>appid:" + adjustid + " model:" + mode;
					Log.e("dataStatitics", "Adjust:" + msg);
					ANEExtensionContext.getinstance().sendMessageToSWF("LOG100","dataStatitics,Adjust:" + msg);
				}
			}else if (Type.equals("register")){
				// userid is stored before the Adjust check, so it is kept even when Adjust is off;
				// the event is sent only if ADJUST_REGISTE_TOKEN is set.
				userid = args[1].getAsString();
				String msg = "register===>userid:" + userid;
				if(isUsingAdjust()){
					String token = GetManifestMeta(context, "ADJUST_REGISTE_TOKEN");
					if(token!=null&&!token.equals("")){
						AdjustEvent event = new AdjustEvent(token);
						event.addPartnerParameter("userid", userid);
						Adjust.trackEvent(event);
						Log.e("dataStatitics adjust regist call:", msg);
						ANEExtensionContext.getinstance().sendMessageToSWF("LOG100","REGIST,Adjust:" + msg + "  adjust is working?:"+Adjust.isEnabled());
					}
				}
			}else if (Type.equals("roleData")){
				String json = args[1].getAsString();
				try {
					
					Log.v("dataStatics", json);
					// getString throws JSONException for a missing key, which skips the rest of
					// this branch; a non-numeric rolepos throws NumberFormatException, which none
					// of the handlers here catch.
					roleData =  new JSONObject(json);				
					String userId 		= roleData.getString("userId"); //User Id
					String rolelevel 	= roleData.getString("roleLevel"); //Role Level
					
					String roleid 		= roleData.getString("roleId"); //Role Id					
					String rolename 	= roleData.getString("roleName"); //Role Name
					String zoneid 		= roleData.getString("zoneId"); //zone Id
					String zonename 	= roleData.getString("zoneName"); //zone Name
					String balance 		= roleData.getString("balance"); //balance
					String viplevel 	= roleData.getString("vip"); //vip level
					String guild 	= roleData.getString("partyName"); //guild name
					
					String action 		= roleData.getString("_id"); //角色动作 createRole,enterServer,levelUp,leaveServer
					Integer role_pos 	= Integer.parseInt(roleData.getString("rolepos"));
					if(action.equals("createRole")){//创建角色
					}
					if(action.equals("levelUp")){//玩家升级
					}
					if(action.equals("enterServer")){ //当角色进入游戏区服的时候调用
						// The stored uid starts as "", so the first enterServer with userId "42"
						// counts as a change: it saves "42" and resets the tracking launch flag to
						// "0". A repeat with "42" changes nothing.
						if(baiduTrack){
							
							SharedPreferences setuid = context.getSharedPreferences("uid", Context.MODE_PRIVATE); 
							// 用户ID变化时重置 launch 标记
							Boolean change = false;
							String uid = setuid.getString("uid", "");
							if(uid != null && !uid.equals(userId)){
								SharedPreferences.Editor editoruid = setuid.edit();
								editoruid.putString("uid", userId);
								editoruid.commit();
								change = true;
							}
							
							if(change){
								SharedPreferences.Editor editor = context.getSharedPreferences("tracking", Context.MODE_PRIVATE).edit(); // 获取编辑器
								editor.putString("launch", "0"); // 存入String类型数据
								editor.commit(); // 提交修改
							}
							String msg = "BaiduTrack Tracking.init===>userId:" + userId;
							Log.i("dataStatitics", msg);
						}
			        	if(isUsingAdjust()){
			        		String token = GetManifestMeta(context, "ADJUST_LOGIN_TOKEN");
			        		if(token!=null&&!token.equals("")){
								AdjustEvent event = new AdjustEvent(token);
								// The login parameter uses the userid field set by register, not
								// the userId read from this roleData payload.
								event.addPartnerParameter("login", userid);
								Adjust.trackEvent(event);
								String msg = "Adjust:DCAccount.login" + userid;
								Log.i("dataStatitics", msg);
								ANEExtensionContext.getinstance().sendMessageToSWF("LOG100","LOGIN,Adjust:"+msg + "  adjust is working?:"+Adjust.isEnabled());
			        		}
							
			        	}
					}
					if(action.equals("leaveServer")){
					}

				} catch (JSONException e) {
					e.printStackTrace();
				}
			}else if(Type.equals("paystart")){
				String json = args[1].getAsString();
				try {
					JSONObject paybegin = new JSONObject(json);
					String orderid = paybegin.getString("orderId"); 
					// The order is stored before the other keys are read, so a missing later key
					// still leaves it in paymap for payfinish to find.
					paymap.put(orderid,paybegin); 
					String userId = paybegin.getString("userId");					
					String paymenttype  = paybegin.getString("paymentType"); //支付类型
					String currencytype  = paybegin.getString("currencyType"); //货币类型
					String money = paybegin.getString("money");
					String virtualmoney = paybegin.getString("virtualmoney");
					String productName = paybegin.getString("productName");
					String productCount = paybegin.getString("productCount");
					String roleLevel = paybegin.getString("roleLevel");
					
					String _id = "流水号:" + orderid + "," + "支付类型:" + paymenttype + "," +"货币类型:" + currencytype +",支付金额"+money;
					
					if(isUsingTDADTracking()){ //TalkingDataAD 
	        		}
				
				} catch (JSONException e) {
					e.printStackTrace();
				}
				
				
			}else if(Type.equals("payfinish")){

				String orderid = args[1].getAsString();
				try {
					// The entry is removed whether or not it exists, and an unknown orderId
					// reports nothing.
					JSONObject payend = paymap.get(orderid);
					paymap.remove(orderid);
					if(payend != null){
						String orderID = payend.getString("orderId"); 
						String userId = payend.getString("userId");					
						String paymenttype  = payend.getString("paymentType"); //支付类型
						// The currency is fixed here, so the currencyType sent with paystart is
						// not used for revenue.
						String currencytype  = "CNY"; //货币类型
						String money = payend.getString("money");
						String virtualmoney = payend.getString("virtualmoney");
						String productName = payend.getString("productName");
						String productCount = payend.getString("productCount");
						String roleLevel = payend.getString("roleLevel");
						
						if(isUsingAdjust()){ //adjust
			        		String token = GetManifestMeta(context, "ADJUST_PAY_TOKEN");
			        		if(token!=null&&!token.equals("")){
			        			AdjustEvent event = new AdjustEvent(token);
			        			// money must parse as a float, for example "6.00" becomes 6.0; a
			        			// non-numeric value throws NumberFormatException, which neither
			        			// handler here catches.
			        			event.setRevenue(Float.parseFloat(money), currencytype);
			        			event.setOrderId(orderID);
			        			Adjust.trackEvent(event);
			        			String msg = "adjust pay: orderid("+orderID+")  money("+money+")  moneytype("+currencytype+")";
			        			Log.e("dataStatitics adjust pay call:", msg);
								ANEExtensionContext.getinstance().sendMessageToSWF("LOG100","PAY,Adjust:" + msg);
			        		}
		        		}
						
					}

				} catch (JSONException e) {
					e.printStackTrace();
				}
				
			}else if(Type.equals("quest")){
				String json = args[1].getAsString();
				try {
					JSONObject paybegin = new JSONObject(json);
					// status is read as a string and then parsed, so both "3" and 3 in the JSON
					// give the same case.
					Integer status = Integer.parseInt(paybegin.getString("status"));
					switch (status){
					case 5:

						break;
					case 4:

						break;
					case 3:

						break;
					case 2:

						break;
					case 1:

						break;

					}
				} catch (JSONException e) {
					e.printStackTrace();
				}		
				
			}else if(Type.equals("event")){
				String eventID = args[1].getAsString();
				String jsonvalue = args[2].getAsString();
				// An empty or null payload skips parsing; otherwise each key's value is read back
				// as a string into the map.
				if(jsonvalue != null && !jsonvalue.equals("")){
					try {
						JSONObject eventJsonObject = new JSONObject(jsonvalue);
						Map<String, Object> map = new HashMap<String, Object>();
						Iterator<String> keyIter = eventJsonObject.keys();
						List<String> tagList = new ArrayList<String>();
						String tagName = "";  
						while (keyIter.hasNext()) {  
							tagName = keyIter.next();
							map.put(tagName, eventJsonObject.getString(tagName));

						}  
					}catch (JSONException e) {
						e.printStackTrace();
					}
				}

			}

		} catch (IllegalStateException e) {
			e.printStackTrace();
		} catch (FRETypeMismatchException e) {
			e.printStackTrace();
		} catch (FREInvalidObjectException e) {
			e.printStackTrace();
		} catch (FREWrongThreadException e) {
			e.printStackTrace();
		}
		return result;
	}
	

}
