/*
 * Declares the typed views of activity_report4, the vpn variable and the static factories. The
 * subclass's setVpn stores the variable in mVpn and asks for a rebind, and the binding pass then
 * reads vpn.choosed.name into a text view. The views are public and final, so a screen reaches
 * them directly. The factories either inflate the layout or wrap a root that is already inflated,
 * and each overload without a component passes the default one.
 */
package com.solvevex.bibibi.fand.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.hedgehog.ratingbar.RatingBar;
import com.solvevex.bibibi.fand.R;
import com.solvevex.bibibi.fand.weight.utils.VpnUtils;

/**
 * Generated binding for R.layout.activity_report4. The variable vpn gives the chosen server's
 * name to the success view.
 */
public abstract class ActivityReport4Binding extends ViewDataBinding {
  @NonNull
  public final FrameLayout adReport;

  @NonNull
  public final RatingBar report4Bar;

  @NonNull
  public final AppCompatImageView report4FailIcon;

  @NonNull
  public final LinearLayoutCompat report4FailView;

  @NonNull
  public final AppCompatTextView report4Hin1;

  @NonNull
  public final AppCompatImageView report4Icon;

  @NonNull
  public final LinearLayoutCompat report4SuccessView;

  @NonNull
  public final AppCompatTextView report4Try;

  /**
   * Null until setVpn runs; the subclass reads it on each binding pass.
   */
  protected VpnUtils mVpn;

  protected ActivityReport4Binding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout adReport, RatingBar report4Bar, AppCompatImageView report4FailIcon,
      LinearLayoutCompat report4FailView, AppCompatTextView report4Hin1,
      AppCompatImageView report4Icon, LinearLayoutCompat report4SuccessView,
      AppCompatTextView report4Try) {
    super(_bindingComponent, _root, _localFieldCount);
    this.adReport = adReport;
    this.report4Bar = report4Bar;
    this.report4FailIcon = report4FailIcon;
    this.report4FailView = report4FailView;
    this.report4Hin1 = report4Hin1;
    this.report4Icon = report4Icon;
    this.report4SuccessView = report4SuccessView;
    this.report4Try = report4Try;
  }

  /**
   * ActivityReport4BindingImpl implements this by keeping the value and marking it dirty, so the
   * name text is set on the next pass.
   */
  public abstract void setVpn(@Nullable VpnUtils vpn);

  @Nullable
  public VpnUtils getVpn() {
    // Returns the last value given to setVpn, which may be null.
    return mVpn;
  }

  @NonNull
  public static ActivityReport4Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityReport4Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // All inflation ends here or in the overload below, and the layout id decides which binding
    // class gets built.
    return ViewDataBinding.<ActivityReport4Binding>inflateInternal(inflater, R.layout.activity_report4, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityReport4Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityReport4Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityReport4Binding>inflateInternal(inflater, R.layout.activity_report4, null, false, component);
  }

  public static ActivityReport4Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityReport4Binding bind(@NonNull View view, @Nullable Object component) {
    // Casts the binding returned for activity_report4, so the view has to be that layout's root.
    return (ActivityReport4Binding)bind(component, view, R.layout.activity_report4);
  }
}
