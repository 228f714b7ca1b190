package app.api;

import com.prisavia.ai.data.api.request.BaseRequest;
import com.prisavia.ai.data.api.request.ChatRequest;
import com.prisavia.ai.data.api.request.EmptyRequest;
import com.prisavia.ai.data.api.request.RenameSessionRequest;
import com.prisavia.ai.data.api.request.SessionNameRequest;
import com.prisavia.ai.data.api.request.SubmitRequest;
import com.prisavia.ai.data.api.request.SyncRequest;
import com.prisavia.ai.data.api.response.Response;

import dto.ResultResponse;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Single;
import model.ChatDetail;
import model.ChatResponse;
import model.SessionList;
import model.SyncParams;
import model.SyncResponse;
import okhttp3.ResponseBody;
import reminders.Reminder;
import response.MembershipList;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

/** The app's JSON API; every answer comes in the {@link Response} envelope. */
public interface ApiService {

    @POST("chat/session/groups")
    Observable<Response<SessionList>> getSessions(@Body EmptyRequest request);

    @POST("chat/session/roles")
    Observable<Response<ChatDetail>> listSessionsRemote(@Body EmptyRequest request);

    @POST("chat/session/answer")
    Observable<Response<ChatResponse>> createSession(@Body ChatRequest request);

    @POST("chat/paint/text")
    Observable<Response<SyncParams>> updateSessionName(@Body SessionNameRequest request);

    @POST("chat/paint/create")
    Observable<Response<SyncParams>> renameSession(@Body RenameSessionRequest request);

    @POST("chat/paint/sync")
    Observable<Response<SyncResponse>> syncChat(@Body SyncRequest request);

    @POST("member/exchange")
    Single<Response<ResultResponse>> submit(@Body SubmitRequest request);

    @POST("member/products")
    Single<Response<MembershipList>> fetchItems(@Body BaseRequest request);

    @POST("member/reminder")
    Single<Response<Reminder>> fetchBanners(@Body BaseRequest request);

    @Streaming
    @GET
    Single<ResponseBody> download(@Url String url);
}
