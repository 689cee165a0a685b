/*
 * Drives RepairActivity, RpBlackWhiteActivity and RpPhotoRepairActivity through the same steps on
 * a 40 by 40 gray photo with a dark blot. Each test opens every screen, gets a result first, then
 * checks one feature. The features are cropping through UCropActivity with its result fed back by
 * hand, holding the compare button, and saving to the gallery, including the permission path taken
 * when the SDK level is set to 28.
 */
package com.lorritix.photorepairs

import android.Manifest.permission.WRITE_EXTERNAL_STORAGE
import android.app.Activity
import android.content.ContentUris
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.net.Uri
import android.os.Build
import android.provider.MediaStore
import android.view.MotionEvent
import android.view.View
import com.lorritix.photorepairs.ucrop.UCrop
import com.lorritix.photorepairs.ucrop.UCropActivity
import com.lorritix.photorepairs.view.CropView
import java.io.File
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import org.robolectric.util.ReflectionHelpers

/** Crop, compare and save, which each of the three editing screens does by itself. */
class EditingScreensTest : AppTestBase() {
    private val dark = Color.rgb(20, 40, 60)
    private val screens = listOf(RepairActivity::class.java, RpBlackWhiteActivity::class.java,
        RpPhotoRepairActivity::class.java)

    private fun open(screen: Class<out Activity>): Activity {
        // The blot covers pixels 15 to 24 on both axes, so pixel (20, 20) of the original is dark
        // while the edges stay gray.
        val photo = picture(40, 40) { x, y -> if (x in 15..24 && y in 15..24) dark else Color.GRAY }
        when (screen) {
            RepairActivity::class.java -> RepairActivity.forward(home, photo, 2)
            RpBlackWhiteActivity::class.java -> RpBlackWhiteActivity.forward(home, photo)
            else -> RpPhotoRepairActivity.forward(home, photo)
        }
        return opened(screen)
    }

    /** A result; the photo repair screen first gets an area drawn around the dark blot. */
    private fun result(screen: Activity): Bitmap {
        screen.findViewById<CropView>(R.id.repair_crop_v)?.let {
            drag(it, it.width / 4f, it.height / 4f, it.width * 3 / 4f, it.height * 3 / 4f)
        }
        return repair(screen)!!
    }

    private fun crop(screen: Activity, draw: (CropView) -> Unit): Pair<android.content.Intent, Activity> {
        screen.click(R.id.crop_tv)
        // The screen must have asked for UCropActivity; that intent is then run as a real
        // activity.
        val request = shadowOf(screen).nextStartedActivityForResult.intent
        assertEquals(UCropActivity::class.java.name, request.component!!.className)
        val crop = Robolectric.buildActivity(UCropActivity::class.java, request).setup().get()
        idle()
        // A crop whose input cannot be read already finishes in onCreate, so there is nothing to
        // draw or confirm.
        if (!crop.isFinishing) {
            draw(crop.findViewById(R.id.view_overlay)!!)
            crop.click(R.id.text_view_crop)
        }
        // The crop's result is delivered to the screen by hand, as the system would deliver it on
        // return.
        shadowOf(screen).receiveResult(request, shadowOf(crop).resultCode, shadowOf(crop).resultIntent)
        return request to crop
    }

    @Test
    fun cropReplacesThePhotoAndAFailedCropShowsItsError() {
        awaitToken()
        for (screen in screens.map { open(it) }) {
            result(screen)
            // the left half of the photo, drawn from its top right corner down to the bottom left
            val (request, crop) = crop(screen) { drag(it, it.width / 2f, 0f, 0f, it.height.toFloat()) }
            assertEquals(Activity.RESULT_OK, shadowOf(crop).resultCode)
            val output = UCrop.getOutput(shadowOf(crop).resultIntent)
            assertEquals(request.getParcelableExtra<Uri>(UCrop.EXTRA_OUTPUT_URI), output)
            assertEquals(20 to 40, BitmapFactory.decodeFile(output.path).let { it.width to it.height })
            assertEquals(20 to 40, shown(screen)!!.let { it.width to it.height })
            // the uncropped photo's result is dropped, and an area is drawn over the cropped photo
            screen.click(R.id.ic_save)
            assertFalse(screen.isFinishing)
            // On the 20 by 40 photo the drawing area keeps the photo's shape, with a height twice
            // its width.
            screen.findViewById<View>(R.id.repair_crop_v)?.let { assertEquals(2f, it.height / it.width.toFloat(), 0.02f) }
            assertEquals(20, result(screen).width)

            // With the earlier output file deleted, this crop should fail and draw nothing, and
            // the screen must toast the error's message.
            File(output.path!!).delete()
            val (_, failed) = crop(screen) { }
            assertEquals(UCrop.RESULT_ERROR, shadowOf(failed).resultCode)
            val error = UCrop.getError(shadowOf(failed).resultIntent)!!
            assertEquals(error.message, ShadowToast.getTextOfLatestToast())
        }
    }

