package com.prisavia.ai.data.api.response;

/** The server's envelope: {@code code} 0 means success and {@code data} holds the answer. */
public class Response<T> {
    public int code;
    public String message;
    public T data;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public T getData() {
        return data;
    }
}
