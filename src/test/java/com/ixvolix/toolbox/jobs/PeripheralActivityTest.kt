package com.ixvolix.toolbox.jobs

import android.view.View
import android.widget.EditText
import android.widget.ImageButton
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.drawerlayout.widget.DrawerLayout
import androidx.fragment.app.Fragment
import androidx.navigation.findNavController
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.navigation.NavigationView
import com.google.android.material.tabs.TabLayout
import com.google.android.material.textfield.TextInputLayout
import com.ixvolix.standin.StandInSensor
import com.ixvolix.toolbox.AppHost
import com.ixvolix.toolbox.Drive
import com.ixvolix.toolbox.R
import com.ixvolix.toolbox.module.main.activity.PeripheralActivity
import com.ixvolix.toolbox.module.main.fragment.PeripheralInfoFragment
import com.ixvolix.toolbox.module.main.fragment.PeripheralSettingFragment
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.constant.RefreshState
import com.youth.banner.Banner
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

/** PeripheralActivity from its own launcher entry (J71–J78). */
@RunWith(RobolectricTestRunner::class)
class PeripheralActivityTest {
    @After
    fun end() = AppHost.end()

    /** The stand-in as [model]; it answers after the refresh header has opened, as a device does. */
    private fun device(model: String) = AppHost.sensor().apply {
        this.model = model
        name = "$model-STANDIN"
        // Because of this 500 ms delay, a page's data is not there until loaded() returns or
        // enough idle time has passed.
        replyDelay = 500
    }

    /** A GU100EB gateway with the settings its setting tab reads. */
    private fun gateway() = device("GU100EB").apply {
        // Setting 9 holds the name as its value, which the rename test later reads back as a
        // String.
        settings[9] = StandInSensor.value(name)
        settings[4106] = StandInSensor.value(60000)
        settings[4104] = StandInSensor.value(0)
        settings[4108] = StandInSensor.value(10)
        settings[4107] = StandInSensor.value(120000)
        settings[8449] = StandInSensor.value(0)
        settings[8964] = StandInSensor.value(1883)
        settings[7] = StandInSensor.value(0)
    }.nearby()

    private fun start(sensor: StandInSensor): PeripheralActivity =
        AppHost.launch(PeripheralActivity::class.java).get().also { Drive.connect(it, sensor) }


    /**
     * Looks two child-manager levels below the activity's fragments and returns the first fragment
     * of type F; first() throws NoSuchElementException when that page has not been created yet.
     */
    private inline fun <reified F : Fragment> page(a: PeripheralActivity): F = a.supportFragmentManager.fragments
        .flatMap { it.childFragmentManager.fragments }.flatMap { it.childFragmentManager.fragments }.filterIsInstance<F>().first()

    /** Lets a page's load end (reply or timeout). */
    private fun loaded(page: Fragment) {
        val layout = page.requireView().findViewById<SmartRefreshLayout>(R.id.mRefreshLayout)
        // The deadline is wall-clock time, not the looper clock. It polls every 50 ms until the
        // refresh layout is back to RefreshState.None or 8 s have passed. A timeout raises nothing
        // here; the later assertions do.
        val until = System.currentTimeMillis() + 8000
        while (layout.state != RefreshState.None && System.currentTimeMillis() < until) AppHost.idle(50)
    }

    private fun infoLoaded(a: PeripheralActivity) = loaded(page<PeripheralInfoFragment>(a))

    /** Opens the setting tab and lets its first load end. */
    private fun settingTab(a: PeripheralActivity): PeripheralSettingFragment {
        // Tab 1 is the setting tab, and 300 ms of idle lets its page be created before page()
        // searches for it.
        a.findViewById<TabLayout>(R.id.mTabLayout).getTabAt(1)!!.select()
        AppHost.idle(300)
        return page<PeripheralSettingFragment>(a).also { loaded(it) }
    }

