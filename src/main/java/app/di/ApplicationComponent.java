/*
 * Builds the app's singletons and answers the entry points other code asks for. Each singleton is
 * a DoubleCheck provider: built on its first get(), then reused, with dependencies resolved
 * through other providers. For example, asking for memberRepository first builds apiService, which
 * builds okHttpClient and gson. Network APIs come from NetworkModule and databases from
 * DatabaseModule, the latter needing the Application that the constructor stores. The entry-point
 * methods only return provider values, so callers share the instances that injected screens and
 * view models receive.
 */
package app.di;

import android.app.Application;

import com.google.gson.Gson;
import com.prisavia.ai.report.ReportApi;
import com.prisavia.ai.report.ReportClient;
import com.prisavia.ai.sdk.turbo.TurboSdk;
import com.prisavia.ai.utils.DownloadCacheUtil;
import com.prisavia.ai.utils.DownloadManager;
import com.prisavia.ai.utils.DownloadManagerFactory;
import com.prisavia.ai.utils.EventReporter;

import app.api.ApiService;
import app.api.StreamChatApi;
import app.chat.repository.ApiClient;
import app.chat.repository.ApiClientFactory;
import app.chat.repository.ChatRepository;
import app.chat.repository.ChatRepositoryFactory;
import app.data.dao.ChatDao;
import app.api.DiyApi;
import app.api.UploadApi;
import app.api.ApiService2;
import app.chat.repository.MemberRepository;
import app.chat.repository.MemberRepositoryFactory;
import app.chat.repository.ResultRepository;
import app.chat.repository.VideoRepository;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint;
import dagger.hilt.internal.GeneratedComponent;
import dagger.internal.DoubleCheck;
import javax.inject.Provider;
import okhttp3.OkHttpClient;
import keyword.KeywordRepository;
import repository.AppRepository;
import repository.ModerationRepository;
import repository.DataRepository;
import repository.DiyRepository;
import repository.ImageRepository;
import repository.TemplateRepository;
import repository.TipsRepository;
import repository.UserRepository;
import repository.UserSession;

/**
 * The singleton component, written by hand where Hilt's processor would generate it: it creates the app's
 * singletons through the app's modules and factories and answers the entry points the code declares.
 */
