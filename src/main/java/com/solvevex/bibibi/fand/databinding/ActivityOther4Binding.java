/*
 * Declares the typed view fields of activity_other4 and the static ways to get them: inflate
 * builds the layout and its binding in one step, and bind wraps a view that is already inflated.
 * Every overload without a component passes DataBindingUtil.getDefaultComponent() to its
 * Deprecated twin, which does the work. ActivityOther4BindingImpl fills the three fields through
 * the protected constructor.
 */
package com.solvevex.bibibi.fand.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.solvevex.bibibi.fand.R;

/**
 * Generated binding for R.layout.activity_other4: one section per page type, no variables.
 */
public abstract class ActivityOther4Binding extends ViewDataBinding {
  @NonNull
  public final AppCompatTextView other4AboutView;

  @NonNull
  public final AppCompatTextView other4AccountView;

  @NonNull
  public final AppCompatTextView other4PrivacyView;

  protected ActivityOther4Binding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatTextView other4AboutView, AppCompatTextView other4AccountView,
      AppCompatTextView other4PrivacyView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.other4AboutView = other4AboutView;
    this.other4AccountView = other4AccountView;
    this.other4PrivacyView = other4PrivacyView;
  }

  @NonNull
  public static ActivityOther4Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false the root only supplies layout params; with true the new views are
    // added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityOther4Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityOther4Binding>inflateInternal(inflater, R.layout.activity_other4, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityOther4Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityOther4Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Without a parent the new root gets no layout params from one and is not attached anywhere.
    return ViewDataBinding.<ActivityOther4Binding>inflateInternal(inflater, R.layout.activity_other4, null, false, component);
  }

  public static ActivityOther4Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityOther4Binding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an activity_other4 layout, since the cast assumes the binding
    // built for that layout id.
    return (ActivityOther4Binding)bind(component, view, R.layout.activity_other4);
  }
}
