/*
 * Registers RoleIntroduceViewModel with Hilt's view model support in two parts. A key string goes
 * into a set in the activity-retained component. A map binding in the view model component puts
 * the class's fully qualified name as the key and the view model instance as the value. Hilt's
 * view model factory uses these to find and build the view model.
 */
package com.prisavia.ai.module.introduce;

import androidx.lifecycle.ViewModel;

import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;

import app.text.StringResolver;

@dagger.hilt.codegen.OriginatingElement(topLevelClass = RoleIntroduceViewModel.class)
public final class RoleIntroduceViewModelModule {

    @dagger.Module
    @dagger.hilt.InstallIn(dagger.hilt.android.components.ActivityRetainedComponent.class)
    public static final class ViewModelKeyModule {

        @dagger.multibindings.IntoSet
        @dagger.Provides
        @HiltViewModelMap.KeySet
        public static String provideRoleIntroduceViewModelKey() {
            // Added to the key set that Hilt consults to tell which view models it can create; the
            // value comes from StringResolver.
            return StringResolver.resolve("", "");
        }
    }

    @dagger.Module
    @dagger.hilt.InstallIn(dagger.hilt.android.components.ViewModelComponent.class)
    public abstract static class ViewModelBindingModule {

        @dagger.multibindings.IntoMap
        @dagger.multibindings.StringKey("com.prisavia.ai.module.introduce.RoleIntroduceViewModel")
        @dagger.Binds
        @HiltViewModelMap
        public abstract ViewModel bindRoleIntroduceViewModel(RoleIntroduceViewModel vm);
    }
}
