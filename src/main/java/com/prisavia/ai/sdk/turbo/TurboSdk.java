/*
 * Holds static state for an analytics engine and drives its startup. install runs only in the main
 * process, fetches a ChatRepository through the Hilt entry point and builds the engine. init then
 * registers with the engine, retrying on errors, and stores the outcome in initialized. checkInit
 * can later overwrite that flag with the repository's initialize result. The track methods do
 * nothing until the engine exists, so events sent before install are dropped.
 */
package com.prisavia.ai.sdk.turbo;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import cn.gravity.android.GEConfig;
import cn.gravity.android.GravityEngineSDK;
import cn.gravity.android.RegisterCallback;

import java.util.Map;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;

import lombok.Getter;

import repository.ChatRepository;

import dagger.hilt.android.EntryPointAccessors;

import process.ProcessUtil;

import androidx.annotation.NonNull;

import app.text.StringResolver;

import io.reactivex.rxjava3.core.SingleObserver;
import io.reactivex.rxjava3.core.SingleEmitter;
import io.reactivex.rxjava3.core.Single;

import io.reactivex.rxjava3.disposables.Disposable;

import rx.RxUtils;

import dagger.hilt.components.SingletonComponent;

import logging.ErrorLogger;

import config.RegisterKeys;

import dagger.hilt.EntryPoint;
import dagger.hilt.InstallIn;

public class TurboSdk {
    /**
     * Written by both the registration flow and checkInit; whichever finishes last decides the
     * value.
     */
    public static boolean initialized;

    @Getter
    public final static String appId = StringResolver.decode("", "");
    /**
     * Set as soon as the registration subscription starts and never cleared, so initAsync
     * registers at most once, even if that registration fails.
     */
    public static Disposable registration;
    public final static String TAG = TurboSdk.class.getSimpleName();
    /**
     * Null until initEngine runs. initAsync and the track methods check it; register does not, and
     * relies on initAsync having checked.
     */
    public static GravityEngineSDK engine;


    public static ChatRepository component;


    public static boolean isInitialized() {
        return initialized;
    }

    public static void register(SingleEmitter<Boolean> subscriber) throws Throwable {
        engine.register(appId, RegisterKeys.getKey(), new RegisterCallback() {

            // Registration counts as successful only if the response has a non-empty value under
            // the checked key and that value differs from one rejected value.
            private Boolean checkResult(JSONObject jsonObject) {
                if (jsonObject == null) {
                    return false;
                }
                String json = jsonObject.optString(StringResolver.decode("", ""));

                if (TextUtils.isEmpty(json) || Objects.equals(StringResolver.decode("", ""), json)) {
                    return false;
                }
                return true;
            }

            @Override
            public void onFailed(String s, JSONObject jsonObject) {
                ErrorLogger.log(TurboSdk.getTag(), StringResolver.decode("", "") + s);
                // Errors the Single so the retry policy in initAsync can resubscribe and call
                // register again.
                subscriber.onError(new Exception(s));
            }

            @Override
            public void onSuccess(JSONObject jsonObject, JSONObject jsonObject1) {
                TurboSdk.getTag();
                new StringBuilder().append(StringResolver.decode("", "")).append(jsonObject);
                // A missing or rejected result still emits success, carrying false, so it is not
                // retried.
                subscriber.onSuccess(checkResult(jsonObject));
            }
        }, true);
    }

    public static void preInit(Context application) {

    }


    public static void initEngine(Context application) {
        GEConfig config = GEConfig.getInstance(application, appId);
        config.setMode(GEConfig.ModeEnum.NORMAL);
        engine = GravityEngineSDK.sharedInstance(config);
    }

    /**
     * 上报自定义事件
     *
     * @param event 事件名称
     */
    public static void trackEvent(String event) {
        trackEventWithProps(event, null);
    }

    /**
     * 上报自定义事件（带属性）
     *
     * @param event      事件名称
     * @param properties 属性对象
     */
    public static void trackEventWithProps(String event, Map<String, Object> properties) {
        // Properties become a JSONObject only when given; otherwise null is passed to track for
        // events without properties.
        if (engine != null) {
            JSONObject obj = null;
            if (properties != null) {
                obj = new JSONObject(properties);
            }
            engine.track(event, obj);
        }
    }

