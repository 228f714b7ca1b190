package com.prisavia.ai.data.api.request;

/** The logged-in user's real-name check: name and ID card number. */
public class AuthRequest {
    public String token;
    public String name;
    public String idCard;

    public AuthRequest(String token, String name, String idCard) {
        this.token = token;
        this.name = name;
        this.idCard = idCard;
    }
}
