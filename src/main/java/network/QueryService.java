package network;

import com.prisavia.ai.data.api.request.DetailRequest;
import com.prisavia.ai.data.api.request.StatusRequest;

import io.reactivex.rxjava3.core.Single;
import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.POST;

/** The status query service that {@code app.chat.repository.ApiClient} asks; answers are plain text. */
public interface QueryService {

    @POST("query/status")
    Single<Response<String>> fetch(@Body StatusRequest request);

    @POST("query/detail")
    Single<Response<String>> fetchDetail(@Body DetailRequest request);
}
