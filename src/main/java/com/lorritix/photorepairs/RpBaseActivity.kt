/*
 * Base activity that sets a default layout, dark status bar icons and a window background;
 * subclasses call super.onCreate first, then set their own content view.
 */
package com.lorritix.photorepairs

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity

open class RpBaseActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_rp_base)
        window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        window.setBackgroundDrawable(resources.getDrawable(R.drawable.launcher_bg))
    }
}
