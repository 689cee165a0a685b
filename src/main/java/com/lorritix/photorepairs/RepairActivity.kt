/*
 * Screen that applies one of several photo-repair effects to an image URI passed in by forward,
 * chosen by an integer effect type that also sets the title. The effect helpers decode the current
 * URI, hand the bitmap to ImageEffectUtil and, in its callback, turn the returned string into
 * resultBitmap on the UI thread. The progress bar's visibility doubles as a busy flag, so only one
 * effect runs at a time. Cropping replaces originalUri and clears the result. Saving checks the
 * write permission and, once it is granted, retries through permissionLauncher.
 */
package com.lorritix.photorepairs

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Bundle
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.widget.Toast
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.toBitmap
import androidx.lifecycle.lifecycleScope
import com.lorritix.photorepairs.databinding.ActivityRepairBinding
import com.lorritix.photorepairs.ucrop.UCrop
import com.lorritix.photorepairs.ucrop.UCropActivity
import com.lorritix.photorepairs.utils.FileUtil
import com.lorritix.photorepairs.utils.ImageEffectUtil
import java.io.File
import kotlinx.coroutines.launch

class RepairActivity : RpBaseActivity() {

    private val binding: ActivityRepairBinding by lazy {
        ActivityRepairBinding.inflate(layoutInflater)
    }

    /**
     * The image every effect, crop and compare press reads from; it stays null if the launching
     * intent had no IMAGE_URI, and then effect taps do nothing.
     */
    private var originalUri: Uri? = null
    private var originalBitmap: Bitmap? = null
    /**
     * Null until an effect finishes, and reset to null after a crop; while null, the compare
     * button ignores touches and saving writes nothing.
     */
    private var resultBitmap: Bitmap? = null
    private var actionDialog: ActionDialog? = null
    private var tipDialog: TipsDialog? = null
    /**
     * Values 0 to 5 pick both the effect and the title; any other value leaves the repair button
     * inert and the title unchanged.
     */
    private var effectType: Int = 0

