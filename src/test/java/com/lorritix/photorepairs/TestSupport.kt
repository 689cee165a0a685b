package com.lorritix.photorepairs

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.os.Looper
import android.view.MotionEvent
import android.view.View
import android.view.WindowManagerGlobal
import android.widget.ImageView
import android.widget.TextView
import com.lorritix.photorepairs.api.ApiClient
import com.lorritix.photorepairs.utils.SpUtil
import java.io.File
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.fail
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Shared steps of the tests; the stand-in answers on a background thread. */
@RunWith(RobolectricTestRunner::class)
abstract class AppTestBase {
    val app: App get() = RuntimeEnvironment.getApplication() as App

    /** The home screen, agreement accepted, from which the editing screens are opened. */
    val home: MainActivity by lazy {
        SpUtil.setBooleanValue("have_protocol_accepted", true)
        Robolectric.buildActivity(MainActivity::class.java).setup().get()
    }

    fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** Runs the main looper until [done] holds, while the stand-in's answers arrive. */
    fun idleUntil(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!done()) {
            if (System.currentTimeMillis() > end) fail("timed out")
            Thread.sleep(5)
            idle()
        }
    }

    /** Waits for App's token request: the token is stored first, then its expiry. */
    fun awaitToken() = idleUntil { SpUtil.getLongValue("expire_time") > System.currentTimeMillis() / 1000 }

    /** No answer of this test may land in the next one's App. */
    @After
    fun drainCalls() = idleUntil { ApiClient.client.dispatcher.runningCallsCount() == 0 }

    /** A PNG file of [w] x [h] pixels coloured by [color], as the picker would hand it on. */
    fun picture(w: Int, h: Int, color: (Int, Int) -> Int): Uri {
        val bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888)
        for (x in 0 until w) for (y in 0 until h) bitmap.setPixel(x, y, color(x, y))
        val file = File(app.cacheDir, "picked${System.nanoTime()}.png")
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        return Uri.fromFile(file)
    }

    fun Activity.click(id: Int) {
        findViewById<View>(id)!!.performClick()
        idle()
    }

    /** Opens the screen that the code under test just started, as the system would. */
    fun <T : Activity> opened(screen: Class<T>): T {
        val intent = shadowOf(app).nextStartedActivity
        assertEquals(screen.name, intent.component!!.className)
        return Robolectric.buildActivity(screen, intent).setup().get().also { idle() }
    }

    /** A drag across [view] from (x1, y1) to (x2, y2), in its own pixels. */
    fun drag(view: View, x1: Float, y1: Float, x2: Float, y2: Float) {
        for ((action, x, y) in listOf(Triple(MotionEvent.ACTION_DOWN, x1, y1),
                Triple(MotionEvent.ACTION_MOVE, x2, y2), Triple(MotionEvent.ACTION_UP, x2, y2))) {
            view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0))
        }
    }

    /** Taps the repair button and waits until the screen leaves its busy state. */
    fun repair(screen: Activity): Bitmap? {
        screen.click(R.id.repair_btn)
        idleUntil { screen.findViewById<View>(R.id.progress_pb)!!.visibility != View.VISIBLE }
        return shown(screen)
    }

    fun shown(screen: Activity): Bitmap? =
        (screen.findViewById<ImageView>(R.id.result_iv)!!.drawable as BitmapDrawable?)?.bitmap

    private fun windows(): List<View> {
        val global = WindowManagerGlobal.getInstance()
        return global.viewRootNames.map { global.getRootView(it) }
    }

    /** Every text shown in a window, popups and dialogs included. */
    fun shownTexts(): List<String> = windows().flatMap { texts(it) }

    /** The view [id] in whichever window shows it. */
    fun shownView(id: Int): View = windows().firstNotNullOf { it.findViewById<View>(id) }

    private fun texts(view: View): List<String> = when {
        view.visibility != View.VISIBLE || !view.isShown -> emptyList()
        view is TextView -> listOf(view.text.toString())
        view is android.view.ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
