/*
 * Binds the activity_rp_black_white layout, rooted in a RelativeLayout, to eight required child
 * views. It holds the same ids and types as ActivityRepairBinding except that it has no
 * editTitleTv field. Either inflate overload creates the tree and passes it to bind, which looks
 * up every id once in field order and returns a binding only when all eight are found.
 */
package com.lorritix.photorepairs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorritix.photorepairs.R;

public final class ActivityRpBlackWhiteBinding implements ViewBinding {
  /**
   * Private root, typed as RelativeLayout to match the cast in bind.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView albumTv;

  @NonNull
  public final TextView cropTv;

  @NonNull
  public final ImageView icBack;

  @NonNull
  public final ImageView icSave;

  @NonNull
  public final ImageView iconCompareBtn;

  @NonNull
  public final FrameLayout progressPb;

  @NonNull
  public final FrameLayout repairBtn;

  @NonNull
  public final ImageView resultIv;

  /**
   * Reached only from bind once every lookup has produced a view, so no field is null.
   */
  private ActivityRpBlackWhiteBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView albumTv, @NonNull TextView cropTv, @NonNull ImageView icBack,
      @NonNull ImageView icSave, @NonNull ImageView iconCompareBtn,
      @NonNull FrameLayout progressPb, @NonNull FrameLayout repairBtn,
      @NonNull ImageView resultIv) {
    this.rootView = rootView;
    this.albumTv = albumTv;
    this.cropTv = cropTv;
    this.icBack = icBack;
    this.icSave = icSave;
    this.iconCompareBtn = iconCompareBtn;
    this.progressPb = progressPb;
    this.repairBtn = repairBtn;
    this.resultIv = resultIv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRpBlackWhiteBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form for a detached inflate with no parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRpBlackWhiteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps inflate returning this layout's root rather than the parent; when
    // attachToParent is true the root is then added to parent, which must be non-null.
    View root = inflater.inflate(R.layout.activity_rp_black_white, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRpBlackWhiteBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Labeled block: a break skips the constructor call and lands on the error path with id
    // holding the id that was not found.
    missingId: {
      id = R.id.album_tv;
      // Returns null when no view under rootView carries this id; the result is cast to TextView
      // on assignment.
      TextView albumTv = ViewBindings.findChildViewById(rootView, id);
      if (albumTv == null) {
        break missingId;
      }

      id = R.id.crop_tv;
      TextView cropTv = ViewBindings.findChildViewById(rootView, id);
      if (cropTv == null) {
        break missingId;
      }

      id = R.id.ic_back;
      ImageView icBack = ViewBindings.findChildViewById(rootView, id);
      if (icBack == null) {
        break missingId;
      }

      id = R.id.ic_save;
      ImageView icSave = ViewBindings.findChildViewById(rootView, id);
      if (icSave == null) {
        break missingId;
      }

      id = R.id.icon_compare_btn;
      ImageView iconCompareBtn = ViewBindings.findChildViewById(rootView, id);
      if (iconCompareBtn == null) {
        break missingId;
      }

      id = R.id.progress_pb;
      FrameLayout progressPb = ViewBindings.findChildViewById(rootView, id);
      if (progressPb == null) {
        break missingId;
      }

      id = R.id.repair_btn;
      FrameLayout repairBtn = ViewBindings.findChildViewById(rootView, id);
      if (repairBtn == null) {
        break missingId;
      }

      id = R.id.result_iv;
      ImageView resultIv = ViewBindings.findChildViewById(rootView, id);
      if (resultIv == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout root is not a RelativeLayout.
      return new ActivityRpBlackWhiteBinding((RelativeLayout) rootView, albumTv, cropTv, icBack,
          icSave, iconCompareBtn, progressPb, repairBtn, resultIv);
    }
    // For example, if only ic_save is absent, the first three lookups succeed, id holds
    // R.id.ic_save, and the message ends with that id's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
