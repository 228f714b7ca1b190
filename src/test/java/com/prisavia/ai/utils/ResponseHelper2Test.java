/*
 * Runs single API answers through ResponseHelper2.responseTransformer and checks that code 0 gives
 * back the data. Any other code must become an ApiException that carries the code and message. A
 * separate test checks that handleError sends a not-logged-in code to the login screen from the
 * screen on top.
 */
package com.prisavia.ai.utils;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.prisavia.ai.data.api.response.Response;
import com.prisavia.ai.module.login.LoginActivity;
import com.prisavia.ai.module.splash.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import config.AppConfig;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Single;

/** How every API answer is unwrapped: data on code 0, the server's code as an error otherwise. */
@RunWith(RobolectricTestRunner.class)
public class ResponseHelper2Test {

    /**
     * The message is "m" followed by the code, so code 1003 carries "m1003", which is checked
     * below.
     */
    private static <T> Response<T> response(int code, T data) {
        Response<T> response = new Response<>();
        response.code = code;
        response.message = "m" + code;
        response.data = data;
        return response;
    }

    @Test
    public void unwrapsDataAndTurnsErrorCodesIntoApiExceptions() {
        assertEquals("answer", Single.just(response(0, "answer"))
                .compose(ResponseHelper2.<String>responseTransformer(false)).blockingGet());

        // materialize turns the error into an item, so blockingFirst returns the error instead of
        // throwing it, and getError yields the ApiException.
        ResponseHelper2.ApiException apiException = (ResponseHelper2.ApiException) Observable
                .just(response(1003, "ignored")).compose(ResponseHelper2.<String>responseTransformer(false))
                .materialize().blockingFirst().getError();
        assertEquals(1003, apiException.getErrorCode());
        assertEquals("m1003", apiException.getErrorMessage());
    }

    @Test
    public void notLoggedInSendsTheUserToLogin() {
        // The agreement flag is set before the splash is built and set up. The login intent is
        // then read from what the splash started.
        AppConfig.setAgreed(true);
        SplashActivity top = Robolectric.buildActivity(SplashActivity.class).setup().get();

        // Code 1006 is the case under test, and it is expected to start LoginActivity.
        ResponseHelper2.handleError(new ResponseHelper2.ApiException(1006, "login"));

        Intent next = shadowOf(top).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
    }
}
