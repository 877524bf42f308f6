/*
 * Typed handle for the activity_launch4 layout that exposes its single ProgressBar as a final
 * field. The three-argument and one-argument inflate calls and the single-argument bind fill in
 * DataBindingUtil's default component. They then forward to deprecated twins, which pass
 * R.layout.activity_launch4 to ViewDataBinding's inflateInternal or bind.
 */
package com.solvevex.bibibi.fand.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.solvevex.bibibi.fand.R;

public abstract class ActivityLaunch4Binding extends ViewDataBinding {
  @NonNull
  public final ProgressBar progress;

  protected ActivityLaunch4Binding(Object _bindingComponent, View _root, int _localFieldCount,
      ProgressBar progress) {
    super(_bindingComponent, _root, _localFieldCount);
    this.progress = progress;
  }

  @NonNull
  public static ActivityLaunch4Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Attaches the tree to root only when attachToRoot is true; with a null root no parent
    // supplies layout params to the inflated top view.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityLaunch4Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityLaunch4Binding>inflateInternal(inflater, R.layout.activity_launch4, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityLaunch4Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityLaunch4Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityLaunch4Binding>inflateInternal(inflater, R.layout.activity_launch4, null, false, component);
  }

  public static ActivityLaunch4Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityLaunch4Binding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from this layout; the base bind returns the binding
    // typed only as ViewDataBinding.
    return (ActivityLaunch4Binding)bind(component, view, R.layout.activity_launch4);
  }
}
