package com.prisavia.ai.data.api.request;

/** An empty request body. */
public class EmptyRequest {
}
