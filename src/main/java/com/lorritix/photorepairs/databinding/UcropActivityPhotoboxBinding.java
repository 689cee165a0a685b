/*
 * Typed access to the ucrop_activity_photobox layout used by UCropActivity. The image view shows
 * the input picture, the text view's click starts the crop, and the CropView overlay supplies the
 * drawn rectangle and its size for scaling. inflate builds the tree unattached, attaches it on
 * request and calls bind, which requires the three children in that order and throws for the first
 * one missing.
 */
package com.lorritix.photorepairs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorritix.photorepairs.R;
import com.lorritix.photorepairs.view.CropView;

/**
 * Holds the picture, the crop overlay and the confirm control of ucrop_activity_photobox; the
 * root must be a RelativeLayout.
 */
public final class UcropActivityPhotoboxBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imageViewCrop;

  @NonNull
  public final TextView textViewCrop;

  @NonNull
  public final CropView viewOverlay;

  private UcropActivityPhotoboxBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView imageViewCrop, @NonNull TextView textViewCrop,
      @NonNull CropView viewOverlay) {
    this.rootView = rootView;
    this.imageViewCrop = imageViewCrop;
    this.textViewCrop = textViewCrop;
    this.viewOverlay = viewOverlay;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UcropActivityPhotoboxBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UcropActivityPhotoboxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater attaches nothing itself; attachToParent alone decides whether the root joins
    // the parent.
    View root = inflater.inflate(R.layout.ucrop_activity_photobox, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UcropActivityPhotoboxBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Breaking out on the first null keeps id on the missing view, so the message after the block
    // names it, e.g. R.id.view_overlay when only the overlay is absent.
    missingId: {
      id = R.id.image_view_crop;
      ImageView imageViewCrop = ViewBindings.findChildViewById(rootView, id);
      if (imageViewCrop == null) {
        break missingId;
      }

      id = R.id.text_view_crop;
      TextView textViewCrop = ViewBindings.findChildViewById(rootView, id);
      if (textViewCrop == null) {
        break missingId;
      }

      id = R.id.view_overlay;
      // The returned view is cast to CropView on assignment, so a view of another class under this
      // id throws a cast error rather than yielding null.
      CropView viewOverlay = ViewBindings.findChildViewById(rootView, id);
      if (viewOverlay == null) {
        break missingId;
      }

      return new UcropActivityPhotoboxBinding((RelativeLayout) rootView, imageViewCrop,
          textViewCrop, viewOverlay);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
