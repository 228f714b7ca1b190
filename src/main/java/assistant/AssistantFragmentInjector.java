/*
 * The Hilt entry point in the fragment component; AssistantFragment casts its component to this
 * interface to inject itself.
 */
package assistant;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = AssistantFragment.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface AssistantFragmentInjector {
  void injectAssistantFragment(AssistantFragment assistantFragment);
}
