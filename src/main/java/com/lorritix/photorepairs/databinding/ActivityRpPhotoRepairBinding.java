/*
 * Binds the activity_rp_photo_repair layout, with a RelativeLayout root, to nine required child
 * views. Eight have the same ids and types as in ActivityRpBlackWhiteBinding, and the ninth is
 * repairCropV, a CropView from this app's view package. The inflate overloads build the tree and
 * call bind, which resolves all nine ids once, in field order, and either returns a complete
 * binding or throws naming the first id it could not find.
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
import com.lorritix.photorepairs.view.CropView;

public final class ActivityRpPhotoRepairBinding implements ViewBinding {
  /**
   * Private root, returned by getRoot typed as RelativeLayout.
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

  /**
   * The only field not also present in ActivityRpBlackWhiteBinding, and the only one typed with
   * the app's own CropView class.
   */
  @NonNull
  public final CropView repairCropV;

  @NonNull
  public final ImageView resultIv;

  /**
   * Private; bind is the only caller, so instances always have every view set.
   */
  private ActivityRpPhotoRepairBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView albumTv, @NonNull TextView cropTv, @NonNull ImageView icBack,
      @NonNull ImageView icSave, @NonNull ImageView iconCompareBtn,
      @NonNull FrameLayout progressPb, @NonNull FrameLayout repairBtn,
      @NonNull CropView repairCropV, @NonNull ImageView resultIv) {
    this.rootView = rootView;
    this.albumTv = albumTv;
    this.cropTv = cropTv;
    this.icBack = icBack;
    this.icSave = icSave;
    this.iconCompareBtn = iconCompareBtn;
    this.progressPb = progressPb;
    this.repairBtn = repairBtn;
    this.repairCropV = repairCropV;
    this.resultIv = resultIv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRpPhotoRepairBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): no parent, nothing attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRpPhotoRepairBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false makes the call return this layout's root even when a
    // parent is given; the root is added by hand only if asked, so a parent must be supplied in
    // that case.
    View root = inflater.inflate(R.layout.activity_rp_photo_repair, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRpPhotoRepairBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is overwritten before each lookup; when one returns null the break leaves id at that
    // view's id, so only the first missing view is reported.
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

      // The layout element with repair_crop_v must be a CropView or subclass, since the lookup
      // result is cast to CropView on assignment.
      id = R.id.repair_crop_v;
      CropView repairCropV = ViewBindings.findChildViewById(rootView, id);
      if (repairCropV == null) {
        break missingId;
      }

      id = R.id.result_iv;
      ImageView resultIv = ViewBindings.findChildViewById(rootView, id);
      if (resultIv == null) {
        break missingId;
      }

      // All nine views were found; the root cast throws ClassCastException if the layout root is
      // not a RelativeLayout.
      return new ActivityRpPhotoRepairBinding((RelativeLayout) rootView, albumTv, cropTv, icBack,
          icSave, iconCompareBtn, progressPb, repairBtn, repairCropV, resultIv);
    }
    // For example, if only repair_crop_v is absent, seven lookups pass, the eighth breaks, and the
    // message gives the resource name of R.id.repair_crop_v.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
