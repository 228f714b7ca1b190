/*
 * Follows the tool chat from its start helper to the inspiration editor and back: startFromTool
 * records an intent on the host, the chat screen is built from that intent, its customise button
 * starts the editor, and the editor's save returns the edited text as its result. Each screen is
 * created from the intent the previous one started, so the extras one writes are what the next
 * reads.
 */
package com.prisavia.ai.module.tool.detail;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.garnerix.pro.R;
import com.google.gson.Gson;
import com.prisavia.ai.data.bean.ToolV2Bean;
import com.prisavia.ai.module.inspiration.InspirationCreateActivity;
import com.prisavia.ai.module.video.myvideo.MyVideoActivity;
import com.prisavia.ai.utils.ClientIdHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The tool chat opened as the tools tab opens it; customising opens the inspiration editor, which hands back. */
@RunWith(RobolectricTestRunner.class)
public class ToolDetailActivityTest {

    @Test
    public void toolChatOpensWithItsToolAndCustomisingEditsItsText() {
        ClientIdHelper.clientId = "client";
        MyVideoActivity host = Robolectric.buildActivity(MyVideoActivity.class).setup().get();
        // Gson accepts the unquoted keys and single-quoted strings here; the prompt "Translate" is
        // what the chat later shows as the tool's content.
        ToolV2Bean bean = new Gson().fromJson("{id:102,name:'Translator',type:3,prompt:'Translate'}", ToolV2Bean.class);
        ToolDetailActivity.startFromTool(host, bean, 102);
        ToolDetailActivity chat = Robolectric.buildActivity(ToolDetailActivity.class,
                shadowOf(host).getNextStartedActivity()).setup().get();
        // The bean's prompt reaches the view model as the current tool's content.
        assertEquals("Translate", chat.viewModel.getCurrentTool().getValue().getContent());

        chat.findViewById(R.id.customize_button).performClick();
        Intent editor = shadowOf(chat).getNextStartedActivity();
        assertEquals(InspirationCreateActivity.class.getName(), editor.getComponent().getClassName());
        InspirationCreateActivity create = Robolectric.buildActivity(InspirationCreateActivity.class, editor)
                .setup().get();
        EditText content = create.findViewById(R.id.content_input);
        // The editor opens prefilled with the tool's current content.
        assertEquals("Translate", content.getText().toString());
        content.setText("Translate into French");
        create.findViewById(R.id.save_button).performClick();
        // Save finishes the editor with RESULT_OK and returns the edited text under
        // EXTRA_RESULT_CONTENT.
        assertEquals(Activity.RESULT_OK, shadowOf(create).getResultCode());
        assertEquals("Translate into French",
                shadowOf(create).getResultIntent().getStringExtra(InspirationCreateActivity.EXTRA_RESULT_CONTENT));
    }
}
