/*
 * Holds typed references to nine views of activity_opus_comment: a close image, three linear
 * layouts, a recycler view, a relative layout and three text views. Static inflate overloads
 * create the layout from a LayoutInflater, optionally under a parent, while bind wraps a view that
 * already shows this layout. Each overload missing a component argument adds
 * DataBindingUtil.getDefaultComponent() and calls the one that casts the base class result. The
 * fields are final and set once by the constructor, which a concrete subclass calls with views it
 * has located by id.
 */
package com.garnorio.qvpai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.garnorio.qvpai.R;

public abstract class ActivityOpusCommentBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final LinearLayout llInput;

  @NonNull
  public final LinearLayout llTop;

  @NonNull
  public final LinearLayout llTopic;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RelativeLayout rlInput;

  @NonNull
  public final TextView tvAddress;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTopic;

  /**
   * Parameters come in alphabetical field order, so a subclass must pass each view in that exact
   * position. Swapping the three LinearLayout or three TextView arguments would still compile but
   * bind the wrong views.
   */
  public ActivityOpusCommentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView ivClose, LinearLayout llInput, LinearLayout llTop,
      LinearLayout llTopic, RecyclerView recyclerView, RelativeLayout rlInput,
      TextView tvAddress, TextView tvTitle, TextView tvTopic) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivClose = ivClose;
    this.llInput = llInput;
    this.llTop = llTop;
    this.llTopic = llTopic;
    this.recyclerView = recyclerView;
    this.rlInput = rlInput;
    this.tvAddress = tvAddress;
    this.tvTitle = tvTitle;
    this.tvTopic = tvTopic;
  }

  @NonNull
  public static ActivityOpusCommentBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the default binding component and no parent view.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityOpusCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // With no parent, the returned root is detached and must be added to a container by the
    // caller.
    return (ActivityOpusCommentBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_opus_comment, null, false, bindingComponent);
  }

  @NonNull
  public static ActivityOpusCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityOpusCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // If attachToRoot is true the inflater adds the view to root. Otherwise root only shapes its
    // layout parameters.
    return (ActivityOpusCommentBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_opus_comment, root, attachToRoot, bindingComponent);
  }

  public static ActivityOpusCommentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityOpusCommentBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    // The base bind looks up or creates the binding for this layout id on the given view, and the
    // result is cast to this type.
    return (ActivityOpusCommentBinding)bind(bindingComponent, view, R.layout.activity_opus_comment);
  }
}
