/*
 * A Hilt entry point installed in the fragment component; ChatFragment.inject() casts its
 * generated component to this interface to inject its fields.
 */
package chat;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = ChatFragment.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface ChatFragmentInjector {
  void injectChatFragment(ChatFragment chatFragment);
}