    @Test
    fun holdingCompareShowsTheOriginalAndReleasingTheResult() {
        awaitToken()
        for (screen in screens.map { open(it) }) {
            val result = result(screen)
            val compare = screen.findViewById<View>(R.id.icon_compare_btn)!!
            compare.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0f, 0f, 0))
            // Pixel (20, 20) lies in the blot, so dark proves the original is shown; releasing
            // must restore the very same result object.
            assertEquals(dark, shown(screen)!!.getPixel(20, 20))
            compare.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0f, 0f, 0))
            assertSame(result, shown(screen))
        }
    }

    /** The gallery's entries, oldest first: their folder and their decoded picture. */
    private fun gallery(): List<Pair<String, Bitmap>> {
        val images = MediaStore.Images.Media.EXTERNAL_CONTENT_URI
        val columns = arrayOf(MediaStore.Images.Media._ID, MediaStore.Images.Media.RELATIVE_PATH)
        return app.contentResolver.query(images, columns, null, null, null)!!.use {
            // The sequence is lazy, so toList has to run inside use, before the cursor is closed.
            generateSequence { if (it.moveToNext()) it else null }.map { entry ->
                val uri = ContentUris.withAppendedId(images, entry.getLong(0))
                entry.getString(1) to app.contentResolver.openInputStream(uri)!!.use(BitmapFactory::decodeStream)
            }.toList()
        }
    }

    private fun assertSaved(screen: Activity, result: Bitmap) {
        // Saving finishes asynchronously, so the test idles until the screen closes before it
        // reads the toast and the gallery.
        idleUntil { screen.isFinishing }
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast())
        val png = gallery().last().second
        assertEquals(result.width to result.height, png.width to png.height)
    }

    @Test
    fun saveWritesTheResultToTheGalleryAndCloses() {
        awaitToken()
        for (screen in screens.map { open(it) }) {
            // Before any result exists, save must neither close the screen nor add a gallery
            // entry.
            val saved = gallery().size
            screen.click(R.id.ic_save)
            assertFalse(screen.isFinishing)
            assertEquals(saved, gallery().size)
            val result = result(screen)
            screen.click(R.id.ic_save)
            assertSaved(screen, result)
            assertEquals(saved + 1, gallery().size)
            // FileUtil.getImgUri sets the Pictures folder when the SDK is above 28.
            assertEquals("Pictures", gallery().last().first)
        }
    }

    @Test
    fun onSdk28SavingAsksForTheWritePermissionFirst() {
        awaitToken()
        val packages = shadowOf(app.packageManager)
        for (screen in screens.map { open(it) }) {
            val result = result(screen)
            // At 28, FileUtil.isSdkHigherThan28 is false, so saving needs the write permission.
            ReflectionHelpers.setStaticField(Build.VERSION::class.java, "SDK_INT", 28)
            try {
                // With a rationale due, the screen shows its notice text and requests nothing.
                packages.setShouldShowRequestPermissionRationale(WRITE_EXTERNAL_STORAGE, true)
                screen.click(R.id.ic_save)
                assertTrue("写入存储权限未授权，无法正常使用功能，请前往手机设置开启权限" in shownTexts())
                assertNull(shadowOf(screen).lastRequestedPermission)

                // Without a rationale, the explanation text appears and the permission is
                // requested. Granting it and delivering the result saves the picture, and the
                // explanation must then be gone.
                packages.setShouldShowRequestPermissionRationale(WRITE_EXTERNAL_STORAGE, false)
                screen.click(R.id.ic_save)
                assertTrue("写入存储权限使用说明" in shownTexts())
                val request = shadowOf(screen).lastRequestedPermission
                assertArrayEquals(arrayOf(WRITE_EXTERNAL_STORAGE), request.requestedPermissions)
                shadowOf(app).grantPermissions(WRITE_EXTERNAL_STORAGE)
                screen.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                    intArrayOf(PackageManager.PERMISSION_GRANTED))
                assertSaved(screen, result)
                assertFalse("写入存储权限使用说明" in shownTexts())
            } finally {
                // The SDK level and the permission are reset so the next screen starts from the
                // same state.
                ReflectionHelpers.setStaticField(Build.VERSION::class.java, "SDK_INT", 35)
                shadowOf(app).denyPermissions(WRITE_EXTERNAL_STORAGE)
            }
        }
    }
}
