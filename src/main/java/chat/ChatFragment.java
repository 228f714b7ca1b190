package chat;

import com.garnerix.pro.databinding.FragmentChatBinding;
import com.prisavia.ai.base.BaseFragment;

/** The chat tab of the main screen; a placeholder page until the tab itself is written. */
public class ChatFragment extends BaseFragment<FragmentChatBinding> {
}
