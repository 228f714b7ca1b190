package app.api;

import com.prisavia.ai.data.api.response.Response;

import io.reactivex.rxjava3.core.Single;
import model.AvatarResult;
import okhttp3.RequestBody;
import retrofit2.http.Body;
import retrofit2.http.POST;

/** The upload API: a DIY character's avatar picture (the cropped JPEG as the body); the server checks it is one. */
public interface UploadApi {

    @POST("diy/avatar/upload")
    Single<Response<AvatarResult>> uploadAvatar(@Body RequestBody image);
}
