/*
 * Declares the Retrofit endpoints of the JSON API. Each method POSTs its request object as the
 * body to a path relative to the client's base URL. It returns a Single that makes the call when
 * subscribed and emits the decoded Response envelope; the repositories unwrap it through
 * ResponseHelper2. Only download bypasses the envelope: it is a streamed GET of whatever address
 * it is given.
 */
package app.api;

import com.prisavia.ai.data.api.request.BaseRequest;
import com.prisavia.ai.data.api.request.ChatRequest;
import com.prisavia.ai.data.api.request.EmptyRequest;
import com.prisavia.ai.data.api.request.RenameSessionRequest;
import com.prisavia.ai.data.api.request.SessionNameRequest;
import com.prisavia.ai.data.api.request.SubmitRequest;
import com.prisavia.ai.data.api.request.SyncRequest;
import com.prisavia.ai.data.api.request.VideoIdRequest;
import com.prisavia.ai.data.api.request.VideoIdsRequest;
import com.prisavia.ai.data.api.request.VideoPublishRequest;
import com.prisavia.ai.data.api.request.VideoSaveRequest;
import com.prisavia.ai.data.api.request.VideoSearchRequest;
import com.prisavia.ai.data.api.request.AuthRequest;
import com.prisavia.ai.data.api.request.PayOrderRequest;
import com.prisavia.ai.data.api.request.PayResultRequest;
import com.prisavia.ai.data.api.request.PhoneCodeRequest;
import com.prisavia.ai.data.api.request.PhoneLoginRequest;
import com.prisavia.ai.data.api.request.TokenRequest;
import com.prisavia.ai.data.api.response.Response;

import data.LoginResult;
import response.PayResult;
import user.UserProfile;
import com.prisavia.ai.data.bean.VideoListBean;

import dto.ResultResponse;
import com.prisavia.ai.data.api.request.ModerationRequest;
import io.reactivex.rxjava3.core.Single;
import model.ChatDetail;
import model.ChatResponse;
import model.ManuscriptInfo;
import model.SearchResult;
import model.SessionList;
import model.SyncParams;
import model.SyncResponse;
import model.TreasureList;
import model.VideoDetail;
import model.VideoInfo;
import model.VideoTemplate;
import okhttp3.ResponseBody;
import reminders.Reminder;
import response.ConfigResponse;
import response.MembershipList;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

import java.util.List;

/** The app's JSON API; every answer comes in the {@link Response} envelope. */
public interface ApiService {

    /**
     * Fetches the session groups; there is nothing to ask for, so an empty request object is sent.
     */
    @POST("chat/session/groups")
    Single<Response<SessionList>> getSessions(@Body EmptyRequest request);

    /**
     * Despite its name, this reads the roles path and answers a ChatDetail, not a list of
     * sessions.
     */
    @POST("chat/session/roles")
    Single<Response<ChatDetail>> listSessionsRemote(@Body EmptyRequest request);

    /** The keyword links shown under the roles' answers (keyword.KeywordRepository). */
    @POST("chat/keywords")
    Single<Response<List<keyword.KeywordRepository.KeywordLink>>> fetchKeywordLinks(@Body BaseRequest request);

    /**
     * Answers a whole reply in one envelope; the streamed form of a chat answer is in
     * StreamChatApi.
     */
    @POST("chat/session/answer")
    Single<Response<ChatResponse>> createSession(@Body ChatRequest request);

    /**
     * Posts a SessionNameRequest to the paint text path and answers SyncParams, the same result
     * type as renameSession on the paint create path.
     */
    @POST("chat/paint/text")
    Single<Response<SyncParams>> updateSessionName(@Body SessionNameRequest request);

    @POST("chat/paint/create")
    Single<Response<SyncParams>> renameSession(@Body RenameSessionRequest request);

    @POST("treasure/tools")
    Single<Response<TreasureList>> fetchTreasures(@Body BaseRequest request);

    /**
     * Search reuses ChatRequest as its body rather than a dedicated request type.
     */
    @POST("treasure/search")
    Single<Response<SearchResult>> search(@Body ChatRequest request);

    /**
     * Moderation answers a bare Boolean inside the envelope.
     */
    @POST("chat/moderation")
    Single<Response<Boolean>> checkText(@Body ModerationRequest request);

    @POST("chat/paint/sync")
    Single<Response<SyncResponse>> syncChat(@Body SyncRequest request);

    /**
     * Redeems a code; MemberRepository.submitQuery stores the answer's text as the member text.
     */
    @POST("member/exchange")
    Single<Response<ResultResponse>> submit(@Body SubmitRequest request);

    /**
     * Lists the membership products; MemberRepository.loadItems also overwrites the member text
     * with this answer's text.
     */
    @POST("member/products")
    Single<Response<MembershipList>> fetchItems(@Body BaseRequest request);

