/*
 * Typed access to the views of the activity_rp_setting layout, which RpSettingActivity uses as its
 * content. Both inflate overloads build the tree unattached, add it to the given parent only when
 * asked, and pass it to bind. bind finds each required child by id in a fixed order and either
 * builds the binding or throws for the first id not found.
 */
package com.lorritix.photorepairs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorritix.photorepairs.R;

/**
 * Holds the back button and the feedback entry of activity_rp_setting; the root must be a
 * LinearLayoutCompat.
 */
public final class ActivityRpSettingBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final ImageView backIv;

  @NonNull
  public final TextView feedbackBtn;

  private ActivityRpSettingBinding(@NonNull LinearLayoutCompat rootView, @NonNull ImageView backIv,
      @NonNull TextView feedbackBtn) {
    this.rootView = rootView;
    this.backIv = backIv;
    this.feedbackBtn = feedbackBtn;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRpSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRpSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so the parent only informs the layout params; a requested
    // attach is done by hand next.
    View root = inflater.inflate(R.layout.activity_rp_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRpSettingBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Any failed lookup breaks out of this block with id still set to that view's id, e.g. a
    // layout lacking feedback_btn leaves it as R.id.feedback_btn, whose resource name the
    // exception then reports.
    missingId: {
      id = R.id.back_iv;
      ImageView backIv = ViewBindings.findChildViewById(rootView, id);
      if (backIv == null) {
        break missingId;
      }

      id = R.id.feedback_btn;
      TextView feedbackBtn = ViewBindings.findChildViewById(rootView, id);
      if (feedbackBtn == null) {
        break missingId;
      }

      return new ActivityRpSettingBinding((LinearLayoutCompat) rootView, backIv, feedbackBtn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
