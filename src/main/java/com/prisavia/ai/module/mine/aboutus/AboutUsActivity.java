/*
 * Shows an immersive about screen whose toolbar is pushed below the status bar and whose views
 * react to taps. Repeated taps on the version view copy the user id to the clipboard. A tap on the
 * ICP view copies part of its text and opens a check page in BrowserActivity. onCreate calls
 * initView to wire the listeners, and start opens the screen from any Context.
 */
package com.prisavia.ai.module.mine.aboutus;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.garnerix.pro.R;
import com.garnerix.pro.databinding.ActivityAboutUsBinding;
import com.prisavia.ai.base.BaseActivity;
import com.prisavia.ai.module.browser.BrowserActivity;
import com.prisavia.ai.utils.ToastUtils;

import config.AppConfig;

import app.text.StringResolver;

import clipboard.ClipboardUtils;

import androidx.annotation.Nullable;

public class AboutUsActivity extends BaseActivity<ActivityAboutUsBinding> {
    /**
     * Counts taps on the version view since the last copy, and is reset to 0 once the copy fires.
     */
    public int clickCount = 0;
    @Override
    public boolean isImmersive() {
        return true;
    }

    private void onVersionClick(View view) {
        clickCount++;
        // The copy needs the count to exceed 5, so it fires on the sixth tap: taps 1 to 5 only
        // count, tap 6 copies and resets, and the next copy needs six more taps.
        if (clickCount > 5) {
            ClipboardUtils.copyText(StringResolver.resolve("", ""), AppConfig.getUserId());
            ToastUtils.showToast(StringResolver.resolve("", ""), Toast.LENGTH_LONG);
            clickCount = 0;
        }
    }

    private void onIcpClick(View view) {
        String icp = binding.icpView.getText().toString();
        // Copies the second piece of the ICP text after splitting it on the resolved separator, so
        // the text must contain that separator or index 1 throws.
        ClipboardUtils.copyText(StringResolver.resolve("", ""), icp.split(StringResolver.resolve("", ""))[1]);
        ToastUtils.showToast(StringResolver.resolve("", ""), Toast.LENGTH_LONG);
        BrowserActivity.start(app.AppSession.getTopActivity(), app.AppContext.getApplication().getString(R.string.icp_check_url));
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
    }

    private void onBackClick(View view) {
        finishAfterTransition();
    }

    public final void initView() {
        binding.toolbar.setNavigationOnClickListener(this::onBackClick);
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) binding.toolbar.getLayoutParams();
        params.topMargin = statusbar.StatusBarUtils.getStatusBarHeight();
        binding.toolbar.setLayoutParams(params);
        binding.icpView.setOnClickListener(this::onIcpClick);
        binding.versionView.setOnClickListener(this::onVersionClick);
    }

    public static void start(Context context) {
        Intent intent = new Intent(context, AboutUsActivity.class);
        // A non-Activity Context has no task to join, so NEW_TASK is needed for startActivity to
        // succeed.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
