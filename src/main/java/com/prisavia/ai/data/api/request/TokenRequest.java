package com.prisavia.ai.data.api.request;

/** A request made for the logged-in user. */
public class TokenRequest {
    public String token;

    public TokenRequest(String token) {
        this.token = token;
    }
}
