/*
 * Builds the video screen from three parts: a horizontal video strip, a two-column tool grid and
 * an auto-switching text banner, each fed by LiveData from VideoV2ViewModel. onViewCreated first
 * creates the adapters and then subscribes to the view model. List updates go into the adapters,
 * and click and login events open other screens and report analytics. Two hint views at the end of
 * the strip, tipLeft and tipRight, are shown or hidden by the scroll listener and by onResume.
 * Dragging while the last video is visible shows tipRight, and coming to rest there while it is
 * visible opens VideoToolActivity.
 */
package app.video;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.garnerix.pro.databinding.FragmentVideoV2Binding;
import com.prisavia.ai.data.bean.VideoListBean;
import com.prisavia.ai.module.member.MemberActivity;
import com.prisavia.ai.module.video.create.CreateTemplateActivity;
import com.prisavia.ai.module.video.tool.VideoToolActivity;
import com.prisavia.ai.module.video2.VideoV2ViewModel;
import com.prisavia.ai.utils.EventReporter;
import com.prisavia.ai.utils.GridSpacingItemDecoration;
import com.prisavia.ai.utils.StringUtils;

import java.util.List;

import dagger.hilt.android.AndroidEntryPoint;

import statusbar.StatusBarUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.text.StringResolver;

import model.VideoTemplate;

@AndroidEntryPoint
public class VideoV2Fragment extends HiltBaseFragment<FragmentVideoV2Binding> {

    public VideoV2ViewModel viewModel;

    public VideoListAdapter videoAdapter;

    public ToolAdapter toolAdapter;

    public LinearLayoutManager layoutManager;

    public BannerAdapter bannerAdapter;

    @Override
    public void initViewModel() {
        // The view model is also handed to the layout binding so that layout expressions can reach
        // it.
        viewModel = getViewModelProvider().get(VideoV2ViewModel.class);
        binding.setViewModel(viewModel);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Data is reloaded and both hints are reset on every resume.
        viewModel.loadInitialData();
        binding.tipLeft.setVisibility(View.GONE);
        binding.tipRight.setVisibility(View.GONE);
        // Shows tipLeft again when the strip was left scrolled to its end; for example, with 6
        // videos and item 5 the last visible, 5 == 6 - 1 holds.
        if (layoutManager != null && viewModel.getVideoList().getValue() != null) {
            int lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition();
            if (lastVisibleItemPosition == viewModel.getVideoList().getValue().size() - 1) {
                binding.tipLeft.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setupViews();
        observeViewModel();
    }

    public final void setupViews() {
        updateTopMargin();

        videoAdapter = new VideoListAdapter();
        layoutManager = new LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false);
        binding.videoRecycler.setLayoutManager(layoutManager);
        binding.videoRecycler.setAdapter(videoAdapter);
        // Drives the two hints in sequence: a drag that starts while the last item is visible
        // shows tipRight, and when scrolling then stops on the last item the tool screen opens.
        binding.videoRecycler.addOnScrollListener(new RecyclerView.OnScrollListener() {

            /**
             *
             * RecyclerView.SCROLL_STATE_IDLE  //停止
             * RecyclerView.SCROLL_STATE_DRAGGING //拖着
             * RecyclerView.SCROLL_STATE_SETTLING //释放
             */
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

                if (layoutManager == null) {
                    return;
                }

                int lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition();
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // 只有停留在底部了才判断是不是需要跳转
                    if (lastVisibleItemPosition == layoutManager.getItemCount() - 1) {
                        if (binding.tipRight.getVisibility() == View.VISIBLE) {
                            VideoToolActivity.start(requireContext());
                            EventReporter.trackEvent(StringResolver.resolve("", ""));
                        }
                        return;
                    }

                    // Coming to rest anywhere else clears both hints.
                    binding.tipLeft.setVisibility(View.GONE);
                    binding.tipRight.setVisibility(View.GONE);
                } else if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    if (lastVisibleItemPosition == layoutManager.getItemCount() - 1) {
                        binding.tipRight.setVisibility(View.VISIBLE);
                        binding.tipLeft.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                // 左滑右滑操作
                super.onScrolled(recyclerView, dx, dy);

                // 右滑
                if (dx < 0) {
                    binding.tipLeft.setVisibility(View.GONE);
                    binding.tipRight.setVisibility(View.GONE);
                }
            }
        });

        binding.toolRecycler.setLayoutManager(new GridLayoutManager(requireContext(), 2));
        toolAdapter = new ToolAdapter();
        binding.toolRecycler.setAdapter(toolAdapter);
        // The 2 matches the span count of the grid set above.
        binding.toolRecycler.addItemDecoration(new GridSpacingItemDecoration(2, 0.037037037F, 0.037037037F));
        toolAdapter.setOnToolClickListener(this::onToolClick);

        bannerAdapter = new BannerAdapter();
        binding.banner.setSwitchDelay(3500L);
        binding.banner.setAdapter(bannerAdapter);
    }

    public final void observeViewModel() {
        // The observers are bound to the view lifecycle and call the adapters, so setupViews must
        // run before this.
        viewModel.getVideoList().observe(getViewLifecycleOwner(), this::updateVideoList);
        viewModel.getTemplates().observe(getViewLifecycleOwner(), this::updateToolList);
        viewModel.getSelectedVideo().observe(getViewLifecycleOwner(), this::onVideoClick);
        viewModel.getLoginRequiredEvent().observe(getViewLifecycleOwner(), this::onMemberClick);
        viewModel.getMarqueeTexts().observe(getViewLifecycleOwner(), this::updateBanner);
    }

    private void updateVideoList(List<VideoListBean> videos) {
        videoAdapter.submitList(videos);
    }

    private void updateToolList(List<VideoTemplate> tools) {
        toolAdapter.submitList(tools);
    }

    private void onVideoClick(VideoListBean video) {
        CreateTemplateActivity.start(requireContext(), video);
        EventReporter.trackEventWithParams(StringResolver.resolve("", ""),
                StringUtils.format(StringResolver.resolve("", ""), video.getId()));
    }

    private void onMemberClick(Object event) {
        // The event value is ignored; any emission opens the member screen.
        MemberActivity.start(requireContext(), 1011);
    }

    private void updateBanner(List texts) {
        bannerAdapter.setData(texts);
    }

    private void onToolClick(VideoTemplate tool) {
        // Selecting a tool asks the view model to search by the tool's id, converted to text.
        viewModel.search(String.valueOf(tool.getId()));

        EventReporter.trackEventWithParams(StringResolver.resolve("", ""),
                StringUtils.format(StringResolver.resolve("", ""), tool.getName()));
    }

    public final void updateTopMargin() {
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) binding.headerLayout.getLayoutParams();
        // Pushes the header below the status bar; the cast requires the header's parent to use
        // margin layout params.
        layoutParams.topMargin = StatusBarUtils.getStatusBarHeight();
        binding.headerLayout.setLayoutParams(layoutParams);
    }
}
