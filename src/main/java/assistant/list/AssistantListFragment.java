/*
 * Shows one category of media items in a two-column grid. onViewCreated builds the grid and
 * adapter first, then asks the view model to load the category stored in the fragment arguments,
 * then observes the view model's items and feeds each emission to the adapter. Tapping an item
 * opens the detail activity and sends a tracking event that carries the item's id. The load and
 * observe steps depend on viewModel having already been set in initViewModel.
 */
package assistant.list;

import android.animation.ValueAnimator;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;

import com.garnerix.pro.databinding.FragmentAssistantListBinding;
import com.prisavia.ai.module.assistant.detail.AssistantDetailActivity;
import com.prisavia.ai.module.assistant.list.AssistantListViewModel;
import com.prisavia.ai.utils.EventReporter;
import com.prisavia.ai.utils.GridSpacingItemDecoration;
import com.prisavia.ai.utils.StringUtils;

import java.util.List;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.prisavia.ai.base.BaseFragment;

import category.CategoryPage;

import media.MediaItem;

import app.text.StringResolver;

public class AssistantListFragment extends BaseFragment<FragmentAssistantListBinding> {
    // Argument key of the category shown by this page
    public static String argsKey = StringResolver.decode("", "");

    public AssistantListViewModel viewModel;

    public AssistantListAdapter adapter;

    public boolean animating;

    public ValueAnimator animator;

    @Override
    public void initViewModel() {
        super.initViewModel();

        viewModel = getViewModelProvider().get(AssistantListViewModel.class);
    }

    
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The adapter has to exist before observeItems, because an emitted list goes straight to
        // adapter.submitList.
        setupRecyclerView();
        loadCategoryFromArgs();
        observeItems();
    }

    private void updateList(List<MediaItem> list) {
        adapter.submitList(list);
    }

    private void openDetail(MediaItem item, View view){
        AssistantDetailActivity.start(requireActivity(), item, view);
        // The event parameters are built from the id of the tapped item.
        EventReporter.trackEventWithParams(StringResolver.decode("", ""), StringUtils.buildParams(StringResolver.decode("", ""), item.getId()));
    }

    public final void loadCategoryFromArgs() {
        if (getArguments() != null) {
            // Expects a serialized CategoryPage.Category stored under argsKey; without arguments,
            // no load is requested.
            CategoryPage.Category category= (CategoryPage.Category) getArguments().getSerializable(argsKey);
            viewModel.loadCategory(category.getId());
        }
    }

    public final void observeItems() {
        // Tied to the view lifecycle, so the observer goes away when the view is destroyed even if
        // the fragment itself is kept.
        viewModel.getItems().observe(getViewLifecycleOwner(), this::updateList);
    }

    public final void setupRecyclerView() {
        binding.recyclerView.setLayoutManager(new GridLayoutManager(requireContext(), 2));
        adapter = new AssistantListAdapter();
        adapter.setListener(this::openDetail);
        binding.recyclerView.setAdapter(adapter);
        // Tells the RecyclerView that adapter changes don't alter its own size, so list updates
        // don't request a full layout of the parent.
        binding.recyclerView.setHasFixedSize(true);
        // The first argument, 2, matches the grid's span count.
        binding.recyclerView.addItemDecoration(new GridSpacingItemDecoration(2, 16f / 540, 16f / 540));
    }
}
