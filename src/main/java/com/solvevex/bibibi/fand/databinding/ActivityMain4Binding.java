/*
 * Typed handle for the activity_main4 layout that exposes ten views as final fields: a
 * FrameLayout, a CircleImageView, three text views, three image views, a LinearLayoutCompat and a
 * RelativeLayout. Callers reach it through inflate, which builds the tree from
 * R.layout.activity_main4, or through bind, which wraps an existing view. Overloads without a
 * component argument add DataBindingUtil's default component and forward to deprecated twins that
 * call ViewDataBinding.
 */
package com.solvevex.bibibi.fand.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.solvevex.bibibi.fand.R;

import de.hdodenhof.circleimageview.CircleImageView;

public abstract class ActivityMain4Binding extends ViewDataBinding {
  @NonNull
  public final FrameLayout adMain4;

  @NonNull
  public final CircleImageView main4CountryIcon;

  @NonNull
  public final AppCompatTextView main4CountryName;

  @NonNull
  public final AppCompatTextView main4Dot;

  @NonNull
  public final AppCompatTextView main4Hint;

  @NonNull
  public final AppCompatImageView main4Icon;

  @NonNull
  public final AppCompatImageView main4Location;

  @NonNull
  public final AppCompatImageView main4Menu;

  @NonNull
  public final LinearLayoutCompat main4Server;

  @NonNull
  public final RelativeLayout main4Show;

  /**
   * Takes the ten views in alphabetical field order; a subclass must pass them in exactly this
   * order, because several share a type and a swap would still compile.
   */
  protected ActivityMain4Binding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout adMain4, CircleImageView main4CountryIcon, AppCompatTextView main4CountryName,
      AppCompatTextView main4Dot, AppCompatTextView main4Hint, AppCompatImageView main4Icon,
      AppCompatImageView main4Location, AppCompatImageView main4Menu,
      LinearLayoutCompat main4Server, RelativeLayout main4Show) {
    super(_bindingComponent, _root, _localFieldCount);
    this.adMain4 = adMain4;
    this.main4CountryIcon = main4CountryIcon;
    this.main4CountryName = main4CountryName;
    this.main4Dot = main4Dot;
    this.main4Hint = main4Hint;
    this.main4Icon = main4Icon;
    this.main4Location = main4Location;
    this.main4Menu = main4Menu;
    this.main4Server = main4Server;
    this.main4Show = main4Show;
  }

  @NonNull
  public static ActivityMain4Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the inflated tree is added to root; the binding is returned either
    // way, and its root view is the layout's top element.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMain4Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityMain4Binding>inflateInternal(inflater, R.layout.activity_main4, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityMain4Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMain4Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityMain4Binding>inflateInternal(inflater, R.layout.activity_main4, null, false, component);
  }

  public static ActivityMain4Binding bind(@NonNull View view) {
    // Uses whatever default component DataBindingUtil currently holds.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityMain4Binding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityMain4Binding)bind(component, view, R.layout.activity_main4);
  }
}
