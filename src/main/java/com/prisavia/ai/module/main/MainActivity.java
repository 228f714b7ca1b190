/*
 * Hosts the main screen: a ViewPager2 with swiping disabled whose pages come from
 * MainPagerAdapter, a TabLayout bound to it with custom tab views, and dialogs shown when
 * MainViewModel's live events fire. onCreate builds the pager and tabs first, then subscribes to
 * the view model, initialises TurboSdk and applies any target page from the launch intent.
 * onNewIntent repeats only that last step. Both back paths go through exitOnDoubleBack, and
 * onDestroy detaches the mediator and dismisses whichever dialogs were created.
 */
package com.prisavia.ai.module.main;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.garnerix.pro.R;
import com.garnerix.pro.databinding.ActivityMainBinding;
import com.garnerix.pro.databinding.LayoutMainTabBinding;
import com.prisavia.ai.dialog.AppUpdateDialog;
import com.prisavia.ai.dialog.ImportantTipsDialog;
import com.prisavia.ai.dialog.ReminderDialog;
import com.prisavia.ai.dialog.UpgradeDialog;
import com.prisavia.ai.module.member.MemberViewModel;
import com.prisavia.ai.sdk.turbo.TurboSdk;
import com.prisavia.ai.utils.EventReporter;
import com.prisavia.ai.utils.ToastUtils;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

import dagger.hilt.android.AndroidEntryPoint;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.text.StringResolver;

import reminders.Reminder;

import models.AppUpdateInfo;
import model.Membership;

import ui.ContentHolder;

/**
 * 主模块
 */
@AndroidEntryPoint
public class MainActivity extends Hilt_MainActivity<ActivityMainBinding> {

    public static final String EXTRA_FRAGMENT_CLASS = StringResolver.resolve("", "");
    public static final String TAG_MAIN = StringResolver.resolve("", "");


    public MainViewModel mainViewModel;
    public MemberViewModel memberViewModel;
    public ImportantTipsDialog importantTipsDialog;
    public ReminderDialog reminderDialog;
    public AppUpdateDialog appUpdateDialog;
    public UpgradeDialog upgradeDialog;
    public MainPagerAdapter pagerAdapter;

    public TabLayoutMediator tabLayoutMediator;

    /**
     * Time in ms of the last back press that showed the exit toast; it starts at 0, so the first
     * press always shows the toast.
     */
    public long lastBackPressTime;


    /**
     * 启动默认页面
     */
    public static void start(Context context) {
        context.startActivity(createIntent(context, null));
    }


    /**
     * 构造一个主模块的启动Intent
     *
     * @param fragmentClass 要跳转的页面
     */
    public static Intent createIntent(Context context, Class<? extends Fragment> fragmentClass) {
        Intent intent = new Intent(context, MainActivity.class);

        // A Fragment Class is Serializable, so it travels as an extra and handleIntent maps it
        // back to a tab index; null leaves the default tab.
        if (fragmentClass != null) {
            intent.putExtra(EXTRA_FRAGMENT_CLASS, fragmentClass);
        }

        // Starting an activity from a non-Activity context, such as an application context,
        // requires FLAG_ACTIVITY_NEW_TASK.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }

        return intent;
    }

    @Override
    public void initViewModel() {
        super.initViewModel();

        // Both models come from the provider backed by the Hilt factory set in Hilt_MainActivity;
        // observeViewModel dereferences mainViewModel, so this must run before it.
        mainViewModel = getViewModelProvider().get(MainViewModel.class);
        memberViewModel = getViewModelProvider().get(MemberViewModel.class);
    }


    @Override
    public boolean isImmersive() {
        return true;
    }


