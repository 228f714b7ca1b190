/*
 * Shows one of the user's videos full screen: it reads a video id from the intent, asks the view
 * model for the video's detail, then either plays a file the download manager already holds or
 * waits on the download task's success LiveData before playing. Playback runs through a
 * MediaPlayer drawn onto a TextureView surface, with a matrix that keeps the video's aspect ratio.
 * Save, share and delete requests arrive as view-model events and lead to a permission check, a
 * share dialog or a delete dialog. The file handed to playback is kept in a static field so that
 * save and share can reuse it.
 */
package com.prisavia.ai.module.video.myvideo.detail;

import android.app.Activity;
import android.graphics.Matrix;
import android.graphics.SurfaceTexture;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.lifecycle.Observer;

import com.garnerix.pro.R;
import com.garnerix.pro.databinding.ActivityMyVideoDetailBinding;
import com.prisavia.ai.dialog.MyVideoDeleteDialog;
import com.prisavia.ai.dialog.VideoShareDialog;
import com.prisavia.ai.utils.BooleanUtils;
import com.prisavia.ai.utils.DownloadManager;
import com.prisavia.ai.utils.EventReporter;
import com.prisavia.ai.utils.ToastUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.channels.FileChannel;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.activity.result.contract.ActivityResultContracts;

import app.AppContext;

import dagger.hilt.android.AndroidEntryPoint;

import javax.inject.Inject;

import app.player.TrackingMediaPlayer;

import model.VideoDetail;

import permission.PermissionUtils;

import share.ShareFactory;
import share.ShareResult;

import sharemodel.ShareContent;
import sharemodel.ShareRequest;

import app.text.StringResolver;

import statusbar.StatusBarUtils;

@AndroidEntryPoint
public class MyVideoDetailActivity extends Hilt_MyVideoDetailActivity<ActivityMyVideoDetailBinding> {
    /**
     * Intent key read by loadVideoFromIntent, so callers must put the id under this same key.
     */
    public static final String EXTRA_VIDEO_ID = StringResolver.resolve("","");

    /**
     * Filled in by Hilt during super.onCreate, so it can be used from onCreate on.
     */
    @Inject
    public DownloadManager downloadManager;

    public MyVideoDetailViewModel viewModel;

    public TrackingMediaPlayer player;
    public String videoId;
    public String videoUrl;
    public SurfaceTexture surfaceTexture;
    public Surface surface;

    public ActivityResultLauncher<String> permissionLauncher;
    /**
     * Static, so it outlives this activity and holds the last file handed to playback by any
     * instance; save and share read it, and it stays null until a file is ready.
     */
    public static File currentFile;

    /**
     * Static map from each observed download task to its forever-observer; an entry means an
     * observer is attached, which stops startDownload from adding a second one for the same task.
     */
    public static final HashMap<DownloadManager.DownloadTask, Observer<Boolean>> loadingCallbacks = new HashMap<>();

    @Override
    public boolean isImmersiveStatusBar() {
        return true;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The steps after super.onCreate read viewModel and binding, so initViewModel must already
        // have set viewModel by the time they run.
        initViews();
        loadVideoFromIntent();
        observeViewModel();
        // AndroidX requires launchers to be registered before the activity is started, which is
        // why this happens in onCreate.
        registerPermissionLauncher();
    }

    @Override
    public void initViewModel() {
        viewModel = getViewModelProvider().get(MyVideoDetailViewModel.class);
        binding.setViewModel(viewModel);
    }

    public final void registerPermissionLauncher() {
        permissionLauncher = registerForActivityResult(new ActivityResultContracts.RequestPermission(), this::onPermissionResult);
    }

