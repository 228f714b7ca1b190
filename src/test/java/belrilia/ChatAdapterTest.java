/*
 * Tests ChatAdapter without a RecyclerView. Holders are created and bound by hand for five items:
 * a chat question, a chat answer, a preset question, a paint question and a paint answer. A
 * listener records each callback into calls, so tests check the order and arguments of what taps
 * forward. The adapter's ChatRepository asks a StubServer for keyword links through a Retrofit
 * client. Those links reach an answer holder only after the request finishes and the holder is
 * bound again.
 */
package belrilia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import androidx.activity.ComponentActivity;


import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.api.ApiService;
import chatitem.ChatAnswerItem;
import chatitem.ChatItem;
import chatitem.PaintAnswerItem;
import chatitem.PresetQuestionItem;
import keyword.KeywordRepository;
import repository.PlainApis;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory;
import com.google.gson.Gson;
import com.prisavia.ai.utils.GsonConverterFactory;
import repository.ChatRepository;
import stubserver.StubServer;

/** The chat list: which bubble each item gets, and what taps on the bubbles do. */
@RunWith(RobolectricTestRunner.class)
public class ChatAdapterTest {

    private StubServer server;
    private ChatAdapter adapter;
    private FrameLayout parent;
    /**
     * Listener arguments in arrival order; onImageClick adds two entries, the other callbacks one
     * each.
     */
    private final List<Object> calls = new ArrayList<>();

    /**
     * Role 0 items get question views and role 1 items get answer views; roleId 10001 is used for
     * chat items and 10003 for paint items.
     */
    private final ChatAnswerItem question = new ChatAnswerItem.Builder().roleId(10001).role(0).text("hello there").build();
    private final ChatAnswerItem answer = new ChatAnswerItem.Builder().roleId(10001).role(1).text("there hello").build();
    private final PresetQuestionItem preset = new PresetQuestionItem.Builder().id(5).title("Try").question("why?").type(1).build();
    private final PaintAnswerItem paintQuestion = new PaintAnswerItem.Builder().roleId(10003).role(0).text("a cat").build();
    private final PaintAnswerItem picture = new PaintAnswerItem.Builder().roleId(10003).role(1).prompt("a cat")
            .imageUrl("http://127.0.0.1/cat.png").build();