    @Override
    public void initContent(@NonNull ContentHolder content) {
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Order matters: the pager adapter must exist before handleIntent looks up tab indexes,
        // and mainViewModel must already be set for observeViewModel.
        setupViews();
        observeViewModel();
        TurboSdk.init();
        handleIntent(getIntent());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The null guards cover dialogs that were never created; dismissing the rest keeps no
        // dialog window attached to a destroyed activity.
        if (tabLayoutMediator != null) {
            tabLayoutMediator.detach();
        }
        if (upgradeDialog != null) {
            upgradeDialog.dismiss();
        }
        if (reminderDialog != null) {
            reminderDialog.dismiss();
        }
        if (importantTipsDialog != null) {
            importantTipsDialog.dismiss();
        }
        if (appUpdateDialog != null) {
            appUpdateDialog.dismiss();
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        handleIntent(intent);
    }

    public final void setupViews() {
        setupPager();
        setupTabs();
    }

    /**
     * Disables swiping and starts on index 2, the third tab, unless handleIntent picks another.
     * For example, an adapter with 5 items gets an offscreen limit of 5, so every page stays alive
     * and switching tabs never recreates one.
     */
    public final void setupPager() {
        //创建adapter
        pagerAdapter = new MainPagerAdapter(this);
        binding.viewPager.setAdapter(pagerAdapter);

        //不允许手动滑动
        binding.viewPager.setUserInputEnabled(false);
        //缓存策略
        binding.viewPager.setOffscreenPageLimit(pagerAdapter.getItemCount());
        //默认索引
        binding.viewPager.setCurrentItem(2);
    }

    public final void setupTabs() {
        // autoRefresh true re-runs configureTab when the adapter's data changes; smoothScroll
        // false makes a tab click jump straight to its page.
        tabLayoutMediator = new TabLayoutMediator(binding.tabLayout, binding.viewPager, true, false,
                (tab, position) -> configureTab(tab, position));
        binding.tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {

            // Separates the first selection of tab 0 from later ones, so a different event is
            // reported for each.
            public boolean firstSelection = true;


            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }



            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                Object tag = tab.getTag();
                if (tag instanceof LayoutMainTabBinding) {
                    LayoutMainTabBinding m = (LayoutMainTabBinding) tag;
                    m.setSelected(false);
                }
            }

            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Turning off clipping on the tab strip lets a selected tab's custom view draw
                // outside its own bounds.
                ViewGroup parent = (ViewGroup) tab.view.getParent();
                if (parent != null) {
                    parent.setClipChildren(false);
                    parent.setClipToPadding(false);
                }

                Object tag = tab.getTag();
                if (tag instanceof LayoutMainTabBinding) {
                    LayoutMainTabBinding m = (LayoutMainTabBinding) tag;
                    m.setSelected(true);
                }

                // Positions 0 to 4 each report their own event; any other position reports
                // nothing.
                switch (tab.getPosition()) {
                    case 0: {
                        if (firstSelection) {
                            EventReporter.report(StringResolver.resolve("", ""));
                            firstSelection = false;
                            break;
                        }

                        EventReporter.report(StringResolver.resolve("", ""));
                        break;
                    }

                    case 1: {
                        EventReporter.report(StringResolver.resolve("", ""));
                        break;
                    }

                    case 2: {
                        EventReporter.report(StringResolver.resolve("", ""));
                        break;
                    }

                    case 3: {
                        EventReporter.report(StringResolver.resolve("", ""));
                        break;
                    }

                    case 4: {
                        EventReporter.report(StringResolver.resolve("", ""));
                        break;
                    }
                }
            }
        });

        //关联tab
        tabLayoutMediator.attach();
    }

    public final void observeViewModel() {
        // Each event stream opens its own dialog; with this activity as the owner, delivery stops
        // once it is destroyed.
        mainViewModel.getImportantTipsLiveData().observe(this, this::onImportantTipsChanged);
        mainViewModel.getAppUpdateLiveData().observe(this, this::showAppUpdate);
        mainViewModel.getUpgradeLiveData().observe(this, this::showUpgrade);
        mainViewModel.getReminderLiveData().observe(this, this::showReminder);

    }


    /**
     * Called by the mediator for each position. It inflates a tab view from the adapter's TabInfo,
     * sets the lifecycle owner so its data bindings update, and fills the tab with MATCH_PARENT
     * params. The binding is kept as the tag so the selection listener can toggle it.
     */
    private void configureTab(TabLayout.Tab tab, int position) {
        MainPagerAdapter.TabInfo tabInfo = pagerAdapter.getTab(position);
        LayoutMainTabBinding m = LayoutMainTabBinding.inflate(getLayoutInflater());
        m.setLifecycleOwner(this);
        m.setTitleRes(tabInfo.getTitleRes());
        m.setIcon(tabInfo.getIcon());
        m.setSelectedIcon(tabInfo.getSelectedIcon());

        tab.view.setClipChildren(false);
        tab.view.setClipToPadding(false);
        m.getRoot().setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        tab.setCustomView(m.getRoot());
        tab.setTag(m);
    }


    /**
     * The emitted membership is not used; any emission just shows the tips dialog.
     */
    private void onImportantTipsChanged(Membership membership) {
        showImportantTips();
    }


    public final void showImportantTips() {
        // The dialog and its listener are created once and reused for every later emission.
        if (importantTipsDialog == null) {
            importantTipsDialog = new ImportantTipsDialog(this);
            importantTipsDialog.setListener(hidden -> setTipsHidden(hidden));
        }
        importantTipsDialog.show();
    }

    /**
     * Passes the dialog's hidden flag on; the view model stores it so showTipsOnLaunch stops
     * emitting on later launches.
     */
    private void setTipsHidden(boolean hidden) {
        mainViewModel.setReminderShown(hidden);
    }

    public void exitOnDoubleBack() {
        long now = System.currentTimeMillis();
        // Example: a press at 10000 ms shows the toast and stores 10000. A press at 11500 (gap
        // 1500, not over 2000) starts the intent, while one at 12500 instead (gap 2500) shows the
        // toast again. That branch leaves lastBackPressTime unchanged and drops any exception.
        if (now - lastBackPressTime > 2000) {
            ToastUtils.showToastResource(R.string.exit_application_text, 1);
            lastBackPressTime = now;
        } else {
            try {
                Intent i = new Intent();
                i.setAction(StringResolver.resolve("", ""));
                i.addCategory(StringResolver.resolve("", ""));
                startActivity(i);
            } catch (Exception e) {
            }
        }
    }

    public final void showReminder(Reminder reminder) {
        // Built once; each later reminder is bound onto the same dialog before it is shown.
        if (reminderDialog == null) {
            reminderDialog = new ReminderDialog(this).setOnConfirmListener(() -> {
                recordReminderShown(reminder);
            });
        }
        reminderDialog.bindReminder(reminder).show();

    }

    private void recordReminderShown(Reminder reminder) {
        // Same call as recordUpgradeShown except for the last argument, which is 2 here and 1
        // there.
        memberViewModel.pay(reminder.getMembership(), 2, false, 2);
    }


    public final void showAppUpdate(AppUpdateInfo appUpdate) {
        if (appUpdateDialog == null) {
            appUpdateDialog = new AppUpdateDialog(this);
        }
        appUpdateDialog.setUpdateInfo(appUpdate).show();
    }

    public final void showUpgrade(Membership membership) {
        // Created once and reused; each emission passes the new membership's detail to
        // setDimAmount before showing.
        if (upgradeDialog == null) {
            upgradeDialog = new UpgradeDialog(this).setConfirmListener(() -> recordUpgradeShown(membership));
        }
        upgradeDialog.setDimAmount(membership.getDetail()).show();
    }

    private void recordUpgradeShown(Membership membership) {
        memberViewModel.pay(membership, 2, false, 1);
    }

    @Override
    public void onBackPressed() {
        exitOnDoubleBack();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first key-down of a back press is handled, so holding the key does not run the
        // exit path repeatedly; returning true consumes the event.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            exitOnDoubleBack();
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    public final void handleIntent(Intent intent) {
        if (intent == null) {
            return;
        }

        // The cast is unchecked and relies on what createIntent stored; a missing extra gives null
        // and leaves the current page.
        Class<? extends Fragment> fragmentClass = (Class<? extends Fragment>) intent.getSerializableExtra(EXTRA_FRAGMENT_CLASS);
        if (fragmentClass != null) {
            int index = pagerAdapter.indexOfTab(fragmentClass);
            // Negative indexes are ignored; a match switches pages without animation.
            if (index >= 0) {
                binding.viewPager.setCurrentItem(index, false);
            }
        }
    }
}
