/*
 * Feeds a ViewPager2 with first-launch guide pages. setItems replaces the adapter's own list and
 * redraws, and createFragment builds one GuideFragment per position from that list. The adapter
 * copies the caller's items into its own ArrayList, so later changes to the caller's list don't
 * reach the pager.
 */
package adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.prisavia.ai.module.splash.guide.GuideBean;
import com.prisavia.ai.module.splash.guide.GuideFragment;

import java.util.ArrayList;
import java.util.List;

/** The first-launch guide's pages, one {@link GuideFragment} per {@link GuideBean}. */
public class GuideAdapter extends FragmentStateAdapter {

    private final List<GuideBean> items = new ArrayList<>();

    public GuideAdapter(@NonNull FragmentManager fragmentManager, @NonNull Lifecycle lifecycle) {
        super(fragmentManager, lifecycle);
    }

    public void setItems(List<GuideBean> list) {
        items.clear();
        // A null list leaves the pager with zero pages instead of failing.
        if (list != null) {
            items.addAll(list);
        }
        notifyDataSetChanged();
    }

    public GuideBean getItem(int position) {
        return items.get(position);
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        // The last-page flag is true only at index size minus one; with three items, position 2
        // gets true and positions 0 and 1 get false.
        return GuideFragment.newInstance(position, items.get(position), position == items.size() - 1);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
