/*
 * Checks the home screen under Robolectric: the agreement dialog and its stored flag, and the
 * route from each home button through the image picker to the screen and effect type it opens. It
 * also covers the storage permission request with its tip and its settings fallback, and the
 * settings and feedback screens. launch writes the agreement flag before building MainActivity so
 * that its start already sees it. Shadows play the system's side: they grant permissions, set
 * rationale flags, record started intents and deliver results by hand. Dialog and popup texts are
 * read through shownTexts, which walks every window.
 */
package com.lorritix.photorepairs

import android.Manifest.permission.READ_MEDIA_IMAGES
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.provider.Settings
import android.view.View
import android.widget.EditText
import com.lorritix.photorepairs.utils.SpUtil
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

class MainActivityTest : AppTestBase() {
    private val rationale = "读取存储权限未授权，无法正常使用功能，请前往手机设置开启权限"

    private fun launch(accepted: Boolean = true): MainActivity {
        // This flag is written before the activity is built because the screen reads it on start
        // to decide whether to show the agreement dialog.
        SpUtil.setBooleanValue("have_protocol_accepted", accepted)
        val intent = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        val activity = Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
        // Idling runs work posted during start, such as showing the dialog, before the caller
        // asserts on windows.
        idle()
        return activity
    }

    @Test
    fun launcherOpensTheHomeScreenWithItsNineButtons() {
        // The buttons must be shown even while the agreement dialog is open over them.
        val home = launch(accepted = false)
        val buttons = listOf(R.id.repair_btn, R.id.add_color_btn, R.id.resolution_btn,
            R.id.color_adjust_btn, R.id.defog_btn, R.id.repair_btn_a, R.id.repair_btn_b,
            R.id.repair_btn_c, R.id.repair_btn_d)
        for (id in buttons) assertTrue(home.findViewById<View>(id)!!.isShown)
        println("MainActivity started; on screen: " + shownTexts())
    }

