/*
 * Shows the tools tab as a two-column grid driven by ToolV2ViewModel: the group list arrives
 * through getItems and names the group buttons, the selected group's tools arrive through
 * getResults into ToolAdapter, and a tapped cell goes back out through openTool. The retry
 * button's visibility follows the view model's error and finish events, which showGroups itself
 * triggers. loadIfEmpty runs last, after every observer is in place.
 */
package inspiration;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.garnerix.pro.databinding.FragmentInspirationToolBinding;
import com.garnerix.pro.databinding.ItemToolV2Binding;
import com.prisavia.ai.data.bean.ToolV2Bean;
import com.prisavia.ai.module.tool.detail.ToolDetailActivity;
import com.prisavia.ai.module.tool2.ToolV2ViewModel;
import com.prisavia.ai.module.tool2.template.TemplateToolActivity;

import java.util.ArrayList;
import java.util.List;

import app.video.HiltBaseFragment;
import dagger.hilt.android.AndroidEntryPoint;
import entity.ToolGroup;
import entity.ToolItem;

/**
 * The tools tab: the tools of the first or second group ({@link ToolV2ViewModel} switches between them); a
 * template tool opens {@link TemplateToolActivity}, any other tool the tool chat ({@link ToolDetailActivity}).
 * An empty answer shows retry, which asks for the tools again.
 */
@AndroidEntryPoint
public class InspirationToolFragment extends HiltBaseFragment<FragmentInspirationToolBinding> {

    /**
     * Set in initViewModel from getViewModelProvider(); every listener and observer wired in
     * onViewCreated goes through it.
     */
    public ToolV2ViewModel viewModel;
    /**
     * Created with the fragment rather than its view, so one adapter and its item list serve each
     * view this fragment creates.
     */
    public final ToolAdapter adapter = new ToolAdapter();

    @Override
    public void inject() {
        // The injected flag keeps a second call from injecting the fields again.
        if (!injected) {
            injected = true;
            ((InspirationToolFragmentInjector) generatedComponent()).injectInspirationToolFragment(this);
        }
    }

    @Override
    public void initViewModel() {
        viewModel = getViewModelProvider().get(ToolV2ViewModel.class);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Two columns, so each row holds two tool cells.
        binding.toolList.setLayoutManager(new GridLayoutManager(requireContext(), 2));
        binding.toolList.setAdapter(adapter);
        // The first group button calls onLoadComplete and the second showSelectedItem; the tools
        // shown afterwards arrive through getResults, not from these listeners.
        binding.firstGroupButton.setOnClickListener(v -> viewModel.onLoadComplete());
        binding.secondGroupButton.setOnClickListener(v -> viewModel.showSelectedItem());
        binding.retryButton.setOnClickListener(v -> viewModel.requestRefresh());
        viewModel.getItems().observe(getViewLifecycleOwner(), this::showGroups);
        viewModel.getResults().observe(getViewLifecycleOwner(), adapter::submit);
        // The loading value is read as "second group selected": true selects the second button,
        // while false or null selects the first, so exactly one button is selected.
        viewModel.getLoading().observe(getViewLifecycleOwner(), second -> {
            binding.firstGroupButton.setSelected(!Boolean.TRUE.equals(second));
            binding.secondGroupButton.setSelected(Boolean.TRUE.equals(second));
        });
        // The refresh event is answered with fetchItems here; the retry button itself only calls
        // requestRefresh.
        viewModel.getRefreshEvent().observe(getViewLifecycleOwner(), o -> viewModel.fetchItems());
        // The error and finish events do nothing but toggle retry: shown on error, hidden on
        // finish.
        viewModel.getErrorEvent().observe(getViewLifecycleOwner(), o -> binding.retryButton.setVisibility(View.VISIBLE));
        viewModel.getFinishEvent().observe(getViewLifecycleOwner(), o -> binding.retryButton.setVisibility(View.GONE));
        viewModel.loadIfEmpty();
    }

    private void showGroups(List<ToolGroup> groups) {
        // A null or empty group list is reported through triggerError and leaves both buttons as
        // they were.
        if (groups == null || groups.isEmpty()) {
            viewModel.triggerError();
            return;
        }
        // Only the first two groups get a button, so any further group has none; for example,
        // groups [A] give the first button the text A and hide the second.
        binding.firstGroupButton.setText(groups.get(0).getName());
        binding.secondGroupButton.setVisibility(groups.size() > 1 ? View.VISIBLE : View.GONE);
        if (groups.size() > 1) {
            binding.secondGroupButton.setText(groups.get(1).getName());
        }
        // Reached only when there is at least one group.
        viewModel.triggerFinish();
    }

    /** Opens a tool: a template tool's form, or the tool chat. */
    public void openTool(ToolV2Bean tool) {
        // Any tool with a non-null template opens the form, whatever else it holds; the chat
        // instead receives the tool and its id.
        if (tool.getTemplate() != null) {
            TemplateToolActivity.start(requireActivity(), tool);
        } else {
            ToolDetailActivity.startFromTool(requireActivity(), tool, tool.getId());
        }
    }

    /** The group's tools, two to a row. */
    public class ToolAdapter extends RecyclerView.Adapter<ToolAdapter.Holder> {
        public final List<ToolItem> items = new ArrayList<>();

        public void submit(List<ToolItem> tools) {
            // The list is replaced rather than merged; null leaves it empty, and
            // notifyDataSetChanged redraws every cell.
            items.clear();
            if (tools != null) {
                items.addAll(tools);
            }
            notifyDataSetChanged();
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        @NonNull
        @Override
        public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new Holder(ItemToolV2Binding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull Holder holder, int position) {
            ToolItem tool = items.get(position);
            holder.binding.nameText.setText(tool.getName());
            holder.binding.descText.setText(tool.getDescription());
            // The listener captures the tool at this position, so a rebound holder opens the tool
            // it now shows.
            holder.binding.getRoot().setOnClickListener(v -> openTool(tool));
        }

        public class Holder extends RecyclerView.ViewHolder {
            public final ItemToolV2Binding binding;

            public Holder(ItemToolV2Binding binding) {
                super(binding.getRoot());
                this.binding = binding;
            }
        }
    }
}
