/*
 * Maps layout resource ids to generated data-binding classes, and this app has one binding layout,
 * abc_crop_activity, backed by CropBindingImpl. A layout id is first turned into a local id
 * through layoutIdMap. The root view's tag then picks and checks the binding. Layouts from library
 * modules are handled by the base-adapters mapper returned from collectDependencies.
 */
package com.quaroren.eidmubarakphotoeditorframes;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.crop.binding.CropBindingImpl;

import java.util.ArrayList;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * Maps the layout resource id to a local case number used by the switch in getDataBinder.
   * Initial capacity 1 matches the single entry.
   */
  public static final SparseIntArray layoutIdMap = new SparseIntArray(1);

  static {
    layoutIdMap.put(com.quaroren.eidmubarakphotoeditorframes.R.layout.abc_crop_activity, 1);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view,
      int layoutId) {
    // SparseIntArray.get returns 0 for an unknown key, so any layout id not registered here falls
    // through to return null.
    int localizedLayoutId = layoutIdMap.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  1: {
          // The tag must be the exact string stamped on the root view. A non-null tag that
          // differs, for example "layout/abc_crop_activity_1", throws rather than returning null.
          if("layout/abc_crop_activity_0".equals(tag)) {
            return new CropBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for abc_crop_activity is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent,
      View[] views, int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = layoutIdMap.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first root's tag is checked. Every path past the empty-array guard returns null,
      // because no multi-root layout is registered.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // Reverse lookup of the tag; any other tag, null included, gives 0.
    return "layout/abc_crop_activity_0".equals(tag) ? com.quaroren.eidmubarakphotoeditorframes.R.layout.abc_crop_activity : 0;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // The only BR id of a layout without variables is 0, "_all".
    return localId == 0 ? "_all" : null;
  }
}
