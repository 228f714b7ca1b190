/*
 * Per-fragment component, created only by AppActivityComponent's fragment builder with that
 * activity component as its parent. It hands view-model creation straight back to the parent, so a
 * fragment's view models come from the same key set and singletons as its activity's. Of its six
 * injectors, only ChatFragment gets a field set, and it reads that field through the parent's
 * retained component.
 */
package app.di;

import androidx.fragment.app.Fragment;

import app.video.VideoV2Fragment;
import assistant.AssistantFragment;
import assistant.AssistantFragmentInjector;
import chat.ChatFragment;
import chat.ChatFragmentInjector;
import app.video.VideoV2FragmentInjector;
import com.prisavia.ai.module.diy.edit.AiEditLoadingFragment;
import com.prisavia.ai.module.diy.edit.AiEditLoadingFragmentInjector;
import com.prisavia.ai.module.mine.MineFragment;
import com.prisavia.ai.module.mine.MineFragmentInjector;

import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.GeneratedComponent;

/** One fragment's component: injects the fragment and hands Hilt the view-model factory. */
public final class AppFragmentComponent implements FragmentComponent, GeneratedComponent,
        DefaultViewModelFactories.FragmentEntryPoint, VideoV2FragmentInjector,
        ChatFragmentInjector, AiEditLoadingFragmentInjector, AssistantFragmentInjector,
        MineFragmentInjector, inspiration.InspirationToolFragmentInjector {

    /**
     * Parent component; all singletons are reached as activity.retained.app.
     */
    final AppActivityComponent activity;
    final Fragment fragment;

    AppFragmentComponent(AppActivityComponent activity, Fragment fragment) {
        this.activity = activity;
        this.fragment = fragment;
    }

    @Override
    public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
        // Delegating keeps one key set and one builder path for both activities and fragments, but
        // each call still builds a new factory-factory through the parent.
        return activity.getHiltInternalFactoryFactory();
    }

    @Override
    public void inject(VideoV2Fragment fragment) {
    }

    @Override
    public void injectChatFragment(ChatFragment fragment) {
        // Sets chatRepository to chatServices, the repository.ChatRepository singleton, not the
        // app.chat.repository.ChatRepository held in the field named chatRepository.
        fragment.chatRepository = activity.retained.app.chatServices.get();
    }

    @Override
    public void injectAiEditLoadingFragment(AiEditLoadingFragment fragment) {
    }

    @Override
    public void injectInspirationToolFragment(inspiration.InspirationToolFragment fragment) {
    }

    @Override
    public void injectMineFragment(MineFragment fragment) {
    }

    @Override
    public void injectAssistantFragment(AssistantFragment fragment) {
    }
}
