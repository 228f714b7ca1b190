package com.prisavia.ai.data.api.request;

/** Asks for a picture to the text of an answer. */
public class SessionNameRequest {
    public String name;

    public SessionNameRequest(String name) {
        this.name = name;
    }
}
