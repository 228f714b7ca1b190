/*
 * Turns streams of Response envelopes into streams of their data. A nonzero code becomes an
 * ApiException. Missing data becomes an error or, when allowed, an empty object built by
 * reflection. An ApiException with code 1006 also opens the login screen on the top activity. The
 * io and main variants add the matching RxUtils scheduler transformer after the unwrapping.
 */
package com.prisavia.ai.utils;

import com.prisavia.ai.data.api.response.Response;
import com.prisavia.ai.module.login.LoginActivity;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;

import androidx.annotation.NonNull;
import app.AppSession;
import io.reactivex.rxjava3.functions.Function;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Observable;
import rx.UpstreamTransformer;
import rx.RxUtils;
import app.text.StringResolver;

public class ResponseHelper2 {

    /**
     * Carries the server's code and message; getCode and getErrorCode return the same value.
     */
    public static class ApiException extends Exception {
        public final int errorCode;
        public final String errorMessage;

        public ApiException(int errorCode, String errorMessage) {
            this.errorCode = errorCode;
            this.errorMessage = errorMessage;
        }

        public int getCode() {
            return errorCode;
        }

        public int getErrorCode() {
            return errorCode;
        }

        public String getErrorMessage() {
            return errorMessage;
        }
    }

    /** An error the server answered for a request whose result it could not make. */
    public static class ServerException extends ApiException {
        public ServerException(int errorCode, String errorMessage) {
            super(errorCode, errorMessage);
        }
    }

    /**
     * Looks up a field by the resolved name among the response class's own declared fields, not
     * inherited ones. It then builds an instance of that field's declared type through its public
     * no-argument constructor. Any reflection failure is printed and gives null.
     */
    public static <T> T createEmptyData(@NonNull Response<T> response) {
        try {
            Field dataField = response.getClass().getDeclaredField(StringResolver.resolve("", ""));
            return (T) dataField.getType().getConstructor().newInstance();
        } catch (NoSuchMethodException | IllegalAccessException | InstantiationException |
                 InvocationTargetException | NoSuchFieldException e) {
            e.printStackTrace();
            return null;
        }
    }

    public static <T> UpstreamTransformer<Response<T>, T> transformResponseIo(boolean allowNullData) {
        return upstream -> scheduleIo(allowNullData, upstream);
    }

    public static <T> UpstreamTransformer<Response<T>, T> transformResponseMain(boolean allowNullData) {
        return upstream -> scheduleMain(allowNullData, upstream);
    }

    /**
     * Unwraps without any scheduler change, which leaves threading to the caller.
     */
    public static <T> UpstreamTransformer<Response<T>, T> responseTransformer(boolean allowNullData) {
        return upstream -> handleResponse(allowNullData, upstream);
    }

    @SuppressWarnings("unchecked")
    public static Observable scheduleIo(boolean allowNullData, Observable upstream) {
        return upstream.compose(responseTransformer(allowNullData)).compose(RxUtils.SchedulerProvider.io());
    }

    @SuppressWarnings("unchecked")
    public static Observable scheduleMain(boolean allowNullData, Observable upstream) {
        return upstream.compose(responseTransformer(allowNullData)).compose(RxUtils.SchedulerProvider.main());
    }

    /**
     * Checks run in order: null response, then code, then data, so a nonzero code fails even when
     * data is present. Example: code 0, null data and allowNullData true give the value from
     * createEmptyData, which may itself be null.
     */
    public static Object unwrapResponse(boolean allowNullData, Response response) throws Throwable {
        if (response == null) {
            throw new Exception(StringResolver.resolve("", ""));
        }
        int code = response.getCode();
        Object data = response.getData();
        if (code != 0) {
            throw new ApiException(code, response.getMessage());
        }
        if (data == null && !allowNullData) {
            throw new Exception(StringResolver.resolve("", ""));
        }
        // a missing body is replaced by a freshly constructed empty data object
        return data != null ? data : createEmptyData(response);
    }

    /**
     * doOnNext does nothing here; doOnError runs handleError for its side effect, and the error
     * still reaches the subscriber.
     */
    public static Observable handleResponse(boolean allowNullData, Observable<? extends Response> upstream) {
        return upstream
                .map((Function<Response, Object>) t -> unwrapResponse(allowNullData, t))
                .doOnNext(ResponseHelper2::ignoreResult)
                .doOnError(ResponseHelper2::handleError);
    }

    public static void handleError(Throwable e) {
        // ServerException is a subclass, so it is handled here too; any other throwable is
        // ignored.
        ApiException apiException = e instanceof ApiException ? (ApiException) e : null;
        if (apiException == null) {
            return;
        }
        int errorCode = apiException.getErrorCode();
        // Only this code starts LoginActivity, with the activity that AppSession reports as the
        // top one.
        if (errorCode == 1006) {
            LoginActivity.start(AppSession.getTopActivity());
        }
    }

    public static <T> void ignoreResult(T t) {
    }
}