    /**
     * 上报支付事件
     *
     * @param amount      支付金额
     * @param orderPrefix 订单号前缀，后面拼接当前时间戳
     * @param payReason   支付原因
     * @param payMethod   支付方式
     */
    public static void trackPay(int amount, String orderPrefix, String payReason, String payMethod) {
        // The order id is the prefix plus the current time in milliseconds; for example, prefix
        // "ord" at time 12345 gives "ord12345". Two payments in the same millisecond therefore get
        // the same id.
        if (engine != null) {
            //直接调用接口上报支付成功事件即可
            engine.trackPayEvent(amount, StringResolver.decode("", ""), orderPrefix + System.currentTimeMillis(), payReason, payMethod);
        }
    }

    public static String getTag() {
        return TAG;
    }

    /**
     * The main screen's start of the engine (after {@link #install}): registers, see {@link #initAsync()}.
     */
    public static void init() {
        initAsync();
    }

    /**
     * 第一步初始化后调用，注册失败时延时重试
     */
    public static void initAsync() {
        // Once one registration has subscribed, this check stops later calls from starting
        // another. Without an engine nothing happens, and a later call can try again.
        if (registration == null && engine != null) {
            // On an error, the policy from RxUtils.retryDelay, given 5 and 1000 milliseconds,
            // decides whether to resubscribe. Each resubscription calls register anew.
            Single.<Boolean>create(emitter -> register(emitter)).retryWhen(RxUtils.retryDelay(null,
                            5,
                            1000L,
                            TimeUnit.MILLISECONDS))
                    .observeOn(RxUtils.Workers.main())
                    .subscribe(new SingleObserver<Boolean>() {
                        @Override
                        public void onSubscribe(@io.reactivex.rxjava3.annotations.NonNull final Disposable disposable) {
                            setRegistration(disposable);
                        }

                        @Override
                        public void onSuccess(@io.reactivex.rxjava3.annotations.NonNull final Boolean aBoolean) {
                            TurboSdk.getTag();
                            new StringBuilder().append(StringResolver.decode("", "")).append(aBoolean);
                            // Stores false as well as true, since checkResult can end in success
                            // carrying false.
                            setInitialized(aBoolean);
                        }

                        @Override
                        public void onError(@io.reactivex.rxjava3.annotations.NonNull final Throwable e) {
                            // An error that gets past the retry policy is only logged. initialized
                            // keeps its previous value, and because registration stays set,
                            // initAsync will not try again.
                            ErrorLogger.log(TurboSdk.getTag(), StringResolver.decode("", "") + e.getMessage());
                        }
                    });
        }
    }

    /**
     * 第一步初始化
     *
     * @param application 应用实例
     */
    public static void install(Application application) {
        //不是主进程就不初始化
        if (!ProcessUtil.isMainProcess(application)) {
            return;
        }
        // Must run before checkInit, which logs and returns while component is null.
        component = EntryPointAccessors.fromApplication(application, SdkComponent.class).getComponent();
        initEngine(application);
    }

    public static Disposable setRegistration(Disposable registration) {
        TurboSdk.registration = registration;
        return registration;
    }

    /**
     * 初始化完成之后检查初始化状态
     */
    public static void checkInit() {
        if (component == null) {
            ErrorLogger.log(TAG, StringResolver.decode("", ""));
            return;
        }
        // Unlike initAsync, no observeOn is applied, so onSuccess runs on whichever thread the
        // repository's Single emits on.
        component.initialize().subscribe(new SingleObserver<Boolean>() {
            @Override
            public void onSubscribe(@NonNull Disposable task) {

            }

            @Override
            public void onSuccess(@NonNull Boolean aBoolean) {
                Log.e(StringResolver.decode("", ""), StringResolver.decode("", "") + aBoolean);
                setInitialized(aBoolean);
            }

            @Override
            public void onError(@NonNull Throwable e) {
                e.printStackTrace();
            }

        });
    }

    public static boolean setInitialized(boolean aBoolean) {
        initialized = aBoolean;
        return aBoolean;
    }

    /**
     * Hilt entry point that install uses to fetch the ChatRepository from the application's
     * singleton component.
     */
    @InstallIn(SingletonComponent.class)
    @EntryPoint
    public interface SdkComponent {
        ChatRepository getComponent();
    }
}
