package com.prisavia.ai.utils;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.io.OutputStreamWriter;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

import strings.StringResolver;

import u207f.u2b4_2;
import u207f.uff70_2;

import u27f.u559_2;

public class GsonConverterFactory extends u27f.u37a_2.u2cf_2 {
    public static final u207f.u1d35_2 jsonMediaType = u207f.u1d35_2.ms_ʾ(StringResolver.resolve("", ""));
    public static final Charset UTF8 = StandardCharsets.UTF_8;

    public static u207f.u1d35_2 getJsonMediaType() {
        return jsonMediaType;
    }


    public static GsonConverterFactory create(Gson gson) {
        return new GsonConverterFactory(gson);
    }

    public final Gson gson;

    public GsonConverterFactory(Gson gson) {
        this.gson = gson;
    }


    public static u2b4_2 passThroughBody(u2b4_2 body) throws IOException {
        return body;
    }

    @Override
    public u27f.u37a_2<?, uff70_2> ms_ʻ(@u2bc.u1429_2 Type type,
                                       @u2bc.u1429_2 Annotation[] parameterAnnotations,
                                       @u2bc.u1429_2 Annotation[] methodAnnotations,
                                       @u2bc.u1429_2 u559_2 retrofit) {
        TypeAdapter<?> typeAdapter = gson.getAdapter(TypeToken.get(type));
        return new GsonRequestBodyConverter<>(gson, typeAdapter);
    }

    @Override
    public u27f.u37a_2<u2b4_2, u2b4_2> ms_ʼ(@u2bc.u1429_2 Type type, @u2bc.u1429_2 Annotation[] annotations,
                                          @u2bc.u1429_2 u559_2 retrofit) {
        return GsonConverterFactory::passThroughBody;
    }


    public static final class GsonRequestBodyConverter<T> implements u27f.u37a_2<T, uff70_2> {
        public final Gson gson;
        public final TypeAdapter<T> adapter;

        public GsonRequestBodyConverter(Gson gson, TypeAdapter<T> adapter) {
            this.gson = gson;
            this.adapter = adapter;
        }

        @Override
        public uff70_2 ms_ˏ(@u2bc.u1429_2 T value) throws IOException {
            u279.u2c8_2 buffer = new u279.u2c8_2();
            OutputStreamWriter writer = new OutputStreamWriter(buffer.ms_ᐪ(), getCharset());
            JsonWriter jsonWriter = gson.newJsonWriter(writer);
            adapter.write(jsonWriter, value);
            jsonWriter.close();
            return uff70_2.ms_ʽ(buffer.ms_ˆ(), getJsonMediaType());
        }

    }

    public static Charset getCharset() {
        return UTF8;
    }


}
