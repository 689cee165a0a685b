/*
 * Tests of the token stored in preferences when the app starts: its lifetime, that no new request
 * is made while it has more than a day left, and that nothing is stored when the request fails.
 */
package com.lorritix.photorepairs

import com.lorritix.photorepairs.api.ApiClient
import com.lorritix.photorepairs.utils.SpUtil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class AppTest : AppTestBase() {
    @Test
    fun freshStartStoresATokenValidForThirtyDays() {
        awaitToken()
        val left = SpUtil.getLongValue("expire_time") - System.currentTimeMillis() / 1000
        // 2592000 seconds is thirty days; the minute of slack covers the time between storing and
        // reading.
        assertTrue("$left", left in 2592000 - 60..2592000)
    }

    @Test
    fun moreThanADayLeftAsksForNoToken() {
        awaitToken()
        drainCalls()
        SpUtil.setLongValue("expire_time", System.currentTimeMillis() / 1000 + 86400 + 60)
        app.onCreate()
        assertEquals(0, ApiClient.client.dispatcher.runningCallsCount() + ApiClient.client.dispatcher.queuedCallsCount())
    }

    @Test
    fun aRefusedTokenRequestStoresNothing() {
        drainCalls()
        SpUtil.setStringValue("access_token", "")
        SpUtil.setLongValue("expire_time", 0)
        val base = System.getProperty("api.base.url")
        try {
            // The extra path segment makes the token request fail; finally restores the base URL
            // and rereads it so later tests use the original.
            System.setProperty("api.base.url", base + "nowhere/")
            ApiClient.init()
            app.onCreate()
            drainCalls()
        } finally {
            System.setProperty("api.base.url", base)
            ApiClient.init()
        }
        assertEquals("", SpUtil.getStringValue("access_token"))
        assertEquals(0, SpUtil.getLongValue("expire_time"))
    }
}
