/*
 * Lets the user pick a material clip and a background track, preview each, and then save or
 * publish the video. Launch options come from intent extras, and each of the two horizontal lists
 * is paired with its own media player. Picking in one list clears the other list's selection and
 * pauses the other player, so only one preview plays at a time. ViewModel events drive the rest: a
 * start event saves or publishes depending on mode, a success event finishes with RESULT_OK, and a
 * stop event opens the member page, whose result can trigger playback.
 */
package com.prisavia.ai.module.video.create.config;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.lifecycle.Lifecycle;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.player.TrackingMediaPlayer;

import com.garnerix.pro.databinding.ActivityVideoConfigBinding;
import com.prisavia.ai.module.member.MemberActivity;
import com.prisavia.ai.utils.BooleanUtils;
import com.prisavia.ai.utils.EventReporter;
import com.prisavia.ai.utils.StringUtils;

import java.io.IOException;
import java.lang.reflect.Field;
import java.util.List;

import dagger.hilt.android.AndroidEntryPoint;

import androidx.annotation.Nullable;

import androidx.activity.result.contract.ActivityResultContracts;

import app.text.StringResolver;

import bean.BgmTrack;
import bean.MaterialItem;

@AndroidEntryPoint
public class VideoConfigActivity extends Hilt_VideoConfigActivity<ActivityVideoConfigBinding> {
    /**
     * Keys are resolved once, when the class loads; any caller building the launch intent must use
     * these same constants.
     */
    public static final String extraKeyTextOne = StringResolver.resolve("", "");
    public static final String extraKeyTextTwo = StringResolver.resolve("", "");
    public static final String extraKeyTextThree = StringResolver.resolve("", "");
    public static final String extraKeyLongOne = StringResolver.resolve("", "");
    public static final String extraKeyMode = StringResolver.resolve("", "");
    public static final String extraKeyLongTwo = StringResolver.resolve("", "");
    public static final String extraKeyLongThree = StringResolver.resolve("", "");
    public static final String extraKeyLongFour = StringResolver.resolve("", "");
    /**
     * Assigned in onCreate, because activity-result launchers have to be registered before the
     * activity reaches STARTED.
     */
    public ActivityResultLauncher<Intent> resultLauncher;
    public VideoConfigViewModel viewModel;
    public MaterialListAdapter firstListAdapter;
    public BgmListAdapter secondListAdapter;
    /**
     * playerA previews video materials from the first list, and playerB previews background tracks
     * from the second.
     */
    public TrackingMediaPlayer playerA;
    public TrackingMediaPlayer playerB;
    public String styleText;
    public String promptText;
    public String titleText;
    public long memberIdA;
    /**
     * 1 saves through saveVideo and 2 publishes through publishVideo; any other value, including
     * the default 0, makes the start event do nothing.
     */
    public int mode;
    public long selectedIdA;
    /**
     * selectedIdB and selectedIdC preselect rows in the second and first lists; an absent extra
     * reads as 0.
     */
    public long selectedIdB;
    public long selectedIdC;

    /**
     * If an extra is missing, its string field becomes null and its numeric fields become 0.
     */
    public final void readIntentExtras() {
        Intent intent = getIntent();
        this.styleText = intent.getStringExtra(VideoConfigActivity.extraKeyTextOne);
        this.promptText = intent.getStringExtra(VideoConfigActivity.extraKeyTextTwo);
        this.titleText = intent.getStringExtra(VideoConfigActivity.extraKeyTextThree);
        this.memberIdA = intent.getLongExtra(VideoConfigActivity.extraKeyLongOne, 0L);
        this.mode = intent.getIntExtra(VideoConfigActivity.extraKeyMode, 0);
        this.selectedIdA = intent.getLongExtra(VideoConfigActivity.extraKeyLongTwo, 0L);
        this.selectedIdB = intent.getLongExtra(VideoConfigActivity.extraKeyLongThree, 0L);
        this.selectedIdC = intent.getLongExtra(VideoConfigActivity.extraKeyLongFour, 0L);
    }

