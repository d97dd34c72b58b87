/*
 * Maps Android layout resource ids and view tags to binding objects for the data binding library.
 * A static SparseIntArray turns each R.layout id into a local number from 1 to 33. getDataBinder
 * switches on that number, checks that the root view's tag names the same layout, and builds the
 * matching binding class. getLayoutId goes the other way, from a tag string to an R.layout id, and
 * convertBrIdToString turns a numeric binding variable id into its name. All tables are filled
 * once in static initializers and are only read afterwards, so instances hold no state of their
 * own.
 */
package com.ixvolix.toolbox;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ixvolix.toolbox.databinding.AdapterPeripheralSignalBindingImpl;
import com.ixvolix.toolbox.databinding.AdapterScanPeripheralBindingImpl;
import com.ixvolix.toolbox.databinding.FragmentBlankInfoBindingImpl;
import com.ixvolix.toolbox.databinding.FragmentBlankInspectionBindingImpl;
import com.ixvolix.toolbox.databinding.FragmentBlankScan2LayoutBindingImpl;
import com.ixvolix.toolbox.databinding.FragmentBlankScan3LayoutBindingImpl;
import com.ixvolix.toolbox.databinding.FragmentBlankScanBindingImpl;
import com.ixvolix.toolbox.databinding.FragmentGatewayApnEditBindingImpl;
import com.ixvolix.toolbox.databinding.FragmentGatewayIpEditBindingImpl;
import com.ixvolix.toolbox.databinding.FragmentGatewayModbusEditBindingImpl;
import com.ixvolix.toolbox.databinding.FragmentGatewayMqttEditBindingImpl;
import com.ixvolix.toolbox.databinding.FragmentGatewayNtpEditBindingImpl;
import com.ixvolix.toolbox.databinding.FragmentGatewaySystemEditBindingImpl;
import com.ixvolix.toolbox.databinding.FragmentGatewayWifiBindingImpl;
import com.ixvolix.toolbox.databinding.FragmentInspectionBindingImpl;
import com.ixvolix.toolbox.databinding.FragmentOverviewBlankBindingImpl;
import com.ixvolix.toolbox.databinding.FragmentPeripheralInfoBindingImpl;
import com.ixvolix.toolbox.databinding.FragmentPeripheralInfoEditBindingImpl;
import com.ixvolix.toolbox.databinding.FragmentSensorSettingEditBindingImpl;
import com.ixvolix.toolbox.databinding.FragmentSettingDebugBindingImpl;
import com.ixvolix.toolbox.databinding.ItemDataViewBindingImpl;
import com.ixvolix.toolbox.databinding.ItemFirmwareBindingImpl;
import com.ixvolix.toolbox.databinding.ItemGatewayApnBindingImpl;
import com.ixvolix.toolbox.databinding.ItemGatewayIpBindingImpl;
import com.ixvolix.toolbox.databinding.ItemGatewayModbusBindingImpl;
import com.ixvolix.toolbox.databinding.ItemGatewayMqttBindingImpl;
import com.ixvolix.toolbox.databinding.ItemGatewayNtpBindingImpl;
import com.ixvolix.toolbox.databinding.ItemGatewaySystemBindingImpl;
import com.ixvolix.toolbox.databinding.ItemGatewayWifiBindingImpl;
import com.ixvolix.toolbox.databinding.ItemMarkerViewBindingImpl;
import com.ixvolix.toolbox.databinding.LayoutBluetoothOffBindingImpl;
import com.ixvolix.toolbox.databinding.LayoutBluetoothOnBindingImpl;
import com.ixvolix.toolbox.databinding.LayoutNavigationHeaderBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Has no instance fields; every table is static, so any number of instances give the same answers.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local layout numbers run from 1 to 33 without gaps. 0 stays unused because SparseIntArray.get
   * returns 0 for a key it does not hold, and getDataBinder reads 0 as an unknown layout. A new
   * layout needs a fresh number above 0, a put in the static block below and a matching case in
   * the switch.
   */
  private static final int LAYOUT_ADAPTERPERIPHERALSIGNAL = 1;

  private static final int LAYOUT_ADAPTERSCANPERIPHERAL = 2;

  private static final int LAYOUT_FRAGMENTBLANKINFO = 3;

  private static final int LAYOUT_FRAGMENTBLANKINSPECTION = 4;

  private static final int LAYOUT_FRAGMENTBLANKSCAN = 5;

  private static final int LAYOUT_FRAGMENTBLANKSCAN2LAYOUT = 6;

  private static final int LAYOUT_FRAGMENTBLANKSCAN3LAYOUT = 7;

  private static final int LAYOUT_FRAGMENTGATEWAYAPNEDIT = 8;

  private static final int LAYOUT_FRAGMENTGATEWAYIPEDIT = 9;

  private static final int LAYOUT_FRAGMENTGATEWAYMODBUSEDIT = 10;

  private static final int LAYOUT_FRAGMENTGATEWAYMQTTEDIT = 11;

  private static final int LAYOUT_FRAGMENTGATEWAYNTPEDIT = 12;

  private static final int LAYOUT_FRAGMENTGATEWAYSYSTEMEDIT = 13;

  private static final int LAYOUT_FRAGMENTGATEWAYWIFI = 14;

  private static final int LAYOUT_FRAGMENTINSPECTION = 15;

  private static final int LAYOUT_FRAGMENTOVERVIEWBLANK = 16;

  private static final int LAYOUT_FRAGMENTPERIPHERALINFO = 17;

  private static final int LAYOUT_FRAGMENTPERIPHERALINFOEDIT = 18;

  private static final int LAYOUT_FRAGMENTSENSORSETTINGEDIT = 19;

  private static final int LAYOUT_FRAGMENTSETTINGDEBUG = 20;

  private static final int LAYOUT_ITEMDATAVIEW = 21;

  private static final int LAYOUT_ITEMFIRMWARE = 22;

  private static final int LAYOUT_ITEMGATEWAYAPN = 23;

  private static final int LAYOUT_ITEMGATEWAYIP = 24;

  private static final int LAYOUT_ITEMGATEWAYMODBUS = 25;

  private static final int LAYOUT_ITEMGATEWAYMQTT = 26;

  private static final int LAYOUT_ITEMGATEWAYNTP = 27;

  private static final int LAYOUT_ITEMGATEWAYSYSTEM = 28;

  private static final int LAYOUT_ITEMGATEWAYWIFI = 29;

  private static final int LAYOUT_ITEMMARKERVIEW = 30;

  private static final int LAYOUT_LAYOUTBLUETOOTHOFF = 31;

  private static final int LAYOUT_LAYOUTBLUETOOTHON = 32;

  private static final int LAYOUT_LAYOUTNAVIGATIONHEADER = 33;

  /**
   * Keyed by R.layout resource id and valued by the local numbers above; the capacity of 33 equals
   * the number of puts below.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(33);

  static {
    // Each put pairs one resource id with its local number. A layout id missing here makes
    // getDataBinder return null, even when a case exists for its number.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.adapter_peripheral_signal, LAYOUT_ADAPTERPERIPHERALSIGNAL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.adapter_scan_peripheral, LAYOUT_ADAPTERSCANPERIPHERAL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_blank_info, LAYOUT_FRAGMENTBLANKINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_blank_inspection, LAYOUT_FRAGMENTBLANKINSPECTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_blank_scan, LAYOUT_FRAGMENTBLANKSCAN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_blank_scan2_layout, LAYOUT_FRAGMENTBLANKSCAN2LAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_blank_scan3_layout, LAYOUT_FRAGMENTBLANKSCAN3LAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_gateway_apn_edit, LAYOUT_FRAGMENTGATEWAYAPNEDIT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_gateway_ip_edit, LAYOUT_FRAGMENTGATEWAYIPEDIT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_gateway_modbus_edit, LAYOUT_FRAGMENTGATEWAYMODBUSEDIT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_gateway_mqtt_edit, LAYOUT_FRAGMENTGATEWAYMQTTEDIT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_gateway_ntp_edit, LAYOUT_FRAGMENTGATEWAYNTPEDIT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_gateway_system_edit, LAYOUT_FRAGMENTGATEWAYSYSTEMEDIT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_gateway_wifi, LAYOUT_FRAGMENTGATEWAYWIFI);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_inspection, LAYOUT_FRAGMENTINSPECTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_overview_blank, LAYOUT_FRAGMENTOVERVIEWBLANK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_peripheral_info, LAYOUT_FRAGMENTPERIPHERALINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_peripheral_info_edit, LAYOUT_FRAGMENTPERIPHERALINFOEDIT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_sensor_setting_edit, LAYOUT_FRAGMENTSENSORSETTINGEDIT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_setting_debug, LAYOUT_FRAGMENTSETTINGDEBUG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_data_view, LAYOUT_ITEMDATAVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_firmware, LAYOUT_ITEMFIRMWARE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_gateway_apn, LAYOUT_ITEMGATEWAYAPN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_gateway_ip, LAYOUT_ITEMGATEWAYIP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_gateway_modbus, LAYOUT_ITEMGATEWAYMODBUS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_gateway_mqtt, LAYOUT_ITEMGATEWAYMQTT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_gateway_ntp, LAYOUT_ITEMGATEWAYNTP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_gateway_system, LAYOUT_ITEMGATEWAYSYSTEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_gateway_wifi, LAYOUT_ITEMGATEWAYWIFI);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_marker_view, LAYOUT_ITEMMARKERVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_bluetooth_off, LAYOUT_LAYOUTBLUETOOTHOFF);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_bluetooth_on, LAYOUT_LAYOUTBLUETOOTHON);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_navigation_header, LAYOUT_LAYOUTNAVIGATIONHEADER);
  }

  /**
   * Looks up the local number, rejects a root view without a tag, then lets the case for that
   * layout confirm the tag text before it builds the binding. For example, R.layout.item_firmware
   * maps to 22, the LAYOUT_ITEMFIRMWARE case, and a view tagged "layout/item_firmware_0" then
   * yields a new ItemFirmwareBindingImpl built from component and view.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Gives 0 for any layout id not put in the static block.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // An unknown id skips every check, including the tag check, and goes straight to the final
    // return null.
    if(localizedLayoutId > 0) {
      // The tag is read once before the switch, so all known layouts share one null check. A view
      // with no tag fails here with a RuntimeException, before any per-layout message.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each case compares the tag with a fixed string of the form layout/<name>_0, calling equals
      // on the literal, which gives false for tags that are not Strings. A match builds the
      // binding; a mismatch throws IllegalArgumentException naming the layout and the tag
      // received.
      switch(localizedLayoutId) {
        case  LAYOUT_ADAPTERPERIPHERALSIGNAL: {
          if ("layout/adapter_peripheral_signal_0".equals(tag)) {
            return new AdapterPeripheralSignalBindingImpl(component, view);
          }
          // Throwing here means a wrong tag never falls through to a later case; the message
          // repeats the received tag, so a view from another layout can be identified.
          throw new IllegalArgumentException("The tag for adapter_peripheral_signal is invalid. Received: " + tag);
        }
        case  LAYOUT_ADAPTERSCANPERIPHERAL: {
          if ("layout/adapter_scan_peripheral_0".equals(tag)) {
            return new AdapterScanPeripheralBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for adapter_scan_peripheral is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTBLANKINFO: {
          if ("layout/fragment_blank_info_0".equals(tag)) {
            return new FragmentBlankInfoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_blank_info is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTBLANKINSPECTION: {
          if ("layout/fragment_blank_inspection_0".equals(tag)) {
            return new FragmentBlankInspectionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_blank_inspection is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTBLANKSCAN: {
          if ("layout/fragment_blank_scan_0".equals(tag)) {
            return new FragmentBlankScanBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_blank_scan is invalid. Received: " + tag);
        }
        // Example: a view tagged "layout/fragment_blank_scan_0" passed with
        // R.layout.fragment_blank_scan2_layout reaches this case and throws, because the tag must
        // name the same layout as the id.
        case  LAYOUT_FRAGMENTBLANKSCAN2LAYOUT: {
          if ("layout/fragment_blank_scan2_layout_0".equals(tag)) {
            return new FragmentBlankScan2LayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_blank_scan2_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTBLANKSCAN3LAYOUT: {
          if ("layout/fragment_blank_scan3_layout_0".equals(tag)) {
            return new FragmentBlankScan3LayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_blank_scan3_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTGATEWAYAPNEDIT: {
          if ("layout/fragment_gateway_apn_edit_0".equals(tag)) {
            return new FragmentGatewayApnEditBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_gateway_apn_edit is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTGATEWAYIPEDIT: {
          if ("layout/fragment_gateway_ip_edit_0".equals(tag)) {
            return new FragmentGatewayIpEditBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_gateway_ip_edit is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTGATEWAYMODBUSEDIT: {
          if ("layout/fragment_gateway_modbus_edit_0".equals(tag)) {
            return new FragmentGatewayModbusEditBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_gateway_modbus_edit is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTGATEWAYMQTTEDIT: {
          if ("layout/fragment_gateway_mqtt_edit_0".equals(tag)) {
            return new FragmentGatewayMqttEditBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_gateway_mqtt_edit is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTGATEWAYNTPEDIT: {
          if ("layout/fragment_gateway_ntp_edit_0".equals(tag)) {
            return new FragmentGatewayNtpEditBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_gateway_ntp_edit is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTGATEWAYSYSTEMEDIT: {
          if ("layout/fragment_gateway_system_edit_0".equals(tag)) {
            return new FragmentGatewaySystemEditBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_gateway_system_edit is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTGATEWAYWIFI: {
          if ("layout/fragment_gateway_wifi_0".equals(tag)) {
            return new FragmentGatewayWifiBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_gateway_wifi is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTINSPECTION: {
          if ("layout/fragment_inspection_0".equals(tag)) {
            return new FragmentInspectionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_inspection is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTOVERVIEWBLANK: {
          if ("layout/fragment_overview_blank_0".equals(tag)) {
            return new FragmentOverviewBlankBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_overview_blank is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPERIPHERALINFO: {
          if ("layout/fragment_peripheral_info_0".equals(tag)) {
            return new FragmentPeripheralInfoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_peripheral_info is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPERIPHERALINFOEDIT: {
          if ("layout/fragment_peripheral_info_edit_0".equals(tag)) {
            return new FragmentPeripheralInfoEditBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_peripheral_info_edit is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSENSORSETTINGEDIT: {
          if ("layout/fragment_sensor_setting_edit_0".equals(tag)) {
            return new FragmentSensorSettingEditBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_sensor_setting_edit is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSETTINGDEBUG: {
          if ("layout/fragment_setting_debug_0".equals(tag)) {
            return new FragmentSettingDebugBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_setting_debug is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMDATAVIEW: {
          if ("layout/item_data_view_0".equals(tag)) {
            return new ItemDataViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_data_view is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMFIRMWARE: {
          if ("layout/item_firmware_0".equals(tag)) {
            return new ItemFirmwareBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_firmware is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMGATEWAYAPN: {
          if ("layout/item_gateway_apn_0".equals(tag)) {
            return new ItemGatewayApnBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_gateway_apn is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMGATEWAYIP: {
          if ("layout/item_gateway_ip_0".equals(tag)) {
            return new ItemGatewayIpBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_gateway_ip is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMGATEWAYMODBUS: {
          if ("layout/item_gateway_modbus_0".equals(tag)) {
            return new ItemGatewayModbusBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_gateway_modbus is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMGATEWAYMQTT: {
          if ("layout/item_gateway_mqtt_0".equals(tag)) {
            return new ItemGatewayMqttBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_gateway_mqtt is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMGATEWAYNTP: {
          if ("layout/item_gateway_ntp_0".equals(tag)) {
            return new ItemGatewayNtpBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_gateway_ntp is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMGATEWAYSYSTEM: {
          if ("layout/item_gateway_system_0".equals(tag)) {
            return new ItemGatewaySystemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_gateway_system is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMGATEWAYWIFI: {
          if ("layout/item_gateway_wifi_0".equals(tag)) {
            return new ItemGatewayWifiBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_gateway_wifi is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMMARKERVIEW: {
          if ("layout/item_marker_view_0".equals(tag)) {
            return new ItemMarkerViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_marker_view is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTBLUETOOTHOFF: {
          if ("layout/layout_bluetooth_off_0".equals(tag)) {
            return new LayoutBluetoothOffBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_bluetooth_off is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTBLUETOOTHON: {
          if ("layout/layout_bluetooth_on_0".equals(tag)) {
            return new LayoutBluetoothOnBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_bluetooth_on is invalid. Received: " + tag);
        }
        // This is the last case, number 33. The switch has no default, but each number from 1 to
        // 33 has a case, so a positive lookup result always returns or throws inside the switch.
        case  LAYOUT_LAYOUTNAVIGATIONHEADER: {
          if ("layout/layout_navigation_header_0".equals(tag)) {
            return new LayoutNavigationHeaderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_navigation_header is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when the lookup gave 0.
    return null;
  }

  /**
   * Variant for a layout whose inflation yields several root views. A null or empty array returns
   * null at once. Otherwise, for a known layout id, only the first view's tag is checked for null,
   * and the method then returns null on every path.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // views[0] exists because the length check above has already returned for an empty array.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  /**
   * Maps a root view tag back to its R.layout id through InnerLayoutIdLookup; a null tag and an
   * unknown tag both give 0. Example: "layout/item_gateway_ntp_0" gives R.layout.item_gateway_ntp,
   * while "layout/item_gateway_ntp_1" gives 0 because only the _0 suffix is stored.
   */
  @Override
  public int getLayoutId(String tag) {
    // Returning here means a null tag never touches InnerLayoutIdLookup, so it never triggers that
    // class's static initializer.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // A missing key yields null from the map, and this turns it into 0 instead of unboxing null,
    // which would throw a NullPointerException.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Turns a binding variable id into its name through InnerBrLookup. SparseArray.get gives null
   * for a missing id and that null is returned unchanged, so 5 returns "isStart" while 11 or any
   * negative id returns null.
   */
  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Builds a new ArrayList with fresh mapper instances on each call, so a caller that changes the
   * list does not affect later calls.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The initial capacity of 2 matches the two adds below.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    // First comes the mapper from the androidx base adapters package, then the one from
    // com.chad.library; the list keeps this insertion order.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.chad.library.DataBinderMapperImpl());
    return result;
  }

  /**
   * Nested holder class. Java initializes it only when sKeys is first read, which happens in
   * convertBrIdToString, so the names are not built until a conversion is requested.
   */
  private static class InnerBrLookup {
    /**
     * Keys run from 0 to 10 with no gaps; the capacity of 11 matches the count of puts.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(11);

    static {
      // Id 0 maps to "_all". The eleven names appear in ascending character order, with each id
      // one more than the one before.
      sKeys.put(0, "_all");
      sKeys.put(1, "data");
      sKeys.put(2, "firmware");
      sKeys.put(3, "hint");
      sKeys.put(4, "info");
      sKeys.put(5, "isStart");
      sKeys.put(6, "item");
      sKeys.put(7, "peripheral");
      sKeys.put(8, "setting");
      sKeys.put(9, "status");
      sKeys.put(10, "value");
    }
  }

  /**
   * Second holder class, read only by getLayoutId, so like InnerBrLookup it is initialized on
   * first use. It holds the reverse of the tag checks in getDataBinder: each string is the same
   * literal a case compares against, mapped to the resource id that INTERNAL_LAYOUT_ID_LOOKUP
   * turns into that case's number.
   */
  private static class InnerLayoutIdLookup {
    /**
     * Keyed by tag text; the 33 entries match the 33 local layout numbers one for one.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(33);

    static {
      // A tag added here without a matching put in INTERNAL_LAYOUT_ID_LOOKUP and a case in
      // getDataBinder would make getLayoutId return a layout id for which getDataBinder returns
      // null.
      sKeys.put("layout/adapter_peripheral_signal_0", com.ixvolix.toolbox.R.layout.adapter_peripheral_signal);
      sKeys.put("layout/adapter_scan_peripheral_0", com.ixvolix.toolbox.R.layout.adapter_scan_peripheral);
      sKeys.put("layout/fragment_blank_info_0", com.ixvolix.toolbox.R.layout.fragment_blank_info);
      sKeys.put("layout/fragment_blank_inspection_0", com.ixvolix.toolbox.R.layout.fragment_blank_inspection);
      sKeys.put("layout/fragment_blank_scan_0", com.ixvolix.toolbox.R.layout.fragment_blank_scan);
      sKeys.put("layout/fragment_blank_scan2_layout_0", com.ixvolix.toolbox.R.layout.fragment_blank_scan2_layout);
      sKeys.put("layout/fragment_blank_scan3_layout_0", com.ixvolix.toolbox.R.layout.fragment_blank_scan3_layout);
      sKeys.put("layout/fragment_gateway_apn_edit_0", com.ixvolix.toolbox.R.layout.fragment_gateway_apn_edit);
      sKeys.put("layout/fragment_gateway_ip_edit_0", com.ixvolix.toolbox.R.layout.fragment_gateway_ip_edit);
      sKeys.put("layout/fragment_gateway_modbus_edit_0", com.ixvolix.toolbox.R.layout.fragment_gateway_modbus_edit);
      sKeys.put("layout/fragment_gateway_mqtt_edit_0", com.ixvolix.toolbox.R.layout.fragment_gateway_mqtt_edit);
      sKeys.put("layout/fragment_gateway_ntp_edit_0", com.ixvolix.toolbox.R.layout.fragment_gateway_ntp_edit);
      sKeys.put("layout/fragment_gateway_system_edit_0", com.ixvolix.toolbox.R.layout.fragment_gateway_system_edit);
      sKeys.put("layout/fragment_gateway_wifi_0", com.ixvolix.toolbox.R.layout.fragment_gateway_wifi);
      sKeys.put("layout/fragment_inspection_0", com.ixvolix.toolbox.R.layout.fragment_inspection);
      sKeys.put("layout/fragment_overview_blank_0", com.ixvolix.toolbox.R.layout.fragment_overview_blank);
      sKeys.put("layout/fragment_peripheral_info_0", com.ixvolix.toolbox.R.layout.fragment_peripheral_info);
      sKeys.put("layout/fragment_peripheral_info_edit_0", com.ixvolix.toolbox.R.layout.fragment_peripheral_info_edit);
      sKeys.put("layout/fragment_sensor_setting_edit_0", com.ixvolix.toolbox.R.layout.fragment_sensor_setting_edit);
      sKeys.put("layout/fragment_setting_debug_0", com.ixvolix.toolbox.R.layout.fragment_setting_debug);
      sKeys.put("layout/item_data_view_0", com.ixvolix.toolbox.R.layout.item_data_view);
      sKeys.put("layout/item_firmware_0", com.ixvolix.toolbox.R.layout.item_firmware);
      sKeys.put("layout/item_gateway_apn_0", com.ixvolix.toolbox.R.layout.item_gateway_apn);
      sKeys.put("layout/item_gateway_ip_0", com.ixvolix.toolbox.R.layout.item_gateway_ip);
      sKeys.put("layout/item_gateway_modbus_0", com.ixvolix.toolbox.R.layout.item_gateway_modbus);
      sKeys.put("layout/item_gateway_mqtt_0", com.ixvolix.toolbox.R.layout.item_gateway_mqtt);
      sKeys.put("layout/item_gateway_ntp_0", com.ixvolix.toolbox.R.layout.item_gateway_ntp);
      sKeys.put("layout/item_gateway_system_0", com.ixvolix.toolbox.R.layout.item_gateway_system);
      sKeys.put("layout/item_gateway_wifi_0", com.ixvolix.toolbox.R.layout.item_gateway_wifi);
      sKeys.put("layout/item_marker_view_0", com.ixvolix.toolbox.R.layout.item_marker_view);
      sKeys.put("layout/layout_bluetooth_off_0", com.ixvolix.toolbox.R.layout.layout_bluetooth_off);
      sKeys.put("layout/layout_bluetooth_on_0", com.ixvolix.toolbox.R.layout.layout_bluetooth_on);
      sKeys.put("layout/layout_navigation_header_0", com.ixvolix.toolbox.R.layout.layout_navigation_header);
    }
  }
}
