/*
 * Maps each SDK callback type to the string sent to the SWF, for example VOICE_MESSAGE to
 * "voice_message".
 */
package com.ixleto;

public enum YaYaEvent {
    SDKINITED("SDKINITED"),Login("Login"),MICMODE("MICMODE"),VOICE_MESSAGE("voice_message"),LogOut("LogOut"),ErrorMessage("errormessage"),istalking("istalking"),playEnd("playend"), ;
    private final String event;
   
    private YaYaEvent(String event) {
        this.event = event;
    }
    
    public String getEvent() {
        return event;
    }
}
