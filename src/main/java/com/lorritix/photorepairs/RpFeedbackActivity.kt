/*
 * Feedback screen: the commit button only checks whether any text was entered. Empty input shows a
 * toast and keeps the screen open. Otherwise it shows a thank-you toast and closes, and the text
 * is not passed to any other code here.
 */
package com.lorritix.photorepairs

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.Toast
import com.lorritix.photorepairs.databinding.ActivityRpFeedbackBinding

class RpFeedbackActivity : RpBaseActivity() {

    companion object {
        fun forward(context: Context) {
            val intent = Intent(context, RpFeedbackActivity::class.java)
            context.startActivity(intent)
        }
    }

    private val binding by lazy { ActivityRpFeedbackBinding.inflate(layoutInflater) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        binding.backIv.setOnClickListener {
            finish()
        }

        binding.commitBtn.setOnClickListener {
            val content = binding.contentEt.text
            // Whitespace-only input is not empty, so it is accepted.
            if (null == content || content.isEmpty()) {
                Toast.makeText(this, "内容为空", Toast.LENGTH_SHORT).show()
            } else {
                Toast.makeText(this, "提交成功，感谢您的对我们的反馈", Toast.LENGTH_LONG).show()
                finish()
            }
        }
    }

}
