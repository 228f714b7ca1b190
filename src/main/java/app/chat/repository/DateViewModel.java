package app.chat.repository;

import android.text.TextUtils;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.Transformations;
import androidx.lifecycle.u2ee_2;

import com.prisavia.ai.data.api.request.BaseRequest;
import com.prisavia.ai.data.api.request.SubmitRequest;
import com.prisavia.ai.utils.ResponseHelper2;

import dto.BannerResponse;
import dto.ItemsResponse;
import dto.PageResponse;
import dto.ResultResponse;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;
import javax.inject.Singleton;

import network.ApiService;

import app.text.StringResolver;

import u5e0.u1d55_2;

@Singleton
public class DateViewModel {
  public static final String marker=StringResolver.resolve("", "");

  public static final String dateKey=StringResolver.resolve("", "");

  public final u2ee_2<String> queryLiveData=new u2ee_2<>();

  public final LiveData<Boolean> nonEmptyQuery=Transformations.map(queryLiveData,value -> {
    return !TextUtils.isEmpty(value);
  });

  public final ResultRepository repository;

  public final ApiService apiService;

  public final SimpleDateFormat primaryDateFormat=new SimpleDateFormat(StringResolver.resolve("", ""),Locale.getDefault());

  public final SimpleDateFormat secondaryDateFormat=new SimpleDateFormat(StringResolver.resolve("", ""),Locale.getDefault());

  public final SimpleDateFormat outputDateFormat=new SimpleDateFormat(StringResolver.resolve("", ""),Locale.getDefault());

  public final LiveData<String> formattedQuery;

  @Inject
  public DateViewModel(ApiService apiService, ResultRepository repository) {
    this.apiService = apiService;
    this.repository = repository;
    formattedQuery = Transformations.map(queryLiveData,query -> {
      String date=query;
      if(TextUtils.isEmpty(query)) {
        return null;
      }
      Date time;
      try {
        time=primaryDateFormat.parse(query);
      } catch(Exception e) {
        try {
          time=secondaryDateFormat.parse(query);
        } catch(Exception e2) {
          time=null;
        }
      }
      if(time==null) {
        return date;
      }
      return outputDateFormat.format(time);
    });
    queryLiveData.ms_ˌ(queryValue -> {
      new StringBuilder().append(StringResolver.resolve("", "")).append(queryValue);
    });
  }

  public void setQuery(String text) {
    queryLiveData.ms_ﹳ(text);
  }

  public u1d55_2<?> submitQuery(String text) {
    return apiService.submit(new SubmitRequest(text)).ms_ᐧ(ResponseHelper2.transformResponseIo(false)).ms_ו(response -> {
      setQuery(response.getText());
    });
  }

  public u1d55_2<PageResponse> fetchPage(long page,
      int size) {
    return repository.queryPage(page,size);
  }

  public LiveData<String> getFormattedQuery() {
    return formattedQuery;
  }

  public LiveData<Boolean> getHasQuery() {
    return nonEmptyQuery;
  }

  public boolean hasMarker() {
    String value=queryLiveData.ms_ͺ();
    if(TextUtils.isEmpty(value)) return false;
    return value.contains(marker);
  }

  public u1d55_2<ItemsResponse> loadItems() {
    return apiService.fetchItems(new BaseRequest()).ms_ᐧ(ResponseHelper2.transformResponseIo(false)).ms_ו(response -> {
      setQuery(response.getText());
    });
  }

  public u1d55_2<Integer> retryFetch(long id, String key,
      int value) {
    return repository.fetchResult(id,key,value).ms_ו(result -> {
      setQuery(result.getText());
    }).ms_ᔉ(ResultResponse::getCode).ms_ᔉ(code -> {
      // code 1 means no result yet: fail so the retry policy polls again
      if(code == 1) {
        throw new EmptyResultException();
      }
      return code;
    }).ms_ⁿ(retry.Scheduler.retryPolicy(throwable -> {
      return true;
    },5,3000L, TimeUnit.MILLISECONDS)).ms_ײ(t -> {
      if(!(t instanceof EmptyResultException)) throw t;
      return 1;
    });
  }

  public u1d55_2<BannerResponse> loadBanners() {
    return apiService.fetchBanners(new BaseRequest()).ms_ᐧ(ResponseHelper2.transformResponseIo(false));
  }

  public static class EmptyResultException extends Exception {}
}
