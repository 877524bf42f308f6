// Stand-in for the data-binding runtime (androidx.databinding): the layout-to-binding mapper that
// the data-binding compiler generates into the app as <app package>.DataBinderMapperImpl.
package androidx.databinding;

import android.view.View;

public abstract class DataBinderMapper {
    public abstract ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId);
}
