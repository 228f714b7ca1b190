/*
 * Declares the tool endpoints: tool lists, groups, categories and search, intro info, favourites,
 * template detail and creation, and highlights. Every call POSTs its body and answers a Single of
 * the Response envelope. The calls that select a tool or query send a ToolRequest, and the three
 * listings that take no argument (tools, intro info, highlights) send a BaseRequest.
 */
package app.api;

import com.prisavia.ai.data.api.request.BaseRequest;
import com.prisavia.ai.data.api.request.ToolRequest;
import com.prisavia.ai.data.api.response.Response;
import com.prisavia.ai.data.bean.ToolsItemsListBean;

import java.util.List;

import entity.ToolGroup;
import io.reactivex.rxjava3.core.Single;
import panel.HeyToolPanel;
import response.FavoriteStatus;
import response.TemplateDetailResponse;
import response.ToolIntroInfo;
import response.ToolListResult;
import retrofit2.http.Body;
import retrofit2.http.POST;

/** The tools' JSON API (repository.ToolRepository, repository.HistoryStore); answers in the {@link Response} envelope. */
public interface ToolApi {

    @POST("tool/list")
    Single<Response<List<ToolGroup>>> fetchTools(@Body BaseRequest request);

    @POST("tool/groups")
    Single<Response<ToolListResult>> fetchToolGroups(@Body ToolRequest request);

    @POST("tool/category")
    Single<Response<List<ToolsItemsListBean>>> fetchCategory(@Body ToolRequest request);

    /**
     * Search answers the same item type as fetchCategory, so both can feed one list.
     */
    @POST("tool/search")
    Single<Response<List<ToolsItemsListBean>>> searchTools(@Body ToolRequest request);

    @POST("tool/intro")
    Single<Response<ToolIntroInfo>> fetchIntroInfo(@Body BaseRequest request);

    /**
     * Adding and removing a favourite answer an untyped payload; favoriteStatus reads the state
     * back.
     */
    @POST("tool/favorite/add")
    Single<Response<Object>> addFavorite(@Body ToolRequest request);

    @POST("tool/favorite/remove")
    Single<Response<Object>> removeFavorite(@Body ToolRequest request);

    @POST("tool/favorite/status")
    Single<Response<FavoriteStatus>> favoriteStatus(@Body ToolRequest request);

    @POST("tool/template")
    Single<Response<TemplateDetailResponse>> templateDetail(@Body ToolRequest request);

    /**
     * Creating a template answers an untyped payload; templateDetail is what returns a template's
     * content.
     */
    @POST("tool/template/create")
    Single<Response<Object>> createTemplate(@Body ToolRequest request);

    /**
     * The element type is the HighlightData nested in HeyToolPanel.
     */
    @POST("tool/highlights")
    Single<Response<List<HeyToolPanel.HighlightData>>> fetchHighlights(@Body BaseRequest request);
}
