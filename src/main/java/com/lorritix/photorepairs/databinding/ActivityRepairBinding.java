/*
 * Binds the activity_repair layout, with a RelativeLayout root, to nine required child views:
 * three TextViews, four ImageViews and two FrameLayouts. inflate builds the tree and delegates to
 * bind, which resolves each id once in field order and either returns a fully set binding or
 * throws naming the first missing id. Holders read the public final fields directly and reach the
 * tree root through getRoot.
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

public final class ActivityRepairBinding implements ViewBinding {
  /**
   * Root view kept private; getRoot returns it typed as RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView albumTv;

  @NonNull
  public final TextView cropTv;

  @NonNull
  public final TextView editTitleTv;

  @NonNull
  public final ImageView icBack;

  @NonNull
  public final ImageView icSave;

  @NonNull
  public final ImageView iconCompareBtn;

  /**
   * Typed as FrameLayout, so the progress_pb element in the layout must be a FrameLayout or
   * subclass, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final FrameLayout progressPb;

  @NonNull
  public final FrameLayout repairBtn;

  @NonNull
  public final ImageView resultIv;

  /**
   * Only bind calls this, after all nine lookups have returned non-null views.
   */
  private ActivityRepairBinding(@NonNull RelativeLayout rootView, @NonNull TextView albumTv,
      @NonNull TextView cropTv, @NonNull TextView editTitleTv, @NonNull ImageView icBack,
      @NonNull ImageView icSave, @NonNull ImageView iconCompareBtn,
      @NonNull FrameLayout progressPb, @NonNull FrameLayout repairBtn,
      @NonNull ImageView resultIv) {
    this.rootView = rootView;
    this.albumTv = albumTv;
    this.cropTv = cropTv;
    this.editTitleTv = editTitleTv;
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
  public static ActivityRepairBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and without attaching; equivalent to inflate(inflater, null,
    // false).
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRepairBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false keeps the returned view this layout's root even when a
    // parent is supplied; the root is added to the parent below only when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_repair, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRepairBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step sets id before its lookup so the code after the block can report which view was
    // absent; a found view falls through to the next lookup.
    missingId: {
      id = R.id.album_tv;
      TextView albumTv = ViewBindings.findChildViewById(rootView, id);
      if (albumTv == null) {
        break missingId;
      }

      id = R.id.crop_tv;
      TextView cropTv = ViewBindings.findChildViewById(rootView, id);
      if (cropTv == null) {
        break missingId;
      }

      id = R.id.edit_title_tv;
      TextView editTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (editTitleTv == null) {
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

      // Here repair_btn is looked up as a FrameLayout, while activity_main binds the same id as a
      // ShapeableImageView; the type comes from this layout alone.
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

      // The cast fails with ClassCastException if the inflated root is not a RelativeLayout.
      return new ActivityRepairBinding((RelativeLayout) rootView, albumTv, cropTv, editTitleTv,
          icBack, icSave, iconCompareBtn, progressPb, repairBtn, resultIv);
    }
    // getResourceName yields the package-qualified name of the id, which gives a readable message
    // for the NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
