/*
 * Reads an integer type from args[0] and passes it to YaYaContext.record. Failures are discarded
 * and null is returned.
 */
package com.ixleto;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;

public class YaYarecord implements FREFunction {

    @Override
    public FREObject call(FREContext context, FREObject[] args) {
        try{
            int type=args[0].getAsInt();
            YaYaContext.getinstance().record(type);
        }catch (Exception e){

        }

        return null;
    }
}
