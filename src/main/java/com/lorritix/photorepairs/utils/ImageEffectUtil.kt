/*
 * Requests come in two shapes: the single-picture effects send a form whose one field, image,
 * holds the picture, while repair sends JSON with the picture and a one-element rectangle array.
 * Both go through post, which builds the URL from ApiClient.baseUrl, PATH, the operation name and
 * the token stored in SpUtil, then enqueues the call on the shared ApiClient client. Callbacks run
 * off the main thread, so a caller that updates views must switch threads itself. stringToBitmap
 * turns the returned text back into a picture.
 */
package com.lorritix.photorepairs.utils

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.util.Base64
import com.lorritix.photorepairs.api.ApiClient
import java.io.ByteArrayOutputStream
import java.io.IOException
import okhttp3.Call
import okhttp3.Callback
import okhttp3.FormBody
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

/**
 * The image service's effects. Each sends the picture as base64 with the stored access token and
 * hands the callback, on a background thread, the returned picture's base64, or "" after a
 * network error or an error answer.
 */
object ImageEffectUtil {
    private const val PATH = "rest/2.0/image-process/v1/"

    /** 图片变清晰 / 提高分辨率 */
    fun sharpen(bitmap: Bitmap?, callback: (String) -> Unit) =
        post("image_definition_enhance", form(bitmap), callback)

    fun enhance(bitmap: Bitmap?, callback: (String) -> Unit) =
        post("color_enhance", form(bitmap), callback)

    fun tint(bitmap: Bitmap?, callback: (String) -> Unit) = post("colourize", form(bitmap), callback)

    fun stretchRestore(bitmap: Bitmap?, callback: (String) -> Unit) =
        post("stretch_restore", form(bitmap), callback)

    fun dehaze(bitmap: Bitmap?, callback: (String) -> Unit) = post("dehaze", form(bitmap), callback)

    /** Repairs one rectangle of the picture, given in its pixels. */
    fun repair(bitmap: Bitmap?, top: Int, left: Int, width: Int, height: Int,
               callback: (String) -> Unit) {
        // The parameters run top before left, but the JSON names each value, e.g. repair(b, 10, 5,
        // 30, 20, cb) sends left 5, top 10, width 30, height 20.
        val rectangle = JSONObject().put("left", left).put("top", top)
            .put("width", width).put("height", height)
        val json = JSONObject().put("image", encode(bitmap)).put("rectangle", JSONArray().put(rectangle))
        post("inpainting", json.toString().toRequestBody("application/json".toMediaType()), callback)
    }

    /** Decodes base64 to a Bitmap; null for a string that does not decode. */
    fun stringToBitmap(string: String): Bitmap? = try {
        val bytes = Base64.decode(string, Base64.DEFAULT)
        BitmapFactory.decodeByteArray(bytes, 0, bytes.size)
    } catch (e: IllegalArgumentException) {
        null
    }

    private fun encode(bitmap: Bitmap?): String {
        val out = ByteArrayOutputStream()
        // A null bitmap writes nothing and the request is still sent; NO_WRAP keeps the base64 on
        // one line for both the form field and the JSON value.
        bitmap?.compress(Bitmap.CompressFormat.PNG, 100, out)
        return Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP)
    }

    private fun form(bitmap: Bitmap?) = FormBody.Builder().add("image", encode(bitmap)).build()

    private fun post(operation: String, body: RequestBody, callback: (String) -> Unit) {
        val url = ApiClient.baseUrl + PATH + operation +
            "?access_token=" + SpUtil.getStringValue("access_token")
        val request = Request.Builder().url(url).post(body).build()
        ApiClient.client.newCall(request).enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                callback("")
            }

            override fun onResponse(call: Call, response: Response) {
                val image = response.use {
                    try {
                        JSONObject(it.body!!.string()).optString("image")
                    } catch (e: JSONException) {
                        ""
                    }
                }
                callback(image)
            }
        })
    }
}
