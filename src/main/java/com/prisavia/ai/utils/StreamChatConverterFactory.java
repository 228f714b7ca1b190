package com.prisavia.ai.utils;

import com.google.gson.Gson;

/** The converters of the streamed chat: JSON request bodies, the raw event stream handed on as it comes. */
public class StreamChatConverterFactory extends GsonConverterFactory {

    public StreamChatConverterFactory(Gson gson) {
        super(gson);
    }

    public static StreamChatConverterFactory create(Gson gson) {
        return new StreamChatConverterFactory(gson);
    }
}
