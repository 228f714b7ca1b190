package com.prisavia.ai.data.api.request;

/** Asks whether an order has been paid. */
public class PayResultRequest {
    public long id;
    public String key;
    public int payType;

    public PayResultRequest(long id, String key, int payType) {
        this.id = id;
        this.key = key;
        this.payType = payType;
    }
}
