package com.prisavia.ai.data.api.request;

/** Asks for an SMS login code to be sent to a phone. */
public class PhoneCodeRequest {
    public String phone;

    public PhoneCodeRequest(String phone) {
        this.phone = phone;
    }
}
