package com.prisavia.ai.module.video;

import android.content.Context;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.garnerix.pro.R;
import com.garnerix.pro.databinding.ItemMyVideoBinding;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

/**
 * The list of the user's own works (videos or video scripts): each row shows the work's cover, title and state
 * (made or still making, and when), plus what {@link Work} adds; a tap hands the work on.
 */
public class MyWorksAdapter<T> extends RecyclerView.Adapter<MyWorksAdapter.ViewHolder> {

    /** What a row shows of a work. */
    public interface Work<T> {
        String title(T work);

        int status(T work);

        long createdTime(T work);

        String cover(T work);

        /** Text shown under the state, or null. */
        String detail(T work);
    }

    public final List<T> data = new ArrayList<>();
    public final Work<T> work;
    public final Consumer<T> onClick;

    public MyWorksAdapter(Work<T> work, Consumer<T> onClick) {
        this.work = work;
        this.onClick = onClick;
    }

    public void setData(List<T> works) {
        data.clear();
        if (works != null) {
            data.addAll(works);
        }
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(ItemMyVideoBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        T item = data.get(position);
        Context context = holder.itemView.getContext();
        holder.binding.titleText.setText(work.title(item));
        String status = context.getString(work.status(item) == 2 ? R.string.video_status_done : R.string.video_status_making);
        String info = status + "  " + DateFormat.format("yyyy-MM-dd HH:mm", work.createdTime(item));
        String detail = work.detail(item);
        holder.binding.infoText.setText(detail == null ? info : info + "\n" + detail);
        Glide.with(holder.binding.cover).load(work.cover(item)).into(holder.binding.cover);
        holder.itemView.setOnClickListener(v -> onClick.accept(item));
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public final ItemMyVideoBinding binding;

        public ViewHolder(ItemMyVideoBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
