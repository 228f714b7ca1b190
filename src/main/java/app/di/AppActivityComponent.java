package app.di;

import android.app.Activity;

import androidx.fragment.app.Fragment;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponent;

/** One activity's component: injects the activity and hands Hilt the view-model factory and fragment components. */
public final class AppActivityComponent implements ActivityComponent, GeneratedComponent,
        DefaultViewModelFactories.ActivityEntryPoint, FragmentComponentManager.FragmentComponentBuilderEntryPoint {

    /** The keys under which the view-model map binds each view model (the @StringKey values). */
    static final Set<String> VIEW_MODEL_KEYS = new HashSet<>(Arrays.asList());

    final RetainedComponent retained;
    final Activity activity;

    AppActivityComponent(RetainedComponent retained, Activity activity) {
        this.retained = retained;
        this.activity = activity;
    }

    @Override
    public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
        return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(retained.app.application,
                VIEW_MODEL_KEYS, new AppViewModelComponent.Builder(retained));
    }

    @Override
    public FragmentComponentBuilder fragmentComponentBuilder() {
        return new FragmentComponentBuilder() {
            private Fragment fragment;

            @Override
            public FragmentComponentBuilder fragment(Fragment fragment) {
                this.fragment = fragment;
                return this;
            }

            @Override
            public dagger.hilt.android.components.FragmentComponent build() {
                return new AppFragmentComponent(AppActivityComponent.this, fragment);
            }
        };
    }
}
