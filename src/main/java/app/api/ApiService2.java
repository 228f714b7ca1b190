package app.api;

import io.reactivex.rxjava3.core.Single;
import okhttp3.ResponseBody;
import retrofit2.http.GET;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

/** Plain downloads (role packs, media) without the JSON envelope. */
public interface ApiService2 {

    @Streaming
    @GET
    Single<ResponseBody> fetch(@Url String url);
}
