package com.prisavia.ai.module.inspiration;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.garnerix.pro.R;
import com.garnerix.pro.databinding.ActivityInspirationCreateBinding;
import com.prisavia.ai.utils.ToastUtils;

import dagger.hilt.android.AndroidEntryPoint;

/**
 * The inspiration editor: a tool's or template's title and text, opened for a result. Saving hands back the
 * edited title and text (the tool chat takes them as the tool's title and name, the template tool makes a
 * template of the text).
 */
@AndroidEntryPoint
public class InspirationCreateActivity extends Hilt_InspirationCreateActivity<ActivityInspirationCreateBinding> {

    public static final String EXTRA_ID = "inspiration_id";
    public static final String EXTRA_TITLE = "inspiration_title";
    public static final String EXTRA_CONTENT = "inspiration_content";
    public static final String EXTRA_RESULT_TITLE = "inspiration_result_title";
    public static final String EXTRA_RESULT_CONTENT = "inspiration_result_content";

    public static Intent createIntent(Context context, String id, String title, String content) {
        Intent intent = new Intent(context, InspirationCreateActivity.class);
        intent.putExtra(EXTRA_ID, id);
        intent.putExtra(EXTRA_TITLE, title);
        intent.putExtra(EXTRA_CONTENT, content);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding.titleInput.setText(getIntent().getStringExtra(EXTRA_TITLE));
        binding.contentInput.setText(getIntent().getStringExtra(EXTRA_CONTENT));
        binding.backButton.setOnClickListener(v -> finish());
        binding.saveButton.setOnClickListener(v -> save());
    }

    /** Hands the edited title and text back; the text may not be empty. */
    public void save() {
        String content = binding.contentInput.getText().toString().trim();
        if (TextUtils.isEmpty(content)) {
            ToastUtils.showToastResource(R.string.inspiration_create_content_empty, ToastUtils.LENGTH_SHORT);
            return;
        }
        Intent result = new Intent();
        result.putExtra(EXTRA_ID, getIntent().getStringExtra(EXTRA_ID));
        result.putExtra(EXTRA_RESULT_TITLE, binding.titleInput.getText().toString().trim());
        result.putExtra(EXTRA_RESULT_CONTENT, content);
        setResult(Activity.RESULT_OK, result);
        finish();
    }
}
