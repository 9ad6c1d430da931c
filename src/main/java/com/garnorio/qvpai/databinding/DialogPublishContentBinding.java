/*
 * Gives typed access to the twelve views with ids in the dialog_publish_content layout, among them
 * an EditText, a ConstraintLayout, two FrameLayouts, an ImageView, two LinearLayouts and five
 * TextViews. Instances come from inflate, which builds a new tree, or bind, which wraps a tree
 * already inflated from this layout. Each path gives ViewDataBinding the dialog_publish_content
 * layout id, and the concrete binding it returns passes the found views to the constructor, which
 * stores them in final fields for the life of the binding.
 */
package com.garnorio.qvpai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

/**
 * Binding for dialog_publish_content with one non-null field per view that has an id. The Impl fills these in.
 */
public abstract class DialogPublishContentBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clContent;

  @NonNull
  public final EditText etContent;

  @NonNull
  public final FrameLayout flEdit;

  @NonNull
  public final FrameLayout flRefresh;

  @NonNull
  public final ImageView ivEdit;

  @NonNull
  public final LinearLayout llBack;

  @NonNull
  public final LinearLayout llRoot;

  @NonNull
  public final TextView tvAuthor;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvNumber;

  @NonNull
  public final TextView tvRole;

  @NonNull
  public final TextView tvTitle;

  /**
   * Parameters come in alphabetical order of field name, from clContent to tvTitle; the concrete
   * binding must pass its slots in exactly this order, since the types alone do not tell the five
   * TextViews apart.
   */
  public DialogPublishContentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clContent,
      EditText etContent,
      FrameLayout flEdit,
      FrameLayout flRefresh,
      ImageView ivEdit,
      LinearLayout llBack,
      LinearLayout llRoot,
      TextView tvAuthor,
      TextView tvContent,
      TextView tvNumber,
      TextView tvRole,
      TextView tvTitle) {
    // The local field count is forwarded to ViewDataBinding before any view is stored.
    super(_bindingComponent, _root, _localFieldCount);
    this.clContent = clContent;
    this.etContent = etContent;
    this.flEdit = flEdit;
    this.flRefresh = flRefresh;
    this.ivEdit = ivEdit;
    this.llBack = llBack;
    this.llRoot = llRoot;
    this.tvAuthor = tvAuthor;
    this.tvContent = tvContent;
    this.tvNumber = tvNumber;
    this.tvRole = tvRole;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static DialogPublishContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Adds the default component; attachToRoot true adds the tree to root, false lets root only
    // supply layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogPublishContentBinding inflate(@NonNull LayoutInflater inflater) {
    // The single-argument form has no parent, so the caller attaches the returned root view.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogPublishContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The four-argument paths meet here with the dialog_publish_content layout id.
    return ViewDataBinding.<DialogPublishContentBinding>inflateInternal(inflater, com.garnorio.qvpai.R.layout.dialog_publish_content, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static DialogPublishContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, so the tree is never attached here.
    return ViewDataBinding.<DialogPublishContentBinding>inflateInternal(inflater, com.garnorio.qvpai.R.layout.dialog_publish_content, null, false, component);
  }

  /**
   * Binds an already inflated view of dialog_publish_content instead of inflating a new one.
   */
  public static DialogPublishContentBinding bind(@NonNull View view) {
    // Uses the default component, as the inflate overloads do.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogPublishContentBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when view is the root of a dialog_publish_content tree.
    return (DialogPublishContentBinding)bind(component, view, com.garnorio.qvpai.R.layout.dialog_publish_content);
  }
}
