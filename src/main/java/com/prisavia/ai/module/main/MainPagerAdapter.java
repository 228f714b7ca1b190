/*
 * Backs a ViewPager2 of five main tabs with a fixed table of TabInfo entries, one per position.
 * The pager asks getItemCount for the size and createFragment for each page. createFragment builds
 * the page by calling the tab class's public no-argument constructor through reflection. Callers
 * map between positions and tabs with indexOfTab and getTab, and read each tab's title and icon
 * resources from the TabInfo it returns. The static TABS array is shared by every adapter
 * instance, so its order fixes the page order for all of them.
 */
package com.prisavia.ai.module.main;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.garnerix.pro.R;
import com.prisavia.ai.module.mine.MineFragment;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.StringRes;

import assistant.AssistantFragment;

import chat.ChatFragment;

import inspiration.InspirationToolFragment;

import app.video.VideoV2Fragment;

public class MainPagerAdapter extends FragmentStateAdapter {
    /**
     * Array order is the page order: index 0 is the chat page and index 4 the me page, and every
     * lookup in this class indexes into it.
     */
    public static final TabInfo[] TABS = new TabInfo[]{
            new TabInfo(
                    ChatFragment.class,
                    R.string.main_pager_chat,
                    R.drawable.icon_main_tab_chat,
                    R.drawable.icon_main_tab_chat_selected
            ),
            new TabInfo(
                    AssistantFragment.class,
                    R.string.main_pager_assistant,
                    R.drawable.icon_main_tab_assistant,
                    R.drawable.icon_main_tab_assistant_selected
            ),
            new TabInfo(
                    VideoV2Fragment.class,
                    R.string.main_pager_video,
                    R.drawable.icon_main_tab_video,
                    R.drawable.icon_main_tab_video_selected
            ),
            new TabInfo(
                    InspirationToolFragment.class,
                    R.string.main_pager_inspiration_tool,
                    R.drawable.icon_main_tab_treasure_box,
                    R.drawable.icon_main_tab_treasure_box_selected
            ),
            new TabInfo(
                    MineFragment.class,
                    R.string.main_pager_me,
                    R.drawable.icon_main_tab_me,
                    R.drawable.icon_main_tab_me_selected
            ),
    };

    public MainPagerAdapter(@NonNull FragmentActivity fragmentActivity) {
        super(fragmentActivity);
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        // position comes straight from the pager and is not range checked here, so it must be
        // below TABS.length. Each tab class needs a public no-argument constructor. If lookup or
        // construction fails, the trace is printed and a RuntimeException is thrown, so the pager
        // gets no fragment.
        Class<?> clazz = TabInfo.getTabClass(TABS[position]);
        try {
            Constructor<?> constructor = clazz.getConstructor();
            return (Fragment) constructor.newInstance();
        } catch (NoSuchMethodException | IllegalAccessException | InstantiationException |
                 InvocationTargetException e) {
            e.printStackTrace();
            throw new RuntimeException();
        }
    }

    public int indexOfTab(Class<?> tabClass) {
        for (int i = 0; i < TABS.length; i++) {
            // Compares Class references by identity, so only the exact class listed in TABS
            // matches, not a subclass. For example, MineFragment.class returns 4, and a class not
            // in the table returns -1.
            if (TabInfo.getTabClass(TABS[i]) == tabClass) {
                return i;
            }
        }
        return -1;
    }

    public TabInfo getTab(int position) {
        // Unlike createFragment, this method handles out-of-range input: getTab(-1) or getTab(5)
        // returns null, so callers must check the result.
        if (position < 0 || position >= TABS.length) {
            return null;
        }
        return TABS[position];
    }

    @Override
    public int getItemCount() {
        return TABS.length;
    }

    /**
     * Holds one tab's page class plus its title string and its normal and selected icon drawables;
     * all fields are final and set only in the constructor.
     */
    public static class TabInfo {
        public final Class<?> tabClass;
        @StringRes
        public final int titleRes;
        @DrawableRes
        public final int iconRes;
        @DrawableRes
        public final int selectedIconRes;

        public TabInfo(Class<?> tabClass, int titleRes, int iconRes, int selectedIconRes) {
            this.tabClass = tabClass;
            this.titleRes = titleRes;
            this.iconRes = iconRes;
            this.selectedIconRes = selectedIconRes;
        }

        /**
         * Static accessor used by the adapter's loops; passing a null tab throws
         * NullPointerException.
         */
        public static Class<?> getTabClass(TabInfo tab) {
            return tab.tabClass;
        }

        public int getTitleRes() {
            return titleRes;
        }

        public int getIconRes() {
            return iconRes;
        }

        public int getSelectedIconRes() {
            return selectedIconRes;
        }

        /**
         * Returns the same value as getIconRes, and getSelectedIcon returns the same as
         * getSelectedIconRes.
         */
        public int getIcon() {
            return iconRes;
        }

        public int getSelectedIcon() {
            return selectedIconRes;
        }
    }
}
