/*
 * Holds typed references to the three required child views of the action_dialog layout, whose root
 * is a LinearLayoutCompat. Callers get an instance from either inflate overload, which builds the
 * view tree and hands it to bind, or they call bind directly on a tree inflated elsewhere. bind
 * resolves every child by id once, so the public fields need no later lookups and stay fixed for
 * the binding's lifetime.
 */
package com.lorritix.photorepairs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorritix.photorepairs.R;

public final class ActionDialogBinding implements ViewBinding {
  /**
   * Typed as the layout's root class so getRoot can return it without a cast; set only by the
   * constructor.
   */
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final ImageView btnClose;

  @NonNull
  public final AppCompatButton btnEnable;

  @NonNull
  public final TextView titleTv;

  private ActionDialogBinding(@NonNull LinearLayoutCompat rootView, @NonNull ImageView btnClose,
      @NonNull AppCompatButton btnEnable, @NonNull TextView titleTv) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.btnEnable = btnEnable;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ActionDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is attached
    // nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActionDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root's layout attributes become layout params for that
    // container; attaching is done by hand below, so a true attachToParent needs a non-null parent
    // because addView is called on it directly.
    View root = inflater.inflate(R.layout.action_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActionDialogBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step stores its id before the lookup, so after a break id names the first missing view;
    // lookups run btn_close, btn_enable, title_tv, and only that first one is reported.
    missingId: {
      id = R.id.btn_close;
      ImageView btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btn_enable;
      AppCompatButton btnEnable = ViewBindings.findChildViewById(rootView, id);
      if (btnEnable == null) {
        break missingId;
      }

      id = R.id.title_tv;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout's root is not a LinearLayoutCompat.
      return new ActionDialogBinding((LinearLayoutCompat) rootView, btnClose, btnEnable, titleTv);
    }
    // Reached only through a break; getResourceName turns the numeric id into its resource name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
