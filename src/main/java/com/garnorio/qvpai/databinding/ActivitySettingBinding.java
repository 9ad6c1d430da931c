/*
 * Holds typed, final references to the seventeen views with ids in the activity_setting layout:
 * two SwitchButton widgets from the app's widget package, one Toolbar and fourteen TextViews.
 * Instances come from the inflate overloads, which all reach ViewDataBinding.inflateInternal with
 * the activity_setting resource id, or from bind on a view already inflated from that layout. A
 * subclass constructor looks the views up once and passes them in, and the fields never change
 * afterwards.
 */
package com.garnorio.qvpai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.garnorio.qvpai.widget.SwitchButton;

/**
 * Binding for activity_setting with one non-null field per view that has an id. The Impl fills these in.
 */
public abstract class ActivitySettingBinding extends ViewDataBinding {
  @NonNull
  public final SwitchButton switchButton;

  @NonNull
  public final SwitchButton switchSafe;

  @NonNull
  public final Toolbar toolBarBase;

  @NonNull
  public final TextView tvCache;

  @NonNull
  public final TextView tvItem1;

  @NonNull
  public final TextView tvItem10;

  @NonNull
  public final TextView tvItem11;

  @NonNull
  public final TextView tvItem2;

  @NonNull
  public final TextView tvItem3;

  @NonNull
  public final TextView tvItem4;

  @NonNull
  public final TextView tvItem5;

  @NonNull
  public final TextView tvItem6;

  @NonNull
  public final TextView tvItem7;

  @NonNull
  public final TextView tvItem8;

  @NonNull
  public final TextView tvItem9;

  @NonNull
  public final TextView tvSafe;

  @NonNull
  public final TextView tvToolbarTitle;

  /**
   * Arguments follow field names sorted as strings, so tvItem10 and tvItem11 come right after
   * tvItem1 and before tvItem2. A subclass must keep this order exactly. Fourteen arguments are
   * TextViews and two are SwitchButtons, so a swap inside either group compiles but wires the
   * wrong view.
   */
  public ActivitySettingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      SwitchButton switchButton,
      SwitchButton switchSafe,
      Toolbar toolBarBase,
      TextView tvCache,
      TextView tvItem1,
      TextView tvItem10,
      TextView tvItem11,
      TextView tvItem2,
      TextView tvItem3,
      TextView tvItem4,
      TextView tvItem5,
      TextView tvItem6,
      TextView tvItem7,
      TextView tvItem8,
      TextView tvItem9,
      TextView tvSafe,
      TextView tvToolbarTitle) {
    // The first three arguments go to ViewDataBinding unchanged; _localFieldCount is the number of
    // observable fields the base class tracks.
    super(_bindingComponent, _root, _localFieldCount);
    this.switchButton = switchButton;
    this.switchSafe = switchSafe;
    this.toolBarBase = toolBarBase;
    this.tvCache = tvCache;
    this.tvItem1 = tvItem1;
    this.tvItem10 = tvItem10;
    this.tvItem11 = tvItem11;
    this.tvItem2 = tvItem2;
    this.tvItem3 = tvItem3;
    this.tvItem4 = tvItem4;
    this.tvItem5 = tvItem5;
    this.tvItem6 = tvItem6;
    this.tvItem7 = tvItem7;
    this.tvItem8 = tvItem8;
    this.tvItem9 = tvItem9;
    this.tvSafe = tvSafe;
    this.tvToolbarTitle = tvToolbarTitle;
  }

  /**
   * Inflates under root and attaches only when attachToRoot is true; the component comes from
   * DataBindingUtil.getDefaultComponent, which is null unless one was set.
   */
  @NonNull
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with no parent and attaches nothing, so the layout params on the layout's root are
   * not applied by a container.
   */
  @NonNull
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Every inflate path ends here; the layout id selects the binding class, and component is
    // handed on as given, null included.
    return ViewDataBinding.<ActivitySettingBinding>inflateInternal(inflater, com.garnorio.qvpai.R.layout.activity_setting, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivitySettingBinding>inflateInternal(inflater, com.garnorio.qvpai.R.layout.activity_setting, null, false, component);
  }

  /**
   * Binds an already inflated view of activity_setting instead of inflating a new one.
   */
  public static ActivitySettingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivitySettingBinding bind(@NonNull View view, @Nullable Object component) {
    // Looks up the binding registered for activity_setting and maps the given view; the cast holds
    // only if view was inflated from that layout.
    return (ActivitySettingBinding)bind(component, view, com.garnorio.qvpai.R.layout.activity_setting);
  }
}
