/*
 * Keeps a static reference to the application and, at startup, requests a new access token when
 * the stored expiry is less than a day away.
 */
package com.lorritix.photorepairs

import android.app.Application

import com.lorritix.photorepairs.utils.ApiUtil
import com.lorritix.photorepairs.utils.SpUtil

class App: Application() {
    companion object {
        lateinit var sInstance: App
    }

    override fun onCreate() {
        super.onCreate()
        sInstance = this
        val currentTime = System.currentTimeMillis() / 1000
        val expireTime = SpUtil.getLongValue("expire_time")
        // Both values are in seconds, so 86400 is one day; an expiry already past also triggers a
        // refresh.
        if (expireTime - currentTime < 60 * 60 * 24) {
            ApiUtil.generateAccessToken()
        }
    }
}
