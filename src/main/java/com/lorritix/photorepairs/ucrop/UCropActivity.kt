package com.lorritix.photorepairs.ucrop

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Rect
import android.net.Uri
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.lorritix.photorepairs.databinding.UcropActivityPhotoboxBinding
import java.io.IOException

/**
 * Shows the input picture under a CropView. Confirm writes the drawn rectangle of the picture (the
 * whole picture when none is drawn) as PNG to the output Uri and returns it; a picture that cannot
 * be read or written comes back as UCrop.RESULT_ERROR with the Throwable.
 */
class UCropActivity : AppCompatActivity() {
    private val binding by lazy { UcropActivityPhotoboxBinding.inflate(layoutInflater) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        val outputUri = intent.getParcelableExtra<Uri>(UCrop.EXTRA_OUTPUT_URI)
        val bitmap = try {
            val inputUri = intent.getParcelableExtra<Uri>(UCrop.EXTRA_INPUT_URI)
            contentResolver.openInputStream(inputUri!!).use { BitmapFactory.decodeStream(it) }
                ?: throw IOException("无法读取图片 $inputUri")
        } catch (e: Exception) {
            fail(e)
            return
        }
        binding.imageViewCrop.setImageBitmap(bitmap)
        binding.textViewCrop.setOnClickListener { crop(bitmap, outputUri) }
    }

    private fun crop(source: Bitmap, outputUri: Uri?) {
        // The picture fills the overlay's bounds, so view pixels scale linearly to its pixels.
        val overlay = binding.viewOverlay
        val drawn = overlay.rect
        val area = if (drawn.isEmpty) Rect(0, 0, source.width, source.height) else Rect(
            drawn.left * source.width / overlay.width, drawn.top * source.height / overlay.height,
            drawn.right * source.width / overlay.width, drawn.bottom * source.height / overlay.height)
        try {
            val cropped = Bitmap.createBitmap(source, area.left, area.top, area.width(), area.height())
            contentResolver.openOutputStream(outputUri!!)!!.use {
                cropped.compress(Bitmap.CompressFormat.PNG, 100, it)
            }
        } catch (e: Exception) {
            fail(e)
            return
        }
        setResult(RESULT_OK, Intent().putExtra(UCrop.EXTRA_OUTPUT_URI, outputUri))
        finish()
    }

    private fun fail(error: Throwable) {
        setResult(UCrop.RESULT_ERROR, Intent().putExtra(UCrop.EXTRA_ERROR, error))
        finish()
    }
}
