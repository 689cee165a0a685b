/*
 * Shows a picture passed in by Uri and lets the user mark a region on an overlay sized to that
 * picture. It then maps the region from screen units to image pixels and hands it to
 * ImageEffectUtil.repair. The overlay size and the repair mapping both derive from the screen
 * width and a 1.6 height-to-width cap, so the two must stay in step. Results arrive through a
 * callback that stores resultBitmap and updates the view, and resultBitmap then drives the
 * press-to-compare button and saving. Cropping through UCropActivity replaces the working Uri and
 * clears any result, and saving first asks for storage permission when the permission and SDK
 * check require it.
 */
package com.lorritix.photorepairs

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Bundle
import android.util.DisplayMetrics
import android.util.TypedValue
import android.view.Gravity
import android.view.MotionEvent
import android.view.WindowManager
import android.widget.ImageView
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.toBitmap
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import com.lorritix.photorepairs.databinding.ActivityRpPhotoRepairBinding
import com.lorritix.photorepairs.ucrop.UCrop
import com.lorritix.photorepairs.ucrop.UCropActivity
import com.lorritix.photorepairs.utils.FileUtil
import com.lorritix.photorepairs.utils.ImageEffectUtil
import java.io.File
import java.io.InputStream
import kotlinx.coroutines.launch

class RpPhotoRepairActivity : RpBaseActivity() {

    /**
     * Inflated on first access, which is the setContentView call in onCreate, so every later use
     * sees the same view tree.
     */
    private val binding by lazy {
        ActivityRpPhotoRepairBinding.inflate(layoutInflater)
    }

    /**
     * The Uri that repair, crop and the compare button read; it is set from the launching intent
     * and replaced by each successful crop.
     */
    private var originalUri: Uri? = null
    private var originalBitmap: Bitmap? = null

    /**
     * Latest repaired or sharpened image. It is null until a callback delivers one and again after
     * a crop, and compare and save do nothing while it is null.
     */
    private var resultBitmap: Bitmap? = null


    private var actionDialog: ActionDialog? = null
    private var tipDialog: TipsDialog? = null

    companion object {
        /**
         * Starts this screen with the image Uri under the IMAGE_URI key, the same key onCreate
         * reads back.
         */
        fun forward(context: Context, uri: Uri) {
            val intent = Intent(context, RpPhotoRepairActivity::class.java)
            intent.putExtra("IMAGE_URI", uri)
            context.startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(binding.root)

        // 获取传入的 Uri
        originalUri = intent.getParcelableExtra("IMAGE_URI")
        binding.resultIv.setImageURI(originalUri)
        originalBitmap = BitmapFactory.decodeResource(resources, R.drawable.test_image)

        // Taps are ignored when the activity was started without an image Uri.
        binding.repairBtn.setOnClickListener {
            if (originalUri != null) {
                repairPhoto(originalUri!!)
            }
        }

        binding.cropTv.setOnClickListener {
            val inputUri = originalUri
            // Each crop writes to a new PNG in the external cache dir, named by timestamp, so
            // earlier crop outputs are not overwritten.
            val outputUri = Uri.fromFile(
                File(
                    externalCacheDir,
                    System.currentTimeMillis().toString() + ".png"
                )
            )
            val bundle = Bundle().apply {
                putParcelable("com.lorritix.photorepairs.InputUri", inputUri)
                putParcelable("com.lorritix.photorepairs.OutputUri", outputUri)
            }
            val uCropIntent = Intent(this, UCropActivity::class.java)
            uCropIntent.putExtras(bundle)
            cropLauncher.launch(uCropIntent)
        }

        binding.icBack.setOnClickListener {
            finish()
        }

        // While a result exists, pressing shows the original and releasing or cancelling restores
        // the result. Returning true consumes every event, even when there is no result yet.
        binding.iconCompareBtn.setOnTouchListener { _, event ->
            if (resultBitmap != null) {
                when(event?.action) {
                    MotionEvent.ACTION_DOWN -> {
                        binding.resultIv.setImageURI(originalUri)
                    }

                    MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                        binding.resultIv.setImageBitmap(resultBitmap)
                    }
                }
            }
            return@setOnTouchListener true
        }

        binding.icSave.setOnClickListener {
            save()
        }


        // Runs after setContentView so the overlay's layout params exist. It needs originalUri to
        // decode, since the ratio step throws when no bitmap comes back.
        resetCropViewLayout()
    }


