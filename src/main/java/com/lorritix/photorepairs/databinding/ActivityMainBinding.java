/*
 * Gives typed access to the eleven required child views of the activity_main layout, rooted in a
 * RelativeLayout. Both inflate overloads build the tree and pass it to bind, and bind can also
 * take a tree inflated elsewhere. bind looks up every field by id once, in a fixed order, and
 * either returns a binding with all eleven set or throws, so callers never see a partly filled
 * binding. Each field's declared type must match its element in the layout, since the lookup
 * result is cast to that type on assignment.
 */
package com.lorritix.photorepairs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorritix.photorepairs.R;
import com.google.android.material.imageview.ShapeableImageView;

public final class ActivityMainBinding implements ViewBinding {
  /**
   * Typed as RelativeLayout because bind casts the root to that class; returned by getRoot.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout addColorBtn;

  @NonNull
  public final ShapeableImageView banner;

  @NonNull
  public final FrameLayout colorAdjustBtn;

  @NonNull
  public final FrameLayout defogBtn;

  @NonNull
  public final ShapeableImageView repairBtn;

  @NonNull
  public final ShapeableImageView repairBtnA;

  @NonNull
  public final ShapeableImageView repairBtnB;

  @NonNull
  public final ShapeableImageView repairBtnC;

  @NonNull
  public final ShapeableImageView repairBtnD;

  @NonNull
  public final FrameLayout resolutionBtn;

  /**
   * The only plain ImageView field; four others are FrameLayout and six are ShapeableImageView.
   */
  @NonNull
  public final ImageView settingBtn;

  /**
   * Private: instances come only from bind, after every view has been found, which is what lets
   * all fields be marked NonNull.
   */
  private ActivityMainBinding(@NonNull RelativeLayout rootView, @NonNull FrameLayout addColorBtn,
      @NonNull ShapeableImageView banner, @NonNull FrameLayout colorAdjustBtn,
      @NonNull FrameLayout defogBtn, @NonNull ShapeableImageView repairBtn,
      @NonNull ShapeableImageView repairBtnA, @NonNull ShapeableImageView repairBtnB,
      @NonNull ShapeableImageView repairBtnC, @NonNull ShapeableImageView repairBtnD,
      @NonNull FrameLayout resolutionBtn, @NonNull ImageView settingBtn) {
    this.rootView = rootView;
    this.addColorBtn = addColorBtn;
    this.banner = banner;
    this.colorAdjustBtn = colorAdjustBtn;
    this.defogBtn = defogBtn;
    this.repairBtn = repairBtn;
    this.repairBtnA = repairBtnA;
    this.repairBtnB = repairBtnB;
    this.repairBtnC = repairBtnC;
    this.repairBtnD = repairBtnD;
    this.resolutionBtn = resolutionBtn;
    this.settingBtn = settingBtn;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating detached with no parent; the root then has no parent-derived layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not forwarded here, so inflate returns the layout's own root; the parent
    // is given only for layout params, and the addView below attaches the root, which needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The labeled block gives a single exit for any missing view: the first null lookup breaks out
    // with id still holding that view's id.
    missingId: {
      id = R.id.add_color_btn;
      // findChildViewById returns null when no view under rootView has this id; a view of a
      // different class would raise ClassCastException on this assignment.
      FrameLayout addColorBtn = ViewBindings.findChildViewById(rootView, id);
      if (addColorBtn == null) {
        break missingId;
      }

      id = R.id.banner;
      ShapeableImageView banner = ViewBindings.findChildViewById(rootView, id);
      if (banner == null) {
        break missingId;
      }

      id = R.id.color_adjust_btn;
      FrameLayout colorAdjustBtn = ViewBindings.findChildViewById(rootView, id);
      if (colorAdjustBtn == null) {
        break missingId;
      }

      id = R.id.defog_btn;
      FrameLayout defogBtn = ViewBindings.findChildViewById(rootView, id);
      if (defogBtn == null) {
        break missingId;
      }

      // repair_btn is checked before the lettered ids a through d, so if several are absent the
      // message names repair_btn.
      id = R.id.repair_btn;
      ShapeableImageView repairBtn = ViewBindings.findChildViewById(rootView, id);
      if (repairBtn == null) {
        break missingId;
      }

      id = R.id.repair_btn_a;
      ShapeableImageView repairBtnA = ViewBindings.findChildViewById(rootView, id);
      if (repairBtnA == null) {
        break missingId;
      }

      id = R.id.repair_btn_b;
      ShapeableImageView repairBtnB = ViewBindings.findChildViewById(rootView, id);
      if (repairBtnB == null) {
        break missingId;
      }

      id = R.id.repair_btn_c;
      ShapeableImageView repairBtnC = ViewBindings.findChildViewById(rootView, id);
      if (repairBtnC == null) {
        break missingId;
      }

      id = R.id.repair_btn_d;
      ShapeableImageView repairBtnD = ViewBindings.findChildViewById(rootView, id);
      if (repairBtnD == null) {
        break missingId;
      }

      id = R.id.resolution_btn;
      FrameLayout resolutionBtn = ViewBindings.findChildViewById(rootView, id);
      if (resolutionBtn == null) {
        break missingId;
      }

      id = R.id.setting_btn;
      ImageView settingBtn = ViewBindings.findChildViewById(rootView, id);
      if (settingBtn == null) {
        break missingId;
      }

      // All lookups succeeded; the cast of rootView throws ClassCastException if the layout root
      // is not a RelativeLayout.
      return new ActivityMainBinding((RelativeLayout) rootView, addColorBtn, banner, colorAdjustBtn,
          defogBtn, repairBtn, repairBtnA, repairBtnB, repairBtnC, repairBtnD, resolutionBtn,
          settingBtn);
    }
    // Turns the saved id into its full resource name so the exception names the missing view
    // rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
