package app.di;

import android.app.Application;

import com.google.gson.Gson;
import com.prisavia.ai.report.ReportApi;
import com.prisavia.ai.report.ReportClient;
import com.prisavia.ai.sdk.turbo.TurboInitializer;
import com.prisavia.ai.sdk.turbo.TurboSdk;
import com.prisavia.ai.utils.EventReporter;

import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint;
import dagger.hilt.internal.GeneratedComponent;
import dagger.internal.DoubleCheck;
import javax.inject.Provider;
import okhttp3.OkHttpClient;

/**
 * The singleton component, written by hand where Hilt's processor would generate it: it creates the app's
 * singletons through the decompiled modules and factories and answers the entry points the code declares.
 */
public final class ApplicationComponent implements GeneratedComponent,
        HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint,
        EventReporter.ReporterComponent, TurboSdk.SdkComponent {

    final Application application;

    final Provider<Gson> gson = DoubleCheck.provider(Gson::new);
    final Provider<OkHttpClient> okHttpClient = DoubleCheck.provider(() -> NetworkModule.provideOkHttpClient(
            NetworkModule.provideUrlSignInterceptor(), NetworkModule.provideHeaderInterceptor(),
            NetworkModule.provideAesRequestInterceptor(), NetworkModule.provideAesResponseInterceptor()));
    final Provider<ReportApi> reportApi = DoubleCheck.provider(
            () -> NetworkModule.provideReportApi(okHttpClient.get(), gson.get()));
    final Provider<ReportClient> reportClient = DoubleCheck.provider(
            () -> com.prisavia.ai.report.ReportClientFactory.createClient(reportApi.get()));
    final Provider<TurboInitializer> turboInitializer = DoubleCheck.provider(TurboInitializer::new);

    public ApplicationComponent(Application application) {
        this.application = application;
    }

    @Override
    public ActivityRetainedComponentBuilder retainedComponentBuilder() {
        return () -> new RetainedComponent(this);
    }

    @Override
    public ReportClient getReporter() {
        return reportClient.get();
    }

    @Override
    public TurboInitializer getComponent() {
        return turboInitializer.get();
    }
}
