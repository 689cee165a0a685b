/*
 * A settings screen with two actions: the back icon finishes it and the feedback button opens
 * RpFeedbackActivity through that class's forward, as this class's own forward opens it from any
 * Context.
 */
package com.lorritix.photorepairs

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.lorritix.photorepairs.databinding.ActivityRpSettingBinding

class RpSettingActivity : RpBaseActivity() {

    companion object {
        fun forward(context: Context) {
            val intent = Intent(context, RpSettingActivity::class.java)
            context.startActivity(intent)
        }
    }

    /**
     * Inflated on first access, in onCreate, before the listeners need its views.
     */
    private val binding by lazy { ActivityRpSettingBinding.inflate(layoutInflater) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        binding.backIv.setOnClickListener {
            finish()
        }

        binding.feedbackBtn.setOnClickListener {
            RpFeedbackActivity.forward(this)
        }
    }
}