    private fun sharpenPhoto(uri: Uri) {
        // 进度条
        if (binding.progressPb.isVisible) {
            return
        }
        binding.progressPb.isVisible = true

        ImageEffectUtil.sharpen(BitmapFactory.decodeStream(contentResolver.openInputStream(uri))) {
            // The result arrives as a string that stringToBitmap turns back into an image, and the
            // view updates are posted to the main thread.
            runOnUiThread {
                resultBitmap = ImageEffectUtil.stringToBitmap(it)
                binding.resultIv.setImageBitmap(resultBitmap)
                binding.progressPb.isGone = true
            }
        }
    }

    /**
     * Sizes the drawing overlay to the image's aspect ratio in dp. A height-to-width ratio up to
     * 1.6 fills the screen width, while taller images are capped at 1.6 screen widths high and
     * narrowed to match. Example: on a 360 dp screen a 1000x2000 image (ratio 2) gets an overlay
     * 576 dp high and 288 dp wide, and a 1200x900 image gets 360 by 270 dp.
     */
    private fun resetCropViewLayout() {
        val layoutParams = binding.repairCropV.layoutParams
        val bitmap = originalUri?.let { uriToBitmap(this, it) }
        val sH = bitmap?.height?.toFloat()
        val sW = bitmap?.width?.toFloat()
        val ratio = sH!! / sW!!
        if (ratio > 1.6) {
            val cH = 1.6f * getScreenWidthDp(this)
            val cW = cH / ratio
            layoutParams.height = dpToPx(cH).toInt()
            layoutParams.width = dpToPx(cW).toInt()
            binding.repairCropV.layoutParams = layoutParams
        } else {
            val cW = getScreenWidthDp(this)
            val cH = cW * ratio
            layoutParams.height = dpToPx(cH).toInt()
            layoutParams.width = dpToPx(cW).toInt()
            binding.repairCropV.layoutParams = layoutParams
        }
    }

