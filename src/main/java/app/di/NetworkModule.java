/*
 * Builds the app's HTTP stack. Three qualified singleton interceptors add headers, rewrite URLs,
 * and encrypt request bodies, and a fourth decrypts response bodies. Two OkHttpClients are
 * assembled from them, and each Retrofit API is bound to one of those clients or to a client
 * returned by StoreFactory.open. A call on the main client passes URL signing, then body
 * encryption, then response decryption, and then, at network level, the header interceptor;
 * responses come back through the same interceptors in reverse order. The stream-chat client has
 * the same chain without decryption. isBypassActive decides whether both body interceptors pass
 * data through unchanged.
 */
package app.di;

import network.QueryService;

import androidx.annotation.NonNull;

import com.prisavia.ai.report.ReportApi;
import com.prisavia.ai.sdk.turbo.TurboSdk;
import com.prisavia.ai.utils.ClientIdHelper;
import com.prisavia.ai.utils.StreamChatConverterFactory;
import com.google.gson.Gson;

import java.io.IOException;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

import javax.inject.Qualifier;
import javax.inject.Singleton;

import app.api.ApiService;
import app.api.ApiService2;
import app.api.BackgroundApi;
import app.api.StreamChatApi;
import app.api.DiyApi;
import app.api.UploadApi;
import app.config.AppInfo;
import app.net.StoreFactory;
import app.text.StringDecoder;

import b0l.B0l;

import dagger.Module;
import dagger.Provides;
import dagger.hilt.InstallIn;
import dagger.hilt.components.SingletonComponent;

import okhttp3.Headers;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import okio.Buffer;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory;
import com.prisavia.ai.utils.GsonConverterFactory;

/**
 * 网络模块 - 提供网络相关依赖
 */
@Module
@InstallIn(SingletonComponent.class)
public class NetworkModule {

    /**
     * These qualifiers let the graph hold several Interceptor bindings and two OkHttpClient
     * bindings of the same type. An injection site must carry the same qualifier as its provider,
     * or it gets the unqualified binding or fails to resolve.
     */
    @Retention(RetentionPolicy.RUNTIME)
    @Qualifier
    public @interface StreamChatOkHttpClient {
    }

    @Retention(RetentionPolicy.RUNTIME)
    @Qualifier
    public @interface UrlSignInterceptor {
    }

    @Retention(RetentionPolicy.RUNTIME)
    @Qualifier
    public @interface HeaderInterceptor {
    }

    @Retention(RetentionPolicy.RUNTIME)
    @Qualifier
    public @interface AESResponseInterceptor {
    }

    @Retention(RetentionPolicy.RUNTIME)
    @Qualifier
    public @interface AESRequestInterceptor {
    }

    /**
     * Both body interceptors call this on every request, so the bypass decision is taken per call,
     * not when the client is built.
     */
    public static boolean isBypassEnabled() {
        return isBypassActive();
    }

    @Provides
    @Singleton
    @StreamChatOkHttpClient
    public static OkHttpClient provideStreamChatOkHttpClient(@UrlSignInterceptor Interceptor urlSignInterceptor,
                                                             @HeaderInterceptor Interceptor headerInterceptor,
                                                             @AESRequestInterceptor Interceptor aesRequestInterceptor) {
        // The client starts from the one StoreFactory.open returns for urlSignStoreName and copies
        // its settings through newBuilder. A read may wait up to three minutes between bytes
        // before the call fails. No response interceptor is added, so stream-chat bodies reach
        // StreamChatConverterFactory exactly as received.
        return StoreFactory.open(urlSignStoreName, false).newBuilder()
                .readTimeout(3L, TimeUnit.MINUTES)
                .addNetworkInterceptor(headerInterceptor)
                .addInterceptor(urlSignInterceptor)
                .addInterceptor(aesRequestInterceptor)
                .build();
    }


    @Provides
    @Singleton
    @HeaderInterceptor
    public static Interceptor provideHeaderInterceptor() {
        // The header interceptor is registered as a network interceptor, so it runs once per
        // network attempt, including redirects and retries. It sees the request after URL signing
        // and encryption.
        return chain -> addCommonParams(chain);
    }

