/*
 * Gives typed access to the fourteen id-bearing views of the activity_user_info layout: three
 * EditTexts, a FrameLayout, four LinearLayouts, an ImageView and five TextViews. The inflate and
 * bind overloads without a component fetch the default component from DataBindingUtil and delegate
 * to the deprecated forms. Those forms pass the activity_user_info layout id to ViewDataBinding.
 * The subclass that is returned fills every final field once through the constructor.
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
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

/**
 * Binding for activity_user_info with one non-null field per view that has an id. The Impl fills these in.
 */
public abstract class ActivityUserInfoBinding extends ViewDataBinding {
  @NonNull
  public final EditText etIdCode;

  @NonNull
  public final EditText etName;

  @NonNull
  public final EditText etSign;

  @NonNull
  public final FrameLayout flPhoto;

  @NonNull
  public final LinearLayout llBirthday;

  @NonNull
  public final LinearLayout llCity;

  @NonNull
  public final LinearLayout llProfession;

  @NonNull
  public final LinearLayout llSex;

  @NonNull
  public final ImageView smvAvatar;

  @NonNull
  public final TextView tvBirthday;

  @NonNull
  public final TextView tvCity;

  @NonNull
  public final TextView tvCommit;

  @NonNull
  public final TextView tvRole;

  @NonNull
  public final TextView tvSex;

  /**
   * Parameters come in the same order as the fields, and the subclass must pass its casts in this
   * order. Reordering here without changing the subclass would still compile but put same-typed
   * views into the wrong fields.
   */
  public ActivityUserInfoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText etIdCode,
      EditText etName,
      EditText etSign,
      FrameLayout flPhoto,
      LinearLayout llBirthday,
      LinearLayout llCity,
      LinearLayout llProfession,
      LinearLayout llSex,
      ImageView smvAvatar,
      TextView tvBirthday,
      TextView tvCity,
      TextView tvCommit,
      TextView tvRole,
      TextView tvSex) {
    // _localFieldCount sizes the table of observed fields in ViewDataBinding; the subclass passes
    // 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.etIdCode = etIdCode;
    this.etName = etName;
    this.etSign = etSign;
    this.flPhoto = flPhoto;
    this.llBirthday = llBirthday;
    this.llCity = llCity;
    this.llProfession = llProfession;
    this.llSex = llSex;
    this.smvAvatar = smvAvatar;
    this.tvBirthday = tvBirthday;
    this.tvCity = tvCity;
    this.tvCommit = tvCommit;
    this.tvRole = tvRole;
    this.tvSex = tvSex;
  }

  @NonNull
  public static ActivityUserInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Adds the default component and delegates to the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityUserInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, through the two-argument component overload.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityUserInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityUserInfoBinding>inflateInternal(inflater, com.garnorio.qvpai.R.layout.activity_user_info, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ActivityUserInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null root and attachToRoot false, the caller must attach the returned root view
    // itself.
    return ViewDataBinding.<ActivityUserInfoBinding>inflateInternal(inflater, com.garnorio.qvpai.R.layout.activity_user_info, null, false, component);
  }

  /**
   * Binds an already inflated view of activity_user_info instead of inflating a new one.
   */
  public static ActivityUserInfoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityUserInfoBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast narrows the binding that ViewDataBinding returns for this layout id to this class.
    return (ActivityUserInfoBinding)bind(component, view, com.garnorio.qvpai.R.layout.activity_user_info);
  }
}
