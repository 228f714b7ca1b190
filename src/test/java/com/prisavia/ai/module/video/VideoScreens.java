package com.prisavia.ai.module.video;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.prisavia.ai.data.api.request.SubmitRequest;
import com.prisavia.ai.data.api.request.VideoSaveRequest;
import com.prisavia.ai.utils.ClientIdHelper;

import java.util.function.Consumer;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import app.chat.repository.VideoRepository;
import app.config.AppInfo;
import model.VideoDetail;
import repository.PlainApis;
import stubserver.StubServer;

/**
 * The video screens against the stand-in server: the app's API without the header interceptor, and screens opened
 * with a view model built on it (the one Hilt would build uses the client whose header names are hidden).
 */
public final class VideoScreens implements AutoCloseable {

    public final StubServer server;
    public final PlainApis apis;
    public final VideoRepository repository;

    public VideoScreens() throws Exception {
        ClientIdHelper.clientId = "client";
        server = StubServer.start(0);
        AppInfo.setBaseUrl(server.baseUrl());
        apis = new PlainApis();
        repository = new VideoRepository(apis.apiService);
    }

    /** A video made from template 101 by a member (which also leaves its script). */
    public VideoDetail makeVideo() {
        apis.apiService.submit(new SubmitRequest(server.issueRedeemCode())).blockingGet();
        return apis.apiService.saveVideo(new VideoSaveRequest("Product", "Tea", "Introduce tea.", 301, 401, true, 101))
                .blockingGet().getData();
    }

    /** The screen, created and shown with {@code viewModel} in its view-model store. */
    public static <T extends ComponentActivity> T open(Class<T> screen, Intent intent, ViewModel viewModel) {
        return open(screen, intent, viewModel, activity -> { });
    }

    /** The same, {@code before} running on the screen before it is created (e.g. to set its injected fields). */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static <T extends ComponentActivity> T open(Class<T> screen, Intent intent, ViewModel viewModel,
                                                       Consumer<T> before) {
        ActivityController<T> controller = Robolectric.buildActivity(screen, intent);
        new ViewModelProvider(controller.get().getViewModelStore(), new ViewModelProvider.Factory() {
            @Override
            public <V extends ViewModel> V create(Class<V> modelClass) {
                return (V) viewModel;
            }
        }).get((Class) viewModel.getClass());
        before.accept(controller.get());
        return controller.setup().get();
    }

    /** The next screen the activity started, checked to be {@code expected}. */
    public static Intent next(Activity activity, Class<?> expected) {
        shadowOf(Looper.getMainLooper()).idle();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return intent;
    }

    @Override
    public void close() {
        AppInfo.setBaseUrl(null);
        server.stop();
    }
}