    public static Response addCommonParams(Interceptor.Chain chain) throws IOException {
        Request request = chain.request();

        // add() appends rather than replaces, so a header already on the request with one of these
        // names is sent twice. The values are the client id, a decoded constant,
        // TurboSdk.isInitialized() as "true" or "false", the version name, and the version code in
        // decimal, for example 42 becomes "42".
        Headers headers = request.headers().newBuilder()
                .add(StringDecoder.decode("", ""), ClientIdHelper.getClientId())
                .add(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
                .add(StringDecoder.decode("", ""), String.valueOf(TurboSdk.isInitialized()))
                .add(StringDecoder.decode("", ""), AppInfo.getVersionName())
                .add(StringDecoder.decode("", ""), String.valueOf(AppInfo.getVersionCode()))
                .build();

        // Only the header set changes; the method, URL and body of the request are kept.
        return chain.proceed(request.newBuilder().headers(headers).build());
    }

    @Provides
    @Singleton
    @UrlSignInterceptor
    public static Interceptor provideUrlSignInterceptor() {
        return chain -> signUrl(chain);
    }

    /**
     * signUrl rebuilds the URL from the full original string: it removes a decoded substring,
     * passes the rest to B0l.ssp, and prefixes a decoded string to the result.
     */
    public static Response signUrl(Interceptor.Chain chain) throws IOException {
        Request request = chain.request();

        // 读取原始URL
        HttpUrl originalUrl = request.url();
        // String.replace removes every occurrence of the decoded substring, not just the first.
        String originalUrlStr = originalUrl.toString()
                .replace(StringDecoder.decode("", ""), "");

        // HttpUrl.newBuilder(String) resolves the combined string against the original URL, so a
        // relative result keeps the original scheme and host. It returns null when the link cannot
        // form a valid URL.
        HttpUrl.Builder builder = originalUrl.newBuilder(StringDecoder.decode("", "") + B0l.ssp(originalUrlStr));

        // A null builder means the rewritten link was malformed. The call fails with an
        // IOException instead of being sent to the old URL.
        if (builder == null) {
            throw new IOException(StringDecoder.decode("", ""));
        }

        // 创建新的HttpUrl对象
        HttpUrl newUrl = builder.build();

        // 使用改写后的URL创建新请求
        Request rewrittenRequest = request.newBuilder()
                .url(newUrl)
                .build();

        // Only the URL differs, so the encryption interceptor that runs next gets the same method,
        // headers and body.
        return chain.proceed(rewrittenRequest);
    }


    @Provides
    @AESResponseInterceptor
    @Singleton
    public static Interceptor provideAesResponseInterceptor() {
        // Response decryption is the last application interceptor on the main client. It is the
        // first to see a returning response, so the interceptors before it receive decrypted
        // bodies.
        return new Interceptor() {
            @NonNull
            @Override
            public Response intercept(@NonNull Chain chain) throws IOException {
                Request request = chain.request();
                // The request goes out first; every check below applies to the response that comes
                // back.
                Response response = chain.proceed(request);

                // 跳过解密时直接返回原响应
                if (isBypassEnabled()) {
                    // In bypass mode the body is returned as the server sent it, matching the
                    // unencrypted request.
                    return response;
                }

                // 只处理成功的响应
                if (!response.isSuccessful()) {
                    // isSuccessful is true only for codes 200 to 299, so error bodies, such as
                    // those of a 404 or 500, reach callers undecrypted.
                    return response;
                }

                // 获取响应体
                ResponseBody responseBody = response.body();
                // A null body is passed through unchanged instead of being decrypted.
                if (responseBody == null) {
                    return response;
                }

                // 读取响应体字节
                byte[] originalBytes = responseBody.bytes();

                // 解密字节数据
                byte[] decryptedBytes;
                // The bytes() call above has read the whole body into memory and closed its
                // source. The response therefore has to leave with a new body, and a large or
                // streaming response is fully buffered before decryption.
                try {
                    decryptedBytes = decrypt(originalBytes);
                } catch (Exception e) {
                    // Any exception from decrypt, including runtime ones, becomes an IOException,
                    // so OkHttp reports it through the call's normal failure path.
                    throw new IOException(StringDecoder.decode("", ""), e);
                }

                // 创建新的响应体（使用原始的MediaType）
                ResponseBody newResponseBody = ResponseBody.create(
                    decryptedBytes,
                    responseBody.contentType()
                );

                // 构建新的响应，设置解密后的内容
                return response.newBuilder()
                    .body(newResponseBody)
                    .build();
            }

            // decrypt delegates to B0l.ddd. The new body then keeps the original media type, and
            // its length is that of the decrypted bytes.
            public byte[] decrypt(byte[] bytes) throws Exception {
                return B0l.ddd(bytes);
            }
        };
    }

    @Provides
    @Singleton
    @AESRequestInterceptor
    public static Interceptor provideAesRequestInterceptor() {
        return new Interceptor() {
            @NonNull
            @Override
            public Response intercept(@NonNull Chain chain) throws IOException {
                // This interceptor sees the URL that signUrl has already rewritten, because it was
                // added after the URL-signing interceptor.
                Request originalRequest = chain.request();

                // 跳过加密时直接发送原请求
                if (isBypassEnabled()) {
                    // In bypass mode the request goes out unencrypted, and the response
                    // interceptor likewise skips decryption.
                    return chain.proceed(originalRequest);
                }

                // 只处理有请求体的请求
                RequestBody originalBody = originalRequest.body();
                if (originalBody == null) {
                    // Requests without a body, such as GETs, pass through unchanged.
                    return chain.proceed(originalRequest);
                }

                // 读取原始请求体
                Buffer buffer = new Buffer();
                // writeTo serializes the whole body into an in-memory buffer, and readByteArray
                // drains it. A multipart upload is therefore held in memory in full before
                // encryption.
                originalBody.writeTo(buffer);
                byte[] originalBytes = buffer.readByteArray();

                // 加密字节数据
                byte[] encryptedBytes;
                try {
                    encryptedBytes = encrypt(originalBytes);
                } catch (Exception e) {
                    // Any exception from encrypt becomes an IOException carrying the original
                    // cause.
                    throw new IOException(StringDecoder.decode("", ""), e);
                }

                // 创建新的加密请求体
                RequestBody encryptedBody = RequestBody.create(
                    encryptedBytes,
                    originalBody.contentType()
                );

                // 构建新请求
                Request encryptedRequest = originalRequest.newBuilder()
                    .post(encryptedBody)
                    .build();

                // The encrypted body keeps the original Content-Type. post() sets the method to
                // POST, so a request that had a body under another method, such as PUT, goes out
                // as POST.
                return chain.proceed(encryptedRequest);
            }

            // encrypt delegates to B0l.aee, and its output becomes the request body unchanged.
            public byte[] encrypt(byte[] bytes) throws Exception {
                return B0l.aee(bytes);
            }
        };
    }

    @Provides
    @Singleton
    public static OkHttpClient provideOkHttpClient(@UrlSignInterceptor Interceptor urlSignInterceptor,
                                                   @HeaderInterceptor Interceptor headerInterceptor,
                                                   @AESRequestInterceptor Interceptor aesRequestInterceptor,
                                                   @AESResponseInterceptor Interceptor aesResponseInterceptor) {
        // The main client is built on the StoreFactory client for streamCacheName. Interceptors
        // added earlier run earlier on the way out, so signing happens before encryption. The
        // decrypting interceptor, added last, handles responses before the other two do.
        return StoreFactory.open(streamCacheName, false).newBuilder()
                .readTimeout(3L, TimeUnit.MINUTES)
                .addNetworkInterceptor(headerInterceptor)
                .addInterceptor(urlSignInterceptor)
                .addInterceptor(aesRequestInterceptor)
                .addInterceptor(aesResponseInterceptor)
                .build();
    }

    /**
     * 提供StreamChatApi的Retrofit实例，用于网络请求
     *
     * @param httpClient 流式聊天的OkHttp客户端
     * @param gson       Gson实例
     * @return StreamChatApi实例
     */
    @Provides
    @Singleton
    public static StreamChatApi provideStreamChatApi(@StreamChatOkHttpClient OkHttpClient httpClient, Gson gson) {
        // StreamChatApi is the only API on the stream-chat client and with
        // StreamChatConverterFactory, so its responses skip AES decryption.
        Retrofit retrofit = new Retrofit.Builder()
                .client(httpClient)
                .baseUrl(AppInfo.getBaseUrl())
                .addCallAdapterFactory(RxJava3CallAdapterFactory.create())
                .addConverterFactory(StreamChatConverterFactory.create(gson))
                .build();
        return retrofit.create(StreamChatApi.class);
    }

    /**
     * 提供ApiService2的Retrofit实例，用于网络请求
     *
     * @return ApiService2实例
     */
    @Provides
    @Singleton
    public static ApiService2 provideApi() {
        // ApiService2 uses the plain StoreFactory client with no interceptors added here and no
        // converter factory. Its methods are limited to body types Retrofit handles without one,
        // such as ResponseBody.
        Retrofit retrofit = new Retrofit.Builder()
                .client(StoreFactory.open(apiCacheName, false))
                .addCallAdapterFactory(RxJava3CallAdapterFactory.create())
                .baseUrl(AppInfo.getBaseUrl())
                .build();
        return retrofit.create(ApiService2.class);
    }


    /**
     * 提供ApiService的Retrofit实例，用于网络请求
     *
     * @param httpClient OkHttp客户端
     * @param gson       Gson实例
     * @return ApiService实例
     */
    @Provides
    @Singleton
    public static ApiService provideMessageApi(OkHttpClient httpClient, Gson gson) {
        // ApiService goes through the main client, so its calls are signed, encrypted and
        // decrypted unless bypass is on.
        Retrofit retrofit = new Retrofit.Builder()
                .client(httpClient)
                .addConverterFactory(GsonConverterFactory.create(gson))
                .addCallAdapterFactory(RxJava3CallAdapterFactory.create())
                .baseUrl(AppInfo.getBaseUrl())
                .build();
        return retrofit.create(ApiService.class);
    }

    /** The status query service that {@code app.chat.repository.ApiClient} asks, on the app's client. */
    @Provides
    @Singleton
    public static QueryService provideQueryService(OkHttpClient httpClient, Gson gson) {
        // QueryService shares the main client's interceptor chain through jsonApi.
        return jsonApi(httpClient, gson, QueryService.class);
    }

    /** The DIY characters' API, on the same client and converters as {@link #provideMessageApi}. */
    @Provides
    @Singleton
    public static DiyApi provideDiyApi(OkHttpClient httpClient, Gson gson) {
        // DiyApi shares the same client, converter and call adapter as ApiService.
        return jsonApi(httpClient, gson, DiyApi.class);
    }

    /** A JSON API on the app's server through the given client. */
    public static <T> T jsonApi(OkHttpClient httpClient, Gson gson, Class<T> api) {
        // A new Retrofit is built on each call. Each singleton provider calls jsonApi once, so
        // each API gets its own Retrofit over the shared client.
        return new Retrofit.Builder()
                .client(httpClient)
                .addConverterFactory(GsonConverterFactory.create(gson))
                .addCallAdapterFactory(RxJava3CallAdapterFactory.create())
                .baseUrl(AppInfo.getBaseUrl())
                .build()
                .create(api);
    }

    /**
     * 提供BackgroundApi的Retrofit实例，用于网络请求
     *
     * @param gson Gson实例
     * @return BackgroundApi实例
     */
    @Provides
    @Singleton
    public static BackgroundApi provideBackgroundApi(Gson gson) {
        // BackgroundApi gets its own client with 5-second read and write timeouts and no
        // interceptors added here. Its calls are not signed or encrypted by this module.
        OkHttpClient httpClient = StoreFactory.open(streamStoreName, false)
                .newBuilder()
                .readTimeout(5L, TimeUnit.SECONDS)
                .writeTimeout(5L, TimeUnit.SECONDS)
                .build();
        Retrofit retrofit = new Retrofit.Builder()
                .client(httpClient)
                .addConverterFactory(GsonConverterFactory.create(gson))
                .addCallAdapterFactory(RxJava3CallAdapterFactory.create())
                .baseUrl(AppInfo.getBaseUrl())
                .build();
        return retrofit.create(BackgroundApi.class);
    }

    /**
     * 提供UploadApi的Retrofit实例，用于网络请求
     *
     * @param gson Gson实例
     * @return UploadApi实例
     */
    @Provides
    @Singleton
    public static UploadApi provideUploadApi(Gson gson) {
        // UploadApi uses the StoreFactory client for aesStoreName directly, without this module's
        // interceptors.
        Retrofit retrofit = new Retrofit.Builder()
                .client(StoreFactory.open(aesStoreName, false))
                .addConverterFactory(GsonConverterFactory.create(gson))
                .addCallAdapterFactory(RxJava3CallAdapterFactory.create())
                .baseUrl(AppInfo.getBaseUrl())
                .build();
        return retrofit.create(UploadApi.class);
    }

    @Provides
    @Singleton
    public static ReportApi provideReportApi(OkHttpClient httpClient, Gson gson) {
        // ReportApi shares the main client and its interceptor chain.
        Retrofit retrofit = new Retrofit.Builder()
                .client(httpClient)
                .addConverterFactory(GsonConverterFactory.create(gson))
                .addCallAdapterFactory(RxJava3CallAdapterFactory.create())
                .baseUrl(AppInfo.getBaseUrl())
                .build();
        return retrofit.create(ReportApi.class);
    }

    // 为true时跳过请求加密和响应解密
    public static boolean isBypassActive() {
        // Returns true exactly when the two decoded strings are equal. Objects.equals also counts
        // two nulls as equal, and it throws on neither.
        return Objects.equals(StringDecoder.decode("", ""),
                StringDecoder.decode("", ""));
    }

    /**
     * These names select which client StoreFactory.open returns. They are static finals, so each
     * is decoded once, when NetworkModule is initialized.
     */
    public static final String streamCacheName = StringDecoder.decode("", "");
    public static final String apiCacheName = StringDecoder.decode("", "");
    public static final String streamStoreName = StringDecoder.decode("", "");
    public static final String urlSignStoreName = StringDecoder.decode("", "");
    public static final String aesStoreName = StringDecoder.decode("", "");
}
