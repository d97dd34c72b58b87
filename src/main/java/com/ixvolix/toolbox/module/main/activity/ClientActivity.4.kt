package com.ixvolix.toolbox.module.main.activity

import androidx.lifecycle.lifecycleScope
import com.ixvolix.common.ble.BleManager
import com.ixvolix.toolbox.base.activity.BaseVMActivity
import com.ixvolix.toolbox.module.main.fragment.BlankAlarmFragment
import com.ixvolix.toolbox.module.main.fragment.BlankInfoFragment
import com.ixvolix.toolbox.module.main.fragment.BlankPreloadFragment
import com.ixvolix.toolbox.module.main.fragment.BlankWavesFragment
import com.ixvolix.toolbox.module.main.fragment.FirmwareUpgradeFragment
import kotlinx.coroutines.launch
import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.channels.ticker

class ClientActivity : BaseVMActivity(),
    BleManager.ConnectionStatusChangedListener,
    BlankInfoFragment.FragmentListener, FirmwareUpgradeFragment.FirmwareListener,
    BlankAlarmFragment.alarmListener,BlankPreloadFragment.prolaodListener,BlankWavesFragment.waveListener {

    lateinit var tickerChannel: ReceiveChannel<Unit>


    // 初始化定时回掉
    // Runs the callback on the first tick, then cancels the ticker.
    private fun onTimeout(callback: () -> Unit) {
        // The first tick comes only after the 5000 ms initial delay, so the callback runs about 5
        // s after this call.
        tickerChannel = ticker(5000L, 5000L)
        // lifecycleScope drops the wait if the activity is destroyed before the tick.
        lifecycleScope.launch {
            for (tick in tickerChannel) {
                callback()
                // Cancelling ends the for loop; without it the callback would repeat every 5 s.
                tickerChannel.cancel()
            }
        }

    }

}