    private fun drawer(a: PeripheralActivity, itemId: Int) {
        // performIdentifierAction runs the item's action as a tap would, without the drawer being
        // open.
        a.findViewById<NavigationView>(R.id.mNavigationView).menu.performIdentifierAction(itemId, 0)
        AppHost.idle(300)
    }

    /**
     * Titles come in menu order, so the assertions also check the order of the items.
     */
    private fun drawerItems(a: PeripheralActivity) = a.findViewById<NavigationView>(R.id.mNavigationView).menu
        .let { m -> (0 until m.size()).map { m.getItem(it).title.toString() } }


    /** Swipes the command banner to the page titled [title] and taps its button. */
    private fun command(a: PeripheralActivity, title: String) {
        val banner = a.findViewById<Banner<*, *>>(R.id.mBanner)
        // Tries banner positions 1 to 3 without animation, and after each jump searches the pages
        // laid out in the ViewPager2's inner RecyclerView. Only a shown page whose command text
        // equals title is tapped, and the function returns right after. If no position holds it,
        // error() throws IllegalStateException.
        for (position in 1..3) {
            banner.setCurrentItem(position, false)
            AppHost.idle(100)
            val pages = banner.viewPager2.getChildAt(0) as RecyclerView
            (0 until pages.childCount).map { pages.getChildAt(it) }
                .firstOrNull { it.isShown && it.findViewById<TextView>(R.id.mCommandTextView).text == title }
                ?.let {
                    it.findViewById<View>(R.id.mImageButton).performClick()
                    AppHost.idle(100)
                    return
                }
        }
        error("no command $title")
    }

    @Test
    fun j71DrawerReachesEachDestination() {
        val sensor = device("DC110").nearby()
        val a = start(sensor)
        infoLoaded(a)
        // The drawer slides on drawing, which this host doesn't do; its start is what a tap shows here.
        val states = mutableListOf<Int>()
        a.findViewById<DrawerLayout>(R.id.mDrawerLayout).addDrawerListener(object : DrawerLayout.SimpleDrawerListener() {
            override fun onDrawerStateChanged(newState: Int) { states += newState }
        })
        // The toolbar's first ImageButton child is its navigation button; clicking it starts
        // opening the drawer, which shows up as a single STATE_SETTLING change.
        val toolbar = a.findViewById<Toolbar>(R.id.mToolbar)
        (0 until toolbar.childCount).map { toolbar.getChildAt(it) }.first { it is ImageButton }.performClick()
        AppHost.idle(100)
        assertEquals(listOf(DrawerLayout.STATE_SETTLING), states)
        // A DC110 gets five drawer items, Inspection and Calibration among them; compare the
        // gateway's four in j75.
        assertEquals(listOf("Device info", "Inspection", "Calibration", "Firmware upgrade", "Scan devices"), drawerItems(a))

        drawer(a, R.id.mInspectionFragment)
        assertEquals(R.id.mInspectionFragment, Drive.dest(a))
        assertEquals("Inspection", a.supportActionBar!!.title)
        drawer(a, R.id.mCalibrationFragment)
        assertEquals(R.id.mCalibrationFragment, Drive.dest(a))
        assertEquals("Reference thickness", a.findViewById<TextInputLayout>(R.id.calibrationInputLayout).hint)
        drawer(a, R.id.mFirmwareUpgradeFragment)
        assertEquals(R.id.mFirmwareUpgradeFragment, Drive.dest(a))
        drawer(a, R.id.mScanPeripheralFragment)
        assertEquals(R.id.mScanPeripheralFragment, Drive.dest(a))
        // client_navigation leads back to the dashboard, whose texts include "Battery voltage" for
        // this model.
        drawer(a, R.id.client_navigation)
        assertEquals(R.id.client_navigation, Drive.dest(a))
        assertTrue(Drive.texts(a).toString(), "Battery voltage" in Drive.texts(a))
    }

