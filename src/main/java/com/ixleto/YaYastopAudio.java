/*
 * Forwards a request to stop audio playback to the shared YaYaContext and always returns null.
 */
package com.ixleto;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;

public class YaYastopAudio implements FREFunction {

    @Override
    public FREObject call(FREContext context, FREObject[] args) {

        YaYaContext.getinstance().stopAudio();

        return null;
    }
}
