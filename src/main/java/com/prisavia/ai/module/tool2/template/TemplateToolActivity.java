/*
 * Shows one template tool passed as a parcelable ToolV2Bean. The view model supplies the input
 * rows, and its share, open-editor and created events are turned into a share chooser, the
 * inspiration editor and a toast. Generate builds the prompt from the inputs and the user's own
 * text, then starts the template detail screen. Copying launches the editor for a result, and text
 * that comes back non-empty is sent to the view model to create a template.
 */
package com.prisavia.ai.module.tool2.template;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.garnerix.pro.R;
import com.garnerix.pro.databinding.ActivityTemplateToolBinding;
import com.prisavia.ai.data.bean.TemplateBean;
import com.prisavia.ai.data.bean.ToolV2Bean;
import com.prisavia.ai.module.inspiration.InspirationCreateActivity;
import com.prisavia.ai.module.tool2.detail.TemplateDetailActivity;
import com.prisavia.ai.module.video.create.TemplateInputAdapter;
import com.prisavia.ai.utils.ToastUtils;

import java.util.List;

import dagger.hilt.android.AndroidEntryPoint;

/**
 * A template tool of the tools tab: the template's input form (or one's own text), favourite, share, copying
 * the template into one's own (the inspiration editor, then the server makes the new template), and generate,
 * which opens the template detail screen with the filled-in prompt.
 */
@AndroidEntryPoint
public class TemplateToolActivity extends Hilt_TemplateToolActivity<ActivityTemplateToolBinding> {

    /**
     * This is the intent key for the ToolV2Bean, written by start and read in onCreate.
     */
    public static final String EXTRA_TOOL = "template_tool";

    public TemplateToolViewModel viewModel;
    public TemplateInputAdapter inputAdapter;
    public ActivityResultLauncher<Intent> createLauncher;

    public static void start(Context context, ToolV2Bean tool) {
        // A null tool launches nothing.
        if (tool == null) {
            return;
        }
        Intent intent = new Intent(context, TemplateToolActivity.class);
        intent.putExtra(EXTRA_TOOL, tool);
        context.startActivity(intent);
    }

    @Override
    public void initViewModel() {
        viewModel = getViewModelProvider().get(TemplateToolViewModel.class);
        // Gives the data-binding layout the view model, so layout expressions and handlers can use
        // it.
        binding.setViewModel(viewModel);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Activity result launchers must be registered before the activity is started, so this
        // happens in onCreate rather than in a click handler.
        createLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
                this::onCreateResult);
        inputAdapter = new TemplateInputAdapter(new MutableLiveData<>(false), this);
        binding.inputList.setLayoutManager(new LinearLayoutManager(this));
        binding.inputList.setAdapter(inputAdapter);
        binding.generateButton.setOnClickListener(v -> generate());
        viewModel.getInputs().observe(this, this::showInputs);
        viewModel.getShareEvent().observe(this, o -> share());
        viewModel.getOpenEvent().observe(this, o -> openEditor());
        viewModel.getExportEventSource().observe(this,
                o -> ToastUtils.showToastResource(R.string.template_created_toast, 0));
        // getParcelableExtra returns null when the extra is missing, so the view model may be
        // given a null tool.
        viewModel.setToolBean(getIntent().getParcelableExtra(EXTRA_TOOL));
        viewModel.buildReferText();
    }

    private void showInputs(List<TemplateBean.InputsBean> inputs) {
        inputAdapter.setData(inputs);
    }

    private void generate() {
        ToolV2Bean tool = viewModel.getToolBean().getValue();
        String prompt = viewModel.buildPrompt(binding.ownInput.getText().toString());
        // Returns quietly, with no message, when there is no tool or the prompt is null or empty.
        if (tool == null || TextUtils.isEmpty(prompt)) {
            return;
        }
        // The nested template's id wins over the tool's own id. For example, tool 42 with template
        // 7 opens template 7. The cast to int keeps only the low 32 bits of a larger id.
        long templateId = tool.getTemplate() != null ? tool.getTemplate().getId() : tool.getId();
        TemplateDetailActivity.start(this, (int) templateId, tool.getType(), prompt, tool.getName(),
                tool.getDescription(), 1);
    }

    private void share() {
        ToolV2Bean tool = viewModel.getToolBean().getValue();
        if (tool == null) {
            return;
        }
        Intent send = new Intent(Intent.ACTION_SEND);
        send.setType("text/plain");
        send.putExtra(Intent.EXTRA_TEXT, tool.getName() + "\n" + tool.getDescription());
        startActivity(Intent.createChooser(send, getString(R.string.template_share)));
    }

    /** Copying the template: the inspiration editor opens with its name and content. */
    private void openEditor() {
        ToolV2Bean tool = viewModel.getToolBean().getValue();
        if (tool == null) {
            return;
        }
        // Same rule as generate: the nested template's content is used when one exists, else the
        // tool's own content.
        String content = tool.getTemplate() != null ? tool.getTemplate().getContent() : tool.getContent();
        // The tool's id goes in as a string. The editor returns it along with the title and text,
        // but onCreateResult reads only the text.
        createLauncher.launch(InspirationCreateActivity.createIntent(this, String.valueOf(tool.getId()),
                tool.getName(), content));
    }

    private void onCreateResult(ActivityResult result) {
        Intent data = result.getData();
        // Backing out of the editor finishes it without setting a result, which arrives as
        // RESULT_CANCELED, so nothing is created.
        if (result.getResultCode() != Activity.RESULT_OK || data == null) {
            return;
        }
        String text = data.getStringExtra(InspirationCreateActivity.EXTRA_RESULT_CONTENT);
        // The editor already refuses empty text; this check also covers a result without the
        // extra.
        if (!TextUtils.isEmpty(text)) {
            viewModel.createTemplateFromText(text);
        }
    }
}