    @Test
    fun theProtocolShowsUntilAccepted() {
        launch(accepted = false)
        // This text comes from the agreement dialog and appears in shownTexts only while that
        // dialog is on screen.
        assertTrue("同意" in shownTexts())
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.accept_btn)!!.performClick()
        assertTrue(SpUtil.getBooleanValue("have_protocol_accepted"))
        assertFalse("同意" in shownTexts())
        // A fresh launch with the stored flag true must open no dialog at all.
        launch(accepted = true)
        assertFalse("同意" in shownTexts())
    }

    @Test
    fun refusingTheProtocolClosesTheApp() {
        val home = launch(accepted = false)
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.refuse_btn)!!.performClick()
        assertTrue(home.isFinishing)
        // Refusing finishes the home screen and must not store acceptance.
        assertFalse(SpUtil.getBooleanValue("have_protocol_accepted"))
    }

    @Test
    fun aPickedPhotoOpensItsModesScreenAndACancelledPickNone() {
        // The permission is granted up front so that every button goes straight to the picker, not
        // to the permission tip.
        shadowOf(app).grantPermissions(READ_MEDIA_IMAGES)
        val home = launch()
        val photo = Uri.parse("content://media/external/images/media/7")
        // This maps each button to the screen class and EFFECT_TYPE it should open; null skips the
        // type check for screens that take none. For example, defog_btn and repair_btn_a both lead
        // to RepairActivity with type 5.
        val routes = mapOf(R.id.repair_btn to (RpPhotoRepairActivity::class.java to null),
            R.id.add_color_btn to (RpBlackWhiteActivity::class.java to null),
            R.id.repair_btn_c to (RpBlackWhiteActivity::class.java to null),
            R.id.resolution_btn to (RepairActivity::class.java to 0),
            R.id.repair_btn_b to (RepairActivity::class.java to 0),
            R.id.color_adjust_btn to (RepairActivity::class.java to 1),
            R.id.repair_btn_d to (RepairActivity::class.java to 1),
            R.id.defog_btn to (RepairActivity::class.java to 5),
            R.id.repair_btn_a to (RepairActivity::class.java to 5))
        for ((button, screen) in routes) {
            home.click(button)
            // This takes the pick intent off the shadow's queue of activities started for a
            // result.
            val pick = shadowOf(home).nextStartedActivityForResult.intent
            assertEquals(Intent.ACTION_PICK, pick.action)
            assertEquals("image/*", pick.type)
            // The queue is cleared so that nextStartedActivity below sees only the screen opened
            // from the picker's answer.
            shadowOf(home).clearNextStartedActivities()
            // The picker's answer is delivered by hand, carrying the photo Uri as its data, as the
            // system would after a pick.
            shadowOf(home).receiveResult(pick, Activity.RESULT_OK, Intent().setData(photo))
            val opened = shadowOf(home).nextStartedActivity
            assertEquals(screen.first.name, opened.component!!.className)
            assertEquals(photo, opened.getParcelableExtra("IMAGE_URI"))
            screen.second?.let { assertEquals(it, opened.getIntExtra("EFFECT_TYPE", -1)) }
        }
        home.click(R.id.repair_btn)
        val pick = shadowOf(home).nextStartedActivityForResult.intent
        shadowOf(home).clearNextStartedActivities()
        // A cancelled pick carries no data, and the home screen must start nothing.
        shadowOf(home).receiveResult(pick, Activity.RESULT_CANCELED, null)
        assertNull(shadowOf(home).nextStartedActivity)
    }

    /** [askAgain] false stands for a denial with "don't ask again": no rationale follows it. */
    private fun askAndAnswer(grant: Boolean, askAgain: Boolean = true): MainActivity {
        val home = launch()
        home.click(R.id.defog_btn)
        // The tip is shown while the permission request is pending, before any answer arrives.
        assertTrue("读取存储权限使用说明" in shownTexts())
        val request = shadowOf(home).lastRequestedPermission
        assertArrayEquals(arrayOf(READ_MEDIA_IMAGES), request.requestedPermissions)
        shadowOf(home).nextStartedActivityForResult // the system's permission prompt
        if (grant) shadowOf(app).grantPermissions(READ_MEDIA_IMAGES)
        // The rationale flag is true only after a denial that may be asked again. The app reads a
        // false flag after a denial as denied for good.
        shadowOf(app.packageManager).setShouldShowRequestPermissionRationale(READ_MEDIA_IMAGES, !grant && askAgain)
        val result = if (grant) PackageManager.PERMISSION_GRANTED else PackageManager.PERMISSION_DENIED
        // The answer goes to the activity directly with the same request code and permissions,
        // since nothing in Robolectric answers the prompt.
        home.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, intArrayOf(result))
        idle()
        // The tip must close whatever the answer was.
        assertFalse("读取存储权限使用说明" in shownTexts())
        return home
    }

    @Test
    fun withoutPermissionTheTipShowsAndAGrantOpensThePicker() {
        val home = askAndAnswer(grant = true)
        assertEquals(Intent.ACTION_PICK, shadowOf(home).nextStartedActivityForResult.intent.action)
    }

    @Test
    fun aDenialClosesTheTipAndADeniedForGoodOneOffersTheSettings() {
        val home = askAndAnswer(grant = false)
        // After a plain denial no picker starts, and the settings text stays hidden because the
        // system may still ask again.
        assertNull(shadowOf(home).nextStartedActivityForResult)
        assertFalse(rationale in shownTexts())
        // denied for good: the system gives no rationale and answers each request with a denial
        shadowOf(app.packageManager).setShouldShowRequestPermissionRationale(READ_MEDIA_IMAGES, false)
        askAndAnswer(grant = false, askAgain = false)
        // Once denied for good, the app shows its settings text instead.
        assertTrue(rationale in shownTexts())
    }

    @Test
    fun afterADenialActionDialogOpensThisAppsSettings() {
        // With the rationale flag already set before the click, the app shows its own dialog and
        // makes no permission request.
        shadowOf(app.packageManager).setShouldShowRequestPermissionRationale(READ_MEDIA_IMAGES, true)
        val home = launch()
        home.click(R.id.repair_btn)
        assertNull(shadowOf(home).lastRequestedPermission)
        // The enable button sits in the dialog's window, not in the activity's views, hence the
        // search through every window.
        shownView(R.id.btn_enable).performClick()
        val settings = shadowOf(home).nextStartedActivity
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.action)
        // The settings intent names this package through a package: URI so that the system opens
        // this app's own details page.
        assertEquals("package:" + app.packageName, settings.dataString)
    }

    @Test
    fun settingsOpensFeedbackAndBackClosesIt() {
        val home = launch()
        home.click(R.id.setting_btn)
        val intent = shadowOf(home).nextStartedActivity
        assertEquals(RpSettingActivity::class.java.name, intent.component!!.className)
        // The settings screen is built from the very intent the home screen started, as the system
        // would.
        val settings = Robolectric.buildActivity(RpSettingActivity::class.java, intent).setup().get()
        settings.click(R.id.feedback_btn)
        assertEquals(RpFeedbackActivity::class.java.name,
            shadowOf(settings).nextStartedActivity.component!!.className)
        settings.click(R.id.back_iv)
        assertTrue(settings.isFinishing)
    }

    @Test
    fun feedbackRefusesEmptyTextAndThanksForAny() {
        val feedback = Robolectric.buildActivity(RpFeedbackActivity::class.java).setup().get()
        feedback.click(R.id.commit_btn)
        // Empty text gets a toast and leaves the screen open.
        assertEquals("内容为空", ShadowToast.getTextOfLatestToast())
        assertFalse(feedback.isFinishing)
        feedback.findViewById<EditText>(R.id.content_et)!!.setText("很好")
        feedback.click(R.id.commit_btn)
        assertEquals("提交成功，感谢您的对我们的反馈", ShadowToast.getTextOfLatestToast())
        // Any non-empty text is accepted with a thanks toast, and the screen finishes.
        assertTrue(feedback.isFinishing)
    }
}
