/*
 * Shows the image whose URI arrives under "IMAGE_URI", passes it to ImageEffectUtil.tint and
 * displays the bitmap decoded from the string result, with cropping through UCropActivity,
 * hold-to-compare and saving. originalUri is the shared source: the repair button, crop and
 * compare all read it, and a finished crop replaces it and clears resultBitmap. Saving asks for
 * write-storage permission only when FileUtil.isSdkHigherThan28 is false. After a grant,
 * permissionLauncher calls save again. Both launchers are registered as property initializers, so
 * they exist before onCreate runs.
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
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.toBitmap
import androidx.lifecycle.lifecycleScope
import com.lorritix.photorepairs.databinding.ActivityRpBlackWhiteBinding
import com.lorritix.photorepairs.ucrop.UCrop
import com.lorritix.photorepairs.ucrop.UCropActivity
import com.lorritix.photorepairs.utils.FileUtil
import com.lorritix.photorepairs.utils.ImageEffectUtil
import kotlinx.coroutines.launch
import java.io.File

/**
 * 人像黑白实现
 *
 */

class RpBlackWhiteActivity : RpBaseActivity() {

    companion object {
        /**
         * The URI goes under "IMAGE_URI", the same key onCreate reads back.
         */
        fun forward(context: Context, uri: Uri) {
            val intent = Intent(context, RpBlackWhiteActivity::class.java).apply {
                putExtra("IMAGE_URI", uri)
            }
            context.startActivity(intent)
        }
    }


    private var originalUri: Uri? = null

    private var originalBitmap: Bitmap? = null

    /* 处理后的图片 */
    private var resultBitmap: Bitmap? = null

    private var actionDialog: ActionDialog? = null
    private var tipDialog: TipsDialog? = null

    private val binding by lazy { ActivityRpBlackWhiteBinding.inflate(layoutInflater) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        // If the extra is missing this stays null, and the repair button then does nothing.
        originalUri = intent.getParcelableExtra("IMAGE_URI")
        binding.resultIv.setImageURI(originalUri)
        originalBitmap = BitmapFactory.decodeResource(resources, R.drawable.test_image)

        binding.repairBtn.setOnClickListener {
            originalUri?.let { uri -> tint(uri) }
        }

        binding.cropTv.setOnClickListener {
            // Input and output URIs for UCropActivity; the output file name is the current time in
            // milliseconds, so each crop writes a new file in the external cache.
            val options = Bundle().apply {
                putParcelable("com.lorritix.photorepairs.InputUri", originalUri)
                putParcelable("com.lorritix.photorepairs.OutputUri", Uri.fromFile(File(externalCacheDir, "${System.currentTimeMillis()}.png")))
            }
            val intent = Intent(this, UCropActivity::class.java)
            intent.putExtras(options)
            cropLauncher.launch(intent)
        }

        binding.icBack.setOnClickListener {
            finish()
        }

        // Only acts once a result exists: pressing shows the original URI, and release or cancel
        // restores the result. Returning true consumes DOWN, so the UP event is still delivered
        // here.
        binding.iconCompareBtn.setOnTouchListener { _, event ->
            resultBitmap?.let {
                when (event?.action) {
                    MotionEvent.ACTION_DOWN -> {
                        binding.resultIv.setImageURI(originalUri)
                    }
                    MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                        binding.resultIv.setImageBitmap(it)
                    }
                }
            }
            true
        }

