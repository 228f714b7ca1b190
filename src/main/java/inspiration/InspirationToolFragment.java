package inspiration;

import com.garnerix.pro.databinding.FragmentInspirationToolBinding;
import com.prisavia.ai.base.BaseFragment;

/** The tools and inspiration tab of the main screen; a placeholder page until the tab itself is written. */
public class InspirationToolFragment extends BaseFragment<FragmentInspirationToolBinding> {
}
