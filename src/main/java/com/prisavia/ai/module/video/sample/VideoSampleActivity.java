/*
 * Plays downloaded sample videos full screen and lets the user swipe between them. onCreate reads
 * the video id into the view model, builds the player and its TextureView surface, and observes
 * the view model. A video event triggers loadVideo, which either plays an already-downloaded file
 * or waits on the download task's LiveData until onDownloadFinished prepares it. Once prepared,
 * the player's listener scales the TextureView to the video's aspect ratio and starts playback.
 * Vertical swipes move through the view model's video list and taps toggle pause. Other observers
 * open the template or member screens, and finishing the template screen with RESULT_OK closes
 * this one.
 */
package com.prisavia.ai.module.video.sample;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Matrix;
import android.graphics.SurfaceTexture;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;

import com.garnerix.pro.R;
import com.garnerix.pro.databinding.ActivityVideoSampleBinding;
import com.prisavia.ai.data.bean.VideoListBean;
import com.prisavia.ai.module.member.MemberActivity;
import com.prisavia.ai.module.video.create.CreateTemplateActivity;
import com.prisavia.ai.utils.BooleanUtils;
import com.prisavia.ai.utils.DownloadManager;
import com.prisavia.ai.utils.EventReporter;
import com.prisavia.ai.utils.StringUtils;
import com.prisavia.ai.utils.ToastUtils;

import app.player.TrackingMediaPlayer;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.List;

import dagger.hilt.android.AndroidEntryPoint;

import app.AppContext;

import statusbar.StatusBarUtils;

import javax.inject.Inject;

import app.text.StringResolver;

import model.VideoInfo;

@AndroidEntryPoint
public class VideoSampleActivity extends Hilt_VideoSampleActivity<ActivityVideoSampleBinding> {

    /**
     * start() writes the id under this key and readIntentExtras() reads it back.
     */
    public static final String EXTRA_VIDEO_ID = StringResolver.resolve("", "");

    /**
     * Holds at most one observer per download task so that it can be removed later. Because the
     * map is static, it is shared by every instance of this activity.
     */
    public static final HashMap<DownloadManager.DownloadTask, Observer<Boolean>> downloadObservers = new HashMap<>();

    @Inject
    public DownloadManager downloadManager;

    public ActivityResultLauncher<Intent> createTemplateLauncher;

    public TrackingMediaPlayer mediaPlayer;

    public SurfaceTexture surfaceTexture;
    public Surface surface;

    public VideoSampleViewModel viewModel;

    /**
     * Set only after the current video's file has been handed to the player; the touch listener
     * ignores every gesture while this is false.
     */
    public boolean videoReady;

    public static void start(Context context, long videoId) {
        Intent intent = new Intent(context, VideoSampleActivity.class);
        intent.putExtra(EXTRA_VIDEO_ID, videoId);
        context.startActivity(intent);
    }

    public final void readIntentExtras() {
        // A missing extra yields 0, which is passed on to the view model unchanged.
        long videoId = getIntent().getLongExtra(EXTRA_VIDEO_ID, 0);
        viewModel.loadVideo(videoId);
        viewModel.loadVideoList();
    }

    @Override
    public void initViewModel() {
        viewModel = getViewModelProvider().get(VideoSampleViewModel.class);
        binding.setViewModel(viewModel);
    }

    @Override
    public boolean shouldUseBinding() {
        return true;
    }

    /**
     * This has to run before loadVideo, because loadVideo resets mediaPlayer.
     */
    public final void initPlayer() {
        mediaPlayer = new TrackingMediaPlayer();
        mediaPlayer.setScreenOnWhilePlaying(true);

        // prepareFromFile uses prepareAsync, so playback actually begins here, after the transform
        // has been set.
        mediaPlayer.setOnPreparedListener(player -> {
            adjustVideoTransform(player);
        });

        mediaPlayer.setOnCompletionListener(player -> {
            onPlaybackCompleted(player);
        });

        // A listener attached after the surface is already available gets no
        // onSurfaceTextureAvailable call for it, so this case binds the player directly.
        if (binding.textureView.isAvailable()) {
            surface = new Surface(binding.textureView.getSurfaceTexture());
            mediaPlayer.setSurface(surface);
        }

        binding.textureView.setSurfaceTextureListener(new TextureView.SurfaceTextureListener() {
            @Override
            public void onSurfaceTextureAvailable(@NonNull SurfaceTexture surface, int width, int height) {
                surfaceTexture = surface;
                VideoSampleActivity.this.surface = new Surface(surface);
                mediaPlayer.setSurface(VideoSampleActivity.this.surface);
            }

            @Override
            public void onSurfaceTextureSizeChanged(@NonNull SurfaceTexture surface, int width, int height) {

            }

            @Override
            public boolean onSurfaceTextureDestroyed(@NonNull SurfaceTexture surface) {
                // Releases only the Surface wrapper; returning true lets the TextureView release
                // the SurfaceTexture itself.
                if (VideoSampleActivity.this.surface != null) {
                    VideoSampleActivity.this.surface.release();
                    VideoSampleActivity.this.surface = null;
                }
                return true;
            }

            @Override
            public void onSurfaceTextureUpdated(@NonNull SurfaceTexture surface) {

            }
        });
    }

