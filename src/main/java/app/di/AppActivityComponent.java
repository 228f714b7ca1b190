/*
 * Per-activity Hilt component built over a RetainedComponent and the activity it serves. Each
 * screen's injector method copies singletons out of retained.app into the screen's fields, and
 * several screens get nothing. The same retained component feeds both the view-model factory
 * handed to Hilt and every AppFragmentComponent created here, so activities, their fragments and
 * their view models all draw on one set of application singletons. Fragment components keep a
 * reference back to this object rather than copying its state.
 */
package app.di;

import android.app.Activity;

import androidx.fragment.app.Fragment;

import com.prisavia.ai.module.chat.paint.EnlargePaintActivityInjector;
import com.prisavia.ai.module.chat.paint.EnlargePaintActivity;
import com.prisavia.ai.module.introduce.RoleIntroduceActivity;
import com.prisavia.ai.module.introduce.RoleIntroduceActivitySubcomponent;
import com.prisavia.ai.module.diy.create.AiCreateHeaderActivity;
import com.prisavia.ai.module.diy.create.AiCreateHeaderActivityComponent;
import com.prisavia.ai.module.diy.edit.AiEditActivity;
import com.prisavia.ai.module.feedback.FeedbackActivity;
import com.prisavia.ai.module.feedback.FeedbackActivityInjector;
import com.prisavia.ai.module.mine.PublicityActivity;
import com.prisavia.ai.module.mine.PublicityActivityInjector;
import com.prisavia.ai.module.diy.edit.AiEditActivityInjector;
import com.prisavia.ai.module.diy.edit.second.AiEditSecondStepActivity;
import com.prisavia.ai.module.diy.edit.second.AiEditSecondStepActivityInjector;
import com.prisavia.ai.module.login.LoginActivity;
import com.prisavia.ai.module.login.LoginActivityComponent;
import com.prisavia.ai.module.main.MainActivity;
import com.prisavia.ai.module.main.MainActivityInjector;
import com.prisavia.ai.module.member.MemberActivity;
import com.prisavia.ai.module.member.MemberActivityInjector;
import com.prisavia.ai.module.splash.SplashActivity;
import com.prisavia.ai.module.splash.SplashActivityInjector;
import com.prisavia.ai.module.video.create.CreateTemplateActivity;
import com.prisavia.ai.module.video.create.CreateTemplateActivity_GeneratedInjector;
import com.prisavia.ai.module.video.create.config.VideoConfigActivity;
import com.prisavia.ai.module.video.create.config.VideoConfigActivityInjector;
import com.prisavia.ai.module.video.manuscript.MyManuscriptActivity;
import com.prisavia.ai.module.video.manuscript.MyManuscriptActivityInjector;
import com.prisavia.ai.module.video.manuscript.detail.ManuscriptDetailActivity;
import com.prisavia.ai.module.video.manuscript.detail.ManuscriptDetailActivityInjector;
import com.prisavia.ai.module.video.myvideo.MyVideoActivity;
import com.prisavia.ai.module.video.myvideo.MyVideoActivityInjector;
import com.prisavia.ai.module.video.myvideo.detail.MyVideoDetailActivity;
import com.prisavia.ai.module.video.myvideo.detail.MyVideoDetailActivitySubcomponent;
import com.prisavia.ai.module.video.sample.VideoSampleActivity;
import com.prisavia.ai.module.video.sample.VideoSampleComponent;
import com.prisavia.ai.module.video.tool.VideoToolActivity;
import com.prisavia.ai.module.video.tool.VideoToolInjector;

import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponent;

