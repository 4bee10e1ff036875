/*
 * Data-binding mapper that turns a layout resource id and a root view into the matching generated
 * binding class. A layout id first maps to a local number from 1 to 11. The view's tag must then
 * equal "layout/<name>_0", or the call throws. getLayoutId does the reverse lookup from tag to
 * layout id, convertBrIdToString names the binding variable ids, and collectDependencies chains in
 * the library's own mapper.
 */
package com.tools.network.master;

import android.databinding.DataBinderMapper;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import com.tools.network.master.databinding.ActivityMainBindingImpl;
import com.tools.network.master.databinding.FragmentNetworkStatusBindingImpl;
import com.tools.network.master.databinding.FragmentRecordListBindingImpl;
import com.tools.network.master.databinding.FragmentSettingBindingImpl;
import com.tools.network.master.databinding.FragmentTestRecordDetailBindingImpl;
import com.tools.network.master.databinding.FragmentTestSpeedBindingImpl;
import com.tools.network.master.databinding.FragmentTestSpeedGoBindingImpl;
import com.tools.network.master.databinding.TestSpeedHomeBindingImpl;
import com.tools.network.master.databinding.TrafficStatsFragmentBindingImpl;
import com.tools.network.master.databinding.ItemNetworkAppBindingImpl;
import com.tools.network.master.databinding.ItemTestRecordBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local numbers start at 1 because SparseIntArray.get returns 0 for an absent key, and 0 is how
   * getDataBinder recognises a layout it does not own.
   */
  private final static int LAYOUT_ACTIVITYMAIN = 1;

  private final static int LAYOUT_FRAGMENTNETWORKSTATUS = 2;

  private final static int LAYOUT_FRAGMENTRECORDLIST = 3;

  private final static int LAYOUT_FRAGMENTSETTING = 4;

  private final static int LAYOUT_FRAGMENTTESTRECORDDETAIL = 5;

  private final static int LAYOUT_FRAGMENTTESTSPEED = 6;

  private final static int LAYOUT_FRAGMENTTESTSPEEDGO = 7;

  private final static int LAYOUT_FRAGMENTTESTSPEEDHOME = 8;

  private final static int LAYOUT_FRAGMENTTRAFFICSTATS = 9;

  private final static int LAYOUT_ITEMNETWORKAPP = 10;

  private final static int LAYOUT_ITEMTESTRECORD = 11;

  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP;

  static {
    // Capacity 11 matches the eleven layouts listed below. A layout added here also needs a
    // LAYOUT_ constant, a switch case and a LayoutIdHolder entry.
    INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(11);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_main, LAYOUT_ACTIVITYMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_network_status, LAYOUT_FRAGMENTNETWORKSTATUS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_record_list, LAYOUT_FRAGMENTRECORDLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_setting, LAYOUT_FRAGMENTSETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_test_record_detail, LAYOUT_FRAGMENTTESTRECORDDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_test_speed, LAYOUT_FRAGMENTTESTSPEED);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_test_speed_go, LAYOUT_FRAGMENTTESTSPEEDGO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_test_speed_home, LAYOUT_FRAGMENTTESTSPEEDHOME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_traffic_stats, LAYOUT_FRAGMENTTRAFFICSTATS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_network_app, LAYOUT_ITEMNETWORKAPP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_test_record, LAYOUT_ITEMTESTRECORD);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Example: R.layout.item_test_record gives 11. A view tagged "layout/item_test_record_0" then
    // yields an ItemTestRecordBindingImpl, and any other tag throws IllegalArgumentException.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Layouts not in the table give 0 and fall through to return null, which leaves them to other
    // mappers.
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // A known layout whose root view has no tag is treated as an error, not as a miss.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYMAIN: {
          if("layout/activity_main_0".equals(tag)) {
            return new ActivityMainBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTNETWORKSTATUS: {
          if("layout/fragment_network_status_0".equals(tag)) {
            return new FragmentNetworkStatusBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_network_status is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTRECORDLIST: {
          if("layout/fragment_record_list_0".equals(tag)) {
            return new FragmentRecordListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_record_list is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSETTING: {
          if("layout/fragment_setting_0".equals(tag)) {
            return new FragmentSettingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_setting is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTTESTRECORDDETAIL: {
          if("layout/fragment_test_record_detail_0".equals(tag)) {
            return new FragmentTestRecordDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_test_record_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTTESTSPEED: {
          if("layout/fragment_test_speed_0".equals(tag)) {
            return new FragmentTestSpeedBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_test_speed is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTTESTSPEEDGO: {
          if("layout/fragment_test_speed_go_0".equals(tag)) {
            return new FragmentTestSpeedGoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_test_speed_go is invalid. Received: " + tag);
        }
        // The binding class names for this layout and for fragment_traffic_stats do not follow the
        // layout names, so only the tag string ties them together.
        case  LAYOUT_FRAGMENTTESTSPEEDHOME: {
          if("layout/fragment_test_speed_home_0".equals(tag)) {
            return new TestSpeedHomeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_test_speed_home is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTTRAFFICSTATS: {
          if("layout/fragment_traffic_stats_0".equals(tag)) {
            return new TrafficStatsFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_traffic_stats is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMNETWORKAPP: {
          if("layout/item_network_app_0".equals(tag)) {
            return new ItemNetworkAppBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_network_app is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMTESTRECORD: {
          if("layout/item_test_record_0".equals(tag)) {
            return new ItemTestRecordBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_test_record is invalid. Received: " + tag);
        }
      }
    }
    // Returned only for layout ids missing from the table; known ids either return a binding or
    // throw.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before the table is consulted.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // For a known layout, only the tag of the first view is checked. Whether or not that tag is
    // present and correct, the method then returns null.
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // Returns 0 for a null tag and for any tag not in the map, matching the 0 used for "not found"
    // in the lookup table.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = LayoutIdHolder.layoutIds.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int id) {
    // SparseArray.get returns null for ids without an entry; here only 0 to 3 are named, so 4 or
    // any higher id gives null.
    return BrIdHolder.brIds.get(id);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Builds a new list on each call holding the base-adapters mapper, so layouts and ids from
    // that library can be resolved too.
    ArrayList<DataBinderMapper> dependencies = new ArrayList<>(1);
    dependencies.add(new com.android.databinding.library.baseAdapters.DataBinderMapperImpl());
    return dependencies;
  }

  /**
   * Holder class: the JVM builds this map only when getLayoutId first touches it, not when the
   * mapper loads.
   */
  private static class LayoutIdHolder {
    final static HashMap<String, Integer> layoutIds = new HashMap<>(11);
    static {
      layoutIds.put("layout/activity_main_0", R.layout.activity_main);
      layoutIds.put("layout/fragment_network_status_0", R.layout.fragment_network_status);
      layoutIds.put("layout/fragment_record_list_0", R.layout.fragment_record_list);
      layoutIds.put("layout/fragment_setting_0", R.layout.fragment_setting);
      layoutIds.put("layout/fragment_test_record_detail_0", R.layout.fragment_test_record_detail);
      layoutIds.put("layout/fragment_test_speed_0", R.layout.fragment_test_speed);
      layoutIds.put("layout/fragment_test_speed_go_0", R.layout.fragment_test_speed_go);
      layoutIds.put("layout/fragment_test_speed_home_0", R.layout.fragment_test_speed_home);
      layoutIds.put("layout/fragment_traffic_stats_0", R.layout.fragment_traffic_stats);
      layoutIds.put("layout/item_network_app_0", R.layout.item_network_app);
      layoutIds.put("layout/item_test_record_0", R.layout.item_test_record);
    }
  }

  /**
   * Also built on first use; it maps binding variable ids 0 to 3 to their names, with 0 being
   * "_all".
   */
  private static class BrIdHolder {
    final static SparseArray<String> brIds = new SparseArray<>(5);
    static {
      brIds.put(0, "_all");
      brIds.put(1, "item");
      brIds.put(2, "callback");
      brIds.put(3, "viewModel");
    }
  }
}
