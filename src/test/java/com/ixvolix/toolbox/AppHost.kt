/*
 * Tests call sensor() and nearby() first, then launch(), then idle() between actions, and end() in
 * @After. launch records every controller so end() can tear it down. end() also resets the
 * singletons that would otherwise outlive an App within the same JVM.
 */
package com.ixvolix.toolbox

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import androidx.startup.InitializationProvider
import com.ixvolix.standin.StandInSensor
import com.jeremyliao.liveeventbus.core.LiveEventBusCore
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import java.io.File
import java.time.Duration

/**
 * The host's part of a start, as Android does it: the app process (App from the manifest, made by
 * Robolectric), androidx.startup's provider, the permissions a user grants, the launcher intent.
 */
object AppHost {
    /** The stand-in's model for a run: `-Dstandin.model=DC110H` (default SVT210, a model the app knows). */
    fun sensor(): StandInSensor = StandInSensor().apply {
        // With no property set, the sensor keeps the model it was built with. name follows the
        // model, e.g. DC110H gives DC110H-STANDIN.
        model = System.getProperty("standin.model") ?: model
        name = "$model-STANDIN"
    }

    fun <A : Activity> launch(activity: Class<A>): ActivityController<A> {
        // Runs androidx.startup's initializers before any activity exists, under the provider
        // authority derived from the package name.
        Robolectric.setupContentProvider(InitializationProvider::class.java, "${RuntimeEnvironment.getApplication().packageName}.androidx-startup")
        // Permissions are granted before the activity is created, so its permission checks pass
        // without a prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
            Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT,
            Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE
        )
        val launcher = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
            .setClass(RuntimeEnvironment.getApplication(), activity)
        // setup() takes the activity through create, start, resume and visible. The 100 ms idle
        // then lets posted start-up work run.
        return Robolectric.buildActivity(activity, launcher).setup().also { launched += it; idle(100) }
    }

    private val launched = mutableListOf<ActivityController<*>>()

    /** Lets [ms] of the main looper's time pass, in steps that give the app's background threads real time too. */
    fun idle(ms: Long = 0) {
        var left = ms
        // A do-while loop, so idle(0) still runs one pass: a 2 ms sleep and idleFor(0), which runs
        // the tasks due now. idle(25) advances the looper by 10, 10 and 5 ms, with a real 2 ms
        // sleep before each step.
        do {
            Thread.sleep(2)
            val step = minOf(left, 10L)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(step))
            left -= step
        } while (left > 0)
    }

    /** Writes what the activity shows to target/screenshots/<name>.png. */
    fun screenshot(activity: Activity, name: String): File {
        val view = activity.window.decorView
        // The decor view must already be laid out, because createBitmap rejects a zero width or
        // height.
        val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        val file = File("target/screenshots/$name.png").apply { parentFile!!.mkdirs() }
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        return file
    }

    /**
     * The process ends between runs on a device; here the next test starts a new App in the same
     * JVM, so what the process held goes too: its activities, the event bus's observers, Koin.
     */
    fun end() {
        // runCatching keeps one failing teardown from skipping the remaining controllers.
        launched.forEach { runCatching { it.pause().stop().destroy() } }
        launched.clear()
        // Reflection empties the private bus map of the LiveEventBusCore singleton, so observers
        // from the previous App get no events in the next test.
        LiveEventBusCore::class.java.getDeclaredField("bus").apply { isAccessible = true }
            .let { (it.get(LiveEventBusCore.get()) as MutableMap<*, *>).clear() }
        // Stopping Koin lets the next App start its own Koin context.
        stopKoin()
    }
}
