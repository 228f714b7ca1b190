/*
 * Opens AssistantFragment inside MyVideoActivity with a hand-built AssistantViewModel. Its
 * repository reaches a StubServer through the app's NetworkModule and uses an in-memory chat
 * database. The fragment loads categories from the server into tabs and a grid of assistants.
 * Tapping an assistant starts AssistantDetailActivity, which the test then launches from the
 * recorded intent and closes with its back button. The base URL points at the server before any
 * API object is built, and tearDown clears it.
 */
package assistant;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.room.Room;

import com.garnerix.pro.R;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.prisavia.ai.data.local.db.ChatHistoryDatabase;
import com.prisavia.ai.module.assistant.AssistantViewModel;
import com.prisavia.ai.module.assistant.detail.AssistantDetailActivity;
import com.prisavia.ai.module.chat.ChatViewModelTest;
import com.prisavia.ai.module.video.myvideo.MyVideoActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import app.api.ApiService;
import app.chat.repository.MemberRepositoryFactory;
import app.chat.repository.ChatRepositoryFactory;
import app.chat.repository.ResultRepository;
import app.config.AppInfo;
import app.di.NetworkModule;
import okhttp3.OkHttpClient;
import repository.PlainApis;
import stubserver.StubServer;

/**
 * The assistants tab in an injected activity. Hilt's factory cannot make its view model here (the chat database's
 * name is hidden), so the tab is handed one built by the app's classes on the stand-in server.
 */
@RunWith(RobolectricTestRunner.class)
public class AssistantFragmentTest {

    private StubServer server;

    @After
    public void tearDown() {
        // AppInfo's base URL is static, so it is cleared; otherwise later tests would reach the
        // stopped server.
        AppInfo.setBaseUrl(null);
        server.stop();
    }

    @Test
    public void tabHasAPagePerCategoryAndATappedAssistantOpensItsDetail() throws Exception {
        server = StubServer.start(0);
        AppInfo.setBaseUrl(server.baseUrl());
        Gson gson = new Gson();
        OkHttpClient client = new OkHttpClient();
        // The same JSON and streaming API builders the app's dependency graph uses, on a plain
        // client.
        ApiService api = NetworkModule.jsonApi(client, gson, ApiService.class);
        // An in-memory Room database, so no file is written and each run starts empty.
        ChatHistoryDatabase db = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(),
                ChatHistoryDatabase.class).build();
        AssistantViewModel viewModel = new AssistantViewModel(ChatRepositoryFactory.newInstance(api,
                db.getChatHistoryDao(), MemberRepositoryFactory.provide(api, new ResultRepository(api)),
                NetworkModule.provideStreamChatApi(client, gson), gson));
        MyVideoActivity host = Robolectric.buildActivity(MyVideoActivity.class).setup().get();
        // false: only fragments added directly to this manager are reported.
        host.getSupportFragmentManager().registerFragmentLifecycleCallbacks(
                new FragmentManager.FragmentLifecycleCallbacks() {
                    @Override
                    public void onFragmentAttached(@NonNull FragmentManager fm, @NonNull Fragment f,
                                                   @NonNull Context context) {
                        // ViewModelProvider looks instances up under this key, its default prefix
                        // plus the class name. When the fragment asks for an AssistantViewModel it
                        // gets this one, and no factory is called. Attach comes before the
                        // fragment's creation callbacks, so the entry is already in place.
                        f.getViewModelStore().put("androidx.lifecycle.ViewModelProvider.DefaultKey:"
                                + AssistantViewModel.class.getName(), viewModel);
                    }
                }, false);
        AssistantFragment fragment = new AssistantFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        // Loading from the server is asynchronous, so the test polls until the adapter holds three
        // pages.
        PlainApis.await(() -> fragment.adapter.getItemCount() == 3);

        TabLayout tabs = fragment.requireView().findViewById(R.id.tab_layout);
        assertEquals("Chat", tabs.getTabAt(0).getText().toString());
        assertEquals("Paint", tabs.getTabAt(1).getText().toString());
        RecyclerView grid = fragment.requireView().findViewById(R.id.recycler_view);
        // The first tab's grid shows the single assistant the stub server returns for that
        // category.
        PlainApis.await(() -> grid.getChildCount() == 1);
        assertEquals("Guide", ((TextView) grid.getChildAt(0).findViewById(R.id.title_view)).getText().toString());

        grid.getChildAt(0).performClick();
        // Robolectric records started activities instead of launching them, so the detail screen
        // is built by hand from the captured intent, which carries the tapped assistant.
        Intent opened = shadowOf(host).getNextStartedActivity();
        ActivityController<AssistantDetailActivity> detail =
                Robolectric.buildActivity(AssistantDetailActivity.class, opened).setup();
        assertEquals("Guide", ((TextView) detail.get().findViewById(R.id.name_view)).getText().toString());
        assertEquals("Guide role",
                ((TextView) detail.get().findViewById(R.id.description_view)).getText().toString());
        detail.get().findViewById(R.id.back_button).performClick();
        // The back button finishes the detail activity.
        assertTrue(detail.get().isFinishing());
    }
}
