package com.ixvolix.toolbox.module.main.activity

import android.os.Handler
import android.util.Log
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.core.view.children
import androidx.drawerlayout.widget.DrawerLayout
import androidx.navigation.findNavController
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.setupActionBarWithNavController
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.navigation.NavigationView
import com.jeremyliao.liveeventbus.LiveEventBus
import com.lxj.xpopup.impl.LoadingPopupView
import com.ixvolix.common.ble.BleManager
import com.ixvolix.common.ble.model.ConnectionStatus
import com.ixvolix.toolbox.R
import com.ixvolix.toolbox.base.activity.BaseVMActivity
import com.ixvolix.toolbox.config.Settings
import com.ixvolix.toolbox.module.main.event.PeripheralConnectionChangedEvent
import com.ixvolix.toolbox.module.main.event.PeripheralSystemModeChangedEvent
import com.ixvolix.toolbox.module.main.fragment.BlankAlarmFragment
import com.ixvolix.toolbox.module.main.fragment.BlankInfoFragment
import com.ixvolix.toolbox.module.main.fragment.BlankPreloadFragment
import com.ixvolix.toolbox.module.main.fragment.BlankWavesFragment
import com.ixvolix.toolbox.module.main.fragment.FirmwareUpgradeFragment
import com.ixvolix.toolbox.module.main.model.PeripheralModel
import com.ixvolix.toolbox.module.main.model.PeripheralSetting
import com.ixvolix.toolbox.module.main.model.SettingId
import com.ixvolix.toolbox.module.main.model.SystemMode
import org.jetbrains.anko.doAsync

/**
 * Hosts the peripheral screens and reacts to connection and system-mode events. Channel selection
 * is kept as a bitmask where bit n is channel n+1.
 */
class ClientActivity : BaseVMActivity<PeripheralViewModel>(), BleManager.ConnectionStatusChangedListener, BlankInfoFragment.FragmentListener, FirmwareUpgradeFragment.FirmwareListener, BlankAlarmFragment.alarmListener, BlankPreloadFragment.prolaodListener, BlankWavesFragment.waveListener {

    //外设设备支持的配置
    private lateinit var mSettings: List<PeripheralSetting>
    private lateinit var mLoading: LoadingPopupView
    private lateinit var mAppBarConfiguration: AppBarConfiguration

    private var navigation : BottomNavigationView? = null

    /**
     * ### 外设连接事件
     */
    private fun initPeripheralConnectedEvent() {
        // 初始化连接监听
        LiveEventBus.get("peripheral_connected", PeripheralConnectionChangedEvent::class.java)
                .observe(this, {
                    // The menu is cleared before it is inflated again, so each reconnect does not
                    // add duplicate items.
                    if(it.status == ConnectionStatus.CONNECTED){
                        /**
                         * 首先清空菜单内容, 再重新渲染导航菜单
                         */
                        findViewById<NavigationView>(R.id.mNavigationView).menu.clear()
                        menuInflater.inflate(R.menu.menu_navigation, findViewById<NavigationView>(R.id.mNavigationView).menu)
                    }
                })
    }


    /**
     * ### 外设系统工作模式变更事件
     */
    private fun initSystemModeChangedEvent() {
        // 初始化变更监听
        LiveEventBus.get("system_mode_changed", PeripheralSystemModeChangedEvent::class.java)
                .observe(this, {
                    val modeName =
                            if(it.mode == SystemMode.Work.id) R.string.menu_title_data_collection
                            else R.string.menu_title_inspection
                    val navigationView = findViewById<NavigationView>(R.id.mNavigationView).menu
                    for (item in navigationView.children) {
                        // Only the inspection item is retitled. Work mode gets the data collection
                        // title; every other mode gets the inspection title.
                        if(item.itemId == R.id.mInspectionFragment)
                            item.title = getString(modeName)
                    }
                })
    }

    /**
     * ### 初始化左侧菜单DrawerLayout
     */
    private fun initDrawerLayout() {
        // toolbar and method to apply configurations
        val topLevelDestinationIds = setOf(R.id.mClientActivity)
        // The layout may have no drawer; the configuration accepts null, and then no drawer opens
        // from the up button.
        val openableLayout: DrawerLayout? = findViewById(R.id.mDrawerLayout)
        mAppBarConfiguration = AppBarConfiguration
                .Builder(topLevelDestinationIds)
                .setOpenableLayout(openableLayout)
                .setFallbackOnNavigateUpListener { false }
                .build()
        val navHostFragment = findNavController(R.id.mNavHostFragment)
        setupActionBarWithNavController(navHostFragment, mAppBarConfiguration)

    }

    /**
     * ### 底部导航选择
     */
    private fun initNavigation() {
        navigation = findViewById<BottomNavigationView>(R.id.bottom_nav)
        navigation!!.setOnNavigationItemSelectedListener(mOnNavigationItemSelectedListener)
        // The listener is still attached, but the bar stays hidden until something makes it
        // visible.
        navigation!!.visibility = View.GONE
    }

