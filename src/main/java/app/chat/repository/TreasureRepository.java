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

import network.ApiService;
import network.StreamService;

import app.text.StringResolver;

import u268.u2cc_2;

import u5e0.u1d55_2;
import u5e0.u640_2;

@Singleton
public class TreasureRepository {
  public final ApiService apiService;

  public final StreamService localStore;

  public final AppConfig config;

  public final Gson gson;

  @Inject
  public TreasureRepository(ApiService apiService, StreamService localStore,
      AppConfig config, Gson gson) {
    this.apiService = apiService;
    this.localStore = localStore;
    this.config = config;
    this.gson = gson;
  }

  public u640_2<String> queryTreasures(int pin, int limit,
      String searchValue) {
    return localStore.query(new ChatRequest(pin,limit,Collections.singletonList(new ChatMessage(0,searchValue)),true)).ms_ᔉ(ResponseHelper.responseChecker(gson)).ms_ᵛ(new RecordParser().asFunction()).ms_ᐩ(100L, TimeUnit.MILLISECONDS).ms_ᵇ(list -> {
      StringBuilder builder = new StringBuilder();
      for(RecordParser.Record record:list) {
        if(Objects.equals(record.getName(),StringResolver.resolve("", ""))) {
          builder.append(record.getValue());
        }
      }
      return builder.toString();
    }).ms_ȋ(s -> !TextUtils.isEmpty(s)).ms_Ｊ(u2cc_2.ms_ʽ()).ms_ǀ(u5d6.u141d_2.ms_ι()).ms_ᙆ(ResponseHelper2::handleError).ms_ⅼ(subscription -> {
      subscription.request(Integer.MAX_VALUE);
    });
  }

  public u1d55_2<List<TreasureToolBean>> loadTreasures() {
    return apiService.fetchTreasures(new BaseRequest()).ms_ᐧ(ResponseHelper2.transformResponseIo(false)).ms_ᔉ(response -> {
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

  public u1d55_2<String> queryName(int pin, int limit,
      String searchValue) {
    return apiService.search(new ChatRequest(pin,limit,Collections.singletonList(new ChatMessage(0,searchValue)),false)).ms_ᐧ(ResponseHelper2.transformResponseIo(false)).ms_ᔉ(response -> {
      List<ChatMessage> list=response.getItems();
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
