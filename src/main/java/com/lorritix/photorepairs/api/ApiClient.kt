package com.lorritix.photorepairs.api

import okhttp3.OkHttpClient

/**
 * The one HTTP client of the image service and its base URL. The base URL is the setting
 * api.base.url (a JVM system property), by default the real service's address.
 */
object ApiClient {
    private const val DEFAULT_BASE_URL = "https://aip.baidubce.com/"

    val client = OkHttpClient()

    var baseUrl = DEFAULT_BASE_URL
        private set

    init {
        // App's token request can run before MainActivity calls init().
        init()
    }

    /** Reads the base URL setting again; safe to call more than once. */
    fun init() {
        baseUrl = System.getProperty("api.base.url", DEFAULT_BASE_URL)
    }
}
