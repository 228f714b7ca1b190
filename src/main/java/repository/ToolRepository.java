package repository;

import com.google.gson.Gson;
import com.prisavia.ai.data.api.request.BaseRequest;
import com.prisavia.ai.data.api.request.ChatRequest;
import com.prisavia.ai.data.api.request.ToolRequest;
import com.prisavia.ai.data.bean.ToolsItemsListBean;
import com.prisavia.ai.utils.RecordParser;
import com.prisavia.ai.utils.ResponseHelper;
import com.prisavia.ai.utils.ResponseHelper2;

import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;
import javax.inject.Singleton;

import app.api.StreamChatApi;
import app.api.ToolApi;
import app.chat.repository.ChatRepository;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Flowable;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.schedulers.Schedulers;
import response.FavoriteStatus;
import response.TemplateDetailResponse;
import response.ToolIntroInfo;
import response.ToolListResponse;
import response.ToolListResult;

/**
 * The tools: the tools tab's groups, the tool collection, favourites, a prompt tool's opening, template details
 * and new templates, and the streamed answers of the tool chat and of template generation. Answers are delivered
 * on the main thread.
 */
@Singleton
public class ToolRepository {

    public final ToolApi toolApi;
    public final StreamChatApi streamApi;
    public final Gson gson;

    @Inject
    public ToolRepository(ToolApi toolApi, StreamChatApi streamApi, Gson gson) {
        this.toolApi = toolApi;
        this.streamApi = streamApi;
        this.gson = gson;
    }

    /** The tools tab's groups. */
    public Single<ToolListResponse> loadTools() {
        return toolApi.fetchTools(new BaseRequest())
                .compose(ResponseHelper2.<List<entity.ToolGroup>>transformResponseMain(false))
                .map(ToolListResponse::new);
    }

    /** The tool collection's groups and the first group's tools. */
    public Single<ToolListResult> getToolGroups(long groupId) {
        return toolApi.fetchToolGroups(new ToolRequest(groupId))
                .compose(ResponseHelper2.<ToolListResult>transformResponseMain(false));
    }

    public Single<List<ToolsItemsListBean>> getToolsByCategory(int category) {
        return toolApi.fetchCategory(new ToolRequest(category))
                .compose(ResponseHelper2.<List<ToolsItemsListBean>>transformResponseMain(false));
    }

    public Single<List<ToolsItemsListBean>> searchTools(String keyword) {
        return toolApi.searchTools(new ToolRequest(keyword, 0))
                .compose(ResponseHelper2.<List<ToolsItemsListBean>>transformResponseMain(false));
    }

    /** How a prompt tool's chat opens (greeting and input hint). */
    public Single<ToolIntroInfo> fetchIntroInfo() {
        return toolApi.fetchIntroInfo(new BaseRequest())
                .compose(ResponseHelper2.<ToolIntroInfo>transformResponseMain(false));
    }

    public Single<Object> addFavorite(long toolId) {
        return toolApi.addFavorite(new ToolRequest(toolId))
                .compose(ResponseHelper2.<Object>transformResponseMain(true));
    }

    public Single<Object> removeFavorite(long toolId) {
        return toolApi.removeFavorite(new ToolRequest(toolId))
                .compose(ResponseHelper2.<Object>transformResponseMain(true));
    }

    public Single<FavoriteStatus> getFavoriteStatus(long toolId) {
        return toolApi.favoriteStatus(new ToolRequest(toolId))
                .compose(ResponseHelper2.<FavoriteStatus>transformResponseMain(false));
    }

    public Single<TemplateDetailResponse> getTemplateDetail(long templateId) {
        return toolApi.templateDetail(new ToolRequest(templateId))
                .compose(ResponseHelper2.<TemplateDetailResponse>transformResponseMain(false));
    }

    /** Makes a template of the user's own from {@code text}; error -110: the text breaks the rules. */
    public Single<Object> createTemplate(String text, int type) {
        return toolApi.createTemplate(new ToolRequest(text, type))
                .compose(ResponseHelper2.<Object>transformResponseMain(true));
    }

    /**
     * The streamed answer to a tool chat's request, in pieces as they arrive; an error envelope becomes an
     * {@link ResponseHelper2.ApiException}, a stream the server stops as blocked a
     * {@link repository.ChatRepository.BlockedException}.
     */
    public Flowable<String> streamChat(ChatRequest request) {
        return streamApi.streamTool(request)
                .map(ResponseHelper.responseChecker(gson))
                .concatMap(source -> new RecordParser().asFunction().apply(source))
                .buffer(100L, TimeUnit.MILLISECONDS)
                .map(ChatRepository::joinStreamText)
                .filter(text -> !text.isEmpty())
                .onErrorResumeNext(error -> Flowable.error(error instanceof ChatRepository.EmptyContentException
                        ? new repository.ChatRepository.BlockedException() : error))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnError(ResponseHelper2::handleError)
                .doOnSubscribe(subscription -> subscription.request(Long.MAX_VALUE));
    }

    /** A template's generated text, streamed the same way as {@link #streamChat}. */
    public Flowable<String> sendRequest(ChatRequest request) {
        return streamChat(request);
    }
}