    @Test
    fun j71GatewayIsRefusedInspectionAndCalibration() {
        val sensor = gateway()
        val a = start(sensor)
        infoLoaded(a)
        command(a, "Disconnect")
        Drive.dialogButton()
        // The disconnected drawer is rebuilt whole; the gateway's model is still the one stored.
        drawer(a, R.id.mInspectionFragment)
        // Both items answer with a dialog naming the model instead of navigating. The refusals
        // leave the destination on the scan screen that the disconnect led to.
        assertTrue(Drive.dialogTexts().toString(), "设备GU100EB不支持点检" in Drive.dialogTexts())
        Drive.dialogButton()
        drawer(a, R.id.mCalibrationFragment)
        assertTrue(Drive.dialogTexts().toString(), "设备GU100EB不支持校准" in Drive.dialogTexts())
        assertEquals(R.id.mScanPeripheralFragment, Drive.dest(a))
    }

    @Test
    fun j72ScanScreenKeepsTheConnectedDevice() {
        val sensor = gateway()
        val a = start(sensor)
        assertEquals(R.id.client_navigation, Drive.dest(a))
        drawer(a, R.id.mScanPeripheralFragment)
        // 1000 ms of idle lets the scan list fill before its texts are read.
        AppHost.idle(1000)
        assertEquals(R.id.mScanPeripheralFragment, Drive.dest(a))
        val shown = Drive.texts(Drive.list(a))
        assertTrue(shown.toString(), sensor.name in shown && sensor.mac in shown)
        // Tapping the connected device starts no second connection.
        Drive.tapRow(Drive.list(a), sensor.mac)
        assertEquals(R.id.mScanPeripheralFragment, Drive.dest(a))
    }

    @Test
    fun j73RestartDropsTheLinkAndReconnectReturnsToTheDashboard() {
        val sensor = gateway()
        val a = start(sensor)
        command(a, "Restart")
        assertTrue("Restart the device?" in Drive.dialogTexts())
        Drive.dialogButton()
        AppHost.idle(1500)
        assertEquals(1, sensor.requests(0x49).size)
        assertFalse(sensor.linkUp)
        assertTrue(Drive.dialogTexts().toString(), "${sensor.name} disconnected" in Drive.dialogTexts() && "Reconnect" in Drive.dialogTexts())
        // Choosing Reconnect brings the link back and returns to client_navigation, whose tabs
        // show again.
        Drive.dialogButton()
        AppHost.idle(1000)
        assertTrue(sensor.linkUp)
        assertEquals(R.id.client_navigation, Drive.dest(a))
        assertTrue(listOf("Device info", "Device settings").all { it in Drive.texts(a) })
    }

    @Test
    fun j73CancelAfterADropLeavesTheDeviceToConnectAgain() {
        val sensor = device("DC210").nearby()
        val a = start(sensor)
        sensor.dropLink()
        AppHost.idle(300)
        assertTrue(Drive.dialogTexts().toString(), "Reconnect" in Drive.dialogTexts())
        // button2 declines the reconnect and leaves the app on the scan screen, where tapping the
        // device's MAC row connects it anew.
        Drive.dialogButton(android.R.id.button2)
        AppHost.idle(1000)
        assertEquals(R.id.mScanPeripheralFragment, Drive.dest(a))
        Drive.tapRow(Drive.list(a), sensor.mac)
        AppHost.idle(1500)
        assertTrue(sensor.linkUp)
        assertEquals(R.id.client_navigation, Drive.dest(a))
    }

    @Test
    fun j74DashboardShowsCommandsAndTabsAndResets() {
        val sensor = gateway()
        val a = start(sensor)
        val shown = Drive.texts(a)
        assertTrue(shown.toString(), listOf("Disconnect", "Device info", "Device settings").all { it in shown })
        command(a, "Reset")
        assertTrue("Reset the device to factory settings?" in Drive.dialogTexts())
        Drive.dialogButton()
        AppHost.idle(1000)
        // Only 0x48 requests with param 5 are kept, and exactly one must exist after the reset is
        // confirmed.
        assertEquals(listOf(5), sensor.requests(0x48).map { it.param }.filter { it == 5 })
        assertTrue(ShadowToast.showedToast("Device reset"))
    }

