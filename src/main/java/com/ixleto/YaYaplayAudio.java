/*
 * Passes two strings, a native URL and a URL from args[0] and args[1], to YaYaContext.playAudio.
 * Any exception, such as a missing argument, is swallowed silently.
 */
package com.ixleto;

import android.util.Log;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;

public class YaYaplayAudio implements FREFunction {

    @Override
    public FREObject call(FREContext context, FREObject[] args) {

        try{
            String nativeUrl=args[0].getAsString();
            String Url=args[1].getAsString();
            Log.e("YaYaSDK","playAudio:"+nativeUrl+","+Url);
            YaYaContext.getinstance().playAudio(nativeUrl,Url);
        }catch (Exception e){

        }

        return null;
    }
}
