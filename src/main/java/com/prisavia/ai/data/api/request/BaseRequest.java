package com.prisavia.ai.data.api.request;

/** A request with no parameters of its own. */
public class BaseRequest {
}
