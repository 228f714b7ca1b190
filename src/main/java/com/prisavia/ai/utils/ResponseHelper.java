/*
 * Turns an OkHttp response body into either its byte source or an error, based on its content
 * type. checkResponse passes the source through for two resolved media types. For two other types
 * it reads the body as a JSON Response envelope and throws an ApiException carrying the envelope's
 * code and message. Any other type closes the body and throws an IllegalStateException that names
 * the type. responseChecker wraps checkResponse as an RxJava Function.
 */
package com.prisavia.ai.utils;

import com.google.gson.Gson;
import com.google.gson.JsonIOException;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;

import java.io.IOException;
import java.util.Objects;

import okio.BufferedSource;
import io.reactivex.rxjava3.functions.Function;
import okhttp3.MediaType;
import okhttp3.ResponseBody;
import androidx.annotation.NonNull;
import app.text.StringResolver;

public final class ResponseHelper {
    public static BufferedSource checkResponse(Gson gson, ResponseBody downloadSource) throws Throwable {
        // 按内容类型区分正常数据与错误响应
        if (Objects.equals(
                downloadSource.contentType(), MediaType.parse(StringResolver.resolve("", ""))) ||
                Objects.equals(
                        downloadSource.contentType(),
                        MediaType.parse(StringResolver.resolve("", "")))) {
            return downloadSource.source();
        } else if (Objects.equals(
                downloadSource.contentType(),
                MediaType.parse(StringResolver.resolve("", ""))) ||
                Objects.equals(
                        downloadSource.contentType(),
                        MediaType.parse(StringResolver.resolve("", "")))) {
            // parseError returns the Throwable rather than throwing it, so it is thrown here, and
            // parseError has already closed the body.
            throw parseError(gson, downloadSource, new TypeToken<com.prisavia.ai.data.api.response.Response<Boolean>>() {
            });
        } else {
            // The body is closed before throwing, because no caller receives it on this path.
            downloadSource.close();
            throw new IllegalStateException(
                    StringResolver.resolve("", "")
                            + downloadSource.contentType()
            );
        }
    }

    public static Function<ResponseBody, BufferedSource> responseChecker(Gson gson) {
        // Exceptions thrown by checkResponse propagate out of the Function and end the stream with
        // an error.
        return downloadSource -> checkResponse(gson, downloadSource);
    }

    @NonNull
    public static <T> Throwable parseError(Gson gson, ResponseBody downloadSource, TypeToken<com.prisavia.ai.data.api.response.Response<T>> typeToken) {
        JsonReader jsonReader = gson.newJsonReader(downloadSource.charStream());
        TypeAdapter<com.prisavia.ai.data.api.response.Response<T>> typeAdapter = gson.getAdapter(typeToken);
        try {
            com.prisavia.ai.data.api.response.Response<T> response = typeAdapter.read(jsonReader);
            // Tokens left after the envelope mean trailing content. JsonIOException is not an
            // IOException, so it escapes the catch below and propagates, while finally still
            // closes the body.
            if (jsonReader.peek() != JsonToken.END_DOCUMENT) {
                throw new JsonIOException(StringResolver.resolve("", ""));
            }
            return new ResponseHelper2.ApiException(
                    response.getCode(),
                    response.getMessage()
            );
        } catch (IOException e) {
            // A read failure is returned like an ApiException, so the caller throws either one the
            // same way.
            return e;
        } finally {
            // The body is closed on every path, whether a value is returned or an exception is
            // thrown.
            downloadSource.close();
        }
    }
}
