/*
 * Reads an integer mode from args[0] and passes it to YaYaContext.setMicModel. Any exception is
 * swallowed and null is returned.
 */
package com.ixleto;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;

public class YaYasetMicMode implements FREFunction {

    @Override
    public FREObject call(FREContext context, FREObject[] args) {
        try{
            int nmode=args[0].getAsInt();
            YaYaContext.getinstance().setMicModel(nmode);
        }catch (Exception e){

        }

        return null;
    }
}