    /**
     * Converts dp to pixels with the current display density, e.g. 100 dp at density 3 gives 300
     * px.
     */
    private fun dpToPx(dp: Float): Float {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, resources.displayMetrics)
    }

    /**
     * Maps the region drawn on the overlay back to pixels of the image at inputUri, runs
     * ImageEffectUtil.repair on it, and shows the result when the callback returns.
     */
    private fun repairPhoto(inputUri: Uri) {
        // A zero-width rect means nothing has been drawn yet, so the user is asked to draw a
        // region first.
        if (binding.repairCropV.rect.width() == 0) {
            Toast.makeText(this, "请先画出修复区域", Toast.LENGTH_SHORT).show()
            return
        }

        Toast.makeText(
            this,
            "left=" + binding.repairCropV.startX + "top=" + binding.repairCropV.startY + "width=" + binding.repairCropV.rect.width() + "height=" + binding.repairCropV.rect.height(),
            Toast.LENGTH_SHORT
        ).show()

        val left = binding.repairCropV.startX
        val top = binding.repairCropV.startY
        val width = binding.repairCropV.rect.width().toFloat()
        val height = binding.repairCropV.rect.height().toFloat()

        // The overlay reports pixels, and dividing by density gives dp, the unit
        // resetCropViewLayout used to size the overlay.
        val leftDp = left.toDp(this)
        val topDp = top.toDp(this)
        val widthDp = width.toDp(this)
        val heightDp = height.toDp(this)

        val bfOptions = BitmapFactory.Options()
        bfOptions.inJustDecodeBounds = true
        BitmapFactory.decodeFile(inputUri.toString(), bfOptions)
        val imageWidth = bfOptions.outWidth
        val imageHeight = bfOptions.outHeight

        // 原图
        val oBitmap = uriToBitmap(this, inputUri)
        val oH = oBitmap?.height?.toFloat()
        val oW = oBitmap?.width?.toFloat()
        val ratio = oH!! / oW!!
        // 屏幕宽度
        val fullWidth = getScreenWidthDp(this)
        // 图片显示高度
        val fullHeight = fullWidth * ratio
        // 最大高度
        val fullMaxHeight = fullWidth * 1.6f


        // These are image pixels per overlay dp, per axis. Example: a 1000x2000 image on a 360 dp
        // screen has ratio 2, above 1.6, so the shown width is 576 / 2 = 288 dp and both factors
        // are about 3.47. A selection starting 30 dp from the left then maps to about 104 image
        // px.
        val xRatio: Float
        val yRatio: Float
        val rwRatio: Float
        val rhRatio:Float
        if (ratio > 1.6) {
            // 高度受限时的显示宽度
            val maxWidth = fullMaxHeight / ratio
            xRatio = oW / maxWidth
            yRatio = oH / fullMaxHeight
            rwRatio = oW / maxWidth
            rhRatio = oH / fullMaxHeight
        } else {
            // Uncapped case: the overlay spans the full screen width, so a 1200x900 image on a 360
            // dp screen gives 1200 / 360 ≈ 3.33 image px per dp on both axes.
            xRatio = oW / fullWidth
            yRatio = oH / fullHeight
            rwRatio = oW / fullWidth
            rhRatio = oH / fullHeight
        }

        val realLeft = leftDp * xRatio
        val realTop = topDp * yRatio
        val realWidth = widthDp * rwRatio

        val realHeight = heightDp * rhRatio

        // The busy check comes only after the mapping, so a second tap still computes coordinates
        // but starts no second repair.
        if (binding.progressPb.isVisible) {
            return
        }
        binding.progressPb.isVisible = true

        contentResolver.openInputStream(inputUri).use { BitmapFactory.decodeStream(it) }
        // The arguments are passed top first, then left, width and height.
        ImageEffectUtil.repair(
            oBitmap,
            realTop.toInt(),
            realLeft.toInt(),
            realWidth.toInt(),
            realHeight.toInt()
        ) {
            runOnUiThread {
                resultBitmap = ImageEffectUtil.stringToBitmap(it)
                binding.resultIv.setImageBitmap(resultBitmap)
                binding.progressPb.isGone = true
            }

        }

    }

    /**
     * Pixel-to-dp conversion used for the overlay selection, e.g. 300 px at density 3 gives 100
     * dp.
     */
    fun Float.toDp(context: Context): Float {
        val density = context.resources.displayMetrics.density
        return this / density
    }

    /**
     * Reports the view's current laid-out width in dp, using the default display's density; it is
     * 0 before layout.
     */
    fun ImageView.getWidthDp(context: Context): Float {
        val pixelWidth = this.width
        val displayMetrics = DisplayMetrics()
        val wm = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        wm.defaultDisplay.getMetrics(displayMetrics)
        val density = displayMetrics.density

        return pixelWidth / density
    }


    /**
     * Height counterpart of getWidthDp, with the same density source.
     */
    fun ImageView.getHeightDp(context: Context): Float {
        val pixelHeight = this.height
        val displayMetrics = DisplayMetrics()
        val wm = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        wm.defaultDisplay.getMetrics(displayMetrics)
        val density = displayMetrics.density

        return pixelHeight / density
    }


    /**
     * 将Uri转换为Bitmap对象
     *
     * @param context 上下文
     * @param uri 图片的Uri
     * @return 转换后的Bitmap对象
     */
    private fun uriToBitmap(context: Context, uri: Uri): Bitmap? {
        val contentResolver = context.contentResolver
        var inputStream: InputStream? = null
        var bitmap: Bitmap? = null
        // Any exception while opening or decoding is printed and yields null, as does a null
        // stream or undecodable data. The stream is closed in either case.
        try {
            inputStream = contentResolver.openInputStream(uri)
            bitmap = inputStream?.let { BitmapFactory.decodeStream(it) }
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            inputStream?.close()
        }

        return bitmap
    }


    /**
     * 裁剪图片预览会话
     */
    private val cropLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            when (result.resultCode) {
                // Registered as a property so it exists before the activity starts, as the
                // activity result API requires. On success the crop output becomes the working
                // image, and any result code other than these two, such as a cancel, is ignored.
                Activity.RESULT_OK -> {
                    if (null == result.data) {
                        return@registerForActivityResult
                    }
                    val resultUri = UCrop.getOutput(result.data!!)
                    setImageUri(resultUri)
                }

                // A crop error is shown as a toast with the error's message.
                UCrop.RESULT_ERROR -> {
                    if (null == result.data) {
                        return@registerForActivityResult
                    }
                    val cropError = UCrop.getError(result.data!!)
                    Toast.makeText(this, cropError?.message, Toast.LENGTH_SHORT).show()
                }
            }
        }


    /**
     * Clearing resultBitmap disables compare and save until a new repair runs on the cropped
     * image.
     */
    private fun setImageUri(uri: Uri) {
        originalUri = uri
        resultBitmap = null
        binding.resultIv.setImageBitmap(null)
        binding.resultIv.setImageURI(uri)
        originalBitmap = binding.resultIv.drawable.toBitmap()
        // The overlay takes the cropped image's size, which repairPhoto's mapping assumes.
        resetCropViewLayout()
    }

    /**
     * Screen width in dp from the default display, e.g. 1080 px at density 3 gives 360 dp. Both
     * the overlay size and the repair mapping rest on this value.
     */
    private fun getScreenWidthDp(context: Context): Float {
        val displayMetrics = DisplayMetrics()
        val windowManager =
            context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        windowManager.defaultDisplay.getMetrics(displayMetrics)
        val screenWidth = displayMetrics.widthPixels
        return screenWidth / displayMetrics.density
    }


    /**
     * Height counterpart of getScreenWidthDp.
     */
    private fun getScreenHeightDp(context: Context): Float {
        val displayMetrics = DisplayMetrics()
        val windowManager =
            context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        windowManager.defaultDisplay.getMetrics(displayMetrics)
        val screenHeight = displayMetrics.heightPixels
        return screenHeight / displayMetrics.density
    }

    private fun save() {
        doSave()
    }

    private fun doSave() {
        // Permission is requested only while it is missing and FileUtil.isSdkHigherThan28()
        // returns false. Otherwise saving goes ahead directly.
        if (ContextCompat.checkSelfPermission(
                this, Manifest.permission.WRITE_EXTERNAL_STORAGE
            ) != PackageManager.PERMISSION_GRANTED && !FileUtil.isSdkHigherThan28()
        ) {
            // After an earlier denial, the rationale popup is shown and no new request is made.
            // Otherwise the tip popup explains the request shown alongside the system prompt.
            if (shouldShowRequestPermissionRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                showRationale("写入存储权限未授权，无法正常使用功能，请前往手机设置开启权限")
            } else {
                showTipDialog(
                    "写入存储权限使用说明",
                    "照片修复工坊 需要访问您的相册，用于帮助您保存编辑后的图片等多媒体内容"
                )

                permissionLauncher.launch(Manifest.permission.WRITE_EXTERNAL_STORAGE)
            }
        } else {
            this@RpPhotoRepairActivity.lifecycleScope.launch {
                // Nothing is saved, and the screen stays open, until a repair or sharpen result
                // exists. After a save the activity finishes.
                resultBitmap?.let {
                    // The file name is the current time in milliseconds plus .png, and
                    // requireNotNull throws if getImgUri returns null.
                    val imgUri = FileUtil.getImgUri(System.currentTimeMillis().toString() + ".png")
                    FileUtil.savePicture(it, requireNotNull(imgUri))
                    Toast.makeText(this@RpPhotoRepairActivity, "保存成功", Toast.LENGTH_SHORT).show()
                    finish()
                }
            }
        }
    }

    /**
     * 写入存储权限申请结果
     */
    private val permissionLauncher = registerForActivityResult(
        ActivityResultContracts.RequestPermission()
    ) {
        // 关闭权限说明弹框
        tipDialog?.dismiss()

        // Once permission is granted, save runs again and now passes the permission check; a
        // denial only closes the tip.
        if (it) {
            // 用户允许当前权限，执行操作
            save()
        }
    }


    private fun showRationale(title: String) {
        // One ActionDialog is created lazily and reused. Its title is updated every time, but it
        // is shown only when not already visible.
        if (actionDialog == null) {
            actionDialog = ActionDialog(this)
        }
        val popup = actionDialog ?: return
        popup.setTitle(title)
        if (!popup.isShowing) {
            popup.showAtLocation(binding.root, Gravity.TOP, 0, 0)
        }
    }

    /**
     * Reuses one TipsDialog and updates its title and content each time. Unlike showRationale, it
     * calls showAtLocation without checking isShowing.
     */
    private fun showTipDialog(title: String, content: String) {
        if (tipDialog == null) {
            tipDialog = TipsDialog(this)
        }
        val popup = tipDialog ?: return
        popup.setTitle(title)
        popup.setContent(content)
        popup.showAtLocation(binding.root, Gravity.TOP, 0, 0)
    }

    /**
     * Dismisses both popups so they do not outlive the activity window, drops the references, and
     * unregisters the permission launcher.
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
