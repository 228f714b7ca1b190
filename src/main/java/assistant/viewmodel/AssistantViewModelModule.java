package assistant.viewmodel;

import androidx.lifecycle.ViewModel;

import com.prisavia.ai.module.assistant.AssistantViewModel;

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

@codegen.GeneratedFor(topLevelClass = AssistantViewModel.class)
public final class AssistantViewModelModule {

    @ModuleClass
    @ModuleAnnotation(ViewModelScopeComponent.class)
    public abstract static class ViewModelBindings {

        @MapContribution
        @MapKeyName("com.prisavia.ai.module.assistant.AssistantViewModel")
        @BindsMethod
        @HiltViewModelMap
        public abstract ViewModel bind(AssistantViewModel viewModel);
    }

    @ModuleClass
    @ModuleAnnotation(RetainedComponent.class)
    public static final class ViewModelKeys {

        @SetContribution
        @ProvidesMethod
        @HiltViewModelMap.KeySet
        public static String viewModelKey() {
            return StringResolver.decode("", "");
        }

    }
}
