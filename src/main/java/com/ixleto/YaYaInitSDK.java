/*
 * Initialises the voice SDK from AIR arguments, in order: the app id string, the test flag, a JSON
 * string with "uid" and "nickname", and the room id. It keeps the user and room values in static
 * fields for other code to read. Failures are reported to the SWF as SDKINITED with code "1".
 */
package com.ixleto;

import android.util.Log;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;

import org.json.JSONObject;

public class YaYaInitSDK implements FREFunction {

    public static String uid = "";
    public static String uName = "";
    public static String roomID = "";

    /**
     * This is set to true before any argument is parsed, so it stays true even when initialisation
     * then fails.
     */
    public boolean boSDKInited = false;

    @Override
    public FREObject call(FREContext context, FREObject[] args) {
        Log.e("YaYaSDK", "YaYaInitSDK calling...");

        if (context != null) {
            boSDKInited = true;
            Log.e("YaYaSDK", YaYaEvent.SDKINITED.getEvent());
            try {
                String appid = args[0].getAsString();
                boolean isTest = args[1].getAsBool();
                String json = args[2].getAsString();
                Log.e("YaYaSDK", "json =" + json);
                JSONObject jo = new JSONObject(json);
                // The static fields are assigned one by one. If "nickname" is missing, getString
                // throws after uid has already changed, and roomID keeps its old value.
                uid = jo.getString("uid");
                uName = jo.getString("nickname");
                roomID = args[3].getAsString();//房间ID
                Log.e("YaYaSDK", "roomID =" + roomID);

                YaYaContext.getinstance().init(appid, isTest);

            } catch (Exception ex) {
                Log.e("YaYaSDK", "Init Error " + ex.getMessage());
                YaYaContext.getinstance().sendMessageToSWF(YaYaEvent.SDKINITED.getEvent(), "1", "Init Error " + ex.getMessage());
            }
        } else {
            Log.e("YaYaSDK", "context is null.");
        }
        return null;
    }

    /**
     * Wraps callbackType, code and data in a JSON object and dispatches it as the status-event
     * code with an empty level. Errors are discarded.
     */
    public void sendMessageToSWF(String callbackType, String code, String data) {
        try {
            JSONObject jobj = new JSONObject();

            jobj.put("callbackType", callbackType);
            jobj.put("code", code);
            jobj.put("data", data);

            YaYaContext.getinstance().dispatchStatusEventAsync(jobj.toString(), "");
        } catch (Exception ex) {

        }
    }
}
