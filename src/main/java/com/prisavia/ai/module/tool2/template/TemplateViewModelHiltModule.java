/*
 * Registers TemplateToolViewModel with Hilt's view model lookup. One module adds a key string to
 * the HiltViewModelMap.KeySet set in the activity-retained component. The other binds the view
 * model into the HiltViewModelMap under its class name in the view model component, so Hilt can
 * build it with its injected repository.
 */
package com.prisavia.ai.module.tool2.template;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.hilt.codegen.OriginatingElement;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

import app.text.StringResolver;

/**
 * Module是hilt编译期间生成的hilt模块
 */
@OriginatingElement(topLevelClass = TemplateToolViewModel.class)
public final class TemplateViewModelHiltModule {

    @Module
    @InstallIn(ActivityRetainedComponent.class)
    public static final class TemplateKeyModule {

        @IntoSet
        @Provides
        @HiltViewModelMap.KeySet
        public static String provideTemplateKey() {
            // The key comes from StringResolver, and the provider class checks that it is not
            // null.
            return StringResolver.resolve("", "");
        }
    }

    @Module
    @InstallIn(ViewModelComponent.class)
    public abstract static class TemplateBindsModule {

        /**
         * 声明注入的引入 并关联类
         */
        @IntoMap
        @StringKey("com.prisavia.ai.module.tool2.template.TemplateToolViewModel")
        @Binds
        @HiltViewModelMap
        public abstract ViewModel bindTemplateViewModel(TemplateToolViewModel viewModel);
    }
}
