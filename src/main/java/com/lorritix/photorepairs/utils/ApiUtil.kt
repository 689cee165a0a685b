package com.lorritix.photorepairs.utils

import com.lorritix.photorepairs.api.ApiClient
import java.io.IOException
import okhttp3.Call
import okhttp3.Callback
import okhttp3.FormBody
import okhttp3.Request
import okhttp3.Response
import org.json.JSONObject

object ApiUtil {
    /** The image service's client credentials, to be filled in by the owner. */
    private const val CLIENT_ID = "YOUR_API_KEY"
    private const val CLIENT_SECRET = "YOUR_SECRET_KEY"

    /**
     * Asks for a new access token in the background. On success stores access_token and
     * expire_time (epoch seconds); on failure stores nothing.
     */
    fun generateAccessToken() {
        val body = FormBody.Builder()
            .add("grant_type", "client_credentials")
            .add("client_id", CLIENT_ID)
            .add("client_secret", CLIENT_SECRET)
            .build()
        val request = Request.Builder().url(ApiClient.baseUrl + "oauth/2.0/token").post(body).build()
        ApiClient.client.newCall(request).enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                e.printStackTrace()
            }

            override fun onResponse(call: Call, response: Response) {
                response.use {
                    if (!it.isSuccessful) {
                        return
                    }
                    val json = JSONObject(it.body!!.string())
                    SpUtil.setStringValue("access_token", json.getString("access_token"))
                    SpUtil.setLongValue("expire_time",
                        System.currentTimeMillis() / 1000 + json.getLong("expires_in"))
                }
            }
        })
    }
}