    @POST("member/reminder")
    Single<Response<Reminder>> fetchBanners(@Body BaseRequest request);

    /**
     * Places a membership order for a product and pay type, through ResultRepository.queryPage.
     */
    @POST("member/order/create")
    Single<Response<PayResult>> createOrder(@Body PayOrderRequest request);

    /**
     * Polled through ResultRepository.fetchResult by MemberRepository.retryFetch while the code
     * stays 1.
     */
    @POST("member/order/result")
    Single<Response<ResultResponse>> queryOrder(@Body PayResultRequest request);

    /**
     * The payload is typed Object, so no particular shape is bound to it.
     */
    @POST("user/code")
    Single<Response<Object>> requestCode(@Body PhoneCodeRequest request);

    @POST("user/login")
    Single<Response<LoginResult>> login(@Body PhoneLoginRequest request);

    /**
     * The profile is looked up by the token sent in the body.
     */
    @POST("user/info")
    Single<Response<UserProfile>> userInfo(@Body TokenRequest request);

    @POST("user/auth")
    Single<Response<UserProfile>> submitAuth(@Body AuthRequest request);

    /**
     * Streaming keeps Retrofit from reading the whole body into memory, so the caller must read
     * and close the ResponseBody. The Url parameter replaces the base URL for this call.
     */
    @Streaming
    @GET
    Single<ResponseBody> download(@Url String url);

    // video tab and video making (app.chat.repository.VideoRepository)

    @POST("video/templates/videos")
    Single<Response<List<VideoListBean>>> fetchTemplateVideos(@Body BaseRequest request);

    /**
     * Lists the video tools that the video tab's grid shows.
     */
    @POST("video/tools")
    Single<Response<List<VideoTemplate>>> fetchVideoTools(@Body BaseRequest request);

    @POST("video/tools/search")
    Single<Response<ConfigResponse>> searchVideoTemplate(@Body VideoSearchRequest request);

    @POST("video/template")
    Single<Response<ConfigResponse>> fetchVideoTemplate(@Body VideoIdRequest request);

    /**
     * The materials and music ids from this answer are what saveVideo and publishVideo take.
     */
    @POST("video/config")
    Single<Response<ConfigResponse>> fetchVideoConfig(@Body BaseRequest request);

    @POST("video/save")
    Single<Response<VideoDetail>> saveVideo(@Body VideoSaveRequest request);

    @POST("video/publish")
    Single<Response<VideoDetail>> publishVideo(@Body VideoPublishRequest request);

    /**
     * Lists the user's own videos; the single-video and delete calls below take one of their ids
     * as a string.
     */
    @POST("video/mine")
    Single<Response<List<VideoDetail>>> fetchMyVideos(@Body BaseRequest request);

    @POST("video/mine/detail")
    Single<Response<VideoDetail>> fetchMyVideo(@Body VideoIdRequest request);

    @POST("video/mine/delete")
    Single<Response<Boolean>> deleteMyVideo(@Body VideoIdRequest request);

    @POST("video/manuscripts")
    Single<Response<List<ManuscriptInfo>>> fetchManuscripts(@Body BaseRequest request);

    @POST("video/manuscript")
    Single<Response<ManuscriptInfo>> fetchManuscript(@Body VideoIdRequest request);

    /**
     * Deletes several scripts in one call with a list of ids, while the other deletes take one id.
     */
    @POST("video/manuscripts/delete")
    Single<Response<Boolean>> deleteManuscripts(@Body VideoIdsRequest request);

    @POST("video/samples")
    Single<Response<List<VideoInfo>>> fetchSampleVideos(@Body BaseRequest request);

    @POST("video/sample")
    Single<Response<VideoInfo>> fetchSampleVideo(@Body VideoIdRequest request);

    /**
     * Answers a ConfigResponse like the template calls, not a VideoInfo like the two sample calls
     * above it.
     */
    @POST("video/sample/play")
    Single<Response<ConfigResponse>> fetchSamplePlay(@Body VideoIdRequest request);

    // start-up: version check and feature switches (repository.AppRepository, repository.TipsRepository)

    @POST("app/version")
    Single<Response<models.VersionResponse>> checkVersion(@Body com.prisavia.ai.data.api.request.VersionRequest request);

    /**
     * Answers a map from switch name to on or off.
     */
    @POST("app/switches")
    Single<Response<java.util.Map<String, Boolean>>> fetchSwitches(@Body BaseRequest request);

    // mine tab: feedback (repository.ChatRepository.sendFeedback)

    @POST("user/feedback")
    Single<Response<Object>> sendFeedback(@Body com.prisavia.ai.data.api.request.FeedbackRequest request);
}
