/*
 * Hilt registration for AssistantViewModel, organized the same way as the list screen's module.
 * The abstract module in ViewModelComponent binds the view model into the Hilt view-model map
 * under its class name. The module in ActivityRetainedComponent contributes its entry to the
 * HiltViewModelMap key set.
 */
package assistant.viewmodel;

import androidx.lifecycle.ViewModel;

import com.prisavia.ai.module.assistant.AssistantViewModel;

import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;

import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.ViewModelComponent;

import app.text.StringResolver;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;

import dagger.hilt.InstallIn;

import dagger.multibindings.IntoMap;
import dagger.multibindings.StringKey;
import dagger.multibindings.IntoSet;

@dagger.hilt.codegen.OriginatingElement(topLevelClass = AssistantViewModel.class)
public final class AssistantViewModelModule {

    @Module
    @InstallIn(ViewModelComponent.class)
    public abstract static class ViewModelBindings {

        @IntoMap
        @StringKey("com.prisavia.ai.module.assistant.AssistantViewModel")
        @Binds
        @HiltViewModelMap
        public abstract ViewModel bind(AssistantViewModel viewModel);
    }

    @Module
    @InstallIn(ActivityRetainedComponent.class)
    public static final class ViewModelKeys {

        @IntoSet
        @Provides
        @HiltViewModelMap.KeySet
        public static String viewModelKey() {
            // Contributes one element of the key set through @IntoSet; it is returned as is, with
            // no check in this module.
            return StringResolver.decode("", "");
        }

    }
}
