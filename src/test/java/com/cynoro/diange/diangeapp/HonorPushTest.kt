/*
 * Tests how the push client hands tokens and data messages to the app's messaging service and the
 * DgimVendorPush module. start clears the client's statics, installs a running core, and sets up
 * MainActivity. It also maps the messaging-event intent to a live DgimHonorPushService binder, so
 * a bind by MessengerConnection reaches that service. stop destroys the value behind host after
 * each test.
 */
package com.cynoro.diange.diangeapp

import android.content.ComponentName
import android.content.Intent
import android.os.Build
import android.os.Bundle
import app.config.MessengerConnection
import app.config.PushClientApi
import app.config.PushCoreDevice
import com.facebook.react.bridge.ReadableMap
import com.facebook.react.t
import java.time.Duration
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.util.ReflectionHelpers
import payload.IntentExtractor
import push.bridge.VendorPushManager

@RunWith(RobolectricTestRunner::class)
class HonorPushTest {
  private val app = RuntimeEnvironment.getApplication()
  /**
   * A getter, so it is evaluated on every access rather than once when the test is constructed.
   */
  private val host get() = (app as t).d()
  private val api = PushClientApi.getInstance()

  @Before fun start() {
    PushCoreDevice.reset()
    PushCoreDevice.install(app, PushCoreDevice.core())
    // The app's messaging service, where MessengerConnection's bind lands.
    val intent = Intent("com.hihonor.push.action.MESSAGING_EVENT").setPackage(app.packageName)
    shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(intent, ComponentName(app, DgimHonorPushService::class.java),
      Robolectric.buildService(DgimHonorPushService::class.java).create().get().onBind(intent))
    Robolectric.buildActivity(MainActivity::class.java).setup()
  }

  @After fun stop() = host.destroy()

  /**
   * The token the app side has recorded, read from VendorPushManager's status.
   */
  private fun appToken() = VendorPushManager.getStatus(app).getString("token")

  /**
   * The token the core hands out right now, fetched by a fresh getToken.
   */
  private fun coreToken() = PushCoreDevice.Result().also { api.getToken(it) }.await().value

  @Test fun initReportsTheTokenToTheMessagingService() {
    VendorPushManager.saveProvider(app, "honor")
    api.init(app, true)
    // A zero step only runs queued main-looper work without moving the clock, which is enough for
    // the report to arrive.
    PushCoreDevice.await({ appToken() != null }, Duration.ZERO)
    assertEquals(coreToken(), appToken())
    // A second init does nothing: the core's next token is not reported.
    PushCoreDevice.Result().also { api.deleteToken(it) }.await()
    api.init(app, true)
    // The core now has a new token, but the app still holds the old one because the second init
    // sent nothing.
    assertNotEquals(coreToken(), appToken())
  }

  @Test fun dataMessageIsReceived() {
    VendorPushManager.saveProvider(app, "honor")
    // The account key is "pak_" followed by 64 hex characters; contentId is what later appears as
    // the event id.
    val push = JSONObject().put("accountKey", "pak_" + "0123456789abcdef".repeat(4)).put("accountKeyVersion", "v1")
      .put("routeHint", "account_security").put("contentId", "c7")
    val message = Bundle().apply {
      // The payload bytes are a JSON object whose data field holds the push serialized as a
      // string.
      putByteArray(IntentExtractor.KEY_PAYLOAD, JSONObject().put("data", push.toString()).toString().toByteArray())
    }
    MessengerConnection().bindService(app, message)
    val events = host.reactContext!!.emittedEvents
    PushCoreDevice.await({ events.isNotEmpty() }, Duration.ZERO)
    assertEquals("DgimVendorPushReceived", events.single().first)
    assertEquals("c7", (events.single().second as ReadableMap).getString("id"))
  }

  @Test fun registerAndDisableOnAnHonorDevice() {
    // Setting MANUFACTURER is what makes register choose the provider checked below, whose token
    // must equal the core's.
    ReflectionHelpers.setStaticField(Build::class.java, "MANUFACTURER", "HONOR")
    val module = host.getNativeModule("DgimVendorPush") as DgimVendorPushModule
    val status = PromiseResult().also(module::register).await()!!
    assertEquals("active", status.getString("state"))
    assertEquals("honor", status.getString("provider"))
    val token = status.getString("token")
    assertEquals(token, coreToken())
    PromiseResult().also { module.disable("user", it) }.await()
    // disable removed the token at the core, so the core issues a different one afterwards.
    assertNotEquals(token, coreToken())
  }
}
