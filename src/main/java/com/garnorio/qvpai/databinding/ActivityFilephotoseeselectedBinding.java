/*
 * Exposes the eleven views of the activity_filephotoseeselected layout as final fields, among them
 * a MultiTouchViewPager, a RecyclerView, a check box, a commit button and their containers, and
 * offers factories that inflate that layout or attach to an existing tree. Each factory forwards
 * the layout resource id to ViewDataBinding, which constructs the concrete subclass that fills the
 * fields. The overloads without a component supply DataBindingUtil's default one, so callers use
 * those.
 */
package com.garnorio.qvpai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.garnorio.qvpai.R;
import com.garnorio.qvpai.photo.photoview.MultiTouchViewPager;

public abstract class ActivityFilephotoseeselectedBinding extends ViewDataBinding {
  @NonNull
  public final Button btnCommit;

  @NonNull
  public final CheckBox cbSeclect;

  @NonNull
  public final LinearLayout llBottom;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RelativeLayout relSelect;

  @NonNull
  public final RelativeLayout rlFinish;

  @NonNull
  public final RelativeLayout toolbar;

  @NonNull
  public final TextView tvCurrentSelect;

  @NonNull
  public final TextView tvSelect;

  @NonNull
  public final View viewLine;

  /**
   * The only custom view type here; the layout needs MultiTouchViewPager on the classpath.
   */
  @NonNull
  public final MultiTouchViewPager viewPager;

  /**
   * Parameters follow the alphabetical order of the field names, not the order of views in the
   * layout. Three RelativeLayouts and two TextViews sit side by side, so passing them in the wrong
   * order still compiles but swaps the fields.
   */
  public ActivityFilephotoseeselectedBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button btnCommit, CheckBox cbSeclect, LinearLayout llBottom,
      RecyclerView recyclerView, RelativeLayout relSelect, RelativeLayout rlFinish,
      RelativeLayout toolbar, TextView tvCurrentSelect, TextView tvSelect, View viewLine,
      MultiTouchViewPager viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnCommit = btnCommit;
    this.cbSeclect = cbSeclect;
    this.llBottom = llBottom;
    this.recyclerView = recyclerView;
    this.relSelect = relSelect;
    this.rlFinish = rlFinish;
    this.toolbar = toolbar;
    this.tvCurrentSelect = tvCurrentSelect;
    this.tvSelect = tvSelect;
    this.viewLine = viewLine;
    this.viewPager = viewPager;
  }

  @NonNull
  public static ActivityFilephotoseeselectedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityFilephotoseeselectedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attach, so the caller receives a detached root whose XML
    // layout params have no container to resolve against.
    return ViewDataBinding.<ActivityFilephotoseeselectedBinding>inflateInternal(inflater, R.layout.activity_filephotoseeselected, null, false, component);
  }

  @NonNull
  public static ActivityFilephotoseeselectedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With a non-null root and attachToRoot true, the tree is added to root; with false, root only
    // provides layout params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityFilephotoseeselectedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // All inflate overloads end here or in the variant above, with the same layout id.
    return ViewDataBinding.<ActivityFilephotoseeselectedBinding>inflateInternal(inflater, R.layout.activity_filephotoseeselected, root, attachToRoot, component);
  }

  /**
   * For a view already inflated from activity_filephotoseeselected, wraps it instead of inflating
   * anew.
   */
  public static ActivityFilephotoseeselectedBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityFilephotoseeselectedBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes the library returns a binding for this layout's id.
    return (ActivityFilephotoseeselectedBinding)bind(component, view, R.layout.activity_filephotoseeselected);
  }
}
