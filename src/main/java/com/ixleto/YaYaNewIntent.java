/*
 * Tells YaYaContext that the activity has STARTED, but only on the first call in the process. The
 * static flag is set before that call, so a failing notification is not retried.
 */
package com.ixleto;

import android.util.Log;

import com.adobe.air.AndroidActivityWrapper;
import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;

public class YaYaNewIntent implements FREFunction {

    private static boolean boISStart = false; //应用程序是否初始化过

    @Override
    public FREObject call(FREContext context, FREObject[] args) {
        try {
            if(!boISStart){
                boISStart=true;
                YaYaContext.getinstance().onActivityStateChanged(AndroidActivityWrapper.ActivityState.STARTED);
                Log.e("YaYaSdk", " application init");
            }
        }catch (Exception e){
            e.printStackTrace();
        }

        return null;
    }
}
