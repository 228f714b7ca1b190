/*
 * Declares the whole surface of an Android analytics logging bridge. It covers setup from a
 * Context and InitConfig, and event tracking from strings, JSONObjects, Bundles, views, dialogs,
 * activities and plain objects. It also covers identity, header, config and privacy settings.
 * Callers work only through this interface, so an implementation must supply every method.
 * Callback types declared beside it in this package, such as ResultCallback, EventCallback,
 * JsonCallback and ExtraParamsProvider, are handed in through setters or add/remove pairs, and
 * some can be read back through matching getters.
 */
package app.bridge;

import android.accounts.Account;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import com.bytedance.applog.oneid.IDBindCallback;

import java.lang.reflect.InvocationTargetException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import network.ResponseCallback;

import remote.RemoteEventCallback;
import remote.SettingsProvider;
import host.HostProvider;
import logging.Logger;
import data.DataListener;
import core.AppConfig;
import core.NetworkClient;
import core.PluginRegistry;
import core.Storage;

import annotation.Keep;
import annotation.NonNull;
import annotation.Nullable;

public interface AppLogBridge {
    void flush();

    String getAppId();

    String getSdkVersion();

    void setViewLabel(View view, String label);

    boolean isViewIgnored(View view);

    String getSessionId();

    String getDeviceId();

    boolean isReady();

    void setHeaderParams(HashMap<String, Object> headers);

    void attachContext(Context context);

    @Keep
    void addResultListener(@Nullable ResultCallback listener);

    void setUserId(String userId);

    void setCustomParam(String key, String value);

    Context getContext();

    @Nullable
    <T> T getHeaderValue(String key, T fallback);

    void sendEvent(@NonNull String event);

    PluginRegistry getPlugins();

    <T> T getConfigValue(String key, T fallback, Class<T> type);

    void setEventCallback(RemoteEventCallback callback);

    SettingsProvider getSettingsProvider(@NonNull String key);

    InitConfig getInitConfig();

    /**
     * This is the only method here with a throws clause. Every caller must catch or propagate
     * IllegalAccessException, InstantiationException, NoSuchMethodException,
     * InvocationTargetException and JSONException.
     */
    void handleDeepLink(Uri uri) throws IllegalAccessException, InstantiationException, NoSuchMethodException,
            InvocationTargetException, JSONException;

    void setChannel(String channel);

    String getUdid();

    void setRegion(String region);

    void sendData(JSONObject data, ResponseCallback callback);

    void trackEvent(@NonNull String event, @Nullable JSONObject params);

    void setJsonCallback(JsonCallback callback);

    boolean isOptedOut();

    void addSessionListener(SessionListener listener);

    void trackView(View view, JSONObject properties);

    void removeResultListener(@Nullable ResultCallback listener);

    void setAccount(Account account);

    void trackEventV2(@NonNull String event, @Nullable JSONObject params);

    int getVersionCode();

    boolean isFirstLaunch();

    void setEnabled(boolean enabled);

    boolean isAbTestEnabled();

    @Nullable
    JSONObject getHeader();

    @Deprecated
    String getLegacyId();

    void setExtraParamsProvider(ExtraParamsProvider provider);

    void setLaunchTime(Long timestamp);

    void setAppParams(JSONObject params);

    void onCustomEvent(String event, JSONObject params);

    void setViewProperties(View view, JSONObject properties);

    void trackActivity(Activity activity, JSONObject properties);

    void trackEventWithPriority(@NonNull String event, @Nullable JSONObject params, int priority);

    void setHost(String host);

    boolean isVerbose();

    void unbindView(View view);

    void setAppName(String name);

    void clearCache();

    String resolveValue(Context context, String key, boolean fallback, ResolveCallback resolver);

    void setBlockedKeys(String[] keys);

    void setScheme(String scheme);

    @Deprecated
    boolean isLegacyMode();

    String getUserUniqueId();

    void setAppContext(Context context);

    void removeSessionListener(SessionListener listener);

    void setTag(String tag);

    boolean isStarted();