    @Test
    fun j75InfoTabShowsTheDeviceAndPrunesTheDrawer() {
        val sensor = gateway()
        val a = start(sensor)
        infoLoaded(a)
        val shown = Drive.texts(page<PeripheralInfoFragment>(a).requireView())
        assertTrue(shown.toString(), listOf(sensor.name, "GU100EB", "v1.3.5", "3600", sensor.mac).all { it in shown })
        assertTrue(sensor.requests(0x45).isNotEmpty() && sensor.requests(0x44).isNotEmpty())
        val header = a.findViewById<NavigationView>(R.id.mNavigationView).getHeaderView(0)
        assertTrue(Drive.texts(header).toString(), sensor.name in Drive.texts(header))
        // For the gateway, the drawer drops Inspection and Calibration and adds Signal debug: four
        // items against the DC110's five in j71.
        assertEquals(listOf("Device info", "Signal debug", "Firmware upgrade", "Scan devices"), drawerItems(a))
    }

    @Test
    fun j76SettingTabListsTheGatewaySettings() {
        val sensor = gateway()
        val a = start(sensor)
        infoLoaded(a)
        // No 0x48 request with param 1 goes out while only the info tab has loaded; settingTab
        // then opens the tab and waits for its load.
        assertTrue(sensor.requests(0x48).none { it.param == 1 })
        val shown = Drive.texts(settingTab(a).requireView())
        // 4106's 60000 ms is shown as "1.0 min", and 4108's 10 as "10".
        assertTrue(shown.toString(), listOf("Communication period", "1.0 min", "Group size", "10", "Group interval", "2分钟").all { it in shown })
    }

    @Test
    fun j77RenameWritesTheDeviceName() {
        val sensor = gateway()
        val a = start(sensor)
        infoLoaded(a)
        // The edit button moves to peripheralInfoEditFragment, whose name field starts out holding
        // the stored name.
        a.findViewById<View>(R.id.mEditImageButton).performClick()
        AppHost.idle(300)
        assertEquals(R.id.peripheralInfoEditFragment, Drive.dest(a))
        val name = a.findViewById<EditText>(R.id.mNameEditText)
        assertEquals(sensor.name, name.text.toString())
        name.setText("Gateway-2")
        a.findViewById<View>(R.id.mSaveButton).performClick()
        AppHost.idle(1500)
        // Setting 9 holds the raw name bytes, read back here with the default charset.
        assertEquals("Gateway-2", String(sensor.settings[9]!!))
        assertEquals("Saved", Drive.toast())
        // a refused write closes the saving popup and says so
        sensor.codes[0x48] = 1
        name.setText("Gateway-3")
        a.findViewById<View>(R.id.mSaveButton).performClick()
        AppHost.idle(1500)
        assertEquals(null, Drive.dialog())
        assertEquals(a.getString(R.string.tips_settings_save_failed), Drive.toast())
    }

    @Test
    fun j78BackAsksToDisconnectThenTellsNothingIsConnected() {
        val sensor = gateway()
        val a = start(sensor)
        // The first back press only asks; confirming it drops the link, toasts the disconnect and
        // lands on the scan screen.
        a.onBackPressed()
        AppHost.idle(100)
        assertTrue(Drive.dialogTexts().toString(), "Disconnect from ${sensor.name}?" in Drive.dialogTexts())
        Drive.dialogButton()
        AppHost.idle(300)
        assertFalse(sensor.linkUp)
        assertEquals("${sensor.name} disconnected", Drive.toast())
        assertEquals(R.id.mScanPeripheralFragment, Drive.dest(a))
        // With nothing connected, a second back press gives the "No device connected" dialog
        // instead of the disconnect prompt.
        a.onBackPressed()
        AppHost.idle(100)
        assertTrue(Drive.dialogTexts().toString(), "No device connected" in Drive.dialogTexts())
    }
}
