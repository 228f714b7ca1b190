/*
 * Shows a dropdown of roles anchored at the top of the screen, in a three-column grid whose first
 * cell is a DIY entry, and reports the picked role to a listener. withRoles stores the current
 * selection and hands the adapter's AsyncListDiffer a copy of the roles with a DiyEnterRole marker
 * put first. The adapter checks for that marker to choose a layout per cell. The dialog and its
 * adapter share selectedRole: bind reads it to mark the matching id, and a tap on a role cell
 * replaces it, notifies the listener, dismisses the dialog and tracks an analytics event. showAt
 * places the dialog below an anchor view before showing it.
 */
package com.prisavia.ai.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.AsyncListDiffer;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.garnerix.pro.R;
import com.garnerix.pro.databinding.DialogChooseRoleBinding;
import com.garnerix.pro.databinding.ItemChooseRoleListAiDiyEnterBinding;
import com.garnerix.pro.databinding.ItemChooseRoleListBinding;
import com.prisavia.ai.base.BaseDialog;
import com.prisavia.ai.module.diy.AiDiyActivity;
import com.prisavia.ai.utils.EventReporter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import androidx.annotation.NonNull;

import statusbar.StatusBarUtils;

import app.text.StringResolver;

import model.MediaItem;

@BaseDialog.Config(gravity=Gravity.TOP,height=false)
public class ChooseRoleDialog extends BaseDialog<DialogChooseRoleBinding> {
    /**
     * Created in setupRecyclerView, which the constructor calls, so it is non-null before
     * withRoles uses its differ.
     */
    public RoleAdapter roleAdapter;
    public OnRoleSelectListener selectListener;

    public ChooseRoleDialog(@NonNull Context context) {
        super(context, R.style.Theme_Common_Transparent_Dialog);
        setupRecyclerView();
    }

    /**
     * Shared with RoleAdapter: bind and areContentsTheSame compare it by id, but the cell click
     * handler compares it by reference.
     */
    public MediaItem selectedRole;

    /**
     * With no selection the dialog only closes; otherwise the listener gets the role first, then
     * the dialog dismisses and an event carrying the role's id is tracked.
     */
    private void onConfirmClick(View view) {
        if (selectedRole == null) {
            dismiss();
            return;
        }
        if (selectListener != null) {
            selectListener.onRoleSelected(selectedRole);
        }
        dismiss();

        Map<String,Object> eventparam=new HashMap<>();
        eventparam.put(StringResolver.resolve("",""),selectedRole.getId());
        EventReporter.trackEventWithParams(StringResolver.resolve("",""),eventparam);
    }

