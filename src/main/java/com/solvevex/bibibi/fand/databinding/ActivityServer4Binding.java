/*
 * Declares the one typed view of activity_server4, its RecyclerView, and the static factories for
 * it. inflate creates the layout and its binding together, while bind wraps a root that already
 * exists. Each overload without a component passes DataBindingUtil.getDefaultComponent() to its
 * Deprecated twin, where the work is done, and ActivityServer4BindingImpl supplies the view
 * through the protected constructor.
 */
package com.solvevex.bibibi.fand.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.solvevex.bibibi.fand.R;

/**
 * Generated binding for R.layout.activity_server4: the server list, no variables.
 */
public abstract class ActivityServer4Binding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recyclerViewServer;

  protected ActivityServer4Binding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView recyclerViewServer) {
    super(_bindingComponent, _root, _localFieldCount);
    // The field is final and non-null, so a screen can read the list directly as soon as the
    // binding exists.
    this.recyclerViewServer = recyclerViewServer;
  }

  @NonNull
  public static ActivityServer4Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityServer4Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityServer4Binding>inflateInternal(inflater, R.layout.activity_server4, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityServer4Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityServer4Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the root gets no layout params from one and is not attached.
    return ViewDataBinding.<ActivityServer4Binding>inflateInternal(inflater, R.layout.activity_server4, null, false, component);
  }

  public static ActivityServer4Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityServer4Binding bind(@NonNull View view, @Nullable Object component) {
    // The view has to be the root of activity_server4 for the cast to hold.
    return (ActivityServer4Binding)bind(component, view, R.layout.activity_server4);
  }
}
