package app.di;

import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

import com.prisavia.ai.module.login.LoginViewModel_Factory;
import com.prisavia.ai.module.main.MainViewModelFactory;
import com.prisavia.ai.module.member.MemberViewModelFactory;
import com.prisavia.ai.module.splash.SplashViewModelFactory;
import com.prisavia.ai.module.video.create.CreateTemplateViewModel_Factory;
import com.prisavia.ai.module.video.create.config.VideoConfigViewModel_Factory;
import com.prisavia.ai.module.video.manuscript.MyManuscriptViewModel_Factory;
import com.prisavia.ai.module.video.myvideo.MyVideoViewModel_Factory;
import com.prisavia.ai.module.video.tool.VideoToolViewModel_Factory;

import java.util.HashMap;
import java.util.Map;

import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory;
import dagger.hilt.internal.GeneratedComponent;
import javax.inject.Provider;

import app.video.VideoV2ViewModelFactory;

/** One view model's component: the map of view-model providers Hilt's factory picks from. */
public final class AppViewModelComponent implements ViewModelComponent, GeneratedComponent,
        HiltViewModelFactory.ViewModelFactoriesEntryPoint {

    final RetainedComponent retained;
    final SavedStateHandle savedStateHandle;

    AppViewModelComponent(RetainedComponent retained, SavedStateHandle savedStateHandle) {
        this.retained = retained;
        this.savedStateHandle = savedStateHandle;
    }

    @Override
    public Map<String, Provider<ViewModel>> getHiltViewModelMap() {
        ApplicationComponent app = retained.app;
        Map<String, Provider<ViewModel>> map = new HashMap<>();
        map.put("com.prisavia.ai.module.splash.SplashViewModel", SplashViewModelFactory::newInstance);
        map.put("com.prisavia.ai.module.main.MainViewModel", () -> MainViewModelFactory.newInstance(
                app.appRepository.get(), app.memberRepository.get(), app.tipsRepository.get()));
        map.put("com.prisavia.ai.module.member.MemberViewModel", () -> MemberViewModelFactory.newInstance(
                app.memberRepository.get(), app.userSession.get(), app.gson.get()));
        map.put("com.prisavia.ai.module.login.LoginViewModel",
                () -> LoginViewModel_Factory.newInstance(app.userRepository.get()));
        map.put("com.prisavia.ai.module.video2.VideoV2ViewModel",
                () -> VideoV2ViewModelFactory.newInstance(app.videoRepository.get()));
        map.put("com.prisavia.ai.module.video.tool.VideoToolViewModel",
                () -> VideoToolViewModel_Factory.newInstance(app.videoRepository.get()));
        map.put("com.prisavia.ai.module.video.create.CreateTemplateViewModel", () -> CreateTemplateViewModel_Factory
                .newInstance(app.templateRepository.get(), app.videoRepository.get()));
        map.put("com.prisavia.ai.module.video.create.config.VideoConfigViewModel",
                () -> VideoConfigViewModel_Factory.newInstance(app.videoRepository.get()));
        map.put("com.prisavia.ai.module.video.myvideo.MyVideoViewModel",
                () -> MyVideoViewModel_Factory.newInstance(app.videoRepository.get()));
        map.put("com.prisavia.ai.module.video.manuscript.MyManuscriptViewModel",
                () -> MyManuscriptViewModel_Factory.newInstance(app.videoRepository.get()));
        return map;
    }

    static final class Builder implements ViewModelComponentBuilder {
        private final RetainedComponent retained;
        private SavedStateHandle savedStateHandle;

        Builder(RetainedComponent retained) {
            this.retained = retained;
        }

        @Override
        public ViewModelComponentBuilder savedStateHandle(SavedStateHandle handle) {
            this.savedStateHandle = handle;
            return this;
        }

        @Override
        public ViewModelComponent build() {
            return new AppViewModelComponent(retained, savedStateHandle);
        }
    }
}
