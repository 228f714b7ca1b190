/*
 * A ViewPager2 page transformer that scales, fades and shifts each page according to its distance
 * from the current page. For positions from -1.5 to 1.5, s = 1 - |position| interpolates the scale
 * between SCALE_MIN and SCALE_MAX, the alpha between ALPHA_MIN and 1, and the vertical offset
 * between two fractions of the pager height. Pages outside that range get the identity transform.
 */
package assistant.viewmodel;

import android.view.View;
import android.view.ViewParent;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import androidx.annotation.NonNull;

import app.text.StringResolver;

public class ScalePageTransformer implements ViewPager2.PageTransformer {
    public static final float SCALE_MIN = 0.2667f;
    public static final float SCALE_MAX = 0.48f;
    public static final float ALPHA_MIN = 0.7f;

    @Override
    public void transformPage(@NonNull View page, float position) {
        // Throws if the page is not hosted in ViewPager2's internal RecyclerView.
        ViewPager2 viewPager = getParentViewPager(page);

        float alpha = 1.0f;
        float scaleX = 1.0f;
        float translationY = 0.0f;
        float translationX = 0.0f;

        // 检查位置是否在可见范围内 (-1.5 到 1.5)
        if (position >= -1.5 && position <= 1.5) {
            // 计算缩放比例，位于中心时为1，边缘时最小
            float scale = 1 - Math.abs(position);

            // 计算目标Y轴位移
            float targetTranslationY = (viewPager.getHeight() * -0.23066667f) - (viewPager.getHeight() * -0.17466667f);
            float startTranslationY = viewPager.getHeight() * -0.17466667f;
            // Example with a pager height of 750: start is -131 and target is -42, so the centered
            // page (s = 1) lands at -173 and a page at position 1 (s = 0) at -131.
            translationY = startTranslationY + scale * targetTranslationY;
            // Subtracting getTop measures the offset from the pager's top edge instead of from
            // where the page was laid out.
            translationY -= page.getTop();

            // 计算缩放比例
            scaleX = SCALE_MIN + scale * (SCALE_MAX - SCALE_MIN);

            // 计算水平偏移量
            translationX = -position * page.getWidth() / 2f;


            // 计算透明度
            alpha = ALPHA_MIN + scale * (1.0f - ALPHA_MIN);

        }

        // 应用变换
        page.setScaleX(scaleX);
        // The Y scale reuses the X factor, so the page keeps its aspect ratio.
        page.setScaleY(scaleX);
        page.setAlpha(alpha);
        page.setTranslationX(translationX);
        page.setTranslationY(translationY);
    }

    // 页面的父级应为 RecyclerView，其父级应为 ViewPager2
    public final ViewPager2 getParentViewPager(@NonNull View page) {
        ViewParent rvParent = page.getParent();
        ViewParent viewPager = rvParent.getParent();
        if (rvParent instanceof RecyclerView && viewPager instanceof ViewPager2) {
            return (ViewPager2) viewPager;
        }
        // Reached when the page's parent is not a RecyclerView or that parent's parent is not a
        // ViewPager2.
        throw new IllegalStateException(StringResolver.decode("", ""));
    }
}
