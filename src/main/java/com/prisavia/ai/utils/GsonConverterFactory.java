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

import androidx.annotation.NonNull;

import app.text.StringResolver;
import okhttp3.MediaType;
import okio.Buffer;
import retrofit2.Converter;

import okhttp3.ResponseBody;
import okhttp3.RequestBody;

import retrofit2.Retrofit;

public class GsonConverterFactory extends Converter.Factory {
    public static final MediaType jsonMediaType = MediaType.parse(StringResolver.resolve("", ""));
    public static final Charset UTF8 = StandardCharsets.UTF_8;

    public static MediaType getJsonMediaType() {
        return jsonMediaType;
    }


    public static GsonConverterFactory create(Gson gson) {
        return new GsonConverterFactory(gson);
    }

    public final Gson gson;

    public GsonConverterFactory(Gson gson) {
        this.gson = gson;
    }


    public static ResponseBody passThroughBody(ResponseBody body) throws IOException {
        return body;
    }

    @Override
    public Converter<?, RequestBody> requestBodyConverter(@NonNull Type type,
                                       @NonNull Annotation[] parameterAnnotations,
                                       @NonNull Annotation[] methodAnnotations,
                                       @NonNull Retrofit retrofit) {
        TypeAdapter<?> typeAdapter = gson.getAdapter(TypeToken.get(type));
        return new GsonRequestBodyConverter<>(gson, typeAdapter);
    }

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(@NonNull Type type, @NonNull Annotation[] annotations,
                                          @NonNull Retrofit retrofit) {
        return body -> parseBody(gson.getAdapter(TypeToken.get(type)), passThroughBody(body));
    }

    /** Reads the (decrypted) JSON answer as the declared type. */
    public <T> T parseBody(TypeAdapter<T> adapter, ResponseBody body) throws IOException {
        try (ResponseBody closing = body) {
            return adapter.read(gson.newJsonReader(closing.charStream()));
        }
    }


    public static final class GsonRequestBodyConverter<T> implements Converter<T, RequestBody> {
        public final Gson gson;
        public final TypeAdapter<T> adapter;

        public GsonRequestBodyConverter(Gson gson, TypeAdapter<T> adapter) {
            this.gson = gson;
            this.adapter = adapter;
        }

        @Override
        public RequestBody convert(@NonNull T value) throws IOException {
            Buffer buffer = new Buffer();
            OutputStreamWriter writer = new OutputStreamWriter(buffer.outputStream(), getCharset());
            JsonWriter jsonWriter = gson.newJsonWriter(writer);
            adapter.write(jsonWriter, value);
            jsonWriter.close();
            return RequestBody.create(buffer.readByteString(), getJsonMediaType());
        }

    }

    public static Charset getCharset() {
        return UTF8;
    }


}
