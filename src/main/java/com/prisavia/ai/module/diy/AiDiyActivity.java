/*
 * Lists the user's DIY characters by observing the repository's live list, which onResume
 * refreshes each time the screen returns. Each row shows a name, a description, a review-state
 * text and an avatar. Tapping a row opens the editor with that bean and its avatar view, and the
 * create button opens the editor empty. A delete goes through a confirmation dialog, then the
 * repository, then an EventBus event carrying the role id, then a toast.
 */
package com.prisavia.ai.module.diy;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.garnerix.pro.R;
import com.garnerix.pro.databinding.ActivityAiDiyBinding;
import com.garnerix.pro.databinding.ItemAiDiyBinding;
import com.prisavia.ai.base.BaseActivity;
import com.prisavia.ai.data.bean.AiDiyBean;
import com.prisavia.ai.dialog.AiDiyDeleteConfirmDialog;
import com.prisavia.ai.module.diy.edit.AiEditActivity;
import com.prisavia.ai.utils.ToastUtils;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

import dagger.hilt.EntryPoint;
import dagger.hilt.InstallIn;
import dagger.hilt.android.EntryPointAccessors;
import dagger.hilt.components.SingletonComponent;
import image.ImageLoader;
import model.ChangeChatRoleEvent;
import repository.DiyRepository;
import result.DiyListResult;

/**
 * The user's DIY characters (from the chat tab's role switcher): each with its avatar, name, description and
 * review state; tapping one edits it, "make" starts a new one, "delete" removes one after a confirmation and tells
 * the chat tab. The list is loaded again whenever the screen comes back.
 */
public class AiDiyActivity extends BaseActivity<ActivityAiDiyBinding> {

    /** Where the screen gets the DIY repository (the app's singleton component). */
    @EntryPoint
    @InstallIn(SingletonComponent.class)
    public interface DiyEntryPoint {
        DiyRepository diyRepository();
    }

    /**
     * This is the adapter's backing list; showList replaces its contents in place, so the adapter
     * always reads the latest list.
     */
    private final List<AiDiyBean> beans = new ArrayList<>();
    private final DiyAdapter adapter = new DiyAdapter();
    private DiyRepository repository;
    private AiDiyDeleteConfirmDialog deleteDialog;

    public static void start(Context context) {
        Intent intent = new Intent(context, AiDiyActivity.class);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must be set before the observe call below and before onResume, because both use it.
        repository = EntryPointAccessors.fromApplication(getApplicationContext(), DiyEntryPoint.class).diyRepository();
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        binding.recyclerView.setAdapter(adapter);
        binding.ivBack.setOnClickListener(v -> finish());
        binding.btnCreate.setOnClickListener(v -> AiEditActivity.launch(this, false, null, null));
        // With this activity as the owner, updates stop once it is destroyed. Refresh results
        // reach the screen through this observer, not through refresh's own subscriber.
        repository.getDiyListLive().observe(this, this::showList);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The emitted list is ignored, and errors are only printed, which leaves the last shown
        // list in place.
        repository.refresh().subscribe(list -> { }, Throwable::printStackTrace);
    }

    private void showList(DiyListResult result) {
        beans.clear();
        // A null result or a null list is shown as empty, which also shows the empty hint.
        if (result != null && result.getList() != null) {
            beans.addAll(result.getList());
        }
        adapter.notifyDataSetChanged();
        binding.tvEmpty.setVisibility(beans.isEmpty() ? View.VISIBLE : View.GONE);
    }

    private void confirmDelete(AiDiyBean bean) {
        // Any dialog still open is dismissed first, so only one confirmation shows at a time,
        // bound to the latest bean.
        if (deleteDialog != null) {
            deleteDialog.dismiss();
        }
        deleteDialog = new AiDiyDeleteConfirmDialog(this).setListener(() -> delete(bean));
        deleteDialog.show();
    }

    private void delete(AiDiyBean bean) {
        // The event and the toast follow only a successful delete; on failure the error is printed
        // and nothing else happens. The list is not edited here, so the row stays until the
        // observed list emits again.
        repository.delete(bean).subscribe(done -> {
            EventBus.getDefault().post(ChangeChatRoleEvent.deleted(bean.getRoleId()));
            ToastUtils.showToastResource(R.string.ai_diy_deleted, ToastUtils.LENGTH_SHORT);
        }, Throwable::printStackTrace);
    }

    /** The text of a review state. */
    static int statusText(int type) {
        // Any type other than the three named constants falls through to the draft text.
        switch (type) {
            case AiDiyBean.TYPE_REVIEWING:
                return R.string.ai_diy_status_reviewing;
            case AiDiyBean.TYPE_PASSED:
                return R.string.ai_diy_status_passed;
            case AiDiyBean.TYPE_REJECTED:
                return R.string.ai_diy_status_rejected;
            default:
                return R.string.ai_diy_status_draft;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismissed so the dialog does not outlive the window it is attached to.
        if (deleteDialog != null) {
            deleteDialog.dismiss();
        }
    }

    private final class DiyAdapter extends RecyclerView.Adapter<DiyHolder> {
        @NonNull
        @Override
        public DiyHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new DiyHolder(ItemAiDiyBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull DiyHolder holder, int position) {
            // The listeners below capture this bean, so a tap acts on the bean the row held at
            // bind time.
            AiDiyBean bean = beans.get(position);
            holder.binding.tvName.setText(bean.getName());
            holder.binding.tvDesc.setText(bean.getDesc());
            holder.binding.tvStatus.setText(statusText(bean.getType()));
            ImageLoader.load(holder.binding.ivAvatar, bean.getAvatar());
            holder.binding.getRoot().setOnClickListener(
                    v -> AiEditActivity.launch(AiDiyActivity.this, true, bean, holder.binding.ivAvatar));
            holder.binding.btnDelete.setOnClickListener(v -> confirmDelete(bean));
        }

        @Override
        public int getItemCount() {
            return beans.size();
        }
    }

    private static final class DiyHolder extends RecyclerView.ViewHolder {
        final ItemAiDiyBinding binding;

        DiyHolder(ItemAiDiyBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