    private var mChannelType = 1

    /**
     * ### 获取信道选择的数量
     */
    fun showChannelData(): Int{
        var mType = 0
        // Builds a mask where bit n marks channel n+1 as enabled. For example, channels 1 and 3 on
        // gives 1 or 4 = 5. If no setting matches, the mask is 0.
        for(mItem in mSettings) {
            Log.e(mItem.key.toString(), mItem.value.toString())
            var mKey = SettingId.get(mItem.key.id)
            when(mKey) {
                SettingId.ChannelEnabled -> {
                    // A channel counts as on only when its value's text parses as true.
                    if(mItem.value.toString().toBoolean())
                        mType = mType or 1
                }
                SettingId.ChannelEnabled2 -> {
                    if(mItem.value.toString().toBoolean())
                        mType = mType or 2
                }
                SettingId.ChannelEnabled3 -> {
                    if(mItem.value.toString().toBoolean())
                        mType = mType or 4
                }
                SettingId.ChannelEnabled4 -> {
                    if(mItem.value.toString().toBoolean())
                        mType = mType or 8
                }
                SettingId.ChannelEnabled5 -> {
                    if(mItem.value.toString().toBoolean())
                        mType = mType or 16
                }
                SettingId.ChannelEnabled6 -> {
                    if(mItem.value.toString().toBoolean())
                        mType = mType or 32
                }
                SettingId.ChannelEnabled7 -> {
                    if(mItem.value.toString().toBoolean())
                        mType = mType or 64
                }
                SettingId.ChannelEnabled8 -> {
                    if(mItem.value.toString().toBoolean())
                        mType = mType or 128
                }
                else -> {}
            }
        }
        // Cached so allSaveChannels and the selection dialog start from the last mask read.
        mChannelType = mType
        return mType
    }

    /**
     * ### 修改信道情况
     */
    private fun updateChannelSettings(mItem: PeripheralSetting)  {
        // 更新到设备端
        mViewModel.updateSetting(Settings.Peripheral.address, mItem) { updateSetting ->
            doAsync {
                Log.e(this@ClientActivity.javaClass.simpleName, "${mItem.key} $updateSetting")
            }
        }

    }

    /**
     * ### 保存上线情况
     */
    fun saveChannelSelect(type: Int) {
        for(mItem in mSettings) {
            Log.e(mItem.key.toString(), mItem.value.toString())
            var mKey = SettingId.get(mItem.key.id)
            when(mKey) {
                SettingId.ChannelEnabled -> {
                    // Bit n of `type` becomes channel n+1's value, stored as Int 0 or 1. Each
                    // matching setting is pushed to the device on its own call.
                    mItem.value = (type shr 0) and 1
                    updateChannelSettings(mItem)
                }
                SettingId.ChannelEnabled2 -> {
                    mItem.value = (type shr 1) and 1
                    updateChannelSettings(mItem)
                }
                SettingId.ChannelEnabled3 -> {
                    mItem.value = (type shr 2) and 1
                    updateChannelSettings(mItem)
                }
                SettingId.ChannelEnabled4 -> {
                    mItem.value = (type shr 3) and 1
                    updateChannelSettings(mItem)
                }
                SettingId.ChannelEnabled5 -> {
                    mItem.value = (type shr 4) and 1
                    updateChannelSettings(mItem)
                }
                SettingId.ChannelEnabled6 -> {
                    mItem.value = (type shr 5) and 1
                    updateChannelSettings(mItem)
                }
                SettingId.ChannelEnabled7 -> {
                    mItem.value = (type shr 6) and 1
                    updateChannelSettings(mItem)
                }
                SettingId.ChannelEnabled8 -> {
                    mItem.value = (type shr 7) and 1
                    updateChannelSettings(mItem)
                }
                else -> {}
            }
        }

    }

    private var lastClickTime: Long = 0
    private val MIN_CLICK_DELAY_TIME = 0
    fun isFastClick(): Boolean {
        var flag = false
        val curClickTime = System.currentTimeMillis()
        // Returns true once at least MIN_CLICK_DELAY_TIME ms have passed since the previous call.
        // The timestamp is updated on every call, whatever the result.
        if (curClickTime - lastClickTime >= MIN_CLICK_DELAY_TIME) {
            flag = true
        }
        lastClickTime = curClickTime
        return flag
    }

