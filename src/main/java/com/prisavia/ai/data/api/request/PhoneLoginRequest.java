package com.prisavia.ai.data.api.request;

/** Logs in with a phone and its SMS code, binding the phone to this device's account. */
public class PhoneLoginRequest {
    public String phone;
    public String code;
    public String clientId;

    public PhoneLoginRequest(String phone, String code, String clientId) {
        this.phone = phone;
        this.code = code;
        this.clientId = clientId;
    }
}
