package inspiration;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

/** What Hilt generates to inject {@link InspirationToolFragment} (the fragment component implements it). */
@OriginatingElement(topLevelClass = InspirationToolFragment.class)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface InspirationToolFragmentInjector {
    void injectInspirationToolFragment(InspirationToolFragment fragment);
}