    companion object {
        /**
         * The extra keys written here must match the ones onCreate reads back.
         */
        fun forward(context: Context, uri: Uri, type: Int) {
            val starter = Intent(context, RepairActivity::class.java)
            starter.putExtra("IMAGE_URI", uri)
            starter.putExtra("EFFECT_TYPE", type)
            context.startActivity(starter)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        originalUri = intent.getParcelableExtra("IMAGE_URI")
        effectType = intent.getIntExtra("EFFECT_TYPE", 0)
        binding.resultIv.setImageURI(originalUri)
        originalBitmap = BitmapFactory.decodeResource(resources, R.drawable.test_image)

        binding.repairBtn.setOnClickListener {
            // Types 4 and 5 both run dehaze.
            when (effectType) {
                0 -> {
                    originalUri?.let { sharpen(it) }
                }
                1 -> {
                    originalUri?.let { enhance(it) }
                }
                2 -> {
                    originalUri?.let { tint(it) }
                }
                3 -> {
                    originalUri?.let { stretchRestore(it) }
                }
                4 -> {
                    originalUri?.let { dehaze(it) }
                }
                5 -> {
                    originalUri?.let { dehaze(it) }
                }
            }
        }

        binding.cropTv.setOnClickListener {
            // The crop screen receives the current image and a fresh PNG file in the external
            // cache, named by the current time in milliseconds, as its output target.
            val intent = Intent(this, UCropActivity::class.java)
            val bundle = Bundle()
            bundle.putParcelable("com.lorritix.photorepairs.InputUri", originalUri)
            val uri =
                Uri.fromFile(File(externalCacheDir, System.currentTimeMillis().toString() + ".png"))
            bundle.putParcelable(
                "com.lorritix.photorepairs.OutputUri", uri
            )
            intent.putExtras(bundle)
            cropLauncher.launch(intent)
        }
        binding.icBack.setOnClickListener {
            finish()
        }

        // Pressing shows the original image, releasing (or a cancelled press) shows the result again
        binding.iconCompareBtn.setOnTouchListener { _, event ->
            if (resultBitmap != null) {
                when (event?.action) {
                    MotionEvent.ACTION_DOWN -> binding.resultIv.setImageURI(originalUri)
                    MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> binding.resultIv.setImageBitmap(resultBitmap)
                }
            }
            // Returning true consumes ACTION_DOWN, which is what lets this listener go on to
            // receive the matching UP or CANCEL.
            true
        }

        // Only the title text depends on effectType here; the effect itself is chosen when the
        // repair button is tapped.
        when (effectType) {
            0 -> {
                binding.editTitleTv.text = "图片变清晰"
            }
            1 -> {
                binding.editTitleTv.text = "淡色彩修复"
            }
            2 -> {
                binding.editTitleTv.text = "上色"
            }
            3 -> {
                binding.editTitleTv.text = "拉伸修复"
            }
            4 -> {
                binding.editTitleTv.text = "模糊修复"
            }
            5 -> {
                binding.editTitleTv.text = "去雾层"
            }
        }

        binding.icSave.setOnClickListener { save() }
    }

    private fun sharpen(uri: Uri) {
        // A visible progress bar means an effect is still running, so a second tap is ignored
        // rather than starting a parallel job.
        if (binding.progressPb.visibility == View.VISIBLE) {
            return
        }
        binding.progressPb.visibility = View.VISIBLE
        // The stream is opened, decoded and closed by use before the effect call, so the decoding
        // happens on the calling UI thread.
        ImageEffectUtil.sharpen(contentResolver.openInputStream(uri).use { BitmapFactory.decodeStream(it) }) {
            // View updates are posted with runOnUiThread because the callback's thread is set by
            // ImageEffectUtil.
            runOnUiThread {
                // The callback's string result becomes the new result bitmap, replacing any
                // earlier one, and hiding the bar frees the busy flag.
                resultBitmap = ImageEffectUtil.stringToBitmap(it)
                binding.resultIv.setImageBitmap(resultBitmap)
                binding.progressPb.visibility = View.GONE
            }
        }
    }

    private fun enhance(uri: Uri) {
        if (binding.progressPb.visibility == View.VISIBLE) {
            return
        }
        binding.progressPb.visibility = View.VISIBLE
        ImageEffectUtil.enhance(contentResolver.openInputStream(uri).use { BitmapFactory.decodeStream(it) }) {
            runOnUiThread {
                resultBitmap = ImageEffectUtil.stringToBitmap(it)
                binding.resultIv.setImageBitmap(resultBitmap)
                binding.progressPb.visibility = View.GONE
            }
        }
    }

    private fun tint(uri: Uri) {
        if (binding.progressPb.visibility == View.VISIBLE) {
            return
        }
        binding.progressPb.visibility = View.VISIBLE
        ImageEffectUtil.tint(contentResolver.openInputStream(uri).use { BitmapFactory.decodeStream(it) }) {
            runOnUiThread {
                resultBitmap = ImageEffectUtil.stringToBitmap(it)
                binding.resultIv.setImageBitmap(resultBitmap)
                binding.progressPb.visibility = View.GONE
            }
        }
    }

    private fun dehaze(uri: Uri) {
        if (binding.progressPb.visibility == View.VISIBLE) {
            return
        }
        binding.progressPb.visibility = View.VISIBLE
        ImageEffectUtil.dehaze(contentResolver.openInputStream(uri).use { BitmapFactory.decodeStream(it) }) {
            runOnUiThread {
                resultBitmap = ImageEffectUtil.stringToBitmap(it)
                binding.resultIv.setImageBitmap(resultBitmap)
                binding.progressPb.visibility = View.GONE
            }
        }
    }

    private fun stretchRestore(uri: Uri){
        if (binding.progressPb.visibility == View.VISIBLE) {
            return
        }
        binding.progressPb.visibility = View.VISIBLE
        ImageEffectUtil.stretchRestore(contentResolver.openInputStream(uri).use { BitmapFactory.decodeStream(it) }) {
            runOnUiThread {
                resultBitmap = ImageEffectUtil.stringToBitmap(it)
                binding.resultIv.setImageBitmap(resultBitmap)
                binding.progressPb.visibility = View.GONE
            }
        }
    }

    /**
     * Registered as a property initializer, so registration happens while the activity is being
     * constructed, before it starts.
     */
    private val cropLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { it ->
            when (it.resultCode) {
                RESULT_OK -> {
                    it.data?.let {
                        // The cropped file's URI, read from the result intent, becomes the new
                        // source image.
                        val uri = UCrop.getOutput(it)
                        setImageUri(uri)
                    }
                }
                // A failed crop comes back with this code. Its intent carries the error read by
                // UCrop.getError.
                UCrop.RESULT_ERROR -> {
                    it.data?.let {
                        val error = UCrop.getError(it)
                        // The toast shows the error message, or null when UCrop.getError returns
                        // none.
                        Toast.makeText(this, error?.message, Toast.LENGTH_SHORT).show()
                    }
                }
            }
        }

    private fun setImageUri(uri: Uri?) {
        // From here on, effects and the compare button use the cropped image; the old result is
        // dropped.
        originalUri = uri
        resultBitmap = null
        binding.resultIv.setImageBitmap(null)
        binding.resultIv.setImageURI(uri)
        // Taken from the ImageView's drawable after setImageURI, so it is the image as the view
        // loaded it.
        originalBitmap = binding.resultIv.drawable.toBitmap()
    }

    private fun save() {
        // Also the re-entry point after the permission result, so a granted request retries the
        // whole check.
        doSave()
    }

    private fun doSave() {
        // Writing goes ahead when the permission is granted or FileUtil.isSdkHigherThan28 returns
        // true; otherwise the user is either shown a rationale or asked.
        if ((ContextCompat.checkSelfPermission(
                this, Manifest.permission.WRITE_EXTERNAL_STORAGE
            ) == PackageManager.PERMISSION_GRANTED) || FileUtil.isSdkHigherThan28()
        ) {
            // The job is tied to the activity's lifecycle, so leaving the screen cancels it.
            lifecycleScope.launch {
                resultBitmap?.let { bitmap ->
                    val imgUri =
                        requireNotNull(FileUtil.getImgUri("${System.currentTimeMillis()}.png"))
                    FileUtil.savePicture(bitmap, imgUri)
                    Toast.makeText(this@RepairActivity, "保存成功", Toast.LENGTH_SHORT).show()
                    // The screen closes only after a successful save; with no result bitmap the
                    // block is skipped and the user stays.
                    finish()
                }
            }
        } else {
            // After an earlier denial only the rationale popup appears and no new request is made.
            if (this.shouldShowRequestPermissionRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                showRationale("写入存储权限未授权，无法正常使用功能，请前往手机设置开启权限")
            } else {
                // The explanation popup is shown alongside the system prompt and is dismissed when
                // the permission result arrives.
                showTipDialog(
                    "写入存储权限使用说明",
                    "照片修复工坊 需要访问您的相册，用于帮助您保存编辑后的图片等多媒体内容"
                )
                permissionLauncher.launch(Manifest.permission.WRITE_EXTERNAL_STORAGE)
            }
        }
    }

    private fun showRationale(title: String) {
        // One popup instance is created lazily and reused; it is shown only when not already
        // visible, so repeated taps just update the title.
        if (actionDialog == null) {
            actionDialog = ActionDialog(this)
        }
        actionDialog?.setTitle(title)
        if (actionDialog?.isShowing == false) {
            actionDialog?.showAtLocation(binding.root, Gravity.TOP, 0, 0)
        }
    }

    private fun showTipDialog(title: String, content: String) {
        if (tipDialog == null) {
            tipDialog = TipsDialog(this)
        }
        tipDialog?.setTitle(title)
        tipDialog?.setContent(content)
        // Unlike showRationale, this shows the popup without checking isShowing first.
        tipDialog?.showAtLocation(binding.root, Gravity.TOP, 0, 0)
    }

    private val permissionLauncher =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) {
            // Whatever the outcome, the explanation popup is closed; only a grant leads to save
            // being called again.
            tipDialog?.dismiss()
            if (it) {
                save()
            }
        }

    override fun onDestroy() {
        super.onDestroy()
        // Popups are dismissed and released so they do not outlive the activity's window, and the
        // permission launcher is unregistered.
        actionDialog?.dismiss()
        tipDialog?.dismiss()
        actionDialog = null
        tipDialog = null
        permissionLauncher.unregister()
    }
}
