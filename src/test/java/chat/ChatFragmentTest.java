package chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.garnerix.pro.R;

import com.prisavia.ai.module.chat.ChatViewModel;
import com.prisavia.ai.module.video.myvideo.MyVideoActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The chat tab's page, hosted by an injected activity as the main screen's pager hosts it. */
@RunWith(RobolectricTestRunner.class)
public class ChatFragmentTest {

    @Test
    public void pageComesUpWithItsViewModelAndPanelToggle() {
        MyVideoActivity host = Robolectric.buildActivity(MyVideoActivity.class).setup().get();
        ChatFragment fragment = new ChatFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        shadowOf(Looper.getMainLooper()).idle();

        assertNotNull(fragment.chatRepository);
        assertSame(fragment.viewModel, new ViewModelProvider(fragment).get(ChatViewModel.class));
        View page = fragment.requireView();
        assertSame(fragment.adapter, ((RecyclerView) page.findViewById(R.id.recycler_view)).getAdapter());

        assertEquals(View.GONE, page.findViewById(R.id.tool_panel).getVisibility());
        page.findViewById(R.id.panel_button).performClick();
        assertEquals(View.VISIBLE, page.findViewById(R.id.tool_panel).getVisibility());
    }
}
