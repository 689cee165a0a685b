/*
 * Home screen that lets the user pick a repair function, checks image read access, opens the
 * system image picker and forwards the picked image to the screen for that function. Each function
 * button stores its key in funName and calls goCheckReadPermission, which saves startPhotoPicker
 * as the pending action before checkReadPermission runs it or asks for access.
 * permissionReadLauncher runs the pending action on a grant or offers the settings page on a
 * lasting denial, and intentLauncher dispatches the picked URI on funName. The protocol dialog
 * shows while the stored acceptance flag is false, and ApiClient is initialized.
 */
package com.lorritix.photorepairs

import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.Gravity

import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat

import com.lorritix.photorepairs.api.ApiClient
import com.lorritix.photorepairs.databinding.ActivityMainBinding
import com.lorritix.photorepairs.protocol.ProtocolDialog
import com.lorritix.photorepairs.utils.SpUtil

class MainActivity : RpBaseActivity() {
    private val binding: ActivityMainBinding by lazy {
        ActivityMainBinding.inflate(layoutInflater)
    }
    /**
     * Both popups are created on first use and reused afterwards; onDestroy dismisses and clears
     * them.
     */
    private var actionDialog: ActionDialog? = null
    private var tipDialog: TipsDialog? = null
    /**
     * Action to run once read access is granted; set by goCheckReadPermission before every check.
     */
    private var permissionRunnable: Runnable? = null
    var PICK_IMAGE = 111
    /**
     * Key of the chosen function, read when the picker returns; while it is empty or unknown, no
     * branch matches and nothing is forwarded.
     */
    var funName = ""
    var imageUri: Uri? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        if (!SpUtil.getBooleanValue("have_protocol_accepted")) {
            ProtocolDialog(this).show()
        }
        ApiClient.init()
        binding.apply {
            repairBtn.setOnClickListener {
                funName = REPAIR_PIC
                goCheckReadPermission()
            }
            addColorBtn.setOnClickListener {
                funName = ADD_COLOR
                goCheckReadPermission()
            }
            resolutionBtn.setOnClickListener {
                funName = RESOLUTION_COLOR
                goCheckReadPermission()
            }
            colorAdjustBtn.setOnClickListener {
                funName = ENHANCE_COLOR
                goCheckReadPermission()
            }
            defogBtn.setOnClickListener {
                funName = DEFOG_COLOR
                goCheckReadPermission()
            }

            settingBtn.setOnClickListener {
                RpSettingActivity.forward(this@MainActivity)
            }

            // A uses DEFOG_COLOR, B RESOLUTION_COLOR, C ADD_COLOR and D ENHANCE_COLOR, repeating
            // the routes of the upper buttons.
            repairBtnA.setOnClickListener {
                funName = DEFOG_COLOR
                goCheckReadPermission()
            }

            repairBtnB.setOnClickListener {
                funName = RESOLUTION_COLOR
                goCheckReadPermission()
            }
            repairBtnC.setOnClickListener {
                funName = ADD_COLOR
                goCheckReadPermission()
            }
            repairBtnD.setOnClickListener {
                funName = ENHANCE_COLOR
                goCheckReadPermission()
            }
        }
    }

    private fun goCheckReadPermission() {
        permissionRunnable = Runnable {
            startPhotoPicker()
        }
        checkReadPermission()
    }

    /**
     * Android 13 (API 33) and later grant image access through READ_MEDIA_IMAGES; older versions
     * use READ_EXTERNAL_STORAGE.
     */
    private val readPermission = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
        android.Manifest.permission.READ_MEDIA_IMAGES else
        android.Manifest.permission.READ_EXTERNAL_STORAGE

    private fun checkReadPermission() {
        if (ContextCompat.checkSelfPermission(this,
                readPermission) == PackageManager.PERMISSION_GRANTED) {
            permissionRunnable?.run()
        } else {
            // A rationale flag of true means an earlier request was refused but not permanently;
            // in that case the settings popup is shown and no new request is made.
            if (shouldShowRequestPermissionRationale(readPermission)) {
                showRationale("读取存储权限未授权，无法正常使用功能，请前往手机设置开启权限")
            } else {
                // On a first request, or after a permanent refusal, the explanation popup sits
                // above the system prompt; after a permanent refusal the request returns false at
                // once and the result callback offers settings.
                showTipDialog("读取存储权限使用说明",
                    "照片修复工坊 需要访问您的相册存储的图片视频及其他多媒体内容，用于帮助您导入图片视频等多媒体内容进行后续编辑处理")
                permissionReadLauncher.launch(readPermission)
            }
        }
    }

    /**
     * One ActionDialog is reused; its title is updated on every call, but it is shown only if not
     * already showing.
     */
    private fun showRationale(title: String) {
        if (actionDialog == null) {
            actionDialog = ActionDialog(this)
        }
        actionDialog?.apply {
            setTitle(title)
            if (!isShowing) {
                showAtLocation(binding.root, Gravity.TOP, 0, 0)
            }
        }
    }

    /**
     * The explanation popup stays up while the system prompt is open and is dismissed by the
     * callback of permissionReadLauncher.
     */
    private fun showTipDialog(title: String, content: String) {
        if (tipDialog == null) {
            tipDialog = TipsDialog(this)
        }
        tipDialog?.apply {
            setTitle(title)
            setContent(content)
            showAtLocation(binding.root, Gravity.TOP, 0, 0)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        actionDialog?.dismiss()
        tipDialog?.dismiss()
        // Dismissing and dropping the popups keeps them from holding the destroyed activity.
        actionDialog = null
        tipDialog = null
        permissionReadLauncher.unregister()
    }

    /**
     * Launchers are registered in property initializers, so registration happens during
     * construction, before the activity starts, as the Activity Result API requires.
     */
    private val permissionReadLauncher = registerForActivityResult(ActivityResultContracts.RequestPermission()) {
        tipDialog?.dismiss()
        // A denial closes the explanation. With no rationale after it, the permission is denied
        // for good and no prompt can show again, so the settings page is offered.
        if (it) {
            permissionRunnable?.run()
        } else if (!shouldShowRequestPermissionRationale(readPermission)) {
            showRationale("读取存储权限未授权，无法正常使用功能，请前往手机设置开启权限")
        }
    }

    private val intentLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            // A cancelled pick changes nothing; an OK result without a URI sets imageUri to null
            // and navigates nowhere.
            if (it != null && it.resultCode == Activity.RESULT_OK) {
                imageUri = it.data?.data
                imageUri?.apply {
                    // REPAIR_PIC and ADD_COLOR open their own screens; the other three share
                    // RepairActivity and are told apart by the mode number passed third.
                    when (funName) {
                        REPAIR_PIC ->
                            RpPhotoRepairActivity.forward(this@MainActivity, this)

                        ADD_COLOR -> {
                            RpBlackWhiteActivity.forward(this@MainActivity, this)
                        }
                        RESOLUTION_COLOR -> {
                            RepairActivity.forward(this@MainActivity, this, 0) // 提高分辨率
                        }

                        ENHANCE_COLOR -> {
                            RepairActivity.forward(this@MainActivity, this, 1) // 增强画质
                        }
                        DEFOG_COLOR -> {
                            RepairActivity.forward(this@MainActivity, this, 5) // 图片去雾
                        }
                    }
                }
            }
        }

    private fun startPhotoPicker() {
        val intent = Intent(Intent.ACTION_PICK)
        intent.type = "image/*"

        intentLauncher.launch(intent)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Same dispatch as intentLauncher, for results carrying request code PICK_IMAGE; a missing
        // URI throws at data!!, which the catch logs, so nothing is forwarded.
        if (resultCode == RESULT_OK && requestCode == PICK_IMAGE && data != null) {
            try {
                val picUri = data.data!!

                when (funName) {
                    REPAIR_PIC ->
                        RpPhotoRepairActivity.forward(this@MainActivity, picUri)

                    ADD_COLOR -> {
                        RpBlackWhiteActivity.forward(this@MainActivity, picUri)
                    }
                    RESOLUTION_COLOR -> {
                        RepairActivity.forward(this@MainActivity, picUri, 0) // 提高分辨率
                    }

                    ENHANCE_COLOR -> {
                        RepairActivity.forward(this@MainActivity, picUri, 1) // 增强画质
                    }
                    DEFOG_COLOR -> {
                        RepairActivity.forward(this@MainActivity, picUri, 5) // 图片去雾
                    }
                }

            } catch (e: NullPointerException) {
                e.printStackTrace()
            }

        }
    }


    /**
     * These strings are the keys stored in funName and compared by both result handlers.
     */
    companion object {
        val REPAIR_PIC = "REPAIR_PIC" //照片修复
        val ADD_COLOR = "ADD_COLOR" //黑白图像上色
        val RESOLUTION_COLOR = "RESOLUTION_COLOR" // 提高分辨率
        val ENHANCE_COLOR = "ENHANCE_COLOR" // 增强画质
        val DEFOG_COLOR = "DEFOG_COLOR" // 图片去雾
    }
}
