/*
 * Creates view models for Hilt's factory from one static table. VIEW_MODELS maps each view-model
 * class name to a function that builds the model from ApplicationComponent singletons, and KEYS
 * exposes those names as the set Hilt checks. getHiltViewModelMap turns every table entry into a
 * Provider bound to this component's retained.app. The nested Builder is how Hilt reaches this
 * class: it takes the SavedStateHandle, then build() creates the component whose map is read.
 */
package app.di;

import assistant.list.AssistantListViewModelFactory;
import com.prisavia.ai.module.assistant.AssistantViewModel;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

import com.prisavia.ai.module.chat.ChatViewModel;
import com.prisavia.ai.module.chat.paint.EnlargePaintViewModel;
import com.prisavia.ai.module.introduce.RoleIntroduceViewModel_Factory;
import com.prisavia.ai.module.diy.create.AiCreateHeaderViewModelFactory;
import com.prisavia.ai.module.feedback.FeedbackViewModel_Factory;
import com.prisavia.ai.module.mine.MineViewModel;
import com.prisavia.ai.module.diy.edit.AiEditViewModelFactory;
import com.prisavia.ai.module.diy.edit.second.AiEditSecondStepViewModel;
import com.prisavia.ai.module.login.LoginViewModel_Factory;
import com.prisavia.ai.module.main.MainViewModelFactory;
import com.prisavia.ai.module.member.MemberViewModelFactory;
import com.prisavia.ai.module.splash.SplashViewModelFactory;
import com.prisavia.ai.module.video.create.CreateTemplateViewModel_Factory;
import com.prisavia.ai.module.video.create.config.VideoConfigViewModel_Factory;
import com.prisavia.ai.module.video.manuscript.MyManuscriptViewModel_Factory;
import com.prisavia.ai.module.video.myvideo.MyVideoViewModel_Factory;
import com.prisavia.ai.module.video.VideoViewModel;
import com.prisavia.ai.module.video.manuscript.detail.ManuscriptDetailViewModelFactory;
import com.prisavia.ai.module.video.myvideo.detail.MyVideoDetailViewModel_Factory;
import com.prisavia.ai.module.video.sample.VideoSampleViewModel_Factory;
import com.prisavia.ai.module.video.tool.VideoToolViewModel_Factory;

import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.function.Function;

import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory;
import dagger.hilt.internal.GeneratedComponent;
import javax.inject.Provider;

import app.video.VideoV2ViewModelFactory;

