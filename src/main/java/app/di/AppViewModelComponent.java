package app.di;

import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

import java.util.HashMap;
import java.util.Map;

import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory;
import dagger.hilt.internal.GeneratedComponent;
import javax.inject.Provider;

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
        Map<String, Provider<ViewModel>> map = new HashMap<>();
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
