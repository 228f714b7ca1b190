/*
 * Hilt modules that register AssistantListViewModel. ListViewModelBindings, installed in
 * ViewModelComponent, places the view model into Hilt's view-model map under its fully qualified
 * class name. ListViewModelKeys, installed in ActivityRetainedComponent, adds a key to the set of
 * view model keys Hilt consults.
 */
package assistant.list;

import androidx.lifecycle.ViewModel;

import com.prisavia.ai.module.assistant.list.AssistantListViewModel;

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

@dagger.hilt.codegen.OriginatingElement(topLevelClass = AssistantListViewModel.class)
public final class AssistantListViewModelModule {

    @Module
    @InstallIn(ViewModelComponent.class)
    public abstract static class ListViewModelBindings {

        @IntoMap
        @StringKey("com.prisavia.ai.module.assistant.list.AssistantListViewModel")
        @Binds
        @HiltViewModelMap
        public abstract ViewModel bind(AssistantListViewModel viewModel);
    }

    @Module
    @InstallIn(ActivityRetainedComponent.class)
    public static final class ListViewModelKeys {

        @IntoSet
        @Provides
        @HiltViewModelMap.KeySet
        public static String viewModelKey() {
            // ViewModelKeySetProvider wraps this call in a non-null check, so a null key would
            // fail when the set is assembled.
            return StringResolver.decode("", "");
        }

    }
}
