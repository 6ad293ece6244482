/*
 * Passes the room id, user id and nickname from args[0..2] to YaYaContext.login. It does nothing
 * when the context is null. Any failure, including missing arguments, is logged only as "login
 * Error" without details.
 */
package com.ixleto;

import android.util.Log;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;

public class YaYaLogin implements FREFunction {

    @Override
    public FREObject call(FREContext context, FREObject[] args) {

          if(context!=null){
              try{
                  String roomid=args[0].getAsString();
                  String uid=args[1].getAsString();
                  String nickName=args[2].getAsString();
                  YaYaContext.getinstance().login(roomid,uid,nickName);
                   Log.e("YaYaSDK","login "+roomid);
              }catch (Exception ex){
                  Log.e("YaYaSDK","login Error");
              }
          }
        return null;
    }
}
