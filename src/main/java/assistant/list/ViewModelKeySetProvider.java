/*
 * Dagger factory for the key contributed by AssistantListViewModelModule.ListViewModelKeys. Each
 * get() calls viewModelKey() again and rejects a null result. The qualifier metadata ties it to
 * HiltViewModelMap.KeySet.
 */
package assistant.list;

import dagger.internal.Preconditions;
import dagger.internal.Factory;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata("dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet")
@DaggerGenerated
public final class ViewModelKeySetProvider implements Factory<String> {
    @Override
    public String get() {
        return getKeys();
    }

    public static String getKeys() {
        // checkNotNullFromProvides throws NullPointerException if the @Provides method returns
        // null, rather than letting null enter the key set.
        return Preconditions.checkNotNullFromProvides(AssistantListViewModelModule.ListViewModelKeys.viewModelKey());
    }

    public static ViewModelKeySetProvider create() {
        // Always returns the same stateless instance held by InstanceHolder.
        return InstanceHolder.INSTANCE;
    }

    public static final class InstanceHolder {
        public static final ViewModelKeySetProvider INSTANCE = new ViewModelKeySetProvider();
    }
}