    /**
     * Sets the top bar's top margin to the status bar height, so the bar sits just below the
     * status bar.
     */
    public final void adjustTopMargin() {
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) binding.topBar.getLayoutParams();
        layoutParams.topMargin = StatusBarUtils.getStatusBarHeight();
        binding.topBar.setLayoutParams(layoutParams);
    }

    public final void initViews() {
        adjustTopMargin();
        initPlayer();

        binding.videoView.setOnClickListener(this::onPlayPauseClick);
    }

    public final void observeViewModel() {
        viewModel.getDataChangedEvent().observe(this, this::onDataChanged);
        viewModel.getDetailEvent().observe(this, this::onDetailLoaded);
        viewModel.getSaveEvent().observe(this, this::onSaveRequested);
        viewModel.getDeleteEvent().observe(this, this::onDeleteRequested);
        viewModel.getShareEvent().observe(this, this::onShareRequested);
    }

    private void onSaveRequested(Object unused) {
        checkSavePermission();
    }

    private void onShareRequested(Object unused) {
        showShareDialog();
    }

    private void onDeleteRequested(Object unused) {
        showDeleteDialog();
    }

    private void onDataChanged(Object unused) {
        // A data change from the view model closes the screen with RESULT_OK, so the caller can
        // tell that something may have changed.
        setResult(Activity.RESULT_OK);
        finish();
    }

    public final void initPlayer() {
        player = new TrackingMediaPlayer();
        player.setScreenOnWhilePlaying(true);
        player.setOnPreparedListener(this::onPrepared);
        player.setOnCompletionListener(this::onCompletion);

        // 同步设置已有的Surface
        if (binding.videoView.isAvailable()) {
            surfaceTexture = binding.videoView.getSurfaceTexture();
            surface = new Surface(surfaceTexture);
            player.setSurface(surface);
        }

        binding.videoView.setSurfaceTextureListener(new TextureView.SurfaceTextureListener() {

            @Override
            public void onSurfaceTextureAvailable(@NonNull SurfaceTexture s, int width, int height) {
                surfaceTexture = s;
                surface = new Surface(surfaceTexture);
                player.setSurface(surface);
            }

            @Override
            public void onSurfaceTextureSizeChanged(@NonNull SurfaceTexture surface, int width, int height) {
            }

            @Override
            public boolean onSurfaceTextureDestroyed(@NonNull SurfaceTexture surface) {
                if (MyVideoDetailActivity.this.surface != null) {
                    MyVideoDetailActivity.this.surface.release();
                    MyVideoDetailActivity.this.surface = null;
                }
                return true;
            }

            @Override
            public void onSurfaceTextureUpdated(@NonNull SurfaceTexture surface) {
            }
        });
    }

    public final void loadVideoFromIntent() {
        videoId = getIntent().getStringExtra(EXTRA_VIDEO_ID);
        viewModel.loadDetail(videoId);
    }

    private void onDetailLoaded(VideoDetail videoDetail) {
        videoUrl = videoDetail.getUrl();
        loadVideo(videoDetail);
    }

    public final void loadVideo(VideoDetail videoDetail) {
        // The task is looked up by the video URL, the external cache directory and the file name,
        // so repeated calls for the same video reach the same task.
        var task = downloadManager.getOrCreateTask(videoDetail.getUrl(), AppContext.get().getExternalCacheDir(), videoDetail.getFileName());
        // A success value of true means the file is already on disk and plays at once; a false or
        // unset value sends the task to startDownload to wait.
        if (BooleanUtils.isTrue(task.getSuccessLiveData().getValue())) {
            try {
                binding.loadingView.setVisibility(View.GONE);

                // 加载缓存
                binding.coverView.setVisibility(View.GONE);
                currentFile = task.getResultFile();
                playFile(task.getResultFile());

            } catch (Exception e) {
                e.printStackTrace();
            }

        } else {
            startDownload(task);
        }
    }

    /**
     * Does not start any transfer; it only attaches a forever-observer to the task's success
     * LiveData, at most once per task.
     */
    public final void startDownload(DownloadManager.DownloadTask task) {
        var callback = loadingCallbacks.get(task);
        if (callback != null) {
            return;
        }

        callback = f -> onDownloadResult(task, f);

        loadingCallbacks.put(task, callback);
        // observeForever is not tied to the lifecycle, so the observer must be removed by hand,
        // either in onDownloadResult or in onDestroy.
        task.getSuccessLiveData().observeForever(callback);
    }

    private void onDownloadResult(DownloadManager.DownloadTask task, Boolean f) {
        if (f) {
            try {
                binding.loadingView.setVisibility(View.GONE);

                // 加载缓存
                binding.coverView.setVisibility(View.GONE);
                currentFile = task.getResultFile();
                playFile(task.getResultFile());

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // a finished download, done or failed, lets go of the screen
        task.getSuccessLiveData().removeObserver(loadingCallbacks.remove(task));
    }

    public final void playFile(File resultFile) {
        try {
            // reset puts the player back into its idle state, so setDataSource is allowed even
            // after an earlier playback; prepareAsync then ends in onPrepared, which starts
            // playback.
            player.reset();
            player.setDataSource(resultFile.getPath());
            player.prepareAsync();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onBackPressed() {
        setResult(Activity.RESULT_OK);
        finish();
    }

    private void onPrepared(MediaPlayer mediaPlayer) {
        // 设置SurfaceTexture默认缓冲区大小为视频实际尺寸
        var videoWidth = player.getVideoWidth();
        var videoHeight = player.getVideoHeight();
        if (surfaceTexture != null) {
            surfaceTexture.setDefaultBufferSize(videoWidth, videoHeight);
        }

        int parentWidth = binding.videoView.getWidth();
        int parentHeight = binding.videoView.getHeight();

        // The TextureView stretches frames to fill the view, so the matrix shrinks one axis about
        // the centre. For example, a 1920x1080 video has ratio 1.78 and a 1080x1920 view has ratio
        // 0.5625, so y is scaled by 0.5625 / 1.78 = 0.316; the 1920-pixel height becomes about
        // 607, and 1080/607 gives back 1.78.
        float videoRatio = videoWidth * 1.0f / videoHeight;
        float parentRatio = parentWidth * 1.0f / parentHeight;

        Matrix matrix = new Matrix();
        if (videoRatio > parentRatio) {
            float scale = parentRatio / videoRatio;
            matrix.setScale(1, scale, parentWidth / 2f, parentHeight / 2f);
        } else {
            float scale = videoRatio / parentRatio;
            matrix.setScale(scale, 1, parentWidth / 2f, parentHeight / 2f);
        }

        binding.videoView.setTransform(matrix);
        mediaPlayer.start();

        EventReporter.trackEvent(StringResolver.resolve("",""));
    }

    private void onCompletion(MediaPlayer mediaPlayer) {
        // After the video completes, the play button is shown so that a tap on the video calls
        // start, which plays the completed video again from the beginning.
        binding.playButton.setVisibility(View.VISIBLE);
        binding.playButton.setImageResource(R.drawable.icon_video_detail_pause);

        EventReporter.trackEvent(StringResolver.resolve("",""));
    }

    @Override
    public void onResume() {
        super.onResume();
        // The detail may still be null on the first resume, in which case onDetailLoaded starts
        // playback. On later resumes this restarts playback, or waits on the download again, since
        // onPause cancels every download.
        VideoDetail videoDetail = viewModel.getDetail().getValue();
        if (videoDetail != null) {
            loadVideo(videoDetail);
        }
    }

    @Override
    public void onPause() {
        super.onPause();

        player.pause();
        binding.playButton.setVisibility(View.VISIBLE);
        binding.playButton.setImageResource(R.drawable.icon_video_detail_pause);

        // cancelAll is called on the download manager, not only on this video's task.
        downloadManager.cancelAll();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        player.release();
        permissionLauncher.unregister();
        // Removes the forever-observers still in the static map, then clears the map, so tasks
        // that never finished keep no reference back to this activity.
        for (var entry : loadingCallbacks.entrySet()) {
            entry.getKey().getSuccessLiveData().removeObserver(entry.getValue());
        }
        loadingCallbacks.clear();
    }

    public void showShareDialog() {
        new VideoShareDialog(this)
                .setShareListener((key, shareType) -> {
                    onShareSelected(key, shareType);
                }).show();
    }

    private void onShareSelected(String key, int shareType) {
        player.pause();

        // while the video is still downloading there is no file, only its address
        File sendFile = null;
        if (currentFile != null) {
            // The shared file is a copy beside the cached file, with a suffix added to its name;
            // any old copy is deleted first so the copy starts from an empty file.
            sendFile = new File(currentFile.getParentFile(), currentFile.getName() + StringResolver.resolve("",""));
            if (sendFile.exists() && sendFile.isFile()) {
                sendFile.delete();
            }

            try {
                sendFile.createNewFile();
                // If the copy fails or throws, sendFile becomes null, so the file branch below
                // reports NO_CONTENT instead of sharing an empty or partial file.
                if (!copyFile(currentFile, sendFile)) {
                    sendFile = null;
                }

            } catch (IOException e) {
                e.printStackTrace();
                sendFile = null;
            }
        }

        var shareHandler = ShareFactory.forType(key);

        ShareRequest request = new ShareRequest();
        request.shareType = shareType;

        ShareContent content = new ShareContent();
        // For one share key with shareType 1 the video's URL is shared, so this case works even
        // when no file is ready; every other case needs the copied file.
        if (StringResolver.resolve("","").equals(key) && shareType == 1) {
            ArrayList<String> urls = new ArrayList<String>(Collections.singleton(videoUrl));
            content.urls = urls;
        } else {
            if (sendFile == null) {
                onShareResult(new ShareResult(ShareResult.NO_CONTENT));
                return;
            }
            ArrayList<File> files = new ArrayList<File>(Collections.singleton(sendFile));
            content.files = files;
        }

        content.text = StringResolver.resolve("","");
        content.title = videoUrl;
        request.content = content;

        shareHandler.share(this, request, MyVideoDetailActivity::onShareResult);
    }

    public static void onShareResult(ShareResult result) {
        var message = StringResolver.resolve("","");
        // Code 0 selects the second message; any other code keeps the first.
        if (result.getCode() == 0) {
            message = StringResolver.resolve("","");
        }
        ToastUtils.showToast(message, Toast.LENGTH_SHORT);
    }

    public final void checkSavePermission() {
        // Below Android 10 a runtime permission is checked and requested when missing, and
        // onPermissionResult decides what happens next; from Android 10 on, the save goes ahead
        // without asking.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q && !PermissionUtils.isGranted(StringResolver.resolve("",""))) {
            permissionLauncher.launch(StringResolver.resolve("",""));
        } else {
            saveCurrentFile();
        }
    }

    private void onPermissionResult(Boolean isGranted) {
        if (isGranted) {
            saveCurrentFile();
        } else {
            ToastUtils.showToastResource(R.string.video_save_permission_denied, Toast.LENGTH_SHORT);
        }
    }

    public final void saveCurrentFile() {
        // currentFile is null until a cached or downloaded file has been handed to playback, so
        // saving before then only shows the failure toast.
        if (currentFile == null) {
            ToastUtils.showToastResource(R.string.activity_enlarge_save_fail_text, Toast.LENGTH_SHORT);
            return;
        }

        viewModel.saveVideo(currentFile);
    }

    public final void showDeleteDialog() {
        new MyVideoDeleteDialog(this)
                .setOnDeleteListener(this::onDeleteConfirmed)
                .show();
    }

    private void onDeleteConfirmed() {
        viewModel.deleteVideo(videoId);
    }

    private void onPlayPauseClick(View view) {
        String actionName;

        // A tap toggles playback: pausing shows the button with the pause icon, and starting hides
        // the button. Each branch picks its own event name, which is reported after the branch.
        if (player.isPlaying()) {
            player.pause();
            binding.playButton.setVisibility(View.VISIBLE);
            binding.playButton.setImageResource(R.drawable.icon_video_detail_pause);
            actionName = StringResolver.resolve("","");
        } else {
            player.start();
            binding.playButton.setVisibility(View.INVISIBLE);
            actionName = StringResolver.resolve("","");
        }
        EventReporter.trackEvent(actionName);
    }

    public final boolean copyFile(File exportFile, File targetFile) {
        // The try-with-resources block closes both streams and both channels, even when the
        // transfer throws.
        try (FileInputStream inputStream = new FileInputStream(exportFile);
             FileOutputStream outputStream = new FileOutputStream(targetFile);
             FileChannel inChannel = inputStream.getChannel();
             FileChannel outChannel = outputStream.getChannel()) {

            // Copies in a single transferTo call from offset 0 over the source's full size; any
            // IOException gives false, otherwise the result is true.
            inChannel.transferTo(0, inChannel.size(), outChannel);

        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }

        return true;
    }
}
