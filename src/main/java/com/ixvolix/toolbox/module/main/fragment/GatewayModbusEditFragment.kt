/*
 * Edits a gateway's Modbus settings. initData copies the enabled flag, mode and address from the
 * GatewayModbusItem in the arguments into an observable ModbusEdit bound to the layout, and a
 * change of the flag enables or disables the two inputs. The mode field opens a bottom list
 * instead of a keyboard. Save shows a loading popup, validates the address, builds
 * PeripheralSetting entries from Constant.peripheralSettings and sends them through the view model
 * on a background thread. The result closes the popup and, on success, shows a toast and posts an
 * event on the "peripheral_setting" bus.
 */
package com.ixvolix.toolbox.module.main.fragment

import android.text.InputType
import androidx.databinding.Observable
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
import com.ixvolix.toolbox.databinding.FragmentGatewayModbusEditBinding
import com.ixvolix.toolbox.ext.successToast
import com.ixvolix.toolbox.module.main.binder.GatewayModbusItem
import com.ixvolix.toolbox.module.main.event.PeripheralSettingEvent
import com.ixvolix.toolbox.module.main.model.PeripheralSetting
import com.ixvolix.toolbox.module.main.model.SettingId
import com.ixvolix.toolbox.module.main.model.databinding.ModbusEdit
import com.ixvolix.toolbox.module.main.vm.PeripheralViewModel
import kotlinx.android.synthetic.main.fragment_gateway_modbus_edit.*
import kotlinx.coroutines.launch
import org.jetbrains.anko.doAsync
import org.jetbrains.anko.uiThread
import org.koin.androidx.viewmodel.ext.android.viewModel

class GatewayModbusEditFragment : BaseDataBindVMFragment<FragmentGatewayModbusEditBinding>() {

    companion object {
        /**
         * Argument key under which the caller must put a serializable GatewayModbusItem; initData
         * casts it to a non-null type, so a missing argument throws.
         */
        const val MODBUS = "modbus"
    }

    private val mViewModel: PeripheralViewModel by viewModel()
    /**
     * Built on the first showLoading call, then the same popup is reused for every save.
     */
    private val mLoading: LoadingPopupView by lazy { XPopup.Builder(mActivity).asLoading() }

    override fun getLayoutRes(): Int = R.layout.fragment_gateway_modbus_edit

    override fun getViewModel(): BaseViewModel = mViewModel

    override fun initView() {
        initButton()
        initEditText()
    }

    override fun initData() {
        val modbus = arguments?.getSerializable(MODBUS) as GatewayModbusItem
        mDataBind.item = ModbusEdit().apply {
            isEnabled.set(modbus.isEnabled)
            mode.set(modbus.mode)
            addr.set(modbus.addr)
            // Registered after the initial values are set, so it runs only on later changes of the
            // flag, not for the value copied from the item.
            isEnabled.addOnPropertyChangedCallback(object : Observable.OnPropertyChangedCallback() {
                override fun onPropertyChanged(sender: Observable, propertyId: Int) {
                    mAddressEditText.isEnabled = isEnabled.get() ?: false
                    mModeEditText.isEnabled = isEnabled.get() ?: false
                }
            })
        }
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
            // TYPE_NULL stops typing into the field; the mode is only chosen from the popup that
            // opens on focus.
            inputType = InputType.TYPE_NULL
            setOnFocusChangeListener { _, hasFocus ->
                hideSoftKeyboard()
                if (hasFocus) {
                    lifecycleScope.launch {
                        val items = arrayOf(
                            getString(R.string.setting_modbus_mode_rtu),
                            getString(R.string.setting_modbus_mode_tcp)
                        )
                        // The chosen index is awaited inside this coroutine; for example, picking
                        // the second entry (TCP) gives index 1, which is stored as mode 2.
                        val selectIndex =
                            showBottomListPopup(mActivity, getString(R.string.setting_modbus_mode), items)
                        // Mode values are 1-based
                        mDataBind.item?.mode?.set((selectIndex + 1))
                    }
                }
            }
        }
    }

    private fun save() {
        // When Modbus is disabled, only the enabled flag is sent, as 0; mode and address are not
        // sent.
        if (mDataBind.item?.isEnabled?.get() == true) {
            val addr = mDataBind.item?.addr?.get() ?: ""
            when {
                // No request is made here, so the loading popup shown by the click handler must be
                // closed at this point.
                addr.isEmpty() -> {
                    addressInputLayout.isErrorEnabled = true
                    addressInputLayout.error = getString(R.string.error_modbus_address_not_null)
                    dismissLoading()
                }
                else -> {
                    addressInputLayout.isErrorEnabled = false
                    val settings = arrayListOf<PeripheralSetting>()
                    // Each setting is added only if its id is found in
                    // Constant.peripheralSettings, so the list may hold fewer than three entries;
                    // the second constructor argument is 1 in every entry built here.
                    Constant.peripheralSettings[SettingId.ModbusIsEnabled.code]?.let {
                        settings.add(PeripheralSetting(it, 1, 1))
                    }
                    Constant.peripheralSettings[SettingId.ModbusMode.code]?.let {
                        settings.add(PeripheralSetting(
                            it,
                            1,
                            mDataBind.item?.mode?.get() ?: 1
                        ))
                    }
                    Constant.peripheralSettings[SettingId.ModbusAddr.code]?.let {
                        settings.add(PeripheralSetting(
                            it,
                            1,
                            addr.toInt()
                        ))
                    }
                    updateSettings(settings)
                }
            }
        } else {
            Constant.peripheralSettings[SettingId.ModbusIsEnabled.code]?.let {
                val setting = PeripheralSetting(it, 1, 0)
                updateSettings(listOf(setting))
            }
        }
    }

    private fun updateSettings(settings: List<PeripheralSetting>) {
        // The view-model call runs off the main thread, and the callback switches back with
        // uiThread before it touches the popup or shows a toast.
        doAsync {
            mViewModel.updateSettings(
                Settings.Peripheral.address, settings
            ) { success ->
                uiThread {
                    dismissLoading()
                    // On failure the popup is only dismissed, with no message or event.
                    if (success) {
                        successToast(getString(R.string.tips_settings_save_success))
                        // Listeners on this key get PeripheralSettingEvent(1) only after a
                        // successful save.
                        LiveEventBus.get<Any>("peripheral_setting")
                            .post(PeripheralSettingEvent(1))
                    }
                }
            }
        }
    }
}
