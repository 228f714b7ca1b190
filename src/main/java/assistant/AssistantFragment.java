/*
 * A Hilt fragment whose inject() runs only once, through its fragment component cast to
 * AssistantFragmentInjector. onViewCreated builds the pager adapter, ties the tabs to it and feeds
 * it the view model's categories, and onResume asks for the categories again each time. Pages are
 * keyed by category id, so a reload keeps the pages of categories that are still present.
 */
package assistant;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.garnerix.pro.databinding.FragmentAssistantBinding;
import com.google.android.material.tabs.TabLayoutMediator;
import com.prisavia.ai.module.assistant.AssistantViewModel;

import java.util.ArrayList;
import java.util.List;

import app.video.HiltBaseFragment;
import assistant.list.AssistantListFragment;
import category.CategoryPage;
import dagger.hilt.android.AndroidEntryPoint;

/**
 * The assistants tab of the main screen: one page per category (an {@link AssistantListFragment} with its grid of
 * assistants) over a ViewPager2, the categories' names on the tabs above it.
 */
@AndroidEntryPoint
public class AssistantFragment extends HiltBaseFragment<FragmentAssistantBinding> {

    public AssistantViewModel viewModel;
    public CategoryPagerAdapter adapter;

    @Override
    public void inject() {
        if (!injected) {
            injected = true;
            ((AssistantFragmentInjector) generatedComponent()).injectAssistantFragment(this);
        }
    }

    @Override
    public void initViewModel() {
        viewModel = getViewModelProvider().get(AssistantViewModel.class);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // A new adapter is made for each view, since the pager and the tabs belong to the view
        // being created.
        adapter = new CategoryPagerAdapter(this);
        binding.viewPager.setAdapter(adapter);
        // Tab titles are read by position from the adapter's list when the mediator builds the
        // tabs.
        new TabLayoutMediator(binding.tabLayout, binding.viewPager,
                (tab, position) -> tab.setText(adapter.categories.get(position).getName())).attach();
        // Tied to the view's lifecycle, so updates stop once the view is destroyed. The list must
        // not be null, because submitList copies it with addAll.
        viewModel.getCategories().observe(getViewLifecycleOwner(), adapter::submitList);
    }

    @Override
    public void onResume() {
        super.onResume();
        viewModel.loadCategories();
    }

    /** The category pages, each created with its category as argument. */
    public static class CategoryPagerAdapter extends FragmentStateAdapter {

        public final List<CategoryPage.Category> categories = new ArrayList<>();

        public CategoryPagerAdapter(@NonNull Fragment fragment) {
            super(fragment);
        }

        /**
         * After notifyDataSetChanged the pager consults getItemId and containsItem: going from ids
         * 1, 2, 3 to 1, 3 drops only the page for id 2.
         */
        public void submitList(List<CategoryPage.Category> list) {
            categories.clear();
            categories.addAll(list);
            notifyDataSetChanged();
        }

        @NonNull
        @Override
        public Fragment createFragment(int position) {
            Bundle args = new Bundle();
            // The category's items field is transient, so only its id and name reach the page
            // through the arguments.
            args.putSerializable(AssistantListFragment.argsKey, categories.get(position));
            AssistantListFragment page = new AssistantListFragment();
            page.setArguments(args);
            return page;
        }

        @Override
        public int getItemCount() {
            return categories.size();
        }

        @Override
        public long getItemId(int position) {
            // Ids must differ across categories, or the pager cannot tell their pages apart.
            return categories.get(position).getId();
        }

        @Override
        public boolean containsItem(long itemId) {
            for (CategoryPage.Category category : categories) {
                if (category.getId() == itemId) {
                    return true;
                }
            }
            return false;
        }
    }
}