    public final void observeViewModel() {
        viewModel.getVideoEvent().observe(this, this::loadVideo);
        viewModel.getVideoInfo().observe(this, this::openCreateTemplate);
        viewModel.getLoginEvent().observe(this, this::openMemberPage);
    }

    public final void adjustTopMargin() {
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) binding.headerView.getLayoutParams();
        layoutParams.topMargin = StatusBarUtils.getStatusBarHeight();
        binding.headerView.setLayoutParams(layoutParams);
    }

    public final void observeDownload(DownloadManager.DownloadTask task) {
        // If a task is already being watched, it keeps its single observer. This stops repeated
        // loads from stacking callbacks.
        if (downloadObservers.get(task) != null) {
            return;
        }

        Observer<Boolean> observer = success -> onDownloadFinished(task, success);
        downloadObservers.put(task, observer);
        // observeForever delivers results whatever the lifecycle state, so the observer must be
        // removed explicitly; onDownloadFinished and onDestroy do that.
        task.getSuccessLiveData().observeForever(observer);
    }

    @SuppressLint("ClickableViewAccessibility")
    public final void setupTouchListener() {
        adjustTopMargin();

        initPlayer();

        binding.textureView.setOnTouchListener(new View.OnTouchListener() {
            public float touchDownY;
            public float touchUpY;

            // Returning true for every event consumes ACTION_DOWN, which is what makes the view
            // also receive the matching ACTION_UP.
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                int action = event.getAction();
                if (action == MotionEvent.ACTION_DOWN) {
                    touchDownY = event.getY();
                } else if (action == MotionEvent.ACTION_UP) {
                    touchUpY = event.getY();
                    // For example, a finger down at y=800 and up at y=300 gives -500, an upward
                    // swipe, which loads the next video. A positive distance loads the previous
                    // one, and exactly 0 counts as a tap.
                    float distance = touchUpY - touchDownY;
                    if (viewModel.getVideoList().getValue() != null && !viewModel.getVideoList().getValue().isEmpty()) {
                        if (viewModel.getCurrentVideo().getValue() != null) {
                            List<VideoInfo> videoList = viewModel.getVideoList().getValue();
                            VideoInfo item = viewModel.getCurrentVideo().getValue();

                            // Stays -1 if the current video is not found in the list.
                            int index = -1;
                            for (int i = 0; i < videoList.size(); i++) {
                                if (item.getId() == videoList.get(i).getId()) {
                                    index = i;
                                    break;
                                }
                            }

                            if (videoReady) {
                                if (distance < 0) {
                                    if (index == videoList.size() - 1) {
                                        ToastUtils.showToast(getString(R.string.last_video_sample_tip_text), 1);
                                    } else {
                                        viewModel.loadVideo(videoList.get(index + 1).getId());
                                    }
                                } else if (distance > 0) {
                                    if (index == 0) {
                                        ToastUtils.showToast(getString(R.string.first_video_sample_tip_text), 1);
                                    } else {
                                        viewModel.loadVideo(videoList.get(index - 1).getId());
                                    }
                                } else {
                                    // A tap toggles playback and shows the play button only while
                                    // paused.
                                    if (mediaPlayer.isPlaying()) {
                                        mediaPlayer.pause();
                                        binding.playButton.setVisibility(View.VISIBLE);
                                        binding.playButton.setImageResource(R.drawable.icon_video_detail_pause);
                                        EventReporter.trackEvent(StringResolver.resolve("", ""));
                                    } else {
                                        mediaPlayer.start();
                                        binding.playButton.setVisibility(View.INVISIBLE);
                                        EventReporter.trackEvent(StringResolver.resolve("", ""));
                                    }
                                }
                            }
                        }
                    }
                }
                return true;
            }
        });
    }

    private void openMemberPage(Object success) {
        MemberActivity.start(this, 1011);
    }

    public final void prepareFromFile(File file) {
        try {
            // reset returns the player to its idle state, which MediaPlayer requires before
            // setDataSource will accept a new source. On IOException the trace is printed and the
            // player is left without a prepared source.
            mediaPlayer.reset();
            mediaPlayer.setDataSource(file.getPath());
            mediaPlayer.prepareAsync();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private void onDownloadFinished(DownloadManager.DownloadTask task, Boolean success) {
        // A false result leaves the loading and cover views showing. The observer is removed
        // whether the download succeeded or not.
        if (success) {
            try {
                binding.loadingView.setVisibility(View.GONE);
                binding.coverView.setVisibility(View.GONE);
                File file = task.getResultFile();
                prepareFromFile(file);
                videoReady = true;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // Removing both the map entry and the LiveData observer lets a later loadVideo of the same
        // task register a fresh observer.
        task.getSuccessLiveData().removeObserver(downloadObservers.remove(task));
    }

    private void adjustVideoTransform(MediaPlayer player) {
        int videoWidth = mediaPlayer.getVideoWidth();
        int videoHeight = mediaPlayer.getVideoHeight();

        // Sizes the texture buffer to the video's own resolution instead of the view's.
        surfaceTexture.setDefaultBufferSize(videoWidth, videoHeight);

        int viewWidth = binding.textureView.getWidth();
        int viewHeight = binding.textureView.getHeight();

        float videoRatio = videoWidth * 1.0f / videoHeight;
        float viewRatio = viewWidth * 1.0f / viewHeight;

        // Fit the video inside the view while keeping its aspect ratio
        Matrix matrix = new Matrix();
        // The TextureView stretches frames to fill the view, so only one axis is shrunk to restore
        // the ratio. For example, a 1920x1080 video (ratio 1.778) in a 1080x1920 view (ratio
        // 0.5625) gets a y scale of 0.5625/1.778 ≈ 0.316, which makes the picture about 607 px
        // tall and centred vertically.
        if (videoRatio > viewRatio) {
            matrix.setScale(1.0f, viewRatio / videoRatio, viewWidth / 2f, viewHeight / 2f);
        } else {
            matrix.setScale(videoRatio / viewRatio, 1.0f, viewWidth / 2f, viewHeight / 2f);
        }
        binding.textureView.setTransform(matrix);

        player.start();
    }

    private void onPlaybackCompleted(MediaPlayer player) {
        binding.playButton.setVisibility(View.VISIBLE);
        binding.playButton.setImageResource(R.drawable.icon_video_detail_pause);
    }

    public final void loadVideo(VideoInfo item) {
        // Hides the play button and shows the loading and cover views, then clears the previous
        // video from the player. videoReady is cleared until the new file is prepared.
        binding.playButton.setVisibility(View.INVISIBLE);

        binding.loadingView.setVisibility(View.VISIBLE);
        binding.coverView.setVisibility(View.VISIBLE);

        mediaPlayer.reset();
        videoReady = false;

        DownloadManager.DownloadTask task = downloadManager.getOrCreateTask(item.getUrl(), AppContext.getInstance().getExternalCacheDir(), item.getFileName());
        // Only a task whose success LiveData already holds true is played straight away; any other
        // task is observed until it finishes.
        boolean success = BooleanUtils.isTrue(task.getSuccessLiveData().getValue());
        if (success) {
            try {
                binding.coverView.setVisibility(View.GONE);
                binding.loadingView.setVisibility(View.GONE);
                prepareFromFile(task.getResultFile());
                videoReady = true;
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            observeDownload(task);
        }
    }

    public final void registerCreateTemplateLauncher() {
        // registerForActivityResult must be called before the activity reaches STARTED, which is
        // why onCreate calls this.
        createTemplateLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), this::onCreateTemplateResult);
    }

    private void openCreateTemplate(VideoListBean video) {
        // Returns without launching while there is no current video. When a launch does happen,
        // the second event below is always logged, because the current video was just checked to
        // be non-null.
        if (viewModel.getCurrentVideo().getValue() == null) {
            return;
        }
        Intent intent = CreateTemplateActivity.createIntent(this, video);
        createTemplateLauncher.launch(intent);

        EventReporter.trackEventWithParams(StringResolver.resolve("", ""), StringUtils.format(StringResolver.resolve("", ""), video.getId()));

        if (viewModel.getCurrentVideo().getValue() != null) {
            VideoInfo item = viewModel.getCurrentVideo().getValue();
            EventReporter.trackEventWithParams(StringResolver.resolve("", ""), StringUtils.format(StringResolver.resolve("", ""), item.getId()));
        }
    }

    private void onCreateTemplateResult(ActivityResult result) {
        if (result == null) {
            return;
        }

        // Only RESULT_OK closes this screen; any other code returns the user to the player.
        if (result.getResultCode() == Activity.RESULT_OK) {
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        EventReporter.trackEvent(StringResolver.resolve("", ""));
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setupTouchListener creates the player before observeViewModel attaches observers.
        // Lifecycle-bound LiveData delivers values only once the activity is started, so the
        // player exists when the video observer first fires.
        readIntentExtras();
        setupTouchListener();
        observeViewModel();
        registerCreateTemplateLauncher();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The player is released here because its listeners and surface refer to this activity.
        mediaPlayer.release();
        createTemplateLauncher.unregister();
        // Observers added with observeForever are held by the task LiveData, so they are detached
        // here before the map is cleared.
        for (var entry : downloadObservers.entrySet()) {
            entry.getKey().getSuccessLiveData().removeObserver(entry.getValue());
        }
        downloadObservers.clear();
    }

    @Override
    public void onPause() {
        super.onPause();
        mediaPlayer.pause();
        binding.playButton.setVisibility(View.VISIBLE);
        binding.playButton.setImageResource(R.drawable.icon_video_detail_pause);
        // Every download is cancelled on pause, and onResume reloads the current video to get its
        // download going again.
        downloadManager.cancelAll();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each resume runs a full load: the player is reset, the task is looked up again, and
        // playback restarts from the beginning.
        if (viewModel.getCurrentVideo().getValue() != null) {
            loadVideo(viewModel.getCurrentVideo().getValue());
        }
    }
}
