/*
 * Holds typed references to the views with ids in the activity_publish_qu_pai layout: an EditText,
 * image views, two switches, a progress bar, two MultiTypeViewGroup containers and many TextViews.
 * The constructor stores each view once in a final field. The inflate overloads build a new tree
 * from the layout, and the bind overloads attach to a tree already inflated. The overloads without
 * a component forward with DataBindingUtil's default component, and each path ends in
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with R.layout.activity_publish_qu_pai.
 */
package com.garnorio.qvpai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.garnorio.qvpai.R;
import com.garnorio.qvpai.widget.AutoProgressBar;
import com.garnorio.qvpai.widget.MultiTypeViewGroup;
import com.garnorio.qvpai.widget.SwitchButton;

public abstract class ActivityPublishQuPaiBinding extends ViewDataBinding {
  @NonNull
  public final EditText etContent;

  /**
   * Declared as ImageFilterView rather than ImageView, so its extra image-filter setters are
   * reachable without a cast.
   */
  @NonNull
  public final ImageFilterView ivImage;

  @NonNull
  public final ImageView ivPrice;

  @NonNull
  public final ImageView ivProduct;

  @NonNull
  public final ImageView ivVerifyTitle;

  @NonNull
  public final LinearLayout llInfo;

  @NonNull
  public final LinearLayout llMoney;

  @NonNull
  public final LinearLayout llPay;

  @NonNull
  public final LinearLayout llPrice;

  @NonNull
  public final LinearLayout llPriceChoose;

  @NonNull
  public final LinearLayout llProduct;

  /**
   * The layout element must be an AutoProgressBar, since the view stored here is held under that
   * type.
   */
  @NonNull
  public final AutoProgressBar progressbar;

  @NonNull
  public final RelativeLayout rlFinish;

  @NonNull
  public final FrameLayout rlNext;

  /**
   * Both switches share the SwitchButton type from the app's widget package.
   */
  @NonNull
  public final SwitchButton switchButton;

  @NonNull
  public final SwitchButton switchRecommend;

  /**
   * The AppCompat Toolbar type is what AppCompatActivity.setSupportActionBar accepts, unlike the
   * platform android.widget.Toolbar.
   */
  @NonNull
  public final Toolbar toolBarBase;

  @NonNull
  public final TextView tvAccount;

  @NonNull
  public final TextView tvBust;

  @NonNull
  public final TextView tvChooseCity;

  @NonNull
  public final TextView tvCity;

  /**
   * tvCity1 through tvCity5 are five separate fields rather than an array, so code that treats
   * them as a set must list each one.
   */
  @NonNull
  public final TextView tvCity1;

  @NonNull
  public final TextView tvCity2;

  @NonNull
  public final TextView tvCity3;

  @NonNull
  public final TextView tvCity4;

  @NonNull
  public final TextView tvCity5;

  @NonNull
  public final TextView tvHeight;

  @NonNull
  public final TextView tvHipline;

  @NonNull
  public final TextView tvInfo;

  @NonNull
  public final TextView tvLength;

  @NonNull
  public final TextView tvMoney;

  @NonNull
  public final TextView tvMoneyHigh;

  @NonNull
  public final TextView tvMoneyLow;

  @NonNull
  public final TextView tvNext;

  /**
   * Likewise, tvPayment1 through tvPayment4 are four distinct fields with no shared container in
   * this class.
   */
  @NonNull
  public final TextView tvPayment1;

  @NonNull
  public final TextView tvPayment2;

  @NonNull
  public final TextView tvPayment3;

  @NonNull
  public final TextView tvPayment4;

  @NonNull
  public final TextView tvProduct;

  @NonNull
  public final TextView tvPromisesAdd;

  @NonNull
  public final TextView tvRealName;

  @NonNull
  public final TextView tvRecommendContent;

  @NonNull
  public final TextView tvRecommendTitle;

  @NonNull
  public final TextView tvSave;

  @NonNull
  public final TextView tvSee;

  @NonNull
  public final TextView tvVerifyContent;

  @NonNull
  public final TextView tvVerifyTitle;

  @NonNull
  public final TextView tvWaistline;

  @NonNull
  public final TextView tvWeight;

  /**
   * viewGroup and viewGroupPromises are both MultiTypeViewGroup instances from the app's widget
   * package.
   */
  @NonNull
  public final MultiTypeViewGroup viewGroup;

  @NonNull
  public final MultiTypeViewGroup viewGroupPromises;

