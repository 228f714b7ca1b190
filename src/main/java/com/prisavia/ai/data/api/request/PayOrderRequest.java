package com.prisavia.ai.data.api.request;

/** Orders a membership product, to be paid the given way (1 order string, 2 WeChat pay). */
public class PayOrderRequest {
    public long productId;
    public int payType;

    public PayOrderRequest(long productId, int payType) {
        this.productId = productId;
        this.payType = payType;
    }
}
