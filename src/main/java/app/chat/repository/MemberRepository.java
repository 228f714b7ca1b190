/*
 * Keeps the membership state as one text LiveData that is set from the server's answers to
 * redeeming a code, listing products and polling an order. Two LiveData derive from it:
 * nonEmptyQuery, where any text means a member, and formattedQuery, where the text is reparsed as
 * a date for display. getMemberState, getLoginState, isVip and getExpireDate expose these two.
 * Because setValue must run on the main thread, each doOnSuccess that sets the text relies on its
 * Single delivering there.
 */
package app.chat.repository;

import android.text.TextUtils;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.Transformations;
import androidx.lifecycle.MutableLiveData;

import com.prisavia.ai.data.api.request.BaseRequest;
import com.prisavia.ai.data.api.request.SubmitRequest;
import com.prisavia.ai.utils.ResponseHelper2;

import reminders.Reminder;
import response.MembershipList;
import response.PayResult;
import dto.ResultResponse;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;
import javax.inject.Singleton;

import app.api.ApiService;

import app.text.StringResolver;

import io.reactivex.rxjava3.core.Single;

@Singleton
public class MemberRepository {
  public static final String marker=StringResolver.resolve("", "");

  public static final String dateKey=StringResolver.resolve("", "");

  /**
   * Null or empty text means no member; every setter writes here with setValue.
   */
  public final MutableLiveData<String> queryLiveData=new MutableLiveData<>();

  public final LiveData<Boolean> nonEmptyQuery=Transformations.map(queryLiveData,value -> {
    return !TextUtils.isEmpty(value);
  });

  public final ResultRepository repository;

  public final ApiService apiService;

  /**
   * SimpleDateFormat is not thread-safe; these three are used only inside Transformations.map,
   * which runs on the main thread.
   */
  public final SimpleDateFormat primaryDateFormat=new SimpleDateFormat(StringResolver.resolve("", ""),Locale.getDefault());

  public final SimpleDateFormat secondaryDateFormat=new SimpleDateFormat(StringResolver.resolve("", ""),Locale.getDefault());

  public final SimpleDateFormat outputDateFormat=new SimpleDateFormat(StringResolver.resolve("", ""),Locale.getDefault());

  public final LiveData<String> formattedQuery;

  @Inject
  public MemberRepository(ApiService apiService, ResultRepository repository) {
    this.apiService = apiService;
    this.repository = repository;
    formattedQuery = Transformations.map(queryLiveData,query -> {
      // Empty text gives null. Otherwise the primary pattern is tried, then the secondary. If
      // either parses, the date is printed with the output pattern; if neither parses, the raw
      // text is shown unchanged.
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
    queryLiveData.observeForever(queryValue -> {
      new StringBuilder().append(StringResolver.resolve("", "")).append(queryValue);
    });
    // callers read the member state and the expiry with getValue(): keep both worked out while nobody observes them
    nonEmptyQuery.observeForever(value -> {
    });
    formattedQuery.observeForever(value -> {
    });
  }

  public void setQuery(String text) {
    queryLiveData.setValue(text);
  }

  public Single<?> submitQuery(String text) {
    // The element is the unwrapped answer, and its text replaces the member text before
    // subscribers see it.
    return apiService.submit(new SubmitRequest(text)).compose(ResponseHelper2.transformResponseMain(false)).doOnSuccess(response -> {
      setQuery(response.getText());
    });
  }

  public Single<PayResult> fetchPage(long page,
      int size) {
    // Despite the names, this places an order: page is passed as the product id and size as the
    // pay type.
    return repository.queryPage(page,size);
  }

  public LiveData<String> getFormattedQuery() {
    return formattedQuery;
  }

  public LiveData<Boolean> getHasQuery() {
    return nonEmptyQuery;
  }

  public boolean hasMarker() {
    String value=queryLiveData.getValue();
    // Null or empty text is never treated as containing the marker.
    if(TextUtils.isEmpty(value)) return false;
    return value.contains(marker);
  }

  public Single<MembershipList> loadItems() {
    return apiService.fetchItems(new BaseRequest()).compose(ResponseHelper2.transformResponseMain(false)).doOnSuccess(response -> {
      setQuery(response.getText());
    });
  }

  public Single<Integer> retryFetch(long id, String key,
      int value) {
    // Each poll first stores the answer's text, then keeps only the code. Every error, including
    // network errors, is handed to the retry policy, because the predicate always accepts. If
    // polls still end in code 1 once retries stop, onErrorReturn emits 1, and other errors are
    // rethrown. For example, if the first poll answers 1 and the second answers 2, the Single
    // emits 2 and the text has been set twice.
    return repository.fetchResult(id,key,value).doOnSuccess(result -> {
      setQuery(result.getText());
    }).map(ResultResponse::getCode).map(code -> {
      // code 1 means no result yet: fail so the retry policy polls again
      if(code == 1) {
        throw new EmptyResultException();
      }
      return code;
    }).retryWhen(rx.RxUtils.retryDelay(throwable -> {
      return true;
    },5,3000L, TimeUnit.MILLISECONDS)).onErrorReturn(t -> {
      if(!(t instanceof EmptyResultException)) throw t;
      return 1;
    });
  }

  public Single<Reminder> loadBanners() {
    // Unlike loadItems and submitQuery, this leaves the member text untouched.
    return apiService.fetchBanners(new BaseRequest()).compose(ResponseHelper2.transformResponseMain(false));
  }

  /** The membership's expiry, formatted for display; null for no member (as getFormattedQuery). */
  public LiveData<String> getExpireDate() {
    return formattedQuery;
  }

  /** Whether the user is a member (as getHasQuery). */
  public LiveData<Boolean> getMemberState() {
    return nonEmptyQuery;
  }

  /**
   * Returns the same LiveData as getMemberState, so it is true exactly when the member text is
   * non-empty.
   */
  public LiveData<Boolean> getLoginState() {
    return nonEmptyQuery;
  }

  public boolean isVip() {
    // This is false before any setQuery: the map has not run yet, so the value is null.
    return Boolean.TRUE.equals(nonEmptyQuery.getValue());
  }

  /** Redeems a code for membership (as submitQuery). */
  public Single<?> exchange(String code) {
    return submitQuery(code);
  }

  /**
   * Used only inside retryFetch; onErrorReturn turns it into code 1, so it never reaches callers.
   */
  public static class EmptyResultException extends Exception {}
}
