/*
 * Wraps the activity_rp_base layout, whose ConstraintLayout root is its only bound view, so no
 * child lookups are made. inflate builds the tree and passes it to bind, which only checks, casts
 * and stores the root.
 */
package com.lorritix.photorepairs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.lorritix.photorepairs.R;

public final class ActivityRpBaseBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private ActivityRpBaseBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRpBaseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRpBaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; attachment happens through the addView call below.
    View root = inflater.inflate(R.layout.activity_rp_base, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRpBaseBinding bind(@NonNull View rootView) {
    // With no children to look up, this explicit check is what rejects a null root before the
    // cast, raising NullPointerException with the parameter name.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the root is not a ConstraintLayout.
    return new ActivityRpBaseBinding((ConstraintLayout) rootView);
  }
}
