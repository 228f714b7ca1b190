package app.chat.repository;

import com.prisavia.ai.data.api.request.BaseRequest;
import com.prisavia.ai.data.api.request.VideoIdRequest;
import com.prisavia.ai.data.api.request.VideoIdsRequest;
import com.prisavia.ai.data.api.request.VideoPublishRequest;
import com.prisavia.ai.data.api.request.VideoSaveRequest;
import com.prisavia.ai.data.api.request.VideoSearchRequest;
import com.prisavia.ai.data.api.response.Response;
import com.prisavia.ai.data.bean.VideoListBean;
import com.prisavia.ai.utils.ResponseHelper2;

import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

import app.api.ApiService;
import io.reactivex.rxjava3.core.Single;
import model.ManuscriptInfo;
import model.VideoDetail;
import model.VideoInfo;
import model.VideoTemplate;
import response.ConfigResponse;
import rx.RxUtils;

/**
 * The video tab's server side: template videos and video tools, the template of a video, the making settings,
 * making a video (from a filled-in template, or again from a script), the user's videos and scripts, and the
 * sample videos. Every answer is unwrapped from the envelope (an error code becomes
 * {@link ResponseHelper2.ApiException}, 1009 = members only) and delivered on the main thread.
 */
@Singleton
public class VideoRepository {

    public final ApiService apiService;

    @Inject
    public VideoRepository(ApiService apiService) {
        this.apiService = apiService;
    }

    /** The template videos (the video tab shows the first four, the video tool screen all). */
    public Single<List<VideoListBean>> fetchVideos() {
        return call(apiService.fetchTemplateVideos(new BaseRequest()));
    }

    /** The video tools of the video tab's grid. */
    public Single<List<VideoTemplate>> fetchTemplates() {
        return call(apiService.fetchVideoTools(new BaseRequest()));
    }

    /** The template video made for a tool (keyword = the tool's id or name); members-only tools answer 1009. */
    public Single<ConfigResponse> searchTemplates(String keyword) {
        return call(apiService.searchVideoTemplate(new VideoSearchRequest(keyword)));
    }

    /** A template video by its id. */
    public Single<ConfigResponse> fetchTemplate(String id) {
        return call(apiService.fetchVideoTemplate(new VideoIdRequest(id)));
    }

    /** The materials and background music a video can be made with. */
    public Single<ConfigResponse> fetchConfig() {
        return call(apiService.fetchVideoConfig(new BaseRequest()));
    }

    /**
     * Makes a script from a filled-in template ({@code content}, titled by the main input) and a video from it;
     * members only (1009).
     */
    public Single<VideoDetail> save(String name, String title, String content, long materialId, long bgmId,
                                    boolean sound, long templateId) {
        return call(apiService.saveVideo(new VideoSaveRequest(name, title, content, materialId, bgmId, sound,
                templateId)));
    }

    /** Makes a video again from a script; members only (1009). */
    public Single<VideoDetail> publish(long manuscriptId, long materialId, long bgmId, boolean sound) {
        return call(apiService.publishVideo(new VideoPublishRequest(manuscriptId, materialId, bgmId, sound)));
    }

    /** The user's videos, newest first. */
    public Single<List<VideoDetail>> fetchMyVideos() {
        return call(apiService.fetchMyVideos(new BaseRequest()));
    }

    public Single<VideoDetail> fetchDetail(String id) {
        return call(apiService.fetchMyVideo(new VideoIdRequest(id)));
    }

    public Single<Boolean> delete(String id) {
        return call(apiService.deleteMyVideo(new VideoIdRequest(id)));
    }

    /** The user's scripts, newest first. */
    public Single<List<ManuscriptInfo>> fetchManuscripts() {
        return call(apiService.fetchManuscripts(new BaseRequest()));
    }

    public Single<ManuscriptInfo> getManuscript(long id) {
        return call(apiService.fetchManuscript(new VideoIdRequest(String.valueOf(id))));
    }

    public Single<Boolean> deleteManuscripts(List<Long> ids) {
        return call(apiService.deleteManuscripts(new VideoIdsRequest(ids)));
    }

    /** The sample videos the sample player pages through. */
    public Single<List<VideoInfo>> getVideoList() {
        return call(apiService.fetchSampleVideos(new BaseRequest()));
    }

    public Single<VideoInfo> getVideoDetail(long id) {
        return call(apiService.fetchSampleVideo(new VideoIdRequest(String.valueOf(id))));
    }

    /** "Make the same": the template video behind a sample and its address; members-only templates answer 1009. */
    public Single<ConfigResponse> getPlayUrl(String id) {
        return call(apiService.fetchSamplePlay(new VideoIdRequest(id)));
    }

    @SuppressWarnings("unchecked")
    private static <T> Single<T> call(Single<Response<T>> request) {
        return request
                .map(response -> (T) ResponseHelper2.unwrapResponse(false, response))
                .doOnError(ResponseHelper2::handleError)
                .compose(RxUtils.SchedulerProvider.main());
    }
}
