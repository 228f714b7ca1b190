/*
 * Screen that introduces one role: a two-column grid of three fixed images, each opening an
 * enlarged dialog when tapped, plus an animation played from the role's cached files. start() puts
 * the id, name and download URL into extras and launches with a shared-element transition.
 * onCreate runs setupViews, which plays the animation at once if CacheFiles already has entries.
 * Otherwise it creates a download task through the injected DownloadManager and plays once the
 * task's completion LiveData reports true. Opening, enlarging an image and finishing each report
 * an event.
 */
package com.prisavia.ai.module.introduce;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;

import com.garnerix.pro.R;
import com.garnerix.pro.databinding.ActivityRoleIntroduceBinding;
import com.prisavia.ai.dialog.EnlargeDialog;
import com.prisavia.ai.utils.ClipOutlineProvider;
import com.prisavia.ai.utils.EventReporter;
import com.prisavia.ai.utils.GridSpacingItemDecoration;

import java.util.ArrayList;
import java.util.List;

import androidx.annotation.Nullable;

import app.download.CacheFiles;
import app.download.DownloadManager;

import dagger.hilt.android.AndroidEntryPoint;

import javax.inject.Inject;

import player.AnimationPlayer;

import statusbar.StatusBarUtils;

import app.text.StringResolver;

import androidx.core.app.ActivityOptionsCompat;

@AndroidEntryPoint
public class RoleIntroduceActivity extends Hilt_RoleIntroduceActivity<ActivityRoleIntroduceBinding> {

    /**
     * The extra keys are resolved through StringResolver; start() writes and setupViews reads with
     * these same constants.
     */
    public static final String EXTRA_ID = StringResolver.resolve("", "");


    public static final String EXTRA_NAME = StringResolver.resolve("", "");


    public static final String EXTRA_URL = StringResolver.resolve("", "");


    /**
     * Set by RoleIntroduceActivity_MembersInjector during injection, which happens before
     * setupViews uses it.
     */
    @Inject
    public DownloadManager resourceDownloader;

    /**
     * Created on the first enlarge request and reused for later ones.
     */
    public EnlargeDialog enlargeDialog;

    @Override
    public boolean shouldUseImmersive() {
        return true;
    }

    @Override
    public void initViewModel() {
        RoleIntroduceViewModel viewModel = getViewModelProvider().get(RoleIntroduceViewModel.class);
        binding.setViewModel(viewModel);

    }

    // 为状态栏留出顶部空间
    public final void adjustTopPadding() {
        // Sets only top padding to the status bar height; left, right and bottom become zero,
        // replacing any padding from the layout.
        binding.contentLayout.setPadding(0, StatusBarUtils.getStatusBarHeight(), 0, 0);
    }

    /**
     * 初始化视图：设置图片列表、适配器、间距装饰和图片点击事件，
     * 并在资源已缓存时直接播放动画，否则先下载资源。
     */
    public final void setupViews() {
        adjustTopPadding();
        binding.recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        // 创建适配器
        RoleImageAdapter adapter = new RoleImageAdapter();
        // 禁用 item change animations
        binding.recyclerView.setItemAnimator(null);
        binding.recyclerView.setAdapter(adapter);
        // Span count 2 matches the GridLayoutManager above; the two float arguments are the
        // spacing values passed to GridSpacingItemDecoration.
        binding.recyclerView.addItemDecoration(new GridSpacingItemDecoration(2, 0.027777778f, 0.027777778f));
        // 初始化数据列表
        List<Integer> images = new ArrayList<>();
        images.add(R.drawable.icon_mika1);
        images.add(R.drawable.icon_mika2);
        images.add(R.drawable.icon_mika3);
        adapter.setImageResIds(images);
        // 设置点击监听器
        adapter.setItemClickListener(this::showEnlargedImage);
        // Clips the animation view to the outline supplied by ClipOutlineProvider.
        binding.animationView.setOutlineProvider(new ClipOutlineProvider());
        binding.animationView.setClipToOutline(true);

        // A missing id extra falls back to 10001, while a missing name or url comes back as null.
        long id = getIntent().getLongExtra(EXTRA_ID, 10001L);
        String name = getIntent().getStringExtra(EXTRA_NAME);
        String url = getIntent().getStringExtra(EXTRA_URL);

        // A cache hit plays at once. Otherwise the result is observed with this activity as
        // lifecycle owner, so LiveData removes the observer when the activity is destroyed.
        if (CacheFiles.hasEntries(id, name)) {
            showPreview(id, name);
        } else {
            CacheFiles.createTask(id, name, url, resourceDownloader)
                    .getCompletedData()
                    .observe(this, (b) -> onResourceReady(id, name, b));
        }
    }

    private void onResourceReady(long id, String name, Boolean b) {
        // Only a true result starts playback; false leaves the animation view without content.
        if (b) {
            showPreview(id, name);
        }
    }

    public final void showPreview(long id, String name) {
        // A new player is built on each call and reads its files from the role's cache root
        // directory, which is derived from id and name.
        AnimationPlayer animationPlayer = new AnimationPlayer(binding.animationView);
        animationPlayer.play(new AnimationPlayer.PlayConfig("", CacheFiles.getRootDir(id, name), false, true, StringResolver.resolve("", "")));

    }


    /**
     * @param imageResId 要显示的图片资源 ID
     */
    public final void showEnlargedImage(Integer imageResId) {
        if (enlargeDialog == null) {
            enlargeDialog = new EnlargeDialog(this);
        }
        enlargeDialog.setImage(imageResId)
                .show();
        EventReporter.trackEvent(StringResolver.resolve("", ""));
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs after super.onCreate so injection has already filled resourceDownloader.
        setupViews();
    }

    public static void start(Activity context, long id, String name, String url, View preview) {
        Intent intent = new Intent(context, RoleIntroduceActivity.class);
        intent.putExtra(EXTRA_ID, id);
        intent.putExtra(EXTRA_NAME, name);
        intent.putExtra(EXTRA_URL, url);
        // The preview view becomes the shared element of the scene transition, under a transition
        // name resolved through StringResolver.
        Bundle options = ActivityOptionsCompat.makeSceneTransitionAnimation(context, preview, StringResolver.resolve("", "")).toBundle();
        context.startActivity(intent, options);
        EventReporter.trackEvent(StringResolver.resolve("", ""));
    }

    @Override
    public void finish() {
        super.finish();
        // Reports a close event each time finish is called, after the activity has been asked to
        // finish.
        EventReporter.trackEvent(StringResolver.resolve("", ""));
    }
}
