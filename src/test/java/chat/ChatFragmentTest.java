package chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.garnerix.pro.R;
import com.prisavia.ai.module.chat.ChatViewModel;
import com.prisavia.ai.module.chat.ChatViewModelTest;
import com.prisavia.ai.module.video.myvideo.MyVideoActivity;
import com.prisavia.ai.utils.ClientIdHelper;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.config.AppInfo;
import stubserver.StubServer;

/**
 * The chat tab's page in an injected activity, as the main screen's pager hosts it. Hilt's factory cannot make its
 * view model here (the chat database's name is hidden), so the page is handed the one the app's classes make on
 * the stand-in server.
 */
@RunWith(RobolectricTestRunner.class)
public class ChatFragmentTest {

    private StubServer server;

    @After
    public void tearDown() {
        AppInfo.setBaseUrl(null);
        server.stop();
    }

    @Test
    public void pageShowsTheCurrentRoleItsConversationAndThePanel() throws Exception {
        server = StubServer.start(0);
        AppInfo.setBaseUrl(server.baseUrl());
        // the client id the app's calls carry is kept under a hidden (empty) key, as is the chat's guide flag
        ClientIdHelper.clientId = "client";
        ChatViewModel viewModel = ChatViewModelTest.newViewModel();
        MyVideoActivity host = Robolectric.buildActivity(MyVideoActivity.class).setup().get();
        host.getSupportFragmentManager().registerFragmentLifecycleCallbacks(
                new FragmentManager.FragmentLifecycleCallbacks() {
                    @Override
                    public void onFragmentAttached(@NonNull FragmentManager fm, @NonNull Fragment f,
                                                   @NonNull Context context) {
                        f.getViewModelStore().put(
                                "androidx.lifecycle.ViewModelProvider.DefaultKey:" + ChatViewModel.class.getName(),
                                viewModel);
                    }
                }, false);
        ChatFragment fragment = new ChatFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        ChatViewModelTest.await(() -> viewModel.currentRole.getValue() != null);

        View page = fragment.requireView();
        assertNotNull(fragment.chatRepository);
        assertSame(viewModel, fragment.viewModel);
        assertEquals("Guide", ((TextView) page.findViewById(R.id.role_name)).getText().toString());

        viewModel.resetChat();
        RecyclerView list = page.findViewById(R.id.recycler_view);
        ChatViewModelTest.await(() -> list.getAdapter().getItemCount() == 3);

        assertEquals(View.GONE, page.findViewById(R.id.tool_panel).getVisibility());
        page.findViewById(R.id.panel_button).performClick();
        assertEquals(View.VISIBLE, page.findViewById(R.id.tool_panel).getVisibility());
    }
}
