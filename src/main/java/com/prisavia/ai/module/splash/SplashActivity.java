/*
 * Runs the launch screen, and on every resume checks whether the user has agreed to the terms. If
 * not, it shows an agreement dialog; if so, it shows a four-page ViewPager2 guide on first launch
 * or goes straight to MainActivity. Guide progress arrives as step numbers from SplashViewModel's
 * currentStep, which onGuideStep observes. Each step advances the pager and reports a tracking
 * event. The last step opens MainActivity and MemberActivity and clears the first-launch flag.
 */
package com.prisavia.ai.module.splash;

import android.content.Intent;
import android.os.Bundle;

import androidx.viewpager2.widget.ViewPager2;

import com.garnerix.pro.R;
import com.garnerix.pro.databinding.ActivitySplashBinding;
import com.prisavia.ai.Application;
import com.prisavia.ai.dialog.AgreementDialog;
import com.prisavia.ai.module.main.MainActivity;
import com.prisavia.ai.module.member.MemberActivity;
import com.prisavia.ai.module.splash.guide.GuideBean;
import com.prisavia.ai.sdk.turbo.TurboSdk;
import com.prisavia.ai.utils.EventReporter;
import com.prisavia.ai.utils.StringUtils;

import adapter.GuideAdapter;

import config.AppConfig;

import prefs.SharedPrefsHolder;

import app.AppSession;

import app.text.StringResolver;

import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

//启动页
@dagger.hilt.android.AndroidEntryPoint
public class SplashActivity extends Hilt_SplashActivity<ActivitySplashBinding> {

    public static final int SPLASH_DELAY = 600;

    //引导标志位
    public static final String KEY_FIRST_LAUNCH = StringResolver.resolve("", "");

    public SplashViewModel viewModel;
    public ViewPager2 viewPager;

    @Override
    public boolean isImmersive() {
        return true;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        observeViewModel();
    }