/** One view model's component: the map of view-model providers Hilt's factory picks from. */
public final class AppViewModelComponent implements ViewModelComponent, GeneratedComponent,
        HiltViewModelFactory.ViewModelFactoriesEntryPoint {

    /**
     * Each view model under the key the view-model map binds it with (the @StringKey values), built through
     * its factory from the singletons.
     */
    static final Map<String, Function<ApplicationComponent, ViewModel>> VIEW_MODELS = new LinkedHashMap<>();

    static {
        // Insertion order is kept by the LinkedHashMap, so KEYS iterates in this order. A name
        // missing from this table is absent from KEYS too, and the factory can't offer that view
        // model.
        VIEW_MODELS.put("com.prisavia.ai.module.splash.SplashViewModel", app -> SplashViewModelFactory.newInstance());
        VIEW_MODELS.put("com.prisavia.ai.module.main.MainViewModel", app -> MainViewModelFactory.newInstance(
                app.appRepository.get(), app.memberRepository.get(), app.tipsRepository.get()));
        VIEW_MODELS.put("com.prisavia.ai.module.member.MemberViewModel", app -> MemberViewModelFactory.newInstance(
                app.memberRepository.get(), app.userSession.get(), app.gson.get()));
        VIEW_MODELS.put("com.prisavia.ai.module.login.LoginViewModel",
                app -> LoginViewModel_Factory.newInstance(app.userRepository.get()));
        VIEW_MODELS.put("com.prisavia.ai.module.video2.VideoV2ViewModel",
                app -> VideoV2ViewModelFactory.newInstance(app.videoRepository.get()));
        VIEW_MODELS.put("com.prisavia.ai.module.video.tool.VideoToolViewModel",
                app -> VideoToolViewModel_Factory.newInstance(app.videoRepository.get()));
        VIEW_MODELS.put("com.prisavia.ai.module.video.create.CreateTemplateViewModel", app -> CreateTemplateViewModel_Factory
                .newInstance(app.templateRepository.get(), app.videoRepository.get()));
        VIEW_MODELS.put("com.prisavia.ai.module.video.create.config.VideoConfigViewModel",
                app -> VideoConfigViewModel_Factory.newInstance(app.videoRepository.get()));
        VIEW_MODELS.put("com.prisavia.ai.module.video.myvideo.MyVideoViewModel",
                app -> MyVideoViewModel_Factory.newInstance(app.videoRepository.get()));
        VIEW_MODELS.put("com.prisavia.ai.module.video.manuscript.detail.ManuscriptDetailViewModel",
                app -> ManuscriptDetailViewModelFactory.newInstance(app.videoRepository.get()));
        VIEW_MODELS.put("com.prisavia.ai.module.video.myvideo.detail.MyVideoDetailViewModel",
                app -> MyVideoDetailViewModel_Factory.newInstance(app.videoRepository.get()));
        VIEW_MODELS.put("com.prisavia.ai.module.video.sample.VideoSampleViewModel",
                app -> VideoSampleViewModel_Factory.newInstance(app.videoRepository.get()));
        VIEW_MODELS.put("com.prisavia.ai.module.video.VideoViewModel", app -> new VideoViewModel(app.videoRepository.get()));
        VIEW_MODELS.put("com.prisavia.ai.module.video.manuscript.MyManuscriptViewModel",
                app -> MyManuscriptViewModel_Factory.newInstance(app.videoRepository.get()));
        // Resolving ChatViewModel calls five providers. The first get() of chatRepository in turn
        // resolves apiService, chatDao (which opens the chat history database), memberRepository,
        // streamChatApi and gson, so the first chat screen pays for all of them.
        VIEW_MODELS.put("com.prisavia.ai.module.chat.ChatViewModel", app -> new ChatViewModel(app.chatRepository.get(),
                app.memberRepository.get(), app.diyRepository.get(), app.apiClient.get(), app.moderationRepository.get()));
        VIEW_MODELS.put("com.prisavia.ai.module.chat.paint.EnlargePaintViewModel",
                app -> new EnlargePaintViewModel(app.memberRepository.get()));
        VIEW_MODELS.put("com.prisavia.ai.module.introduce.RoleIntroduceViewModel",
                app -> RoleIntroduceViewModel_Factory.newInstance());
        VIEW_MODELS.put("com.prisavia.ai.module.diy.edit.AiEditViewModel", app -> AiEditViewModelFactory.newInstance(
                app.dataRepository.get(), app.memberRepository.get()));
        VIEW_MODELS.put("com.prisavia.ai.module.diy.edit.second.AiEditSecondStepViewModel",
                app -> new AiEditSecondStepViewModel(app.dataRepository.get()));
        VIEW_MODELS.put("com.prisavia.ai.module.diy.create.AiCreateHeaderViewModel",
                app -> AiCreateHeaderViewModelFactory.createViewModel(app.imageRepository.get()));
        // AssistantViewModel shares the app.chat.repository.ChatRepository singleton with
        // ChatViewModel, not the repository.ChatRepository that Feedback and ToolDetail use.
        VIEW_MODELS.put("com.prisavia.ai.module.assistant.AssistantViewModel",
                app -> new AssistantViewModel(app.chatRepository.get()));
        VIEW_MODELS.put("com.prisavia.ai.module.assistant.list.AssistantListViewModel",
                app -> AssistantListViewModelFactory.createViewModel());
        VIEW_MODELS.put("com.prisavia.ai.module.mine.MineViewModel", app -> new MineViewModel(
                app.memberRepository.get(), app.userRepository.get(), app.appRepository.get()));
        // chatServices is repository.ChatRepository, the type ChatFragment and ToolDetailViewModel
        // also receive.
        VIEW_MODELS.put("com.prisavia.ai.module.feedback.FeedbackViewModel",
                app -> FeedbackViewModel_Factory.newInstance(app.chatServices.get()));
        VIEW_MODELS.put("com.prisavia.ai.module.tool2.ToolV2ViewModel",
                app -> new com.prisavia.ai.module.tool2.ToolV2ViewModel(app.toolRepository.get()));
        VIEW_MODELS.put("com.prisavia.ai.module.tool2.template.TemplateToolViewModel",
                app -> new com.prisavia.ai.module.tool2.template.TemplateToolViewModel(app.toolRepository.get()));
        // The first TemplateDetailViewModel triggers localRepository, which opens the local
        // history database through DatabaseModule.
        VIEW_MODELS.put("com.prisavia.ai.module.tool2.detail.TemplateDetailViewModel",
                app -> com.prisavia.ai.module.tool2.detail.TemplateDetailViewModelFactory.newInstance(
                        app.toolRepository.get(), app.moderationRepository.get(), app.gson.get(),
                        app.localRepository.get()));
        VIEW_MODELS.put("com.prisavia.ai.module.tool.detail.ToolDetailViewModel",
                app -> new com.prisavia.ai.module.tool.detail.ToolDetailViewModel(app.chatServices.get(),
                        app.memberRepository.get(), app.moderationRepository.get(), app.toolRepository.get()));
        VIEW_MODELS.put("com.prisavia.ai.module.treasurebox.detail.TreasureToolDetailViewModel",
                app -> new com.prisavia.ai.module.treasurebox.detail.TreasureToolDetailViewModel(
                        app.treasureRepository.get()));
    }

    /** The keys Hilt's factory is told about: those of {@link #VIEW_MODELS}. */
    static final Set<String> KEYS = Collections.unmodifiableSet(VIEW_MODELS.keySet());

    final RetainedComponent retained;
    final SavedStateHandle savedStateHandle;

    AppViewModelComponent(RetainedComponent retained, SavedStateHandle savedStateHandle) {
        this.retained = retained;
        this.savedStateHandle = savedStateHandle;
    }

    /**
     * Hilt reads this map to pick a provider by class name.
     */
    @Override
    public Map<String, Provider<ViewModel>> getHiltViewModelMap() {
        // A new HashMap is built on each call. Its providers are not cached, so every get() runs
        // the table function again and makes a new view model, while the repositories it receives
        // stay shared singletons.
        Map<String, Provider<ViewModel>> map = new HashMap<>();
        // Each provider reads retained.app at get() time rather than when the map is built, and
        // calls the function with it.
        VIEW_MODELS.forEach((key, create) -> map.put(key, () -> create.apply(retained.app)));
        return map;
    }

    /**
     * Hilt sets the handle and then calls build(); one builder is created for each factory-factory
     * the activity component makes.
     */
    static final class Builder implements ViewModelComponentBuilder {
        private final RetainedComponent retained;
        private SavedStateHandle savedStateHandle;

        Builder(RetainedComponent retained) {
            this.retained = retained;
        }

        @Override
        public ViewModelComponentBuilder savedStateHandle(SavedStateHandle handle) {
            // Kept only until build() copies it into the new component; if build() runs first, the
            // component holds null.
            this.savedStateHandle = handle;
            return this;
        }

        @Override
        public ViewModelComponent build() {
            // Every built component shares the retained component it was given, so its providers
            // reach the same ApplicationComponent.
            return new AppViewModelComponent(retained, savedStateHandle);
        }
    }
}