public final class ApplicationComponent implements GeneratedComponent,
        HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint,
        EventReporter.ReporterComponent, TurboSdk.SdkComponent, DownloadCacheUtil.ServiceProvider,
        com.prisavia.ai.module.diy.AiDiyActivity.DiyEntryPoint, FragmentGetContextFix.FragmentGetContextFixEntryPoint,
        com.prisavia.ai.sdk.jpush.MyPushReceiver_GeneratedInjector {

    /**
     * Read only inside provider lambdas, which run after construction, so it is set before any
     * database provider needs it.
     */
    final Application application;

    /**
     * The single Gson shared by every API, repository and the push receiver.
     */
    final Provider<Gson> gson = DoubleCheck.provider(Gson::new);
    /**
     * Main client with four interceptors built fresh inside this call. Unlike the streaming
     * client, it includes the response-decrypting interceptor.
     */
    final Provider<OkHttpClient> okHttpClient = DoubleCheck.provider(() -> NetworkModule.provideOkHttpClient(
            NetworkModule.provideUrlSignInterceptor(), NetworkModule.provideHeaderInterceptor(),
            NetworkModule.provideAesRequestInterceptor(), NetworkModule.provideAesResponseInterceptor()));
    final Provider<ReportApi> reportApi = DoubleCheck.provider(
            () -> NetworkModule.provideReportApi(okHttpClient.get(), gson.get()));
    final Provider<ReportClient> reportClient = DoubleCheck.provider(
            () -> com.prisavia.ai.report.ReportClientFactory.createClient(reportApi.get()));
    final Provider<ApiService> apiService = DoubleCheck.provider(
            () -> NetworkModule.provideMessageApi(okHttpClient.get(), gson.get()));
    final Provider<ResultRepository> resultRepository = DoubleCheck.provider(
            () -> new ResultRepository(apiService.get()));
    /**
     * memberRepository is needed by many other singletons, and its own first get() resolves
     * apiService and resultRepository.
     */
    final Provider<MemberRepository> memberRepository = DoubleCheck.provider(
            () -> MemberRepositoryFactory.provide(apiService.get(), resultRepository.get()));
    final Provider<UserSession> userSession = DoubleCheck.provider(() -> new UserSession(memberRepository.get()));
    final Provider<UserRepository> userRepository = DoubleCheck.provider(
            () -> new UserRepository(apiService.get(), memberRepository.get()));
    final Provider<AppRepository> appRepository = DoubleCheck.provider(() -> new AppRepository(apiService.get()));
    final Provider<TipsRepository> tipsRepository = DoubleCheck.provider(() -> new TipsRepository(apiService.get()));
    final Provider<VideoRepository> videoRepository = DoubleCheck.provider(() -> new VideoRepository(apiService.get()));
    /**
     * Needs no other singleton.
     */
    final Provider<TemplateRepository> templateRepository = DoubleCheck.provider(TemplateRepository::new);
    final Provider<DownloadManager> downloadManager = DoubleCheck.provider(
            () -> DownloadManagerFactory.newInstance(apiService.get()));
    final Provider<DiyApi> diyApi = DoubleCheck.provider(() -> NetworkModule.provideDiyApi(okHttpClient.get(), gson.get()));
    /**
     * Built from gson alone, without the shared okHttpClient.
     */
    final Provider<UploadApi> uploadApi = DoubleCheck.provider(() -> NetworkModule.provideUploadApi(gson.get()));
    final Provider<DiyRepository> diyRepository = DoubleCheck.provider(() -> new DiyRepository(diyApi.get()));
    final Provider<ImageRepository> imageRepository = DoubleCheck.provider(() -> new ImageRepository(diyApi.get()));
    final Provider<DataRepository> dataRepository = DoubleCheck.provider(
            () -> new DataRepository(diyApi.get(), uploadApi.get(), diyRepository.get()));

    /**
     * Streaming client: same signing, header and request-encrypting interceptors as the main
     * client, but no response interceptor.
     */
    final Provider<OkHttpClient> streamChatClient = DoubleCheck.provider(
            () -> NetworkModule.provideStreamChatOkHttpClient(NetworkModule.provideUrlSignInterceptor(),
                    NetworkModule.provideHeaderInterceptor(), NetworkModule.provideAesRequestInterceptor()));
    final Provider<StreamChatApi> streamChatApi = DoubleCheck.provider(
            () -> NetworkModule.provideStreamChatApi(streamChatClient.get(), gson.get()));
    /**
     * Not final, because the constructor assigns it; chatRepository's lambda reads it only at its
     * first get(), which comes after construction.
     */
    Provider<ChatDao> chatDao;
    final Provider<ChatRepository> chatRepository = DoubleCheck.provider(() -> ChatRepositoryFactory.newInstance(
            apiService.get(), chatDao.get(), memberRepository.get(), streamChatApi.get(), gson.get()));
    final Provider<ApiClient> apiClient = DoubleCheck.provider(
            () -> ApiClientFactory.provide(NetworkModule.provideQueryService(okHttpClient.get(), gson.get())));
    final Provider<app.data.dao.ToolHistoryDao> toolHistoryDao = DoubleCheck.provider(() -> DatabaseModule
            .provideToolHistoryDao(DatabaseModule.provideToolChatHistoryDatabase(application())));
    /**
     * Receives the toolHistoryDao provider itself rather than its value, so the tool history
     * database opens only when that repository first calls get(). The KeywordRepository is created
     * once, since this provider runs its lambda once.
     */
    final Provider<repository.ChatRepository> chatServices = DoubleCheck.provider(
            () -> new repository.ChatRepository(new KeywordRepository(apiService.get()), apiService.get(), toolHistoryDao));
    /** The tools (tools tab, template tool and detail, tool chat). */
    final Provider<app.api.ToolApi> toolApi = DoubleCheck.provider(
            () -> NetworkModule.jsonApi(okHttpClient.get(), gson.get(), app.api.ToolApi.class));
    final Provider<repository.ToolRepository> toolRepository = DoubleCheck.provider(
            () -> new repository.ToolRepository(toolApi.get(), streamChatApi.get(), gson.get()));
    /**
     * A new AppConfig is created inside the lambda, so only this repository holds it.
     */
    final Provider<app.chat.repository.TreasureRepository> treasureRepository = DoubleCheck.provider(
            () -> new app.chat.repository.TreasureRepository(apiService.get(), streamChatApi.get(),
                    new app.chat.repository.AppConfig(), gson.get()));
    final Provider<repository.HistoryStore> historyStore = DoubleCheck.provider(
            () -> new repository.HistoryStore(toolApi.get()));
    final Provider<repository.LocalRepository> localRepository = DoubleCheck.provider(
            () -> new repository.LocalRepository(DatabaseModule.provideLocalHistoryDao(
                    DatabaseModule.provideLocalHistoryDatabase(application()))));
    final Provider<ModerationRepository> moderationRepository = DoubleCheck.provider(
            () -> new ModerationRepository(apiService.get()));
    /**
     * Built with no arguments, so it uses neither the shared client nor the shared Gson.
     */
    final Provider<ApiService2> apiService2 = DoubleCheck.provider(NetworkModule::provideApi);
    /** The role-pack downloader (app.download, fed by the plain file API). */
    final Provider<app.download.DownloadManager> resourceDownloader = DoubleCheck.provider(
            () -> app.download.DownloadManagerFactory.newInstance(apiService2.get()));

    /**
     * Field providers are set up before this body runs, but none of them has been called yet.
     */
    public ApplicationComponent(Application application) {
        this.application = application;
        // The lambda captures the constructor parameter; the other database providers go through
        // application() instead.
        chatDao = DoubleCheck.provider(() -> DatabaseModule.provideChatHistoryDao(
                DatabaseModule.provideChatHistoryDatabase(application)));
    }

    /**
     * Used by the providers set up in field initializers.
     */
    private Application application() {
        return application;
    }

    @Override
    public ActivityRetainedComponentBuilder retainedComponentBuilder() {
        // Each build() creates a new RetainedComponent over this same component, so every retained
        // scope shares these singletons.
        return () -> new RetainedComponent(this);
    }

    @Override
    public DiyRepository diyRepository() {
        // Returns the shared DiyRepository for the DIY screen's entry point.
        return diyRepository.get();
    }

    @Override
    public ReportClient getReporter() {
        // First use builds reportApi and therefore okHttpClient.
        return reportClient.get();
    }

    @Override
    public repository.ChatRepository getComponent() {
        // Returns chatServices, the repository.ChatRepository, under the generic entry-point name.
        return chatServices.get();
    }

    @Override
    public DownloadManager getService() {
        // The same utils DownloadManager instance the video screens are injected with.
        return downloadManager.get();
    }

    @Override
    public void injectMyPushReceiver(com.prisavia.ai.sdk.jpush.MyPushReceiver receiver) {
        // Gives the push receiver the shared Gson.
        receiver.gson = gson.get();
    }

    /** No module asks for the old Fragment.getContext() behaviour: the fix stays on. */
    @Override
    public java.util.Set<Boolean> getDisableFragmentGetContextFix() {
        return java.util.Collections.emptySet();
    }
}
