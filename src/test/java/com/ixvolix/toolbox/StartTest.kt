/*
 * Each test makes the sensor nearby, launches one activity and checks that the scan list shows
 * both its name and its MAC as whole texts. There is no idle beyond launch's own 100 ms.
 */
package com.ixvolix.toolbox

import com.ixvolix.toolbox.module.main.activity.ClientActivity
import com.ixvolix.toolbox.module.main.activity.PeripheralActivity
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The start as the launcher runs it: the scan list shows the stand-in nearby. */
@RunWith(RobolectricTestRunner::class)
class StartTest {
    @After
    fun end() = AppHost.end()

    @Test
    fun clientStartListsTheStandIn() {
        val sensor = AppHost.sensor().nearby()
        val activity = AppHost.launch(ClientActivity::class.java).get()
        val shown = Drive.texts(Drive.list(activity))
        // The failure message is the shown list, so a failed run reports what the scan list held.
        assertTrue(shown.toString(), sensor.name in shown && sensor.mac in shown)
    }

    @Test
    fun peripheralStartListsTheStandIn() {
        val sensor = AppHost.sensor().nearby()
        val activity = AppHost.launch(PeripheralActivity::class.java).get()
        val shown = Drive.texts(Drive.list(activity))
        assertTrue(shown.toString(), sensor.name in shown && sensor.mac in shown)
    }
}
