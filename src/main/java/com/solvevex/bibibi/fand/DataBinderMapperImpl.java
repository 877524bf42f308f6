/*
 * Turns a layout id and the root view inflated from it into that layout's generated binding, so
 * that data binding, as in DataBindingUtil.setContentView within CustomActivity.onCreate, can hand
 * back a typed binding. Seven layouts are known here, and any other id gets null.
 */
package com.solvevex.bibibi.fand;

import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.solvevex.bibibi.fand.databinding.ActivityGuide4BindingImpl;
import com.solvevex.bibibi.fand.databinding.ActivityLaunch4BindingImpl;
import com.solvevex.bibibi.fand.databinding.ActivityLocation4BindingImpl;
import com.solvevex.bibibi.fand.databinding.ActivityMain4BindingImpl;
import com.solvevex.bibibi.fand.databinding.ActivityOther4BindingImpl;
import com.solvevex.bibibi.fand.databinding.ActivityReport4BindingImpl;
import com.solvevex.bibibi.fand.databinding.ActivityServer4BindingImpl;

/**
 * Generated layout-to-binding mapper: the binding class of each data-binding layout.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Each branch builds a new binding over the given view. The view must be the root inflated
    // from that same layout, because the binding's constructor finds its views by that layout's
    // ids and tags.
    if (layoutId == R.layout.activity_guide4) {
      return new ActivityGuide4BindingImpl(component, view);
    } else if (layoutId == R.layout.activity_launch4) {
      return new ActivityLaunch4BindingImpl(component, view);
    } else if (layoutId == R.layout.activity_location4) {
      return new ActivityLocation4BindingImpl(component, view);
    } else if (layoutId == R.layout.activity_main4) {
      return new ActivityMain4BindingImpl(component, view);
    } else if (layoutId == R.layout.activity_other4) {
      return new ActivityOther4BindingImpl(component, view);
    } else if (layoutId == R.layout.activity_report4) {
      return new ActivityReport4BindingImpl(component, view);
    } else if (layoutId == R.layout.activity_server4) {
      return new ActivityServer4BindingImpl(component, view);
    }
    // Ids outside the seven above fall through to here and get no binding.
    return null;
  }
}
