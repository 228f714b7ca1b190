package repository;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.google.gson.Gson;

import java.util.function.BooleanSupplier;

import app.api.ApiService;
import app.api.DiyApi;
import app.di.NetworkModule;
import okhttp3.OkHttpClient;

/**
 * The app's API interfaces built by NetworkModule on a client without the header interceptor (whose header names
 * are hidden strings), for tests of the DIY rules against the stand-in server the app's config names.
 */
public final class PlainApis {

    public final Gson gson = new Gson();
    public final ApiService apiService = NetworkModule.provideMessageApi(new OkHttpClient(), gson);
    public final DiyApi diyApi = NetworkModule.provideDiyApi(new OkHttpClient(), gson);
    public final DiyRepository diyRepository = new DiyRepository(diyApi);
    public final DataRepository dataRepository = new DataRepository(diyApi, NetworkModule.provideUploadApi(gson),
            diyRepository);
    public final ImageRepository imageRepository = new ImageRepository(diyApi);
    public final ToolRepository toolRepository = new ToolRepository(NetworkModule.jsonApi(new OkHttpClient(), gson,
            app.api.ToolApi.class), NetworkModule.provideStreamChatApi(new OkHttpClient(), gson), gson);

    /** Idles the main thread until the condition holds (answers come from the io threads); fails if it never does. */
    public static void await(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        shadowOf(Looper.getMainLooper()).idle();
        if (!condition.getAsBoolean()) {
            throw new AssertionError("the awaited condition never held");
        }
    }
}
