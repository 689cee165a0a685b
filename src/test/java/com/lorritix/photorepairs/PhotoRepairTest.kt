package com.lorritix.photorepairs

import android.graphics.Color
import android.net.Uri
import android.view.View
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.shadows.ShadowToast

class PhotoRepairTest : AppTestBase() {
    private val grey = Color.rgb(128, 128, 128)

    /** A grey 40 x 30 photo with a dark blot over x 12..18, y 9..15. */
    private fun blotted(): Uri =
        picture(40, 30) { x, y -> if (x in 12..18 && y in 9..15) Color.rgb(20, 40, 60) else grey }

    private fun open(photo: Uri): RpPhotoRepairActivity {
        RpPhotoRepairActivity.forward(home, photo)
        return opened(RpPhotoRepairActivity::class.java)
    }

    @Test
    fun theCropViewTakesThePhotosSizeOnScreen() {
        val width = app.resources.displayMetrics.widthPixels
        // width x height of the photo -> of the view: a tall photo is held to 1.6 screen widths
        val sizes = mapOf((40 to 30) to (width to width * 3 / 4), (10 to 32) to (width / 2 to width * 8 / 5))
        for ((photo, view) in sizes) {
            val crop = open(picture(photo.first, photo.second) { _, _ -> grey })
                .findViewById<View>(R.id.repair_crop_v)!!
            assertEquals(view, crop.width to crop.height)
        }
    }

    @Test
    fun repairWithNoDrawnAreaAsksForOne() {
        val screen = open(blotted())
        screen.click(R.id.repair_btn)
        assertEquals("请先画出修复区域", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun theDrawnAreaIsRepairedInThePhotosPixels() {
        awaitToken()
        val screen = open(blotted())
        val crop = screen.findViewById<View>(R.id.repair_crop_v)!!
        val scale = crop.width / 40f
        // drawn from its bottom right to its top left, around the blot
        drag(crop, 21 * scale, 18 * scale, 10 * scale, 7 * scale)
        val result = repair(screen)!!
        for ((x, y) in listOf(12 to 9, 15 to 12, 18 to 15, 2 to 2)) assertEquals(grey, result.getPixel(x, y))
    }
}
