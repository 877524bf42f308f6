/*
 * Typed handle for the activity_guide4 layout that exposes its two text views as final fields. The
 * inflate overloads build the view tree from that layout, and the bind overloads wrap a view
 * already inflated from it. Each public overload without a component argument forwards to its
 * deprecated twin with DataBindingUtil's default component. Those twins call ViewDataBinding's
 * inflateInternal or bind with R.layout.activity_guide4.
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

public abstract class ActivityGuide4Binding extends ViewDataBinding {
  @NonNull
  public final AppCompatTextView guide4Skip;

  @NonNull
  public final AppCompatTextView guide4Try;

  /**
   * Views arrive already looked up by the subclass and are assigned once here, since both fields
   * are final.
   */
  protected ActivityGuide4Binding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatTextView guide4Skip, AppCompatTextView guide4Try) {
    super(_bindingComponent, _root, _localFieldCount);
    this.guide4Skip = guide4Skip;
    this.guide4Try = guide4Try;
  }

  @NonNull
  public static ActivityGuide4Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityGuide4Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityGuide4Binding>inflateInternal(inflater, R.layout.activity_guide4, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityGuide4Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityGuide4Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and attachToRoot false, so the returned root is detached and the caller
    // must add it to a container itself.
    return ViewDataBinding.<ActivityGuide4Binding>inflateInternal(inflater, R.layout.activity_guide4, null, false, component);
  }

  public static ActivityGuide4Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityGuide4Binding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityGuide4Binding)bind(component, view, R.layout.activity_guide4);
  }
}
