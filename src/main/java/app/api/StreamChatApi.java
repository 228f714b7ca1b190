package app.api;

import com.prisavia.ai.data.api.request.ChatRequest;
import com.prisavia.ai.data.api.request.TextRequest;

import io.reactivex.rxjava3.core.Flowable;
import okhttp3.ResponseBody;
import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Streaming;

/** Streamed chat answers: an event stream, or a JSON error envelope. */
public interface StreamChatApi {

    @Streaming
    @POST("chat/stream")
    Flowable<ResponseBody> streamChat(@Body ChatRequest request);

    @Streaming
    @POST("treasure/stream")
    Flowable<ResponseBody> query(@Body ChatRequest request);

    /** A tool chat's or template's streamed answer (repository.ToolRepository). */
    @Streaming
    @POST("tool/stream")
    Flowable<ResponseBody> streamTool(@Body ChatRequest request);

    @Streaming
    @POST("chat/stream/text")
    Flowable<ResponseBody> streamText(@Body TextRequest request);
}
