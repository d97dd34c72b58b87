/*
 * Each test puts the sensor in range before launch so the first scan finds it, idles one more
 * second for the results to render, then saves the decor view. NATIVE graphics mode makes that
 * drawing produce real pixels.
 */
package com.ixvolix.toolbox

import com.ixvolix.toolbox.module.main.activity.ClientActivity
import com.ixvolix.toolbox.module.main.activity.PeripheralActivity
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

/**
 * Starts the app in its host with the stand-in sensor nearby and saves what it shows:
 * `mvn -B test -Dtest=Launch#client` → target/screenshots/client.png,
 * `mvn -B test -Dtest=Launch#peripheral` → target/screenshots/peripheral.png.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class Launch {
    /**
     * AppHost.end keeps one test's activities, bus observers and Koin context from reaching the
     * next test.
     */
    @After
    fun end() = AppHost.end()

    @Test
    fun client() {
        AppHost.sensor().nearby()
        val activity = AppHost.launch(ClientActivity::class.java).get()
        AppHost.idle(1000)
        println("saved " + AppHost.screenshot(activity, "client").absolutePath)
    }

    @Test
    fun peripheral() {
        AppHost.sensor().nearby()
        val activity = AppHost.launch(PeripheralActivity::class.java).get()
        AppHost.idle(1000)
        println("saved " + AppHost.screenshot(activity, "peripheral").absolutePath)
    }
}
