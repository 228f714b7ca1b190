/*
 * Starts a StubServer, points the app's base URL at it, and builds a ToolV2ViewModel on PlainApis'
 * tool repository. A fragment lifecycle callback puts that view model into the fragment's store
 * when the fragment attaches, so the page uses this one. The fragment is added to a set-up
 * MyVideoActivity. The test waits until the list shows two tools, switches between the groups (one
 * tool, then two again), and lays the list out. The first tool must start TemplateToolActivity and
 * the second ToolDetailActivity from the host.
 */
package inspiration;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.garnerix.pro.R;
import com.prisavia.ai.module.tool.detail.ToolDetailActivity;
import com.prisavia.ai.module.tool2.ToolV2ViewModel;
import com.prisavia.ai.module.tool2.template.TemplateToolActivity;
import com.prisavia.ai.module.video.myvideo.MyVideoActivity;
import com.prisavia.ai.utils.ClientIdHelper;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.config.AppInfo;
import repository.PlainApis;
import stubserver.StubServer;

/**
 * The tools tab's page in an injected activity, handed a view model on the app's tool repository without the
 * header interceptor (whose header names are hidden): the groups switch, and a tool opens its screen.
 */
@RunWith(RobolectricTestRunner.class)
public class InspirationToolFragmentTest {

    /**
     * The server is started inside the test and stopped in tearDown, which also clears the base
     * URL for later tests.
     */
    private StubServer server;

    @After
    public void tearDown() {
        AppInfo.setBaseUrl(null);
        server.stop();
    }

    @Test
    public void groupsSwitchAndToolsOpenTheTemplateToolOrTheToolChat() throws Exception {
        server = StubServer.start(0);
        AppInfo.setBaseUrl(server.baseUrl());
        // The client id is set before any request is made, as VideoScreens also does.
        ClientIdHelper.clientId = "client";
        ToolV2ViewModel viewModel = new ToolV2ViewModel(new PlainApis().toolRepository);
        MyVideoActivity host = Robolectric.buildActivity(MyVideoActivity.class).setup().get();
        // The last argument, false, limits the callback to fragments of this manager and leaves
        // out their children.
        host.getSupportFragmentManager().registerFragmentLifecycleCallbacks(
                new FragmentManager.FragmentLifecycleCallbacks() {
                    @Override
                    public void onFragmentAttached(@NonNull FragmentManager fm, @NonNull Fragment f,
                                                   @NonNull Context context) {
                        // The entry goes under the key ViewModelProvider uses by default for this
                        // class, so when the fragment asks for ToolV2ViewModel it finds this
                        // instance already stored and no factory runs.
                        f.getViewModelStore().put("androidx.lifecycle.ViewModelProvider.DefaultKey:"
                                + ToolV2ViewModel.class.getName(), viewModel);
                    }
                }, false);
        InspirationToolFragment fragment = new InspirationToolFragment();
        // commitNow attaches the fragment and creates its view at once, so requireView on the next
        // line does not fail.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        View page = fragment.requireView();
        RecyclerView list = page.findViewById(R.id.tool_list);
        // The tools come from the server on the io threads, so the count is only checked after the
        // wait.
        PlainApis.await(() -> list.getAdapter().getItemCount() == 2);
        assertEquals(2, list.getAdapter().getItemCount());

        page.findViewById(R.id.second_group_button).performClick();
        assertEquals(1, list.getAdapter().getItemCount());
        page.findViewById(R.id.first_group_button).performClick();
        assertEquals(2, list.getAdapter().getItemCount());

        // In a test nothing lays the list out by itself. Without measure and layout the list would
        // bind no rows, and the view-holder lookups below would return null.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent template = shadowOf(host).getNextStartedActivity();
        assertEquals(TemplateToolActivity.class.getName(), template.getComponent().getClassName());
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        assertEquals(ToolDetailActivity.class.getName(),
                shadowOf(host).getNextStartedActivity().getComponent().getClassName());
    }
}
