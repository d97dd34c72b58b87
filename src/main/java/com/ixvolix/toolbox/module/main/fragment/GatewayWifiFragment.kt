/*
 * Edits a gateway's Wi-Fi and IP settings and sends them to a peripheral. initData copies a
 * GatewayWifiItem from the arguments into a WifiEdit bound to the layout, and the mode field can
 * only be filled from a bottom list popup. Pressing save shows a loading popup, turns the fields
 * into PeripheralSetting entries and hands them, off the main thread, to
 * PeripheralViewModel.updateSettings. Its callback dismisses the popup on the UI thread and, on
 * success, shows a toast and posts an event on the "peripheral_setting" bus.
 */
package com.ixvolix.toolbox.module.main.fragment

import android.text.InputType
import androidx.lifecycle.lifecycleScope
import com.jeremyliao.liveeventbus.LiveEventBus
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.impl.LoadingPopupView
import com.ixvolix.common.ext.showBottomListPopup
import com.ixvolix.toolbox.R
import com.ixvolix.toolbox.base.fragment.BaseDataBindVMFragment
import com.ixvolix.toolbox.base.vm.BaseViewModel
import com.ixvolix.toolbox.config.Settings
import com.ixvolix.toolbox.constant.Constant
import com.ixvolix.toolbox.databinding.FragmentGatewayWifiBinding
import com.ixvolix.toolbox.ext.successToast
import com.ixvolix.toolbox.module.main.binder.GatewayWifiItem
import com.ixvolix.toolbox.module.main.event.PeripheralSettingEvent
import com.ixvolix.toolbox.module.main.model.PeripheralSetting
import com.ixvolix.toolbox.module.main.model.SettingId
import com.ixvolix.toolbox.module.main.model.databinding.WifiEdit
import com.ixvolix.toolbox.module.main.vm.PeripheralViewModel
import kotlinx.android.synthetic.main.fragment_gateway_wifi.*
import kotlinx.coroutines.launch
import org.jetbrains.anko.doAsync
import org.jetbrains.anko.uiThread
import org.koin.androidx.viewmodel.ext.android.viewModel

class GatewayWifiFragment : BaseDataBindVMFragment<FragmentGatewayWifiBinding>() {
   companion object {
      const val IP = "wifi"
   }

   private val mViewModel: PeripheralViewModel by viewModel()
   /**
    * Built on the first showLoading call and reused for every later save.
    */
   private val mLoading: LoadingPopupView by lazy {
      XPopup.Builder(mActivity).asLoading()
   }

   override fun getLayoutRes(): Int = R.layout.fragment_gateway_wifi

   override fun getViewModel(): BaseViewModel = mViewModel

   override fun initView() {
      initButton()
      initEditText()
   }

   override fun initData() {
      // Callers must store a GatewayWifiItem under the "wifi" key; if the argument is missing, the
      // cast throws.
      val data = arguments?.getSerializable("wifi") as GatewayWifiItem
      val item = WifiEdit().apply {
         ssid.set(data.ssid)
         pass.set(data.pass)
         mode.set(data.mode)
         addr.set(data.addr)
         subnetMask.set(data.subnetMask)
         gatewayAddr.set(data.gatewayAddr)
         primaryDNS2.set(data.primaryDNS)
      }
      // Once the item is bound, the layout shows these values, and save later reads mode and the
      // address fields back from this same object.
      mDataBind.let { it.item = item }
   }

   override fun showLoading() {
      mLoading.setTitle(getString(R.string.tips_settings_saving)).show()
   }

   override fun dismissLoading() {
      mLoading.dismiss()
   }

   private fun initButton() {
      mSaveButton.setOnClickListener {
         showLoading()
         save()
      }
   }

   private fun initEditText() {
      mModeEditText.apply {
         // 模式只能通过弹出列表选择，不允许键盘输入
         inputType = InputType.TYPE_NULL
         setOnFocusChangeListener { _, hasFocus ->
            hideSoftKeyboard()
            // The listener reacts to focus changes, so the popup opens again only after the field
            // has lost focus and regained it; the keyboard is hidden in both cases.
            if (hasFocus) {
               // The coroutine suspends until the user picks an entry, then writes the returned
               // value into the bound mode field.
               lifecycleScope.launch {
                  val mode = showBottomListPopup(
                     mActivity,
                     getString(R.string.setting_ip_mode),
                     arrayOf(
                        getString(R.string.setting_ip_mode_dhcp),
                        getString(R.string.setting_ip_mode_static)
                     )
                  )
                  val item = mDataBind.item
                  item?.mode?.set(mode)
               }
            }
         }
      }
   }

   private fun save() {
      val item = mDataBind.item
      // If no item is bound, nothing is sent.
      if (item != null) {
         val ssid = mMode1EditText.text.toString()
         val pass = mPassEditText.text.toString()
         // Empty bound fields fall back to 0 for mode and to empty strings for the text fields.
         val mode = item.mode.get() ?: 0
         val addr = item.addr.get() ?: ""
         val subnetMask = item.subnetMask.get() ?: ""
         val gatewayAddr = item.gatewayAddr.get() ?: ""
         val dns = item.primaryDNS2.get() ?: ""
         val settings = mutableListOf<PeripheralSetting>()
         Constant.peripheralSettings[SettingId.WifiSsid.code]?.let {
            settings.add(PeripheralSetting(it, ssid.length, ssid))
         }
         Constant.peripheralSettings[SettingId.WifiPassward.code]?.let {
            settings.add(PeripheralSetting(it, pass.length, pass))
         }
         Constant.peripheralSettings[SettingId.IpMode2.code]?.let {
            // The mode is always sent with a fixed length of 1, whatever its value.
            settings.add(PeripheralSetting(it, 1, mode))
         }
         Constant.peripheralSettings[SettingId.IpAddr2.code]?.let {
            settings.add(PeripheralSetting(it, addr.length, addr))
         }
         Constant.peripheralSettings[SettingId.SubnetMask2.code]?.let {
            settings.add(PeripheralSetting(it, subnetMask.length, subnetMask))
         }
         Constant.peripheralSettings[SettingId.GatewayAddr2.code]?.let {
            settings.add(PeripheralSetting(it, gatewayAddr.length, gatewayAddr))
         }
         Constant.peripheralSettings[SettingId.PrimaryDns2.code]?.let {
            println(">>>>> ${item.primaryDNS2.get()}, $dns")
            settings.add(PeripheralSetting(it, dns.length, dns))
         }
         updateSettings(settings)
      }
   }

   private fun updateSettings(settings: List<PeripheralSetting>) {
      // The request runs on a background thread, and uiThread brings the result back to the main
      // thread before any view is touched.
      doAsync {
         mViewModel.updateSettings(Settings.Peripheral.address, settings) { result ->
            uiThread {
               dismissLoading()
               // On failure, the loading popup is only dismissed; no message is shown and no event
               // is posted.
               if (result) {
                  getString(R.string.tips_settings_save_success).successToast()
                  // 通知外设设置页面保存成功
                  LiveEventBus.get<Any>("peripheral_setting")
                     .post(PeripheralSettingEvent(1))
               }
            }
         }
      }
   }
}
