package com.lorritix.photorepairs.protocol

import android.app.Activity
import android.app.Dialog
import android.view.LayoutInflater

import com.lorritix.photorepairs.databinding.DialogProtocolBinding
import com.lorritix.photorepairs.utils.SpUtil

/**
 * The agreement shown over MainActivity until accepted. Accepting stores have_protocol_accepted;
 * refusing closes the activity, and with it the app.
 */
class ProtocolDialog constructor(activity: Activity) : Dialog(activity) {
    private val binding = DialogProtocolBinding.inflate(LayoutInflater.from(activity))

    init {
        setContentView(binding.root)
        setCancelable(false)
        binding.acceptBtn.setOnClickListener {
            SpUtil.setBooleanValue("have_protocol_accepted", true)
            dismiss()
        }
        binding.refuseBtn.setOnClickListener {
            dismiss()
            activity.finish()
        }
    }
}