        binding.icSave.setOnClickListener {
            save()
        }

    }

    private fun tint(uri: Uri) {
        // The progress bar's visibility doubles as a busy flag, so repeated taps start no second
        // tint; only the tint callback hides it again.
        if (binding.progressPb.visibility == View.VISIBLE) return
        binding.progressPb.visibility = View.VISIBLE
        val inputStream  = contentResolver.openInputStream(uri)
        // use closes the stream once decoding finishes.
        val inputBitmap  = inputStream.use { BitmapFactory.decodeStream(it) }
        ImageEffectUtil.tint(inputBitmap) { result ->
            runOnUiThread{
                resultBitmap = ImageEffectUtil.stringToBitmap(result)
                binding.resultIv.setImageBitmap(resultBitmap)
                binding.progressPb.visibility = View.GONE
            }
        }

    }

    /**
     * 存储权限申请回调
     */
    private val permissionLauncher =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) { isGranted ->
            tipDialog?.dismiss()
            // A grant re-runs the full save path; a denial only closes the tip dialog.
            if (isGranted) {
                save()
            }
        }

    /**
     * Clearing resultBitmap means compare and save do nothing until tint runs on the new image.
     * Setting a null bitmap first makes the view reload even when the URI matches the one already
     * shown.
     */
    private fun setImageUri(uri: Uri) {
        originalUri = uri
        resultBitmap = null
        binding.resultIv.setImageBitmap(null)
        binding.resultIv.setImageURI(uri)
        originalBitmap = binding.resultIv.drawable.toBitmap()
    }

    /**
     * ucrop 裁剪后回调
     */
    private val cropLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result: ActivityResult ->
        when (result.resultCode) {
            // The cropped output URI becomes the new original image.
            RESULT_OK -> {
                result.data?.let { intent ->
                    val resultUri = UCrop.getOutput(intent)
                    setImageUri(resultUri)
                }
            }
            // Other result codes, such as a cancelled crop, are ignored.
            UCrop.RESULT_ERROR -> {
                result.data?.let { intent ->
                    val cropError = UCrop.getError(intent)
                    Toast.makeText(this, cropError?.message, Toast.LENGTH_SHORT).show()
                }
            }
        }
    }

    private fun save() {
        doSave()
    }

    private fun doSave() {
        // Permission is only checked when isSdkHigherThan28 is false; otherwise saving proceeds
        // directly.
        if (PackageManager.PERMISSION_DENIED ==
            ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
            && !FileUtil.isSdkHigherThan28()) { // 未授权
            // A true rationale means the user refused before, so only the explanation is shown and
            // no new request is made.
            if (shouldShowRequestPermissionRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE)) { // 用户已经拒绝
                showRationale("写入存储权限未授权，无法正常使用功能，请前往手机设置开启权限")
            } else {
                // The tip dialog stays up during the system prompt and is dismissed in
                // permissionLauncher.
                showTipDialog("写入存储权限使用说明", "照片修复工坊 需要访问您的相册，用于帮助您保存编辑后的图片等多媒体内容")
                permissionLauncher.launch(Manifest.permission.WRITE_EXTERNAL_STORAGE)
            }
        } else {
            // Runs in lifecycleScope, so it is cancelled when the activity is destroyed. It does
            // nothing if no result exists yet. requireNotNull throws if FileUtil.getImgUri returns
            // null, and the screen closes after a successful save.
            lifecycleScope.launch {
                resultBitmap?.let {
                    val uri = requireNotNull(FileUtil.getImgUri("${System.currentTimeMillis()}.png"))
                    FileUtil.savePicture(it,uri)
                    Toast.makeText(this@RpBlackWhiteActivity, "保存成功", Toast.LENGTH_SHORT).show()
                    finish()
                }
            }
        }
    }

    private fun showRationale(title: String) {
        // Popups are created on first use and reused. This one is skipped if already showing,
        // while showTipDialog shows without that check.
        if (actionDialog == null) {
            actionDialog = ActionDialog(this)
        }
        actionDialog?.let {
            it.setTitle(title)
            if (!it.isShowing) {
                it.showAtLocation(binding.root, Gravity.TOP, 0, 0)
            }
        }
    }

    private fun showTipDialog(title: String, content: String) {
        if (tipDialog == null) {
            tipDialog = TipsDialog(this)
        }
        tipDialog?.let {
            it.setTitle(title)
            it.setContent(content)
            it.showAtLocation(binding.root, Gravity.TOP, 0, 0)
        }
    }

    /**
     * Dismisses any open popups and unregisters the permission launcher as the activity is
     * destroyed.
     */
    override fun onDestroy() {
        super.onDestroy()
        actionDialog?.dismiss()
        tipDialog?.dismiss()
        actionDialog = null
        tipDialog = null
        permissionLauncher.unregister()
    }


}