    /**
     * Runs from the constructor, after super() has set up binding; with no item animator,
     * notifyItemChanged redraws a cell without the default change animation.
     */
    public final void setupRecyclerView() {
        binding.recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 3));
        roleAdapter = new RoleAdapter();
        binding.recyclerView.setAdapter(roleAdapter);
        binding.recyclerView.setItemAnimator(null);
        binding.setOnConfirmClick(this::onConfirmClick);
    }

    /**
     * The caller's list is copied so the marker insert leaves it untouched: roles [A, B] become
     * [DIY, A, B]. submitList diffs in the background, so getCurrentList can still hold the old
     * list right after this returns.
     */
    public ChooseRoleDialog withRoles(MediaItem selected,List<MediaItem> roles) {
        this.selectedRole = selected;
        ArrayList<MediaItem> newRoles=new ArrayList<>(roles);
        // the first cell opens the DIY entry
        newRoles.add(0,new DiyEnterRole());
        roleAdapter.differ.submitList(newRoles);
        return this;
    }

    public ChooseRoleDialog setSelectListener(OnRoleSelectListener selectListener) {
        this.selectListener = selectListener;
        return this;
    }

    public interface OnRoleSelectListener {
        void onRoleSelected(MediaItem role);
    }

    /**
     * Vertical offset = anchor top in window + anchor height − status bar height + offY; an anchor
     * at y=200, 100 tall, with a 60 px status bar and offY 10 gives 250, just under the anchor.
     */
    public void showAt(View it,int offY) {
        int[] location = new int[2];
        it.getLocationInWindow(location);
        this.setOffsetY(location[1] + it.getHeight()- StatusBarUtils.getStatusBarHeight()+offY);
        binding.indicator.pointTo(it);
        show();
    }


    /**
     * Carries no data; only its type matters, to getItemViewType, the diff callback and bind.
     */
    public static class DiyEnterRole extends MediaItem {

    }

    public class RoleAdapter extends RecyclerView.Adapter<RoleAdapter.RoleViewHolder> {
        /**
         * The two values only need to differ; getItemViewType returns one and onCreateViewHolder
         * inflates the matching layout.
         */
        public static final int VIEW_TYPE_ROLE = 0x181;
        public static final int VIEW_TYPE_DIY_ENTER = 0x2c5;

        /**
         * Items match when both are DIY markers or when their ids are equal; contents match when
         * name and avatar are equal and, if a role is selected, the old item's selected flag
         * agrees with whether its id is the selected id.
         */
        public final AsyncListDiffer<MediaItem> differ = new AsyncListDiffer<>(this, new DiffUtil.ItemCallback<MediaItem>() {
            @Override
            public boolean areContentsTheSame(@NonNull MediaItem oldItem, @NonNull MediaItem newItem) {
                if (oldItem instanceof DiyEnterRole&&newItem instanceof DiyEnterRole){
                    return true;
                }
                if (!Objects.equals(oldItem.getName(), newItem.getName())) {
                    return false;
                }
                if (!Objects.equals(oldItem.getAvatar(), newItem.getAvatar())) {
                    return false;
                }
                if (selectedRole==null){
                    return true;
                }
                long selectedId = selectedRole.getId();
                long oldItemId = oldItem.getId();
                boolean oldSelected = oldItem.isSelected();
                // With selected id 5, an old item with id 5 and flag false gives false, so that
                // cell is rebound and shown as selected; an item with id 7 and flag false gives
                // true and is left alone.
                return selectedId == oldItemId?oldSelected:!oldSelected;
            }

            @Override
            public boolean areItemsTheSame(@NonNull MediaItem oldItem, @NonNull MediaItem newItem) {
                if (oldItem instanceof DiyEnterRole&&newItem instanceof DiyEnterRole){
                    return true;
                }
                return oldItem.getId() == newItem.getId();
            }
        });

        @Override
        @NonNull
        public RoleViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            LayoutInflater from = LayoutInflater.from(parent.getContext());
            if (viewType == VIEW_TYPE_DIY_ENTER) {
                return new RoleViewHolder(ItemChooseRoleListAiDiyEnterBinding.inflate(from,parent,false));
            }
            return new RoleViewHolder(ItemChooseRoleListBinding.inflate(from,parent,false));
        }

        @Override
        public void onBindViewHolder(@NonNull RoleViewHolder holder, int position) {
            holder.bind(differ.getCurrentList().get(position));
        }

        @Override
        public int getItemCount() {
            return differ.getCurrentList().size();
        }

        @Override
        public int getItemViewType(int position) {
            return differ.getCurrentList().get(position) instanceof DiyEnterRole ? VIEW_TYPE_DIY_ENTER : VIEW_TYPE_ROLE;
        }

        /**
         * There is one constructor per layout; only the role constructor stores its binding, and
         * bind returns early for the DIY marker, so the DIY holder never reads it.
         */
        public class RoleViewHolder extends RecyclerView.ViewHolder {
            public ItemChooseRoleListBinding binding;
            public RoleViewHolder(@NonNull ItemChooseRoleListBinding binding) {
                super(binding.getRoot());
                this.binding=binding;
                binding.setLifecycleOwner((LifecycleOwner)getOwnerActivity());
                binding.setOnItemClick(v -> {
                    MediaItem roleInfo = binding.getRole();
                    // Tapping the instance that is already selected, or a cell with no role bound,
                    // does nothing.
                    if (roleInfo == selectedRole||roleInfo==null) return;
                    roleInfo.setSelected(true);
                    if (selectedRole != null) {
                        selectedRole.setSelected(false);
                        // Clears the old selection and redraws its cell at its index in the
                        // current list, which indexOf finds with equals.
                        RoleAdapter.this.notifyItemChanged(differ.getCurrentList().indexOf(selectedRole));
                    }
                    selectedRole = roleInfo;
                    binding.setIsSelected(true);
                    if (selectListener != null) {
                        selectListener.onRoleSelected(selectedRole);
                    }
                    // Ends the same way as onConfirmClick: the listener is called, then the dialog
                    // dismisses and an event with the id is tracked.
                    dismiss();
                    Map<String,Object> eventparam=new HashMap<>();
                    eventparam.put(StringResolver.resolve("",""),selectedRole.getId());
                    EventReporter.trackEventWithParams(StringResolver.resolve("",""),eventparam);
                });
            }

            /**
             * Opens the DIY screen from the tapped view's context, then closes the dialog; no role
             * is selected.
             */
            private void onDiyEnterClick(View it) {
                AiDiyActivity.start(it.getContext());
                dismiss();
            }

            public RoleViewHolder(ItemChooseRoleListAiDiyEnterBinding binding) {
                super(binding.getRoot());
                binding.setOnEnterClick(this::onDiyEnterClick);
            }

            /**
             * Works out whether the cell is selected by comparing ids and writes the result to
             * both the item and the binding, so the diff callback's flag check sees the state as
             * last bound.
             */
            public void bind(MediaItem roleInfo) {
                if (roleInfo instanceof DiyEnterRole) return;
                boolean selected = selectedRole != null && selectedRole.getId() == roleInfo.getId();
                roleInfo.setSelected(selected);
                binding.setIsSelected(selected);
                binding.setRole(roleInfo);
            }
        }
    }
}
