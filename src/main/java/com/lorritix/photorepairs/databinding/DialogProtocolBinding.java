/*
 * Typed access to the views of the dialog_protocol layout, which ProtocolDialog inflates, sets as
 * its content and wires to its accept and refuse handlers. inflate creates the tree without
 * attaching it, adds it to a parent only on request, and hands it to bind. bind looks up the
 * accept button, the text and the refuse button in that order, and builds the binding only when
 * all three are found.
 */
package com.lorritix.photorepairs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorritix.photorepairs.R;

/**
 * Holds the text and the two buttons of dialog_protocol; the root must be a LinearLayoutCompat.
 */
public final class DialogProtocolBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatButton acceptBtn;

  @NonNull
  public final TextView contentTv;

  @NonNull
  public final AppCompatButton refuseBtn;

  private DialogProtocolBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatButton acceptBtn, @NonNull TextView contentTv,
      @NonNull AppCompatButton refuseBtn) {
    this.rootView = rootView;
    this.acceptBtn = acceptBtn;
    this.contentTv = contentTv;
    this.refuseBtn = refuseBtn;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogProtocolBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogProtocolBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so its layout params apply; attachToParent decides separately
    // whether the root is added.
    View root = inflater.inflate(R.layout.dialog_protocol, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogProtocolBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The first child not found exits this block and leaves id on that child, so a layout missing
    // only refuse_btn is reported by that name even though the other two were found.
    missingId: {
      id = R.id.accept_btn;
      AppCompatButton acceptBtn = ViewBindings.findChildViewById(rootView, id);
      if (acceptBtn == null) {
        break missingId;
      }

      id = R.id.content_tv;
      TextView contentTv = ViewBindings.findChildViewById(rootView, id);
      if (contentTv == null) {
        break missingId;
      }

      id = R.id.refuse_btn;
      AppCompatButton refuseBtn = ViewBindings.findChildViewById(rootView, id);
      if (refuseBtn == null) {
        break missingId;
      }

      // A root that is not a LinearLayoutCompat fails here with a cast error rather than the
      // missing-view exception.
      return new DialogProtocolBinding((LinearLayoutCompat) rootView, acceptBtn, contentTv,
          refuseBtn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
