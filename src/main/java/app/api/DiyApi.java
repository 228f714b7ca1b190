/*
 * Lists, saves and deletes the user's DIY characters, and fetches history records, voices and
 * generated avatars. Each call POSTs its body and answers a Single of the Response envelope, the
 * same as ApiService.
 */
package app.api;

import com.prisavia.ai.data.api.request.AvatarPromptRequest;
import com.prisavia.ai.data.api.request.BaseRequest;
import com.prisavia.ai.data.api.request.DiyIdRequest;
import com.prisavia.ai.data.api.response.Response;
import com.prisavia.ai.data.bean.AiDiyBean;

import java.util.List;

import io.reactivex.rxjava3.core.Single;
import model.GenerateResult;
import model.HistoryRecord;
import model.VoiceItem;
import result.DiyListResult;
import retrofit2.http.Body;
import retrofit2.http.POST;

/** The DIY characters' part of the app's JSON API (same client and envelope as {@link ApiService}). */
public interface DiyApi {

    @POST("diy/list")
    Single<Response<DiyListResult>> fetchList(@Body BaseRequest request);

    @POST("diy/records")
    Single<Response<List<HistoryRecord>>> fetchRecords(@Body BaseRequest request);

    /**
     * The whole AiDiyBean is posted as the body, and the saved bean comes back.
     */
    @POST("diy/save")
    Single<Response<AiDiyBean>> save(@Body AiDiyBean bean);

    /**
     * Answers whether the delete succeeded, as a Boolean inside the envelope.
     */
    @POST("diy/delete")
    Single<Response<Boolean>> delete(@Body DiyIdRequest request);

    @POST("diy/voices")
    Single<Response<List<VoiceItem>>> fetchVoices(@Body BaseRequest request);

    /**
     * Generates an avatar from a prompt request; uploading a picture instead goes through
     * UploadApi.
     */
    @POST("diy/avatar/generate")
    Single<Response<GenerateResult>> generateAvatar(@Body AvatarPromptRequest request);
}