    public final void setupViews() {
        this.playerA = new TrackingMediaPlayer();
        // Preparation is asynchronous, so playback begins in the prepared callback; completion
        // clears the matching list's selection.
        this.playerA.setOnPreparedListener(player -> this.onPlayerAPrepared(player));
        this.playerA.setOnCompletionListener(player -> this.onPlayerACompleted(player));
        this.playerB = new TrackingMediaPlayer();
        this.playerB.setOnPreparedListener(player -> this.onPlayerBPrepared(player));
        this.playerB.setOnCompletionListener(player -> this.onPlayerBCompleted(player));
        this.firstListAdapter = new MaterialListAdapter();
        this.binding.firstList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        this.binding.firstList.setAdapter(this.firstListAdapter);
        // With the item animator removed, selection changes redraw the row directly instead of
        // running the default change animation.
        this.binding.firstList.setItemAnimator(null);
        this.firstListAdapter.setSelectionListener(item -> this.playFirstItem(item));
        this.secondListAdapter = new BgmListAdapter();
        this.binding.secondList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        this.binding.secondList.setAdapter(this.secondListAdapter);
        this.binding.secondList.setItemAnimator(null);
        this.secondListAdapter.setSelectionListener(item -> this.playSecondItem(item));
    }

    public final void observeViewModel() {
        this.viewModel.getMaterialsList().observe(this, list -> this.applyFirstList(list));
        this.viewModel.getBgmList().observe(this, list -> this.applySecondList(list));
        this.viewModel.getStartEvent().observe(this, event -> this.onGenerateClicked(event));
        this.viewModel.getSuccessEvent().observe(this, event -> this.finishWithResult(event));
        this.viewModel.getStopEvent().observe(this, event -> this.openMemberPage(event));
    }

