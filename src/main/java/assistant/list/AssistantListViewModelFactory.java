/*
 * Dagger factory that builds AssistantListViewModel through its no-argument constructor. The
 * factory itself is a stateless singleton returned by create().
 */
package assistant.list;

import com.prisavia.ai.module.assistant.list.AssistantListViewModel;

import dagger.internal.Factory;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class AssistantListViewModelFactory implements Factory<AssistantListViewModel> {
    @Override
    public AssistantListViewModel get() {
        return createViewModel();
    }

    public static AssistantListViewModel createViewModel() {
        // Returns a new instance on every call; neither get nor this method caches.
        return new AssistantListViewModel();
    }

    public static AssistantListViewModelFactory create() {
        return InstanceHolder.INSTANCE;
    }

    /**
     * Holder idiom: INSTANCE is created when the holder class is first loaded, and class
     * initialization guarantees there is only one.
     */
    public static final class InstanceHolder {
        public static final AssistantListViewModelFactory INSTANCE = new AssistantListViewModelFactory();
    }
}