    @Before
    public void setUp() throws Exception {
        server = StubServer.start(0);
        ComponentActivity activity = Robolectric.buildActivity(ComponentActivity.class).setup().get();
        parent = new FrameLayout(activity);
        // NetworkModule's converter and call adapter, on a client without the header interceptor
        ApiService api = new Retrofit.Builder().baseUrl(server.baseUrl()).addConverterFactory(GsonConverterFactory.create(new Gson()))
                .addCallAdapterFactory(RxJava3CallAdapterFactory.create()).build().create(ApiService.class);
        adapter = new ChatAdapter(activity, new ChatRepository(new KeywordRepository(api)));
        adapter.setListener(new ChatAdapter.ChatItemListener() {
            public void onPresetQuestionClick(PresetQuestionItem item) { calls.add(item); }
            public void onAnswerLongClick(ChatAnswerItem item) { calls.add(item); }
            public void onDelete(long id) { calls.add(id); }
            public void onImageClick(String prompt, String text, View view) { calls.addAll(Arrays.asList(prompt, text)); }
        });
        // holder(position) is called right after setup, so this first list must be readable by
        // position as soon as submitList returns.
        adapter.submitList(Arrays.asList(question, answer, preset, paintQuestion, picture), null);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Creates the view type the adapter reports for the position and binds it, as RecyclerView
     * would, without laying out any list.
     */
    private ChatAdapter.BaseHolder holder(int position) {
        ChatAdapter.BaseHolder holder = adapter.onCreateViewHolder(parent, adapter.getItemViewType(position));
        adapter.onBindViewHolder(holder, position);
        return holder;
    }

    /**
     * Text of the first item of the clipboard's primary clip, where the copy taps put a bubble's
     * text.
     */
    private String clipboard() {
        ClipboardManager clipboard = (ClipboardManager) parent.getContext().getSystemService(Context.CLIPBOARD_SERVICE);
        return clipboard.getPrimaryClip().getItemAt(0).getText().toString();
    }

    @Test
    public void eachItemGetsItsBubbleAndAnswersShowPicturesInImageMode() {
        assertEquals(ChatAdapter.TYPE_QUESTION, adapter.getItemViewType(0));
        assertEquals(ChatAdapter.TYPE_ANSWER, adapter.getItemViewType(1));
        assertEquals(ChatAdapter.TYPE_PRESET_QUESTION, adapter.getItemViewType(2));
        assertEquals(ChatAdapter.TYPE_QUESTION_ALT, adapter.getItemViewType(3));
        assertEquals(ChatAdapter.TYPE_PAINT_ANSWER, adapter.getItemViewType(4));
        // Mode 1 turns answers into image-text rows, while questions keep their own type.
        adapter.setMode(1);
        assertEquals(ChatAdapter.TYPE_IMAGE_TEXT, adapter.getItemViewType(1));
        assertEquals(ChatAdapter.TYPE_QUESTION, adapter.getItemViewType(0));
    }

    @Test
    public void tapsCopyQuestionsAndAnswersAndLongPressOffersTheAnswer() {
        ((ChatAdapter.QuestionHolder) holder(0)).binding.questionText.performClick();
        assertEquals("hello there", clipboard());
        ((ChatAdapter.QuestionAltHolder) holder(3)).binding.questionText.performClick();
        assertEquals("a cat", clipboard());

        ChatAdapter.AnswerHolder answerHolder = (ChatAdapter.AnswerHolder) holder(1);
        answerHolder.binding.answerText.performClick();
        assertEquals("there hello", clipboard());
        answerHolder.binding.answerText.performLongClick();
        // A long press does not copy; it hands the answer item itself to the listener.
        assertEquals(Arrays.asList(answer), calls);

        // a streamed answer's bubble follows its text; an empty answer offers nothing on a long press
        answer.setText("");
        // The bound bubble follows the item's text, so the looper is drained before the view is
        // read.
        ShadowLooper.idleMainLooper();
        assertEquals("", answerHolder.binding.answerText.getText().toString());
        answerHolder.binding.answerText.performLongClick();
        // Still one call: the empty answer's long press did not reach the listener.
        assertEquals(1, calls.size());
    }

    @Test
    public void presetPictureAndDeleteTapsReachTheListener() {
        ((ChatAdapter.PresetQuestionHolder) holder(2)).binding.getRoot().performClick();
        // A tap on the preset row passes that same instance to the listener.
        assertSame(preset, calls.get(0));

        ChatAdapter.PaintAnswerHolder paint = (ChatAdapter.PaintAnswerHolder) holder(4);
        paint.binding.image.performClick();
        // The picture tap passes the prompt and the image URL, in that order.
        assertEquals(Arrays.asList("a cat", "http://127.0.0.1/cat.png"), calls.subList(1, 3));
        // the retry control shows only where the view model offers a retry
        assertEquals(View.GONE, paint.binding.deleteButton.getVisibility());
        // Setting the flag on the bound item updates the shown holder once the looper runs.
        picture.setRetryVisible(true);
        ShadowLooper.idleMainLooper();
        assertEquals(View.VISIBLE, paint.binding.deleteButton.getVisibility());
        paint.binding.deleteButton.performClick();
        // The delete button reports the item's id, boxed as a Long.
        assertEquals(picture.getId(), calls.get(3));
    }

    @Test
    public void anAnswerGetsTheKeywordLinkOfItsRoleOnceTheLinksHaveArrived() throws Exception {
        // The keyword links come from the stub server after the repository is created, so the
        // first bind has none yet.
        ChatAdapter.AnswerHolder first = (ChatAdapter.AnswerHolder) holder(1);
        assertNull(first.link);
        // Rebinding every 20 ms for up to 50 rounds gives the request about one second; the loop
        // stops as soon as a bind sets the link.
        for (int i = 0; i < 50 && first.link == null; i++) {
            Thread.sleep(20);
            adapter.onBindViewHolder(first, 1);
        }
        // The link is the server's base URL plus files/role/<roleId>.html, and linkId keeps the
        // role it belongs to.
        assertEquals(server.baseUrl() + "files/role/10001.html", first.link);
        assertEquals(10001, first.linkId);

        // bound again to an answer of a role without a link, the row drops the earlier one
        boolean[] shown = {false};
        adapter.submitList(Arrays.asList(question, new ChatAnswerItem.Builder().roleId(77).role(1).text("x").build()),
                () -> shown[0] = true);
        // This second list needs a diff, so the test waits for the commit callback before binding.
        PlainApis.await(() -> shown[0]);
        adapter.onBindViewHolder(first, 1);
        // Role 77 has no link, so the bind clears the one left from role 10001 instead of keeping
        // it.
        assertNull(first.link);
    }
}
