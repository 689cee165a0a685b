/*
 * Popup with a title and two buttons: one opens this app's details page in system settings and
 * then closes the popup, the other only closes it.
 */
package com.lorritix.photorepairs

import android.content.Context
import android.content.Intent
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.provider.Settings
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.PopupWindow

import com.lorritix.photorepairs.databinding.ActionDialogBinding

class ActionDialog constructor(context: Context) : PopupWindow(context) {
    private val binding = ActionDialogBinding.inflate(LayoutInflater.from(context))

    init {
        // The root gets explicit full-width, wrap-height params because it was inflated without a
        // parent.
        binding.root.layoutParams =
            ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT)
        contentView = binding.root
        // 设置去除背景
        setBackgroundDrawable(ColorDrawable(0))
        binding.btnEnable.setOnClickListener {
            val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
            intent.data = Uri.fromParts("package", context.packageName, null)
            // FLAG_ACTIVITY_NEW_TASK lets startActivity work even when the context passed in is
            // not an activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
            dismiss()
        }
        binding.btnClose.setOnClickListener {
            dismiss()
        }
    }

    fun setTitle(text: String) {
        binding.titleTv.text = text
    }
}
