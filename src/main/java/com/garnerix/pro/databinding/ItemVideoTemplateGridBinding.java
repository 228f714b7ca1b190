package com.garnerix.pro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.bumptech.glide.Glide;
import com.garnerix.pro.R;
import com.prisavia.ai.data.bean.VideoListBean;

/** A template video of the video tool screen grid. */
public final class ItemVideoTemplateGridBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView cover;

  @NonNull
  public final TextView title;

  private ItemVideoTemplateGridBinding(@NonNull LinearLayout rootView, @NonNull ImageView cover, @NonNull TextView title) {
    this.rootView = rootView;
    this.cover = cover;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemVideoTemplateGridBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemVideoTemplateGridBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_video_template_grid, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemVideoTemplateGridBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.cover;
      ImageView cover = ViewBindings.findChildViewById(rootView, id);
      if (cover == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new ItemVideoTemplateGridBinding((LinearLayout) rootView, cover, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @Nullable
  private VideoListBean mBean;

  public void setClickListener(@Nullable View.OnClickListener listener) {
    rootView.setOnClickListener(listener);
  }

  /** Shows the template video's title and cover. */
  public void setBean(@Nullable VideoListBean bean) {
    mBean = bean;
    title.setText(bean == null ? null : bean.getTitle());
    loadImage(cover, bean == null ? null : bean.getThumbnail());
  }

  @Nullable
  public VideoListBean getBean() {
    return mBean;
  }

  /** Loads an image address into a view (the layout's image binding adapter). */
  private static void loadImage(ImageView view, String url) {
    Glide.with(view).load(url).into(view);
  }
}
