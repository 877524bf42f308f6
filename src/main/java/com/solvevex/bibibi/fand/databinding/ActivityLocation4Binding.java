/*
 * Typed handle for the activity_location4 layout that exposes ten of its views as final fields:
 * two image views, six text views, a RelativeLayout box and a FrameLayout map holder. The
 * constructor takes them in alphabetical field order. That order differs from the slot order in
 * which the concrete binding finds them, so each argument is placed by name. inflate overloads
 * without a component use DataBindingUtil's default and forward to deprecated twins, which pass
 * R.layout.activity_location4 to inflateInternal. bind does the same through ViewDataBinding.bind.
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
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.solvevex.bibibi.fand.R;

public abstract class ActivityLocation4Binding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView location4Back;

  @NonNull
  public final AppCompatImageView location4Refresh;

  @NonNull
  public final RelativeLayout locationBox;

  @NonNull
  public final AppCompatTextView locationCity;

  @NonNull
  public final AppCompatTextView locationCountry;

  @NonNull
  public final AppCompatTextView locationIp;

  @NonNull
  public final AppCompatTextView locationLat;

  @NonNull
  public final AppCompatTextView locationLon;

  @NonNull
  public final FrameLayout locationMap;

  @NonNull
  public final AppCompatTextView locationRegion;

  /**
   * Arguments bind by position: swapping two of the same type, such as locationLat and
   * locationLon, compiles but wires the wrong view to the field.
   */
  protected ActivityLocation4Binding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView location4Back, AppCompatImageView location4Refresh,
      RelativeLayout locationBox, AppCompatTextView locationCity, AppCompatTextView locationCountry,
      AppCompatTextView locationIp, AppCompatTextView locationLat, AppCompatTextView locationLon,
      FrameLayout locationMap, AppCompatTextView locationRegion) {
    super(_bindingComponent, _root, _localFieldCount);
    this.location4Back = location4Back;
    this.location4Refresh = location4Refresh;
    this.locationBox = locationBox;
    this.locationCity = locationCity;
    this.locationCountry = locationCountry;
    this.locationIp = locationIp;
    this.locationLat = locationLat;
    this.locationLon = locationLon;
    this.locationMap = locationMap;
    this.locationRegion = locationRegion;
  }

  /**
   * Each call inflates a fresh tree, and the final fields keep a binding tied to the views of the
   * tree it was built for.
   */
  @NonNull
  public static ActivityLocation4Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityLocation4Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityLocation4Binding>inflateInternal(inflater, R.layout.activity_location4, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityLocation4Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityLocation4Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The result is detached: with a null parent and no attach, layout params from a container are
    // not applied until the caller adds the root.
    return ViewDataBinding.<ActivityLocation4Binding>inflateInternal(inflater, R.layout.activity_location4, null, false, component);
  }

  public static ActivityLocation4Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityLocation4Binding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityLocation4Binding)bind(component, view, R.layout.activity_location4);
  }
}
