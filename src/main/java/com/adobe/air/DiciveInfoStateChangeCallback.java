/*
 * Marker interface adding nothing to the wrapper's state-change callback contract.
 */
package com.adobe.air;

public interface DiciveInfoStateChangeCallback extends AndroidActivityWrapper.StateChangeCallback{

}
