/*
 * Lets the user pick a peripheral setting whose type is at most 6, load its current value for the
 * peripheral at Settings.Peripheral.address through PeripheralViewModel, and write an edited value
 * back. Focusing the read-only setting field opens a bottom list. The chosen key's id is fetched,
 * and a non-null result is kept in mSetting, bound to the layout and shown in the value editor.
 * save() does nothing until such a load has happened; on success it posts a PeripheralSettingEvent
 * on the "peripheral_setting" bus.
 */
package com.ixvolix.toolbox.module.main.fragment

import android.text.InputType
import android.text.method.DigitsKeyListener
import android.view.View
import androidx.lifecycle.lifecycleScope
import com.google.android.material.button.MaterialButton
import com.google.android.material.textfield.TextInputEditText
import com.jeremyliao.liveeventbus.LiveEventBus
import com.ixvolix.common.ext.showAlertPopup
import com.ixvolix.common.ext.showBottomListPopup
import com.ixvolix.toolbox.R
import com.ixvolix.toolbox.base.fragment.BaseDataBindVMFragment
import com.ixvolix.toolbox.base.vm.BaseViewModel
import com.ixvolix.toolbox.config.Settings
import com.ixvolix.toolbox.constant.Constant
import com.ixvolix.toolbox.constant.SettingKey
import com.ixvolix.toolbox.databinding.FragmentSettingDebugBinding
import com.ixvolix.toolbox.ext.errorToast
import com.ixvolix.toolbox.ext.successToast
import com.ixvolix.toolbox.module.main.event.PeripheralSettingEvent
import com.ixvolix.toolbox.module.main.model.DataType
import com.ixvolix.toolbox.module.main.model.PeripheralSetting
import com.ixvolix.toolbox.module.main.vm.PeripheralViewModel
import kotlinx.coroutines.launch
import org.jetbrains.anko.doAsync
import org.jetbrains.anko.runOnUiThread
import org.jetbrains.anko.uiThread
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * 设置项测试界面
 *
 */
class SettingDebugFragment : BaseDataBindVMFragment<FragmentSettingDebugBinding>() {

    private val mViewModel: PeripheralViewModel by viewModel()

    override fun getLayoutRes(): Int = R.layout.fragment_setting_debug

    override fun getViewModel(): BaseViewModel
        = mViewModel

    override fun initView() {
        initSettingItemSection()
        view!!.findViewById<MaterialButton>(R.id.mSaveButton).setOnClickListener { save() }
    }

    override fun initData() {
    }

    /**
     * Filtering the map yields a list of its entries as pairs, and the popup's returned index is
     * used directly as a position in this list.
     */
    private val mSettings: List<Pair<Int, SettingKey>> =
        Constant.peripheralSettings.filter { it.value.type <= 6 }.toList()

    private fun initSettingItemSection() {
        val editText = view!!.findViewById<TextInputEditText>(R.id.mSettingText)
        // TYPE_NULL keeps the soft keyboard away, so the field works only as a selector. The popup
        // opens only when focus is gained, so picking again needs the field to be focused again.
        editText.inputType = InputType.TYPE_NULL
        editText.setOnFocusChangeListener { _, focused ->
            if (focused) {
                lifecycleScope.launch {
                    val setting = mSettings
                    val settingName = setting.map { it.second.name }.toTypedArray()
                    // Suspends until the user picks an entry, then uses the index on the same list
                    // whose names were shown.
                    val index = showBottomListPopup(mActivity, "请选择配置项", settingName)
                    val containedItem = setting[index].second
                    // A null result is treated as this peripheral model lacking the setting, and
                    // the value editor is hidden.
                    mViewModel.getSetting(Settings.Peripheral.address, containedItem.id) { s ->
                        if (s != null) {
                            // mSetting is what save() sends. It is replaced only on a successful
                            // load, so a later null lookup leaves the previously loaded setting in
                            // place.
                            mSetting = s
                            mDataBind.setting = containedItem
                            updateInputType(DataType.getType(containedItem.type))
                            mDataBind.value = s.value.toString()
                            // Visibility changes go through runOnUiThread and are skipped when the
                            // fragment has no context.
                            context?.runOnUiThread {
                                view!!.findViewById<TextInputEditText>(R.id.mValueEditText).visibility =
                                    View.VISIBLE
                            }
                        } else {
                            mActivity.showAlertPopup(
                                Settings.Peripheral.model + "没有${containedItem.name}配置项",
                                getString(R.string.cancel)
                            ) {
                                context?.runOnUiThread {
                                    view!!.findViewById<TextInputEditText>(R.id.mValueEditText).visibility =
                                        View.GONE
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    private var mSetting: PeripheralSetting? = null

    /**
     * INTEGER and LONG_INTEGER share the plain digit set, and FLOAT allows the decimal set. Any
     * other type keeps whatever key listener was set before.
     */
    private fun updateInputType(type: DataType) {
        when (type) {
            DataType.INTEGER, DataType.LONG_INTEGER -> view!!.findViewById<TextInputEditText>(R.id.mValueEditText).keyListener =
                DigitsKeyListener.getInstance(getString(R.string.digits_number))
            DataType.FLOAT -> view!!.findViewById<TextInputEditText>(R.id.mValueEditText).keyListener =
                DigitsKeyListener.getInstance(getString(R.string.digits_number_decimal))
            else -> {
            }
        }
    }

    private fun save() {
        hideSoftKeyboard()

        // Returns silently when no setting has been loaded yet.
        val setting = mSetting ?: return

        // The loaded object is changed in place and gets the raw text. The digit key listener is
        // the only input check before sending.
        setting.value = view!!.findViewById<TextInputEditText>(R.id.mValueEditText).text.toString()

        // Paired with dismissLoading inside the update callback, which runs whether the update
        // succeeded or failed.
        showLoading()

        mViewModel.updateSetting(Settings.Peripheral.address, setting) { s ->
            doAsync {
                uiThread {
                    dismissLoading()
                    if (s) {
                        successToast(getString(R.string.tips_settings_save_success))
                        LiveEventBus.get<PeripheralSettingEvent>("peripheral_setting")
                            .post(PeripheralSettingEvent(1))
                    } else {
                        errorToast(getString(R.string.tips_settings_save_failed))
                    }
                }
            }
        }
    }

}
