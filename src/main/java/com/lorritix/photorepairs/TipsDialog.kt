package com.lorritix.photorepairs

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.PopupWindow

import com.lorritix.photorepairs.databinding.TipsDialogBinding

/**
 * Popup shown at the top of a screen to explain a permission while the system request is open;
 * the permission result dismisses it.
 */
class TipsDialog constructor(context: Context) : PopupWindow(context) {
    private val binding = TipsDialogBinding.inflate(LayoutInflater.from(context))

    init {
        binding.root.layoutParams =
            ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT)
        contentView = binding.root
        setBackgroundDrawable(ColorDrawable(0))
    }

    fun setTitle(text: String) {
        binding.titleTv.text = text
    }

    fun setContent(text: String) {
        binding.contentTv.text = text
    }
}
