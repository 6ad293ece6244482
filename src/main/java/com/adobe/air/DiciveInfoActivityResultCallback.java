/*
 * Marker interface adding nothing to the wrapper's activity-result callback contract.
 */
package com.adobe.air;

public interface DiciveInfoActivityResultCallback extends AndroidActivityWrapper.ActivityResultCallback{

}
