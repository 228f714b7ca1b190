/*
 * Repository with three calls over injected services: a streamed treasure query on StreamChatApi,
 * and a list load and a name lookup on ApiService. The streamed query checks each response and
 * splits it into records. It then batches them in 100 ms windows and emits the joined values of
 * records with one chosen name. The two single-shot calls unwrap their responses through
 * ResponseHelper2 before shaping the payload.
 */
package app.chat.repository;

import android.text.TextUtils;

import com.prisavia.ai.data.api.request.BaseRequest;
import com.prisavia.ai.data.api.request.ChatRequest;
import com.prisavia.ai.data.bean.TreasureToolBean;
import com.prisavia.ai.utils.RecordParser;
import com.prisavia.ai.utils.ResponseHelper;
import com.prisavia.ai.utils.ResponseHelper2;
import com.google.gson.Gson;

import java.util.Collections;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;
import javax.inject.Singleton;

import model.ChatMessage;
import model.SearchResult;
import model.TreasureList;

import app.api.ApiService;
import app.api.StreamChatApi;

import app.text.StringResolver;

import io.reactivex.rxjava3.schedulers.Schedulers;

import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.core.Flowable;

@Singleton
public class TreasureRepository {
  public final ApiService apiService;

  public final StreamChatApi localStore;

  public final AppConfig config;

  public final Gson gson;

  @Inject
  public TreasureRepository(ApiService apiService, StreamChatApi localStore,
      AppConfig config, Gson gson) {
    this.apiService = apiService;
    this.localStore = localStore;
    this.config = config;
    this.gson = gson;
  }

  public Flowable<String> queryTreasures(int pin, int limit,
      String searchValue) {
    // Unlike queryName, the stream request sets the last ChatRequest flag to true. Records are
    // buffered every 100 ms, so a burst of records inside one window is merged into a single
    // string.
    return localStore.query(new ChatRequest(pin,limit,Collections.singletonList(new ChatMessage(0,searchValue)),true)).map(ResponseHelper.responseChecker(gson)).concatMap(new RecordParser().asFunction()::apply).buffer(100L, TimeUnit.MILLISECONDS).map(list -> {
      StringBuilder builder = new StringBuilder();
      for(RecordParser.Record record:list) {
        // Objects.equals tolerates a null record name; a window with no matching record yields an
        // empty string, which the filter below drops.
        if(Objects.equals(record.getName(),StringResolver.resolve("", ""))) {
          builder.append(record.getValue());
        }
      }
      return builder.toString();
    }).filter(s -> !TextUtils.isEmpty(s)).subscribeOn(Schedulers.io()).observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread()).doOnError(ResponseHelper2::handleError).doOnSubscribe(subscription -> {
      // As soon as it subscribes, this asks upstream for Integer.MAX_VALUE items.
      subscription.request(Integer.MAX_VALUE);
    });
  }

  public Single<List<TreasureToolBean>> loadTreasures() {
    return apiService.fetchTreasures(new BaseRequest()).compose(ResponseHelper2.<TreasureList>transformResponseIo(false)).map(response -> {
      // Names are changed in place on the returned beans: with prefix "ab" and name "cd" the
      // result is "abcd". A null bean list is returned unchanged.
      String prefix=response.getPrefix();
      List<TreasureToolBean> beans=response.getBeans();
      if(beans!=null) {
        for(TreasureToolBean bean:beans) {
          bean.setName(prefix+bean.getName());
        }
      }
      return beans;
    });
  }

  public Single<String> queryName(int pin, int limit,
      String searchValue) {
    // The search request sets the last ChatRequest flag to false, and the response is unwrapped
    // with transformResponseIo(false).
    return apiService.search(new ChatRequest(pin,limit,Collections.singletonList(new ChatMessage(0,searchValue)),false)).compose(ResponseHelper2.<SearchResult>transformResponseIo(false)).map(response -> {
      List<ChatMessage> list=response.getItems();
      // Only the first item's id is used. A null or empty list, or a null first item, ends in a
      // ServerException with code -1.
      if(list!=null&&list.size()>0) {
        ChatMessage message=list.get(0);
        if(message!=null) {
          return message.getId();
        }
      }
      throw new ResponseHelper2.ServerException(-1,StringResolver.resolve("", ""));
    });
  }
}
