package assistant.list;

import androidx.lifecycle.ViewModel;

import com.prisavia.ai.module.assistant.list.AssistantListViewModel;

import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;

import component.RetainedComponent;
import component.ViewModelScopeComponent;

import app.text.StringResolver;

import inject.BindsMethod;
import inject.ModuleClass;
import inject.ProvidesMethod;

import install.ModuleAnnotation;

import multibinding.MapContribution;
import multibinding.MapKeyName;
import multibinding.SetContribution;

@codegen.GeneratedFor(topLevelClass = AssistantListViewModel.class)
public final class AssistantListViewModelModule {

    @ModuleClass
    @ModuleAnnotation(ViewModelScopeComponent.class)
    public abstract static class ListViewModelBindings {

        @MapContribution
        @MapKeyName("com.prisavia.ai.module.assistant.list.AssistantListViewModel")
        @BindsMethod
        @HiltViewModelMap
        public abstract ViewModel bind(AssistantListViewModel viewModel);
    }

    @ModuleClass
    @ModuleAnnotation(RetainedComponent.class)
    public static final class ListViewModelKeys {

        @SetContribution
        @ProvidesMethod
        @HiltViewModelMap.KeySet
        public static String viewModelKey() {
            return StringResolver.decode("", "");
        }

    }
}
