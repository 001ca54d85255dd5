/*
 * Pairs each verification method constant with a fixed lowercase string from getValue, for example
 * CALL_UI with "callui".
 */
package com.vk.auth.verification.base;

public enum VerificationStatType {
    SMS("sms"),
    CALL("call"),
    CALL_UI("callui"),
    IVR("ivr"),
    APP("app");
    
    private final String value;

    private VerificationStatType(String str) {
        this.value = str;
    }

    public final String getValue() {
        return this.value;
    }
}