    fun allSaveChannels()
    {
        mLoading.setTitle(getString(R.string.tips_settings_saving)).show()

        // Only these models send anything. Any other model shows the loading popup and schedules
        // no dismiss here.
        when(PeripheralModel.getModel(Settings.Peripheral.model))
        {
            PeripheralModel.DS140,PeripheralModel.DC140->{
                for (i in 0..3) {
                    // Each delayed call resends every channel setting, at 0, 500, 1000 and 1500
                    // ms. The lambda reads mChannelType when it runs, so a change made during the
                    // window is what gets sent.
                    Handler().postDelayed({
                        saveChannelSelect(mChannelType)
                        if(i==3){
                            // The last send is at 1500 ms, so the loading popup closes at 1500 +
                            // 5000 = 6500 ms.
                            Handler().postDelayed({ dismissLoading() }, 5000)
                        }
                    }, (i * 500).toLong())
                }
            }
            PeripheralModel.DS180->{
                for (i in 0..7) {
                    Handler().postDelayed({
                        saveChannelSelect(mChannelType)
                        if(i==7){
                            // The last of the eight sends is at 3500 ms, so the popup closes at
                            // 8500 ms.
                            Handler().postDelayed({ dismissLoading() }, 5000)
                        }
                    }, (i * 500).toLong())
                }
            }
            else -> {}
        }
        //循环发送给他存上

    }

    private var alertDialog: AlertDialog? = null

    fun showAllSelectList(type :Int){

        val alertBuilder = androidx.appcompat.app.AlertDialog.Builder(this)

        when(PeripheralModel.getModel(Settings.Peripheral.model))
        {
            PeripheralModel.DS140,PeripheralModel.DC140->{
                var items:Array<CharSequence> =
                        arrayOf(getString(R.string.operation_channel_1),
                                getString(R.string.operation_channel_2),
                                getString(R.string.operation_channel_3),
                                getString(R.string.operation_channel_4)

                        )
                var itemSVTChecked=
                        booleanArrayOf(false,false,false,false)
                // Box i is checked when bit i of `type` is set. For example, type = 5 checks
                // channels 1 and 3.
                for(i in 0..3){
                    var mData = type shr i
                    itemSVTChecked[i] = mData and 1 == 1//存在比同索引的 表示已经保存

                }
                // Toggles edit mChannelType directly, so the positive button saves whatever the
                // mask holds at that moment. Cancel does not undo toggles.
                alertBuilder.setMultiChoiceItems(items,itemSVTChecked){
                    _,which,isChecked->
                    if (isChecked) {
                        itemSVTChecked[which] = isChecked
                        mChannelType = mChannelType or (1 shl which)
                    }else{
                        // Clears only bit `which` and keeps the other low 8 bits. For example,
                        // which = 2 gives 255 - 4 = 251 (0b11111011), so mask 0b0101 becomes
                        // 0b0001. Any bit above bit 7 is cleared too.
                        var flag = 255 - (1 shl which)
                        println("--select channels flag " + flag)
                        mChannelType = mChannelType and flag
                        println("--select channels false " + mChannelType)
                    }


                }
            }
            PeripheralModel.DS180->{
                var items:Array<CharSequence> =
                        arrayOf(getString(R.string.operation_channel_1),
                                getString(R.string.operation_channel_2),
                                getString(R.string.operation_channel_3),
                                getString(R.string.operation_channel_4),
                                getString(R.string.operation_channel_5),
                                getString(R.string.operation_channel_6),
                                getString(R.string.operation_channel_7),
                                getString(R.string.operation_channel_8)
                        )
                var itemSVTChecked=
                        booleanArrayOf(false,false,false,false,false,false,false,false)
                for(i in 0..7){
                    var mData = type shr i
                    itemSVTChecked[i] = mData and 1 == 1//存在比同索引的 表示已经保存

                }
                alertBuilder.setMultiChoiceItems(items,itemSVTChecked){
                    _,which,isChecked->
                    println("--select channels old " + mChannelType)
                    if(isChecked){
                        itemSVTChecked[which] = isChecked
                        mChannelType = mChannelType or (1 shl which)
                    }else{
                        var flag = 255 - (1 shl which)
                        println("--select channels flag " + flag)
                        mChannelType = mChannelType and flag
                        println("--select channels false " + mChannelType)
                    }


                }
            }
            else -> {}
        }

        // Saves mChannelType, not the `type` argument.
        alertBuilder.setPositiveButton(getString(R.string.general_sure)){
                        _,_->
            println("--select channels " + mChannelType)
            allSaveChannels()
            alertDialog!!.dismiss()
        }
        alertBuilder.setNegativeButton(getString(R.string.general_cancel)){_,_->
            alertDialog!!.dismiss()
        }

        alertDialog = alertBuilder.create()
        alertDialog!!.listView
        // The dialog is shown before its window is adjusted, so the window exists when gravity and
        // size are set below.
        alertDialog!!.show()
        val window = alertDialog!!.window
        window!!.setGravity(Gravity.BOTTOM)
        window.setLayout(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
        )
        window.setBackgroundDrawableResource(R.color.lfile_white)
        val m = this.windowManager
        val p = alertDialog!!.window!!.attributes  // 获取对话框当前的参数值
        //设置Dialog宽度铺满
        p.width = ViewGroup.LayoutParams.MATCH_PARENT
        // Width is set on the attributes again so the dialog fills the screen width.
        alertDialog!!.window!!.attributes = p
    }
}
