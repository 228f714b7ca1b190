/*
 * Wraps two remote calls, a status query and a detail query, each turning a caller's value into a
 * yes/no answer. Each builds a request from the shared key constants plus that value, sends it
 * through the injected QueryService, keeps the body only when the response code is 1100, and
 * otherwise fails with ApiException. The body is then mapped to a boolean. Failures with code 1901
 * go to RxUtils.retryDelay with a count of 3 and a 1000 ms delay.
 */
package app.chat.repository;

import com.prisavia.ai.data.api.request.DetailRequest;
import com.prisavia.ai.data.api.request.StatusRequest;

import java.util.concurrent.TimeUnit;

import javax.inject.Inject;
import javax.inject.Singleton;

import network.QueryService;

import app.text.StringResolver;

import io.reactivex.rxjava3.core.Single;
import rx.RxUtils;

@Singleton
public class ApiClient {
  public static final String logTag=ApiClient.class.getSimpleName();

  /**
   * The key constants are resolved once, when the class loads; the status request uses A, B, C and
   * D, and the detail request uses B, D, E and G.
   */
  public static final String paramKeyA=StringResolver.resolve("", "");

  public static final String paramKeyB=StringResolver.resolve("", "");

  public static final String paramKeyC=StringResolver.resolve("", "");

  public static final String paramKeyD=StringResolver.resolve("", "");

  public static final String paramKeyE=StringResolver.resolve("", "");

  public static final String paramKeyF=StringResolver.resolve("", "");

  public static final String paramKeyG=StringResolver.resolve("", "");

  public static final String paramKeyH=StringResolver.resolve("", "");

  public final QueryService service;

  @Inject
  public ApiClient(QueryService service) {
    this.service = service;
  }

  public Single<Boolean> queryStatus(String value) {
    return service.fetch(new StatusRequest.Builder().withD(paramKeyD).withB(paramKeyB).withC(paramKeyC).withA(paramKeyA).withValue(value).build()).map(response -> {
      // Only 1100 counts as success; any other code becomes an ApiException that carries the code,
      // so the retry predicate can inspect it.
      switch (response.code()) {
        case 1100: {
          return response.body();
        }
        default: {
          throw new ApiException(response.code(),response.message());
        }
      }
    }).doOnSuccess(s -> {
      new StringBuilder().append(StringResolver.resolve("", "")).append(s);
    }).map(s -> {
      // only this one status value maps to false
      if (s.equals(StringResolver.resolve("", ""))) {
        return false;
      }
      return true;
    }).retryWhen(RxUtils.retryDelay(throwable -> {
      return throwable instanceof ApiException && ((ApiException)throwable).code == 1901;
    },3,1000L, TimeUnit.MILLISECONDS));
  }

  public Single<Boolean> queryDetail(String value) {
    // This is the same pipeline as queryStatus, but it goes through fetchDetail with a
    // DetailRequest built from keys B, D, E and G.
    return service.fetchDetail(new DetailRequest.Builder().withD(paramKeyD).withB(paramKeyB).withG(paramKeyG).withE(paramKeyE).withValue(value).build()).map(response -> {
      switch (response.code()) {
        case 1100: {
          return response.body();
        }
        default: {
          throw new ApiException(response.code(),response.message());
        }
      }
    }).doOnSuccess(s -> {
      new StringBuilder().append(StringResolver.resolve("", "")).append(s);
    }).map(s -> {
      // only this one status value maps to false
      if (s.equals(StringResolver.resolve("", ""))) {
        return false;
      }
      return true;
    }).retryWhen(RxUtils.retryDelay(throwable -> {
      return throwable instanceof ApiException && ((ApiException)throwable).code == 1901;
    },3,1000L, TimeUnit.MILLISECONDS));
  }

  /**
   * The public code field lets retry predicates and callers branch on the server code; the message
   * joins the code, a resolved string and the server message.
   */
  public static class ApiException extends Exception {
    public final int code;

    public ApiException(int code, String msg) {
      super(code+StringResolver.resolve("", "")+msg);
      this.code=code;
    }
  }
}
