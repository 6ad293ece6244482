/*
 * Receives a role report as a JSON string from ActionScript and stores its fields in public static
 * variables. It then submits the report to JuHeSdk as create-role, level-up or server-entry data,
 * chosen by the report's "_id" value. The statics and LogoutFunction.thisgataway keep the last
 * reported values for other code to read. JSON errors are dropped silently, while FRE argument
 * errors are logged and rethrown as IllegalStateException.
 */
package com.pelvaro.sdk;

import android.util.Log;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREInvalidObjectException;
import com.adobe.fre.FREObject;
import com.adobe.fre.FRETypeMismatchException;
import com.adobe.fre.FREWrongThreadException;
import com.gartavia.juhesdk.JuHeSdk;
import com.gartavia.utils.JuHeConstants;
import com.gartavia.utils.JuHeGameData;

import org.json.JSONException;
import org.json.JSONObject;

public class SetRoleDataFunction implements FREFunction {
	/**
	 * Last reported values; they start empty and are overwritten one field at a time as call
	 * parses.
	 */
	public static String roleId = "";
	public static String rolename = "";
	public static String rolelev = "";
	public static String serverid = "";
	public static String servername = "";

	@Override
	public FREObject call(FREContext context, FREObject[] args) {
		try {
			// The whole report arrives as one JSON string in the first argument.
			String jsondata = args[0].getAsString();

			try {
				JSONObject json = new JSONObject(jsondata);

				// rolepos is read first and must be integer text: a NumberFormatException is not
				// among the caught types and leaves call before any static changes.
				int rolepos = Integer.parseInt(json.getString("rolepos"));
				// Fields are copied one by one, so a missing key stops partway: a report lacking
				// "zoneName" updates roleId through serverid but not servername, and submits
				// nothing.
				roleId = json.getString("roleId");
				rolename = json.getString("roleName");
				rolelev = json.getString("roleLevel");
				serverid = json.getString("zoneId");
				servername = json.getString("zoneName");
				// The zone id is also copied into LogoutFunction before the action type is read,
				// so even an unknown "_id" updates it.
				LogoutFunction.thisgataway = json.getString("zoneId");

				String actiontype=json.getString("_id");
					
				JuHeGameData gameData = new JuHeGameData();
				
				if(actiontype.equals("createRole")){//创建角色上报
					// "extra" is read only inside the matched branch; if it is missing, the
					// statics are already updated but nothing is submitted.
					gameData.setRoleCreateTime(json.getString("extra"));//本地角色创建时间
					gameData.setRoleId(roleId);//创建的角色ID
					gameData.setRoleLevel(rolelev);//创建角色后角色等级
					gameData.setRoleName(rolename);//用户创建角色后角色名称
					gameData.setServerId(serverid);//用户所在游戏服务器ID
					gameData.setServerName(servername);//用户所在游戏服务器名称
					JuHeSdk.getInstance().doJuHeSubmitGameData(gameData, JuHeConstants.JUHE_DATA_CREATE_ROLE);
				}else if(actiontype.equals("levelUp")){//升级上报
					gameData.setRoleCreateTime(json.getString("extra"));//本地角色创建时间
					gameData.setRoleId(roleId);//升级后用户角色ID
					gameData.setRoleLevel(rolelev);//升级后用户角色等级
					gameData.setRoleName(rolename);//升级后用户角色名称
					gameData.setServerId(serverid);//用户所在游戏服务器ID
					gameData.setServerName(servername);//用户所在游戏服务器名称
					JuHeSdk.getInstance().doJuHeSubmitGameData(gameData, JuHeConstants.JUHE_DATA_ROLE_LEVELUP);
				}else if(actiontype.equals("enterServer")){//角色进入游戏服务器上报
					gameData.setRoleCreateTime(json.getString("extra"));//本地角色创建时间
					gameData.setRoleId(roleId);//用户活跃角色ID
					gameData.setRoleLevel(rolelev);//用户活跃角色等级
					gameData.setRoleName(rolename);//用户活跃角色名称
					gameData.setServerId(serverid);//用户活跃所在游戏服务器ID
				    gameData.setServerName(servername);//用户活跃所在游戏服务器名称
					JuHeSdk.getInstance().doJuHeSubmitGameData(gameData, JuHeConstants.JUHE_DATA_ROLE_LOGIN);
				}else if(actiontype.equals("active")){//角色活跃上报
					
				}
				
				
			} catch (JSONException e) {
				// 数据格式不正确时忽略
			}

		} catch (IllegalStateException e) {
			// IllegalStateException is logged and rethrown as is, and the three FRE exceptions are
			// wrapped in one, so callers see a single exception type.
			Log.e("XMAir", "setroledata fail ", e);
			throw e;
		} catch (FRETypeMismatchException e) {
			Log.e("XMAir", "setroledata fail ", e);
			throw new IllegalStateException(e);
		} catch (FREInvalidObjectException e) {
			Log.e("XMAir", "setroledata fail ", e);
			throw new IllegalStateException(e);
		} catch (FREWrongThreadException e) {
			Log.e("XMAir", "setroledata fail ", e);
			throw new IllegalStateException(e);
		}
		// Returns null to ActionScript whenever call does not throw.
		return null;
	}

}
