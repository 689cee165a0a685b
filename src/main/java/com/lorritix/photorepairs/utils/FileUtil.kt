package com.lorritix.photorepairs.utils

import android.content.ContentValues
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import com.lorritix.photorepairs.App
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

object FileUtil {
    /** Above SDK 28 saving to the gallery needs no write permission. */
    fun isSdkHigherThan28(): Boolean = Build.VERSION.SDK_INT > Build.VERSION_CODES.P

    /** A new PNG entry under Pictures in the gallery, or null when none can be made. */
    fun getImgUri(name: String): Uri? {
        val values = ContentValues()
        values.put(MediaStore.Images.Media.DISPLAY_NAME, name)
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/png")
        // Before SDK 29 the gallery chooses the folder itself.
        if (isSdkHigherThan28()) {
            values.put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_PICTURES)
        }
        return App.sInstance.contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values)
    }

    /** Writes the bitmap as PNG to the uri, off the main thread. */
    suspend fun savePicture(bitmap: Bitmap, uri: Uri) = withContext(Dispatchers.IO) {
        App.sInstance.contentResolver.openOutputStream(uri)?.use {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, it)
        }
    }
}
