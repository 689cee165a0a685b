/*
 * Drives each editing screen through a full repair against the local image service and checks the
 * pixels of the bitmap it shows, along with two failure paths: a refused token and a string that
 * is no picture. The tests that reach the service first wait for App's token with awaitToken. Each
 * then opens the screen that forward started and taps repair, which waits until the progress bar
 * is hidden.
 */
package com.lorritix.photorepairs

import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import android.widget.TextView
import com.lorritix.photorepairs.utils.ImageEffectUtil
import com.lorritix.photorepairs.utils.SpUtil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test

class EffectsTest : AppTestBase() {
    /** A hazy left half beside a darker right half; each effect changes it its own way. */
    private fun halves(): Uri =
        picture(8, 4) { x, _ -> if (x < 4) Color.rgb(200, 200, 210) else Color.rgb(120, 130, 140) }

    private fun red(b: Bitmap, x: Int) = Color.red(b.getPixel(x, 1))

    @Test
    fun eachRepairTypeHasItsTitleAndItsEffect() {
        val expected = mapOf<Int, Pair<String, (Bitmap) -> Boolean>>(
            0 to ("图片变清晰" to { b -> red(b, 4) == 40 && red(b, 7) == 120 }),
            1 to ("淡色彩修复" to { b -> red(b, 0) == 255 && red(b, 7) == 0 }),
            2 to ("上色" to { b -> b.getPixel(7, 1).let { Color.red(it) - Color.blue(it) >= 40 } }),
            3 to ("拉伸修复" to { b -> red(b, 4) == 120 && b.getPixel(0, 1) == Color.rgb(200, 200, 210) }),
            4 to ("模糊修复" to { b -> red(b, 7) < 100 && red(b, 0) in 190..210 }),
            5 to ("去雾层" to { b -> red(b, 7) < 100 && red(b, 0) in 190..210 }))
        awaitToken()
        for ((type, check) in expected) {
            RepairActivity.forward(home, halves(), type)
            val screen = opened(RepairActivity::class.java)
            assertEquals(check.first, screen.findViewById<TextView>(R.id.edit_title_tv)!!.text)
            val result = repair(screen)!!
            assertTrue("type $type", check.second(result))
        }
    }

    @Test
    fun blackWhiteColourizesTheGreyPhoto() {
        awaitToken()
        RpBlackWhiteActivity.forward(home, picture(4, 4) { _, _ -> Color.rgb(128, 128, 128) })
        val result = repair(opened(RpBlackWhiteActivity::class.java))!!
        val pixel = result.getPixel(2, 2)
        assertTrue(Color.red(pixel) - Color.blue(pixel) >= 40)
    }

    @Test
    fun aRefusedTokenLeavesTheScreenIdleWithNoResultToSave() {
        awaitToken()
        // This overwrites the token App stored with one the service never issued, so the repair
        // request comes back refused and no result is shown.
        SpUtil.setStringValue("access_token", "not-issued")
        RepairActivity.forward(home, halves(), 2)
        val screen = opened(RepairActivity::class.java)
        assertNull(repair(screen))
        screen.click(R.id.ic_save)
        // With no result to save, tapping save leaves the screen open.
        assertTrue(!screen.isFinishing)
    }

    @Test
    fun aStringThatIsNoPictureDecodesToNull() {
        assertNull(ImageEffectUtil.stringToBitmap("不是图片"))
    }
}
