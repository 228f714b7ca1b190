/*
 * Shows the user's video scripts through MyWorksAdapter, with WORK telling the adapter how to read
 * a ManuscriptInfo. onCreate wires the list, observes the view model's scripts and starts the
 * first load. Tapping a row opens the detail screen with the script's id, and a result of
 * RESULT_OK or RESULT_REMADE loads the list again. The back button closes the screen through the
 * view model.
 */
package com.prisavia.ai.module.video.manuscript;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.garnerix.pro.databinding.ActivityMyManuscriptBinding;
import com.prisavia.ai.module.video.manuscript.detail.ManuscriptDetailActivity;

import java.util.List;

import com.prisavia.ai.module.video.MyWorksAdapter;

import dagger.hilt.android.AndroidEntryPoint;
import model.ManuscriptInfo;

/**
 * The user's video scripts (newest first); a script opens its detail, and the list is loaded again when the detail
 * returns a deleted script or one made into a video again.
 */
@AndroidEntryPoint
public class MyManuscriptActivity extends Hilt_MyManuscriptActivity<ActivityMyManuscriptBinding> {

    public MyManuscriptViewModel viewModel;
    /**
     * Built at field initialisation with a method reference; openDetail runs only on a tap, after
     * onCreate has set detailLauncher.
     */
    public final MyWorksAdapter<ManuscriptInfo> adapter = new MyWorksAdapter<>(WORK, this::openDetail);
    /**
     * Registered in onCreate, because the result API requires registration before the activity
     * starts.
     */
    public ActivityResultLauncher<Intent> detailLauncher;

    public static void start(Context context) {
        Intent intent = new Intent(context, MyManuscriptActivity.class);
        // Starting from a context that is not an activity, such as the application, requires a new
        // task.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    public void initViewModel() {
        viewModel = getViewModelProvider().get(MyManuscriptViewModel.class);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding.backButton.setOnClickListener(v -> viewModel.close());
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        binding.recyclerView.setAdapter(adapter);
        // Observed before the first load, so its result is shown and every later reload updates
        // the same list.
        viewModel.getManuscripts().observe(this, this::showManuscripts);
        detailLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
            // Any other result code, such as the cancel from a plain back press, leaves the list
            // as it is.
            if (result.getResultCode() == RESULT_OK
                    || result.getResultCode() == ManuscriptDetailActivity.RESULT_REMADE) {
                viewModel.loadManuscripts();
            }
        });
        // First load; later reloads come only from detail results.
        viewModel.loadManuscripts();
    }

    private void openDetail(ManuscriptInfo manuscript) {
        Intent intent = new Intent(this, ManuscriptDetailActivity.class);
        intent.putExtra(ManuscriptDetailActivity.EXTRA_MANUSCRIPT_ID, manuscript.getId());
        detailLauncher.launch(intent);
    }

    private void showManuscripts(List<ManuscriptInfo> manuscripts) {
        adapter.setData(manuscripts);
        // A null list also shows the empty text, and the adapter treats it as no rows.
        binding.emptyText.setVisibility(manuscripts == null || manuscripts.isEmpty() ? View.VISIBLE : View.GONE);
    }

    /** What a row of this list shows of a {@link ManuscriptInfo}. */
    public static final MyWorksAdapter.Work<ManuscriptInfo> WORK = new MyWorksAdapter.Work<ManuscriptInfo>() {
        @Override
        public String title(ManuscriptInfo work) {
            return work.getTitle();
        }

        @Override
        public int status(ManuscriptInfo work) {
            // The adapter reads 2 as done; any other value shows as still making.
            return work.getStatus();
        }

        @Override
        public long createdTime(ManuscriptInfo work) {
            return work.getCreatedTime();
        }

        @Override
        public String cover(ManuscriptInfo work) {
            return work.getCover();
        }

        @Override
        public String detail(ManuscriptInfo work) {
            // The script's content becomes the row's extra line; null adds no line.
            return work.getContent();
        }
    };
}