    /**
     * Filters, event callbacks, result listeners and session listeners each come as add/remove
     * pairs, unlike setter-style hooks such as setEventCallback or setJsonCallback.
     */
    void addEventFilter(EventFilter filter);

    void setClient(NetworkClient client);

    String getChannelName();

    void setCustomHeaders(Map<String, String> headers);

    void setDialogLabel(Dialog dialog, String label);

    void setTarget(Object target);

    void setDebugEnabled(boolean enabled);

    void setRetryCount(int count);

    JSONObject getConfigJson();

    void setAbConfig(JSONObject config);

    /**
     * Varargs, so callers may pass zero or more classes or a Class array. setIgnoredClasses has
     * the same shape, and isClassIgnored checks a single candidate.
     */
    void ignoreClasses(Class<?>... classes);

    /**
     * Bundle counterpart of trackEvent, with the same non-null name and nullable payload.
     * trackBundleWithPriority adds an int priority.
     */
    void trackBundle(@NonNull String event, @Nullable Bundle bundle);

    void setPrivacyMode(boolean enabled, String mode);

    void setConfig(AppConfig config);

    boolean isClassIgnored(Class<?> candidate);

    AppConfig getConfig();

    void init(@NonNull Context context, @NonNull InitConfig config, Activity activity);

    JsonCallback getJsonCallback();

    String getAppName();

    void mergeHeader(JSONObject header);

    void setInterceptor(Interceptor interceptor);

    void restoreContext(Context context);

    void setExtraJson(JSONObject json);

    void putValue(String key, String value);

    Logger getLogger();

    String getAppKey();

    void setViewTag(View view, String tag);

    void setEventHandler(EventHandler handler);

    String getAbGroup();

    void trackLocation(float lat, float lng, String label);

    RemoteEventCallback getEventCallback();

    void setDeviceInfo(JSONObject info);

    void setIdentity(String identity);

    HostProvider getHostProvider();

    void setProcessName(String name);

    void setSamplingRate(int rate, Sampler sampler);

    /**
     * Takes a map of identities with an IDBindCallback from the imported library rather than a
     * callback type of this package. isIdentityBound and getIdentityMap sit beside it.
     */
    void bindIdentity(Map<String, String> identites, IDBindCallback callback);

    boolean isIdentityBound();

    void setReferrer(String referrer);

    Map<String, String> getIdentityMap();

    ExtraParamsProvider getExtraParamsProvider();

    void untrackView(View view);

    void resetSession();

    String getDeviceModel();

    void addEventCallback(EventCallback callback);

    void removeEventFilter(EventFilter filter);

    Storage getStorage();

    void setConfigJson(JSONObject config);

    void trackBundleWithPriority(@NonNull String event, @Nullable Bundle bundle, int priority);

    String getProcessId();

    void removeEventCallback(EventCallback callback);

    void setIgnoredClasses(Class<?>... classes);

    @Deprecated
    void setLegacyFlag(boolean enabled);

    void setObjectName(Object target, String name);

    JSONObject getViewInfo(View view);

    void sendRequest(JSONObject request, ResponseCallback callback);

    void clearEvents();

    void trackObject(Object target, JSONObject metadata);

    void init(@NonNull Context context, @NonNull InitConfig config);

    void release();

    /**
     * Unlike both init overloads, this takes its options as a string map plus a ResolveCallback,
     * the same resolver type that resolveValue accepts.
     */
    void initWithOptions(Context context, Map<String, String> options, boolean extra, ResolveCallback resolver);

    void setDomain(String domain);

    String getInstallId();

    /**
     * Takes keys as a List with one boolean, whereas setBlockedKeys takes a plain String array.
     */
    void setEnabledKeys(List<String> keys, boolean enabled);

    void setActivityFlag(Activity activity, int flag);

    void setTimeout(long milliseconds);

    void setProperty(String key, Object value);

    void setViewName(View view, String name);

    void setDataListener(DataListener listener);

    boolean isRegistered();

    DataListener getDataListener();

    void attachActivity(Activity activity);

    void setCrashReporting(boolean enabled);

    /**
     * The interface fixes no call order between init, start and release, so any order an
     * implementation needs must be kept by its callers.
     */
    void start();
}