    public final void registerResultLauncher() {
        this.resultLauncher = this.registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> this.handleActivityResult(result));
    }

    private void playFirstItem(MaterialItem item) {
        try {
            // Picking a non-video item only pauses this player and leaves the other list and its
            // player untouched.
            if (!item.isVideo()) {
                this.playerA.pause();
                return;
            }
            this.secondListAdapter.clearSelection();
            this.playerB.pause();
            // reset returns a MediaPlayer that was used before to its idle state, which
            // setDataSource requires; without it, switching items would fail.
            this.playerA.reset();
            this.playerA.setDataSource(item.getPath());
            this.playerA.prepareAsync();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private void playSecondItem(BgmTrack track) {
        try {
            if (!track.isPlayable()) {
                this.playerB.pause();
                return;
            }
            this.firstListAdapter.clearSelection();
            this.playerA.pause();
            this.playerB.reset();
            this.playerB.setDataSource(track.getPath());
            this.playerB.prepareAsync();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private void applyFirstList(List<MaterialItem> list) {
        // The target row is the first item whose id equals selectedIdC, and 0 when none matches or
        // the list is empty; for ids [4, 7, 9] and selectedIdC 9, the index is 2.
        int targetIndex = 0;
        for (MaterialItem item : list) {
            if (item.getId() == this.selectedIdC) {
                targetIndex = list.indexOf(item);
                break;
            }
        }
        // Once the list is applied, the first list's scroll is posted to the view's message queue,
        // while the second list scrolls directly in its callback.
        this.firstListAdapter.submitList(list, targetIndex, () -> this.postRefreshFirstList());
    }

    private void applySecondList(List<BgmTrack> list) {
        int targetIndex = 0;
        for (BgmTrack track : list) {
            if (track.getId() == this.selectedIdB) {
                targetIndex = list.indexOf(track);
                break;
            }
        }
        this.secondListAdapter.submitList(list, targetIndex, () -> this.refreshSecondList());
    }

    private void openMemberPage(Object event) {
        // The member page opens with a resolved extra set to 1011, and its result comes back
        // through handleActivityResult.
        this.resultLauncher.launch(new Intent(this, MemberActivity.class).putExtra(StringResolver.resolve("", ""), 1011));
    }

    private void postRefreshFirstList() {
        this.binding.firstList.post(() -> this.refreshFirstList());
    }

    private void refreshFirstList() {
        this.binding.firstList.scrollToPosition(this.firstListAdapter.getSelectedPosition());
    }

    private void refreshSecondList() {
        this.binding.secondList.scrollToPosition(this.secondListAdapter.getSelectedPosition());
    }

    private void onPlayerAPrepared(MediaPlayer player) {
        // Checking the lifecycle keeps a preparation that finishes after the activity has stopped
        // from starting sound in the background.
        if (this.getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.STARTED)) {
            player.start();
        }
    }

    private void onPlayerACompleted(MediaPlayer player) {
        this.firstListAdapter.clearSelection();
    }

    private void onPlayerBPrepared(MediaPlayer player) {
        if (this.getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.STARTED)) {
            player.start();
        }
    }

    private void onPlayerBCompleted(MediaPlayer player) {
        this.secondListAdapter.clearSelection();
    }

    private void onGenerateClicked(Object event) {
        switch (this.mode) {
            case 1: {
                // Saving reads the ids of both adapters' current selections, the sound flag, and
                // the launch ids, then reports an analytics event carrying selectedIdA.
                this.viewModel.saveVideo(this.promptText, this.titleText, this.styleText, this.firstListAdapter.getSelectedItem().getId(), this.secondListAdapter.getSelectedItem().getId(), BooleanUtils.orFalse(this.viewModel.getSoundEnabled().getValue()), this.selectedIdA);
                EventReporter.trackEventWithParams(StringResolver.resolve("", ""), StringUtils.paramsOf(StringResolver.resolve("", ""), this.selectedIdA));
                break;
            }
            case 2: {
                // Publishing sends memberIdA with the same two selected ids and sound flag, and
                // does not report an event.
                this.viewModel.publishVideo(this.memberIdA, this.firstListAdapter.getSelectedItem().getId(), this.secondListAdapter.getSelectedItem().getId(), BooleanUtils.orFalse(this.viewModel.getSoundEnabled().getValue()));
            }
        }
    }

    private void finishWithResult(Object event) {
        // The result has to be set before finish so that the launching screen receives RESULT_OK.
        this.setResult(RESULT_OK);
        this.finish();
        EventReporter.trackEvent(StringResolver.resolve("", ""));
    }

    private void handleActivityResult(ActivityResult result) {
        // -1 is RESULT_OK; playback is triggered only when the returned intent carries the
        // resolved flag set to true.
        if (result.getResultCode() == -1) {
            Intent intent = result.getData();
            if (intent != null && intent.getBooleanExtra(StringResolver.resolve("", ""), false)) {
                this.viewModel.triggerPlayback(true);
            }
        }
    }

    @Override
    public boolean needsViewBinding() {
        return true;
    }

    @Override
    public void setupViewModel() {
        // The provider comes from the base class, and binding the ViewModel to the layout lets
        // binding expressions reach it.
        this.viewModel = this.viewModelProvider().get(VideoConfigViewModel.class);
        this.binding.setViewModel(this.viewModel);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // On API 26, clear the activity's fixed screen orientation through reflection.
        if (Build.VERSION.SDK_INT == 26) {
            try {
                // The field name is resolved at runtime; any reflection failure is caught and
                // logged, so onCreate still continues.
                Field field = Activity.class.getDeclaredField(StringResolver.resolve("", ""));
                field.setAccessible(true);
                ActivityInfo ai = (ActivityInfo)field.get(this);
                if (ai != null) {
                    ai.screenOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED;
                }
                field.setAccessible(false);
            }
            catch (Exception e) {
                e.printStackTrace();
            }
        }
        // observeViewModel dereferences viewModel, which only setupViewModel assigns, so
        // setupViewModel must already have run by the time super.onCreate returns.
        super.onCreate(savedInstanceState);
        this.readIntentExtras();
        this.setupViews();
        this.observeViewModel();
        this.registerResultLauncher();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // On this older result path, request code 110 with RESULT_OK passes the extra's value
        // straight through, so false is also forwarded, unlike the launcher path.
        if (requestCode == 110 && resultCode == -1 && data != null) {
            boolean booleanExtra = data.getBooleanExtra(StringResolver.resolve("", ""), false);
            this.viewModel.triggerPlayback(booleanExtra);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The players are released after super.onDestroy; any later call on them is invalid.
        this.playerA.release();
        this.playerB.release();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pausing both players and clearing both selections means no preview or highlighted row is
        // left once the screen leaves the foreground.
        this.playerA.pause();
        this.playerB.pause();
        this.firstListAdapter.clearSelection();
        this.secondListAdapter.clearSelection();
    }
}
