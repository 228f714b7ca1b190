package app.chat.repository;

import com.prisavia.ai.data.api.request.DetailRequest;
import com.prisavia.ai.data.api.request.StatusRequest;

import java.util.concurrent.TimeUnit;

import javax.inject.Inject;
import javax.inject.Singleton;

import network.QueryService;

import app.text.StringResolver;

import u5e0.u1d55_2;

@Singleton
public class ApiClient {
  public static final String logTag=ApiClient.class.getSimpleName();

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

  public u1d55_2<Boolean> queryStatus(String value) {
    return service.fetch(new StatusRequest.Builder().withD(paramKeyD).withB(paramKeyB).withC(paramKeyC).withA(paramKeyA).withValue(value).build()).ms_ᔉ(response -> {
      switch (response.code()) {
        case 1100: {
          return response.body();
        }
        default: {
          throw new ApiException(response.code(),response.message());
        }
      }
    }).ms_ו(s -> {
      new StringBuilder().append(StringResolver.resolve("", "")).append(s);
    }).ms_ᔉ(s -> {
      // only this one status value maps to false
      if (s.equals(StringResolver.resolve("", ""))) {
        return false;
      }
      return true;
    }).ms_ⁿ(retry.Scheduler.retryPolicy(throwable -> {
      return throwable instanceof ApiException && ((ApiException)throwable).code == 1901;
    },3,1000L, TimeUnit.MILLISECONDS));
  }

  public u1d55_2<Boolean> queryDetail(String value) {
    return service.fetchDetail(new DetailRequest.Builder().withD(paramKeyD).withB(paramKeyB).withG(paramKeyG).withE(paramKeyE).withValue(value).build()).ms_ᔉ(response -> {
      switch (response.code()) {
        case 1100: {
          return response.body();
        }
        default: {
          throw new ApiException(response.code(),response.message());
        }
      }
    }).ms_ו(s -> {
      new StringBuilder().append(StringResolver.resolve("", "")).append(s);
    }).ms_ᔉ(s -> {
      // only this one status value maps to false
      if (s.equals(StringResolver.resolve("", ""))) {
        return false;
      }
      return true;
    }).ms_ⁿ(retry.Scheduler.retryPolicy(throwable -> {
      return throwable instanceof ApiException && ((ApiException)throwable).code == 1901;
    },3,1000L, TimeUnit.MILLISECONDS));
  }

  public static class ApiException extends Exception {
    public final int code;

    public ApiException(int code, String msg) {
      super(code+StringResolver.resolve("", "")+msg);
      this.code=code;
    }
  }
}
