/*
 * Pairs the MuteChanged constant with the event string "MUTECHANGED", returned by getEvent.
 */
package com.ixleto;

public enum ANEDeviceInfoEvent {
    MuteChanged("MUTECHANGED"), ;

    private final String event;

    private ANEDeviceInfoEvent(String event) {
        this.event = event;
    }

    public String getEvent() {
        return event;
    }
}