    @Override
    public void initViewModel() {
        viewModel = get().get(SplashViewModel.class);
    }

    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(0, R.anim.anim_alpha_out);
    }

    /**
     * Guide pages in order; the list's size decides which step counts as the last one in
     * onGuideStep.
     */
    public final List<GuideBean> guideList = new ArrayList<>();

    public long launchTime;

    private void onGuideStep(Integer step) {
        // With the four pages from setupGuidePages, the last step is 3: step 3 opens MainActivity
        // with MemberActivity on top, while steps 0 to 2 move the pager to page step + 1. step is
        // unboxed here, so a null value throws.
        if (step == guideList.size() - 1) {
            Intent intent = new Intent(this, MemberActivity.class);
            intent.putExtra(StringResolver.resolve("", ""), 1006);
            // startActivities places MemberActivity above MainActivity, so leaving the member
            // screen lands on main rather than on the finished splash.
            startActivities(new Intent[]{new Intent(this, MainActivity.class), intent});
            // Clears the first-launch flag, which checkAgreement reads with a default of true, so
            // later launches skip the guide.
            SharedPrefsHolder.getInstance().putBoolean(KEY_FIRST_LAUNCH, false);
            finishAfterTransition();
        } else {
            viewPager.setCurrentItem(step + 1);
        }
        String label;
        String value;
        int code;
        // Only steps 0 to 3 report an event, each with its own code from 1001 to 1004 formatted
        // into the value; any other step returns before reporting.
        switch (step) {
            case 0:
                label = StringResolver.resolve("", "");
                value = StringResolver.resolve("", "");
                code = 1001;
                break;
            case 1:
                label = StringResolver.resolve("", "");
                value = StringResolver.resolve("", "");
                code = 1002;
                break;
            case 2:
                label = StringResolver.resolve("", "");
                value = StringResolver.resolve("", "");
                code = 1003;
                break;
            case 3:
                label = StringResolver.resolve("", "");
                value = StringResolver.resolve("", "");
                code = 1004;
                break;
            default:
                return;
        }

        EventReporter.trackEventWithParams(label, StringUtils.format(value, code));
    }

    public final void observeViewModel() {
        // viewModel is assigned only in initViewModel, so that must already have run. Steps reach
        // onGuideStep only while this activity is at least started.
        viewModel.getCurrentStep().observe(this, this::onGuideStep);
    }

    public GuideAdapter guideAdapter;

    public AgreementDialog agreementDialog;

    public final void checkAgreement() {
        if (AppConfig.isAgreed()) {
            if (SharedPrefsHolder.getInstance().getBoolean(KEY_FIRST_LAUNCH, true)) {
                setupGuidePages(); // 首次启动显示引导页
            } else {
                enterMain(); // 直接进入主界面
            }
        } else {
            // The dialog is built once and reused; onPause dismisses it and the next onResume
            // shows it again, so the user is asked until they agree or leave.
            if (agreementDialog == null) {
                agreementDialog = new AgreementDialog(this);
                agreementDialog.setListener(new AgreementDialog.AgreementListener() {
                    @Override
                    public void onAgree() {
                        // The agreed flag is stored first, then the SDK calls run in this fixed
                        // order, and only after that does the guide or main screen open.
                        AppConfig.setAgreed(true);
                        Application.getInstance().initSdk();
                        u5f1.u141d_2.ms_ᐝ(getApplicationContext());
                        u6c3.u141d_2.ms_ʻ(getApplicationContext());
                        u6c3.u141d_2.ms_ʾ(getApplicationContext(), true);
                        u3af.u2bd_2.ms_ʻ();
                        TurboSdk.initEngine(SplashActivity.this);
                        u68c.u2cf_2.ms_ˏ();

                        if (SharedPrefsHolder.getInstance().getBoolean(StringResolver.resolve("", ""), true)) {
                            setupGuidePages(); // 首次启动显示引导页
                        } else {
                            enterMain(); // 直接进入主界面
                        }
                    }

                    @Override
                    public void onDisagree() {
                        // Declining stores nothing, so the next launch asks again.
                        finishAfterTransition();
                    }
                });
            }
            agreementDialog.show();
        }
    }

    public final void setupGuidePages() {
        if (viewPager != null) return; // the guide is up already (back from the background): keep its page
        viewPager = new ViewPager2(this);
        guideAdapter = new GuideAdapter(getSupportFragmentManager(), getLifecycle());
        viewPager.setAdapter(guideAdapter);
        // With a limit of 3, all four guide pages stay alive around whichever page is current.
        viewPager.setOffscreenPageLimit(3);
        binding.guideContainer.removeView(viewPager);

        //生产guideList
        guideList.clear();
        guideList.add(new GuideBean(R.drawable.icon_fragment_guide_chat_title, R.drawable.icon_fragment_guide_chat_content,
                getString(R.string.fragment_guide_chat_desc)));
        guideList.add(new GuideBean(R.drawable.icon_fragment_guide_diy_title, R.drawable.icon_fragment_guide_diy_content, getString(R.string.fragment_guide_diy_desc)));
        guideList.add(new GuideBean(R.drawable.icon_fragment_guide_tool_title, R.drawable.icon_fragment_guide_tool_content, getString(R.string.fragment_guide_tool_desc)));
        guideList.add(new GuideBean(R.drawable.icon_fragment_guide_paint_title, R.drawable.icon_fragment_guide_paint_content, getString(R.string.fragment_guide_paint_desc)));
        guideAdapter.setItems(guideList);
        binding.guideContainer.addView(viewPager);
        EventReporter.trackEvent(StringResolver.resolve("", ""));
    }

    public final void enterMain() {
        // MainActivity is started only if AppSession does not already hold one, so reopening the
        // splash over a running app adds no second copy; the splash finishes either way.
        if (!AppSession.contains(MainActivity.class)) {
            MainActivity.start(this);
        }
        finishAfterTransition();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Checking on each resume restarts the flow after onPause dismissed the dialog, while the
        // guard in setupGuidePages keeps a guide that is already showing.
        checkAgreement();
    }

    @Override
    public void onPause() {
        super.onPause();
        if (agreementDialog != null) {
            agreementDialog.dismiss();
        }
    }
}
