/*
 * Passes the room id, user id and nickname to YaYaContext.loginBinding, logging them first. Unlike
 * YaYaLogin it has no context null check. Failures are logged only as "loginBinding Error".
 */
package com.ixleto;

import android.util.Log;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;

public class YaYaloginBinding implements FREFunction {

    @Override
    public FREObject call(FREContext context, FREObject[] args) {

        try{
            String roomid=args[0].getAsString();
            String uid=args[1].getAsString();
            String nickName=args[2].getAsString();
            Log.e("YaYaSDK","loginBinding "+roomid+":"+uid+":"+nickName);
            YaYaContext.getinstance().loginBinding(roomid,uid,nickName);
            Log.e("YaYaSDK","loginBinding "+roomid);
        }catch (Exception ex){
            Log.e("YaYaSDK","loginBinding Error");
        }
        return null;
    }
}