  /**
   * Arguments follow the alphabetical order of the field names, so a caller must pass the views in
   * exactly this sequence. _localFieldCount goes unchanged to ViewDataBinding.
   */
  public ActivityPublishQuPaiBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText etContent, ImageFilterView ivImage, ImageView ivPrice, ImageView ivProduct,
      ImageView ivVerifyTitle, LinearLayout llInfo, LinearLayout llMoney, LinearLayout llPay,
      LinearLayout llPrice, LinearLayout llPriceChoose, LinearLayout llProduct,
      AutoProgressBar progressbar, RelativeLayout rlFinish, FrameLayout rlNext,
      SwitchButton switchButton, SwitchButton switchRecommend, Toolbar toolBarBase,
      TextView tvAccount, TextView tvBust, TextView tvChooseCity, TextView tvCity, TextView tvCity1,
      TextView tvCity2, TextView tvCity3, TextView tvCity4, TextView tvCity5, TextView tvHeight,
      TextView tvHipline, TextView tvInfo, TextView tvLength, TextView tvMoney,
      TextView tvMoneyHigh, TextView tvMoneyLow, TextView tvNext, TextView tvPayment1,
      TextView tvPayment2, TextView tvPayment3, TextView tvPayment4, TextView tvProduct,
      TextView tvPromisesAdd, TextView tvRealName, TextView tvRecommendContent,
      TextView tvRecommendTitle, TextView tvSave, TextView tvSee, TextView tvVerifyContent,
      TextView tvVerifyTitle, TextView tvWaistline, TextView tvWeight, MultiTypeViewGroup viewGroup,
      MultiTypeViewGroup viewGroupPromises) {
    // ViewDataBinding receives the component, root and field count before any view field is
    // assigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.etContent = etContent;
    this.ivImage = ivImage;
    this.ivPrice = ivPrice;
    this.ivProduct = ivProduct;
    this.ivVerifyTitle = ivVerifyTitle;
    this.llInfo = llInfo;
    this.llMoney = llMoney;
    this.llPay = llPay;
    this.llPrice = llPrice;
    this.llPriceChoose = llPriceChoose;
    this.llProduct = llProduct;
    this.progressbar = progressbar;
    this.rlFinish = rlFinish;
    this.rlNext = rlNext;
    this.switchButton = switchButton;
    this.switchRecommend = switchRecommend;
    this.toolBarBase = toolBarBase;
    this.tvAccount = tvAccount;
    this.tvBust = tvBust;
    this.tvChooseCity = tvChooseCity;
    this.tvCity = tvCity;
    this.tvCity1 = tvCity1;
    this.tvCity2 = tvCity2;
    this.tvCity3 = tvCity3;
    this.tvCity4 = tvCity4;
    this.tvCity5 = tvCity5;
    this.tvHeight = tvHeight;
    this.tvHipline = tvHipline;
    this.tvInfo = tvInfo;
    this.tvLength = tvLength;
    this.tvMoney = tvMoney;
    this.tvMoneyHigh = tvMoneyHigh;
    this.tvMoneyLow = tvMoneyLow;
    this.tvNext = tvNext;
    this.tvPayment1 = tvPayment1;
    this.tvPayment2 = tvPayment2;
    this.tvPayment3 = tvPayment3;
    this.tvPayment4 = tvPayment4;
    this.tvProduct = tvProduct;
    this.tvPromisesAdd = tvPromisesAdd;
    this.tvRealName = tvRealName;
    this.tvRecommendContent = tvRecommendContent;
    this.tvRecommendTitle = tvRecommendTitle;
    this.tvSave = tvSave;
    this.tvSee = tvSee;
    this.tvVerifyContent = tvVerifyContent;
    this.tvVerifyTitle = tvVerifyTitle;
    this.tvWaistline = tvWaistline;
    this.tvWeight = tvWeight;
    this.viewGroup = viewGroup;
    this.viewGroupPromises = viewGroupPromises;
  }

  @NonNull
  public static ActivityPublishQuPaiBinding inflate(@NonNull LayoutInflater inflater) {
    // Routes through the two-argument overload, so the tree is inflated with no parent and is not
    // attached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityPublishQuPaiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Keeps the caller's parent, which LayoutInflater uses to build the root's layout parameters,
    // and adds the tree to it only when attachToRoot is true.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPublishQuPaiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Takes an explicit component, which may be null per its annotation; the non-deprecated
    // overloads supply DataBindingUtil.getDefaultComponent() instead.
    return ViewDataBinding.<ActivityPublishQuPaiBinding>inflateInternal(inflater, R.layout.activity_publish_qu_pai, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ActivityPublishQuPaiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent, LayoutInflater drops the root element's layout_ attributes, so the
    // caller sizes the root when adding it to a container.
    return ViewDataBinding.<ActivityPublishQuPaiBinding>inflateInternal(inflater, R.layout.activity_publish_qu_pai, null, false, component);
  }

  public static ActivityPublishQuPaiBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityPublishQuPaiBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id lets ViewDataBinding.bind pick the binding for activity_publish_qu_pai, and
    // the returned object is cast to this class.
    return (ActivityPublishQuPaiBinding)bind(component, view, R.layout.activity_publish_qu_pai);
  }
}
