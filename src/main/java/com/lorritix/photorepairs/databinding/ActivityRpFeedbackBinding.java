/*
 * Binds the activity_rp_feedback layout, whose root is a LinearLayoutCompat, to three required
 * children: an ImageView, an AppCompatButton and an AppCompatEditText. inflate creates the tree
 * and hands it to bind, which finds each child by id once; the binding then keeps these references
 * for as long as it is held.
 */
package com.lorritix.photorepairs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorritix.photorepairs.R;

public final class ActivityRpFeedbackBinding implements ViewBinding {
  /**
   * Kept private and returned by getRoot with its concrete type.
   */
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final ImageView backIv;

  @NonNull
  public final AppCompatButton commitBtn;

  @NonNull
  public final AppCompatEditText contentEt;

  /**
   * Private; only bind constructs, after all three lookups succeed.
   */
  private ActivityRpFeedbackBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull ImageView backIv, @NonNull AppCompatButton commitBtn,
      @NonNull AppCompatEditText contentEt) {
    this.rootView = rootView;
    this.backIv = backIv;
    this.commitBtn = commitBtn;
    this.contentEt = contentEt;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRpFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRpFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, is used for layout params only; attachment is done by the addView call
    // below, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_rp_feedback, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRpFeedbackBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run back_iv, commit_btn, content_et; the first missing one ends the block with its
    // id saved for the message.
    missingId: {
      id = R.id.back_iv;
      ImageView backIv = ViewBindings.findChildViewById(rootView, id);
      if (backIv == null) {
        break missingId;
      }

      id = R.id.commit_btn;
      AppCompatButton commitBtn = ViewBindings.findChildViewById(rootView, id);
      if (commitBtn == null) {
        break missingId;
      }

      id = R.id.content_et;
      AppCompatEditText contentEt = ViewBindings.findChildViewById(rootView, id);
      if (contentEt == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayoutCompat, otherwise ClassCastException
      // is thrown.
      return new ActivityRpFeedbackBinding((LinearLayoutCompat) rootView, backIv, commitBtn,
          contentEt);
    }
    // Converts the id of the missing view into its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