/** One activity's component: injects the activity and hands Hilt the view-model factory and fragment components. */
public final class AppActivityComponent implements ActivityComponent, GeneratedComponent,
        DefaultViewModelFactories.ActivityEntryPoint, FragmentComponentManager.FragmentComponentBuilderEntryPoint,
        SplashActivityInjector, MainActivityInjector, MemberActivityInjector, LoginActivityComponent,
        CreateTemplateActivity_GeneratedInjector, VideoConfigActivityInjector, VideoToolInjector,
        MyVideoActivityInjector, MyManuscriptActivityInjector, EnlargePaintActivityInjector, RoleIntroduceActivitySubcomponent,
        AiEditActivityInjector, AiEditSecondStepActivityInjector, AiCreateHeaderActivityComponent,
        ManuscriptDetailActivityInjector, MyVideoDetailActivitySubcomponent, VideoSampleComponent,
        FeedbackActivityInjector, PublicityActivityInjector,
        com.prisavia.ai.module.tool2.template.TemplateToolActivityInjector,
        com.prisavia.ai.module.tool2.detail.TemplateDetailActivityInjector,
        com.prisavia.ai.module.inspiration.InspirationCreateActivityInjector,
        com.prisavia.ai.module.tool.detail.ToolDetailActivityInjector,
        com.prisavia.ai.module.treasurebox.detail.TreasureToolDetailActivityInjector {

    /**
     * Source of every injected value, reached as retained.app. The view-model builder and the
     * fragment components read the singletons through this same reference.
     */
    final RetainedComponent retained;
    final Activity activity;

    /**
     * Both references are set once and never reassigned. Injection reads only retained; the
     * activity is held alongside it.
     */
    AppActivityComponent(RetainedComponent retained, Activity activity) {
        this.retained = retained;
        this.activity = activity;
    }

    /**
     * Called by Hilt when the activity needs its default view-model factory.
     */
    @Override
    public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
        // Builds a fresh factory-factory on each call from the application, the fixed KEYS set and
        // a new AppViewModelComponent.Builder over the same retained component. A view model is
        // then offered only if its class-name key appears in AppViewModelComponent.VIEW_MODELS.
        return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(retained.app.application,
                AppViewModelComponent.KEYS, new AppViewModelComponent.Builder(retained));
    }

    /**
     * Each call returns a new, independent builder, so two fragments being set up at once don't
     * share one held fragment.
     */
    @Override
    public FragmentComponentBuilder fragmentComponentBuilder() {
        return new FragmentComponentBuilder() {
            // Stays null until fragment(...) is called; build() passes on whatever is held at that
            // moment, so Hilt's order of fragment(...) then build() matters.
            private Fragment fragment;

            @Override
            public FragmentComponentBuilder fragment(Fragment fragment) {
                this.fragment = fragment;
                return this;
            }

            @Override
            public dagger.hilt.android.components.FragmentComponent build() {
                // The outer this links the fragment component to this activity component, which
                // gives it retained.app for injection and the view-model factory it delegates to.
                return new AppFragmentComponent(AppActivityComponent.this, fragment);
            }
        };
    }

    /**
     * Fills userManager with the MemberRepository singleton.
     */
    @Override
    public void inject(EnlargePaintActivity activity) {
        // memberRepository is a DoubleCheck provider in ApplicationComponent, so every screen
        // injected this way receives the same instance, created on the first get().
        activity.userManager = retained.app.memberRepository.get();
    }

    @Override
    public void injectActivity(RoleIntroduceActivity activity) {
        // Gets the app.download downloader, built on apiService2, not the utils DownloadManager
        // the video screens receive.
        activity.resourceDownloader = retained.app.resourceDownloader.get();
    }

    @Override
    public void injectMyVideoDetailActivity(MyVideoDetailActivity activity) {
        // The utils DownloadManager singleton, the same instance ApplicationComponent.getService()
        // returns to DownloadCacheUtil.
        activity.downloadManager = retained.app.downloadManager.get();
    }

    @Override
    public void inject(VideoSampleActivity activity) {
        activity.downloadManager = retained.app.downloadManager.get();
    }

    // The screens below have no @Inject fields: injecting them sets nothing.

    @Override
    public void inject(SplashActivity activity) {
    }

    @Override
    public void injectMainActivity(MainActivity activity) {
    }

    @Override
    public void inject(MemberActivity activity) {
    }

    @Override
    public void injectLoginActivity(LoginActivity activity) {
    }

    @Override
    public void injectActivity(CreateTemplateActivity activity) {
    }

    @Override
    public void inject(VideoConfigActivity activity) {
    }

    @Override
    public void inject(VideoToolActivity activity) {
    }

    @Override
    public void inject(MyVideoActivity activity) {
    }

    @Override
    public void inject(MyManuscriptActivity activity) {
    }

    @Override
    public void injectAiEditActivity(AiEditActivity activity) {
    }

    @Override
    public void injectAiEditSecondStepActivity(AiEditSecondStepActivity activity) {
    }

    @Override
    public void inject(AiCreateHeaderActivity activity) {
    }

    // the tools (tools tab)

    @Override
    public void inject(com.prisavia.ai.module.tool2.template.TemplateToolActivity activity) {
    }

    @Override
    public void injectActivity(com.prisavia.ai.module.tool2.detail.TemplateDetailActivity activity) {
        // Injected through the members-injector's static setter rather than by direct field
        // assignment; the HistoryStore is the singleton built on toolApi.
        com.prisavia.ai.module.tool2.detail.TemplateDetailActivityMembersInjector
                .injectHistoryStore(activity, retained.app.historyStore.get());
    }

    @Override
    public void inject(com.prisavia.ai.module.inspiration.InspirationCreateActivity activity) {
    }

    @Override
    public void inject(com.prisavia.ai.module.tool.detail.ToolDetailActivity activity) {
        // adapterFactory receives the MemberRepository singleton, the same object given to
        // EnlargePaintActivity.userManager.
        activity.adapterFactory = retained.app.memberRepository.get();
    }

    @Override
    public void inject(com.prisavia.ai.module.treasurebox.detail.TreasureToolDetailActivity activity) {
    }

    @Override
    public void inject(FeedbackActivity activity) {
    }

    @Override
    public void injectPublicityActivity(PublicityActivity activity) {
    }

    @Override
    public void inject(ManuscriptDetailActivity activity) {
    }
}
