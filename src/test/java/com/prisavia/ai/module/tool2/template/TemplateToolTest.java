/*
 * Checks the template tool view model over the real tool repository: its readiness flag follows
 * whether every template input has a value, its favourite flag is read from a local server, and
 * the prompt is built from the filled template or from the user's own text. weeklyReport supplies
 * one tool whose template has two inputs, and both input keys appear in the template content.
 */
package com.prisavia.ai.module.tool2.template;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.google.gson.Gson;
import com.prisavia.ai.data.bean.TemplateBean;
import com.prisavia.ai.data.bean.ToolV2Bean;
import com.prisavia.ai.utils.ClientIdHelper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import app.config.AppInfo;
import repository.PlainApis;
import stubserver.StubServer;

/** The template tool: its form is ready only when every input is filled, favourites, the prompt it generates. */
@RunWith(RobolectricTestRunner.class)
public class TemplateToolTest {

    private StubServer server;

    /**
     * The content "About {topic} in {words} words" holds both input keys, braces included, so
     * building the prompt replaces "{topic}" and "{words}" literally.
     */
    static ToolV2Bean weeklyReport() {
        return new Gson().fromJson("{id:101,name:'Weekly report',type:1,description:'d',template:{id:201,"
                + "name:'Weekly report',content:'About {topic} in {words} words',inputs:[{key:'{topic}',name:'Topic',"
                + "type:2},{key:'{words}',name:'Words',type:1,maxCount:500}]}}", ToolV2Bean.class);
    }

    @Before
    public void setUp() throws Exception {
        server = StubServer.start(0);
        AppInfo.setBaseUrl(server.baseUrl());
        ClientIdHelper.clientId = "client";
    }

    @After
    public void tearDown() {
        AppInfo.setBaseUrl(null);
        server.stop();
    }

    @Test
    public void formIsReadyOnlyWhenEveryInputIsFilledAndTheFavouriteIsRead() throws Exception {
        TemplateToolViewModel viewModel = new TemplateToolViewModel(new PlainApis().toolRepository);
        // Observing keeps readiness updating as setInputValue is called on entries of the inputs
        // list.
        viewModel.getInputs().observeForever(inputs -> { });
        viewModel.getAllInputsReady().observeForever(ready -> { });
        viewModel.setToolBean(weeklyReport());
        List<TemplateBean.InputsBean> inputs = viewModel.getInputs().getValue();
        inputs.get(0).setInputValue("sales");
        // With only the first input filled the form is not ready; filling the second makes it
        // ready, and clearing the first makes it not ready again.
        assertFalse(viewModel.getAllInputsReady().getValue());
        inputs.get(1).setInputValue("300");
        assertTrue(viewModel.getAllInputsReady().getValue());
        inputs.get(0).setInputValue("");
        assertFalse(viewModel.getAllInputsReady().getValue());
        // After showInputPanel the flag is true while the first input is still empty, the same
        // mode in which buildPrompt returns the user's own text.
        viewModel.showInputPanel();
        inputs.get(1).setInputValue("200");
        assertTrue(viewModel.getAllInputsReady().getValue());

        // The favourite flag arrives asynchronously from the server; a fresh tool is not a
        // favourite.
        PlainApis.await(() -> viewModel.getFavorite().getValue() != null);
        assertFalse(viewModel.getFavorite().getValue());
    }

    @Test
    public void promptIsTheTemplateFilledInOrOnesOwnText() {
        TemplateToolViewModel viewModel = new TemplateToolViewModel(new PlainApis().toolRepository);
        viewModel.getInputs().observeForever(inputs -> { });
        viewModel.setToolBean(weeklyReport());
        List<TemplateBean.InputsBean> inputs = viewModel.getInputs().getValue();
        inputs.get(0).setInputValue("sales");
        inputs.get(1).setInputValue("300");
        // Each key is replaced by its input's value: "{topic}" by "sales" and "{words}" by "300".
        assertEquals("About sales in 300 words", viewModel.buildPrompt("mine"));
        viewModel.showInputPanel();
        // After showInputPanel the given text is returned unchanged and the template is not used.
        assertEquals("mine", viewModel.buildPrompt("mine"));
    }
}
