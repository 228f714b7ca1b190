package com.prisavia.ai.module.mine;

import com.garnerix.pro.databinding.FragmentMineBinding;
import com.prisavia.ai.base.BaseFragment;

/** The mine tab of the main screen; a placeholder page until the tab itself is written. */
public class MineFragment extends BaseFragment<FragmentMineBinding> {
}
