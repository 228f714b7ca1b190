package com.prisavia.ai.module.splash.guide;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import com.garnerix.pro.R;
import com.garnerix.pro.databinding.FragmentGuideBinding;
import com.prisavia.ai.base.BaseFragment;
import com.prisavia.ai.module.splash.SplashViewModel;

/**
 * A guide page: shows its {@link GuideBean}; tapping "go on" posts the page's index to the splash screen's
 * {@link SplashViewModel#getCurrentStep()}, and the splash screen turns the page or, on the last one, opens the app.
 */
public class GuideFragment extends BaseFragment<FragmentGuideBinding> {

    private static final String ARG_INDEX = "guide_index";
    private static final String ARG_BEAN = "guide_bean";
    private static final String ARG_LAST = "guide_last";

    public static GuideFragment newInstance(int index, GuideBean bean, boolean last) {
        Bundle args = new Bundle();
        args.putInt(ARG_INDEX, index);
        args.putSerializable(ARG_BEAN, bean);
        args.putBoolean(ARG_LAST, last);
        GuideFragment fragment = new GuideFragment();
        fragment.setArguments(args);
        return fragment;
    }

    public int getIndex() {
        return requireArguments().getInt(ARG_INDEX);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        GuideBean bean = (GuideBean) requireArguments().getSerializable(ARG_BEAN);
        if (bean != null) {
            binding.guideTitle.setImageResource(bean.getTitleRes());
            binding.guideContent.setImageResource(bean.getContentRes());
            binding.guideDesc.setText(bean.getDesc());
        }
        binding.guideNext.setText(requireArguments().getBoolean(ARG_LAST) ? R.string.guide_start : R.string.guide_next);
        binding.guideNext.setOnClickListener(v -> goOn());
    }

    /** Tells the splash screen this page is done. */
    public void goOn() {
        SplashViewModel viewModel = new ViewModelProvider(requireActivity()).get(SplashViewModel.class);
        viewModel.getCurrentStep().setValue(getIndex());
    }
}
