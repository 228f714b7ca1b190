/*
 * Looks up the views of a role introduction screen, a FrameLayout root holding a content column, a
 * back icon, an animation image and a list, and links the back icon to a RoleIntroduceViewModel.
 * setViewModel only sets the back listener; the content, animation and list are exposed as fields
 * for the screen to fill. No LiveData is observed here, so no lifecycle owner is needed.
 */
package com.garnerix.pro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.garnerix.pro.R;
import com.prisavia.ai.module.introduce.RoleIntroduceViewModel;

/** Binding for R.layout.activity_role_introduce: back, the role's pictures and its animation. */
public final class ActivityRoleIntroduceBinding implements ViewBinding {
  /**
   * bind casts the inflated root, so the layout's top view must be a FrameLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView animationView;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Stored by setViewModel and returned by getViewModel.
   */
  @Nullable
  private RoleIntroduceViewModel viewModel;

  private ActivityRoleIntroduceBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout contentLayout, @NonNull ImageView ivBack, @NonNull ImageView animationView, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.ivBack = ivBack;
    this.animationView = animationView;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRoleIntroduceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRoleIntroduceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The layout is inflated unattached so its params come from the parent, then added by hand
    // only on request; attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_role_introduce, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRoleIntroduceBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Finds the four children in order, noting each id before the search so the first missing one
    // is named in the exception.
    missingId: {
      id = R.id.content_layout;
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.animation_view;
      ImageView animationView = ViewBindings.findChildViewById(rootView, id);
      if (animationView == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      return new ActivityRoleIntroduceBinding((FrameLayout) rootView, contentLayout, ivBack, animationView, recyclerView);
    }
    // Converts the missing id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @Nullable
  public RoleIntroduceViewModel getViewModel() {
    return viewModel;
  }

  /** Back closes the screen through the view model. */
  public void setViewModel(@Nullable RoleIntroduceViewModel viewModel) {
    this.viewModel = viewModel;
    if (viewModel != null) {
      // The lambda holds the passed view model, so a later call with another model replaces the
      // listener with one that reaches the new model.
      ivBack.setOnClickListener(v -> viewModel.finishActivity());
    }
  }

}
