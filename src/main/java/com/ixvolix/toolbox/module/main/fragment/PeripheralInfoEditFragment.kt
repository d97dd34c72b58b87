/*
 * Edits a peripheral's name and saves it to the connected device. The PeripheralInfo passed in the
 * fragment arguments is copied into an observable edit model that the layout binds to. Pressing
 * save shows a loading popup and checks that the name is not empty. It then wraps the name as a
 * device-name setting and sends it through the view model on a background thread. Back on the UI
 * thread it hides the popup, shows a toast and, on success, posts an event to listeners.
 */
package com.ixvolix.toolbox.module.main.fragment

import androidx.databinding.ObservableField
import com.jeremyliao.liveeventbus.LiveEventBus
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.impl.LoadingPopupView
import com.ixvolix.common.ext.otherwise
import com.ixvolix.common.ext.yes
import com.ixvolix.toolbox.R
import com.ixvolix.toolbox.base.fragment.BaseDataBindVMFragment
import com.ixvolix.toolbox.base.vm.BaseViewModel
import com.ixvolix.toolbox.config.Settings
import com.ixvolix.toolbox.constant.Constant
import com.ixvolix.toolbox.databinding.FragmentPeripheralInfoEditBinding
import com.ixvolix.toolbox.ext.errorToast
import com.ixvolix.toolbox.ext.successToast
import com.ixvolix.toolbox.module.main.event.PeripheralSettingEvent
import com.ixvolix.toolbox.module.main.model.PeripheralInfo
import com.ixvolix.toolbox.module.main.model.PeripheralSetting
import com.ixvolix.toolbox.module.main.model.SettingId
import com.ixvolix.toolbox.module.main.model.databinding.PeripheralInfoEdit
import com.ixvolix.toolbox.module.main.vm.PeripheralViewModel
import kotlinx.android.synthetic.main.fragment_peripheral_info_edit.*
import org.jetbrains.anko.doAsync
import org.jetbrains.anko.uiThread
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * 外设信息修改界面
 *
 */
class PeripheralInfoEditFragment :
    BaseDataBindVMFragment<FragmentPeripheralInfoEditBinding>() {

    companion object {
        /**
         * Argument key under which callers must store a serializable PeripheralInfo before this
         * fragment starts.
         */
        const val PERIPHERAL_INFO = "peripheral_info"
    }

    private val mViewModel: PeripheralViewModel by viewModel()

    /**
     * Built on first use and then reused, so every save shows and dismisses the same popup
     * instance.
     */
    private val mLoading: LoadingPopupView by lazy {
        XPopup.Builder(mActivity).asLoading()
    }

    override fun getLayoutRes() = R.layout.fragment_peripheral_info_edit

    override fun getViewModel(): BaseViewModel = mViewModel

    override fun initView() {
        initButton()
    }

    override fun initData() {
        // The arguments must contain a PeripheralInfo under this key, or this cast throws.
        val info = arguments?.getSerializable(PERIPHERAL_INFO) as PeripheralInfo
        mDataBind.info = PeripheralInfoEdit(
            ObservableField(info.name),
            ObservableField(info.bleAdvMark)
        )
    }

    override fun showLoading() {
        mLoading.setTitle(getString(R.string.tips_settings_saving)).show()
    }

    override fun dismissLoading() {
        mLoading.dismiss()
    }

    /**
     * 初始化按钮
     */
    private fun initButton() {
        mSaveButton.setOnClickListener {
            showLoading()
            save()
        }
    }

    /**
     * 保存信息
     */
    private fun save() {
        // A missing edit model or a null name becomes an empty string, so it fails the empty-name
        // check below.
        val name = mDataBind.info?.name?.get() ?: ""
        val bleAdvMark = mDataBind.info?.bleAdvMark?.get()

        name.isEmpty().yes {
            // The popup was already shown by the click handler, so it must be closed here before
            // the field error is shown.
            dismissLoading()
            nameInputLayout.isErrorEnabled = true
            nameInputLayout.error = getString(R.string.error_peripheral_name_not_null)
        }.otherwise {
            val settingList = arrayListOf<PeripheralSetting>()
            //设备名称
            Constant.peripheralSettings[SettingId.DeviceName.code]?.let {
                // The length is the name's character count, so "Lamp" gives 4.
                settingList.add(PeripheralSetting(it, name.length, name))
            }
            // The update runs off the main thread, and its callback switches back with uiThread
            // because views and toasts must be touched on the main thread.
            doAsync {
                mViewModel.updateSettings(Settings.Peripheral.address, settingList) { result ->
                    uiThread {
                        dismissLoading()
                        if (result) {
                            getString(R.string.tips_settings_save_success).successToast()
                            // Listeners on the "peripheral_setting" key are only told about
                            // successful saves.
                            LiveEventBus.get<PeripheralSettingEvent>("peripheral_setting")
                                .post(PeripheralSettingEvent(0))
                        } else {
                            getString(R.string.tips_settings_save_failed).errorToast()
                        }
                    }
                }
            }
        }
    }

}
