/*
 * Keeps the application component and one retained lifecycle object, and hands out builders that
 * pair this component with an activity to create an AppActivityComponent. A builder's activity()
 * has to come before build(), because build() passes on whatever activity was last stored.
 */
package app.di;

import android.app.Activity;

import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint;
import dagger.hilt.android.internal.managers.ActivityRetainedComponentManager_Lifecycle_Factory;
import dagger.hilt.internal.GeneratedComponent;
import dagger.internal.Factory;

/** The component that outlives configuration changes of one activity; it builds the activity components. */
public final class RetainedComponent implements ActivityRetainedComponent, GeneratedComponent,
        ActivityComponentManager.ActivityComponentBuilderEntryPoint,
        HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint {

    final ApplicationComponent app;
    /**
     * Fetched once from the Hilt lifecycle factory when this component is created, so every call
     * to getActivityRetainedLifecycle returns this same object.
     */
    private final ActivityRetainedLifecycle lifecycle =
            (ActivityRetainedLifecycle) ((Factory<?>) ActivityRetainedComponentManager_Lifecycle_Factory.create()).get();

    RetainedComponent(ApplicationComponent app) {
        this.app = app;
    }

    @Override
    public ActivityRetainedLifecycle getActivityRetainedLifecycle() {
        return lifecycle;
    }

    @Override
    public ActivityComponentBuilder activityComponentBuilder() {
        // Each call makes a fresh builder with its own activity field, so two builders never see
        // each other's activity.
        return new ActivityComponentBuilder() {
            private Activity activity;

            @Override
            public ActivityComponentBuilder activity(Activity activity) {
                this.activity = activity;
                return this;
            }

            @Override
            public dagger.hilt.android.components.ActivityComponent build() {
                // RetainedComponent.this names the outer component, not the anonymous builder; the
                // activity is null if activity() was never called.
                return new AppActivityComponent(RetainedComponent.this, activity);
            }
        };
    }
}
