package com.prisavia.ai;

import com.prisavia.ai.sdk.turbo.TurboSdk;

import app.AppContext;
import app.AppSession;
import app.share.TencentHelper;
import app.text.TtsPlaybackManager;
import app.di.ApplicationComponent;
import config.AppConfig;
import dagger.hilt.android.internal.managers.ApplicationComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;

/**
 * The app. It holds the singleton component that the Hilt runtime hands to the screens. Outside SDKs start in
 * {@link #initSdk()}, which runs only once the user has agreed to the terms (at consent, or at a later start).
 */
public class Application extends android.app.Application implements GeneratedComponentManagerHolder {

    private static Application instance;

    private final ApplicationComponentManager componentManager =
            new ApplicationComponentManager(() -> new ApplicationComponent(this));
    private boolean sdkStarted;

    public static Application getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        AppContext.init(this);
        AppSession.init(this);
        com.prisavia.ai.utils.SplashRedirector.observeAppLifecycle();
        if (AppConfig.isAgreed()) {
            initSdk();
        }
    }

    /** Starts the outside SDKs; called after consent. */
    public void initSdk() {
        if (sdkStarted) {
            return;
        }
        sdkStarted = true;
        TurboSdk.install(this);
        // the QQ SDK shares nothing before it is told the user agreed
        TencentHelper.grantPermission();
        // the chat's read-aloud; StreamingTtsManager shares the SDK's one TtsController and has no caller
        TtsPlaybackManager.init(this);
    }

    @Override
    public ApplicationComponentManager componentManager() {
        return componentManager;
    }

    @Override
    public Object generatedComponent() {
        return componentManager.generatedComponent();
    }
}
