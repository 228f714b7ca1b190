package assistant.list;

import factories.Checks;
import factories.Factory;
import factories.GeneratedFactoryMarker;
import factories.QualifierMarker;
import factories.ScopeMarker;

@ScopeMarker
@QualifierMarker("dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet")
@GeneratedFactoryMarker
public final class ViewModelKeySetProvider implements Factory<String> {
    @Override
    public String get() {
        return getKeys();
    }

    public static String getKeys() {
        return Checks.checkNotNull(AssistantListViewModelModule.ListViewModelKeys.viewModelKey());
    }

    public static ViewModelKeySetProvider create() {
        return InstanceHolder.INSTANCE;
    }

    public static final class InstanceHolder {
        public static final ViewModelKeySetProvider INSTANCE = new ViewModelKeySetProvider();
    }
}
