package com.lorritix.photorepairs.ucrop

import android.content.Intent
import android.net.Uri

/**
 * The extras and the result code shared by the editing screens and UCropActivity.
 */
object UCrop {
    const val EXTRA_INPUT_URI = "com.lorritix.photorepairs.InputUri"
    const val EXTRA_OUTPUT_URI = "com.lorritix.photorepairs.OutputUri"
    const val EXTRA_ERROR = "com.lorritix.photorepairs.Error"
    /** The result code of a failed crop; its intent carries the error. */
    const val RESULT_ERROR = 96

    fun getOutput(intent: Intent): Uri = intent.getParcelableExtra(EXTRA_OUTPUT_URI)!!

    fun getError(intent: Intent): Throwable? = intent.getSerializableExtra(EXTRA_ERROR) as Throwable?
}
