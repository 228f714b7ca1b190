package assistant;

import com.garnerix.pro.databinding.FragmentAssistantBinding;
import com.prisavia.ai.base.BaseFragment;

/** The assistants tab of the main screen; a placeholder page until the tab itself is written. */
public class AssistantFragment extends BaseFragment<FragmentAssistantBinding> {
}
