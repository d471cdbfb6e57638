/*
 * Tests the DgimVendorPush module against each PushDevice in vendors: registering, snapshots,
 * token events, pushes, opened pushes, token refreshes, disabling, and failures. on() chooses a
 * brand and installs that device's service package. The devices then deliver tokens, pushes and
 * clicks, and the module emits events on reactContext, which events() filters by name. run()
 * drives everything by idling the main looper and starting each service the code started, so
 * device callbacks reach the app, repeating until a condition holds.
 */
package com.cynoro.diange.diangeapp

import android.app.NotificationManager
import android.app.Service
import android.content.ComponentName
import android.content.Intent
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.os.Build
import android.os.Looper
import com.facebook.react.bridge.Promise
import com.facebook.react.bridge.ReadableMap
import com.facebook.react.t
import device.HuaweiDevice
import device.OppoDevice
import device.PushDevice
import device.VivoDevice
import device.XiaomiDevice
import java.net.URLEncoder
import java.util.concurrent.TimeUnit
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.util.ReflectionHelpers

@RunWith(RobolectricTestRunner::class)
class VendorPushTest {
  private val app = RuntimeEnvironment.getApplication()
  private val host get() = (app as t).d()
  private lateinit var module: DgimVendorPushModule
  /**
   * "pak_" plus 64 lowercase hex characters; invalidPushesAreDropped shows that an uppercased copy
   * is rejected.
   */
  private val key = "pak_" + "0123456789abcdef".repeat(4)
  private val fields = mapOf("accountKey" to key, "accountKeyVersion" to "v1", "routeHint" to "conversation",
    "conversationId" to "cvid_" + "1".repeat(21), "title" to "Hi", "contentId" to "c1")
  /**
   * The push fields are nested under "body" in the payload.
   */
  private val payload = JSONObject().put("body", JSONObject(fields)).toString()

  /**
   * Settling only sets a flag, with no latch, because run polls settled between looper rounds.
   */
  private class Result : Promise {
    var settled = false
    var value: Any? = null
    override fun resolve(value: Any?) { settled = true; this.value = value }
    override fun reject(code: String, message: String?) { settled = true; value = code }
    val map get() = value as ReadableMap
  }

  @Before fun start() {
    Robolectric.buildActivity(MainActivity::class.java).setup()
    module = host.getNativeModule("DgimVendorPush") as DgimVendorPushModule
  }

  @After fun stop() = host.destroy()

  private fun events(name: String) = host.reactContext!!.emittedEvents.filter { it.first == name }.map { it.second as ReadableMap }

  /**
   * Sets both MANUFACTURER and BRAND, and installs the device's servicePackage so the module finds
   * that brand's service.
   */
  private fun on(brand: String, device: PushDevice) {
    ReflectionHelpers.setStaticField(Build::class.java, "MANUFACTURER", brand)
    ReflectionHelpers.setStaticField(Build::class.java, "BRAND", brand)
    shadowOf(app.packageManager).installPackage(PackageInfo().apply { packageName = device.servicePackage })
  }

  /** Runs the main looper, the services the devices started (as Android would) and waits for background work. */
  @Suppress("UNCHECKED_CAST")
  private fun run(until: () -> Boolean = { true }) {
    // The loop is capped at 200 rounds of 10 ms and returns quietly if until never holds, leaving
    // the failure to the caller's assertions.
    repeat(200) {
      while (true) {
        shadowOf(Looper.getMainLooper()).idle()
        // Started services are drained one at a time, idling the looper before each, because
        // starting one service may queue more work or further services.
        val intent = shadowOf(app).nextStartedService ?: break
        // The service class is loaded from the intent's component name, then created and handed
        // the intent with flags 0 and start id 1.
        Robolectric.buildService(Class.forName(intent.component!!.className) as Class<Service>, intent).create().startCommand(0, 1)
      }
      if (until()) return
      Thread.sleep(10)
    }
  }

  /**
   * Calls the module method with a fresh Result and runs until that result has settled.
   */
  private fun call(method: (Promise) -> Unit) = Result().also { r -> method(r); run { r.settled } }

  private fun register() = call(module::register).map

  private fun assertData(event: ReadableMap) {
    val data = event.getMap("data")!!
    // Every field must arrive unchanged under data, and the event id must come from contentId.
    fields.forEach { (k, v) -> assertEquals(v, data.getString(k)) }
    assertEquals("c1", event.getString("id"))
  }

  private val vendors = listOf("HUAWEI" to HuaweiDevice, "Xiaomi" to XiaomiDevice, "OPPO" to OppoDevice, "vivo" to VivoDevice)

  @Test fun registerTakesEachVendorsTokenFromItsDevice() {
    for ((brand, device) in vendors) {
      on(brand, device)
      val status = register()
      assertEquals("active", status.getString("state"))
      // The provider reported is the brand name in lower case.
      assertEquals(brand.lowercase(), status.getString("provider"))
      assertEquals(device.token(app), status.getString("token"))
    }
  }

  @Test fun snapshotAndTokenEventMatchTheRegistration() {
    on("vivo", VivoDevice)
    val status = register()
    val snapshot = call(module::getSnapshot).map
    for (k in listOf("state", "provider", "token")) assertEquals(status.getString(k), snapshot.getString(k))
    assertEquals(VivoDevice.token(app), events("DgimVendorPushToken").last().getString("token"))
  }

  @Test fun disableClearsTokenUnregistersAndSettlesAWaitingRegister() {
    on("Xiaomi", XiaomiDevice)
    register()
    val waiting = Result()
    // A register issued while already registered stays unsettled until disable settles it with
    // registration_disabled.
    module.register(waiting)
    val status = call { module.disable("user", it) }.map
    assertEquals("registration_disabled", waiting.map.getString("reason"))
    assertEquals("disabled", status.getString("state"))
    assertNull(status.getString("token"))
    // The device itself no longer holds a token after disable.
    assertNull(XiaomiDevice.token(app))
    assertEquals("disabled", call(module::getSnapshot).map.getString("state"))
  }

  @Test fun pushesFromEachVendorAreReceived() {
    // Two of the devices have two delivery paths each, and every path is checked.
    val sends = mapOf<PushDevice, List<() -> Boolean>>(
      HuaweiDevice to listOf({ HuaweiDevice.push(app, payload) }),
      XiaomiDevice to listOf({ XiaomiDevice.passThrough(app, payload) }, { XiaomiDevice.arrive(app, payload) }),
      OppoDevice to listOf({ OppoDevice.push(app, payload) }),
      VivoDevice to listOf({ VivoDevice.transmit(app, payload) }, { VivoDevice.foreground(app, fields) }),
    )
    var count = 0
    for ((brand, device) in vendors) {
      on(brand, device)
      register()
      for (send in sends.getValue(device)) {
        assertTrue(send())
        run()
        val received = events("DgimVendorPushReceived")
        // The event list isn't cleared between brands, so count keeps rising and each send must
        // add exactly one received event.
        assertEquals(++count, received.size)
        assertData(received.last())
      }
    }
  }

  @Test fun openedPushesAreStoredAndAnsweredOnce() {
    on("Xiaomi", XiaomiDevice)
    register()
    XiaomiDevice.click(app, payload)
    run()
    assertData(events("DgimVendorPushResponse").single())
    val initial = call(module::getInitialResponse).map
    assertEquals("initial", initial.getString("source"))
    assertData(initial)
    // The stored initial response is handed out only once; the second call gets null.
    assertNull(call(module::getInitialResponse).value)

    on("vivo", VivoDevice)
    register()
    VivoDevice.click(app, fields)
    run()
    assertData(events("DgimVendorPushResponse")[1])

    // The click activity accepts the payload extra both as raw JSON and URL-encoded.
    for (extra in listOf(payload, URLEncoder.encode(payload, "UTF-8"))) {
      Robolectric.buildActivity(DgimPushClickActivity::class.java, Intent().putExtra("dgimPushPayload", extra)).setup()
      assertData(events("DgimVendorPushResponse").last())
    }
    // Clearing by content id c1 removes the stored response.
    module.clearInitialResponse("c1")
    assertNull(call(module::getInitialResponse).value)

    // Without a React instance the click launches the app; the response waits for getInitialResponse.
    host.destroy()
    VivoDevice.click(app, fields)
    run()
    // With no instance, the click started MainActivity.
    assertEquals(MainActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
    Robolectric.buildActivity(MainActivity::class.java).setup()
    module = host.getNativeModule("DgimVendorPush") as DgimVendorPushModule
    assertData(call(module::getInitialResponse).map)
  }

  @Test fun tokensFromVendorCallbacksReplaceTheRegisteredOne() {
    for ((brand, device) in listOf("HUAWEI" to HuaweiDevice, "vivo" to VivoDevice)) {
      on(brand, device)
      val old = register().getString("token")
      // refreshToken returns the new token, which must replace the registered one in the snapshot
      // and in the last token event.
      val fresh = if (device === HuaweiDevice) HuaweiDevice.refreshToken(app) else VivoDevice.refreshToken(app)
      run()
      assertNotEquals(old, fresh)
      assertEquals(fresh, call(module::getSnapshot).map.getString("token"))
      assertEquals(fresh, events("DgimVendorPushToken").last().getString("token"))
    }
  }

  @Test fun registerFailures() {
    on("Xiaomi", XiaomiDevice)
    // With notifications disabled, register fails with permission_denied.
    shadowOf(app.getSystemService(NotificationManager::class.java)).setNotificationsEnabled(false)
    assertEquals("permission_denied", register().getString("reason"))
    shadowOf(app.getSystemService(NotificationManager::class.java)).setNotificationsEnabled(true)

    // An unrecognised brand finds no provider even though a device's service package is installed.
    on("Nokia", VivoDevice)
    assertEquals("no_supported_configured_provider", register().getString("reason"))

    // The receiver is off, so the register result never reaches the app.
    on("Xiaomi", XiaomiDevice)
    app.packageManager.setComponentEnabledSetting(ComponentName(app, DgimXiaomiPushReceiver::class.java),
      PackageManager.COMPONENT_ENABLED_STATE_DISABLED, 0)
    val first = Result()
    module.register(first)
    // A second register while the first is pending fails at once with registration_in_progress.
    assertEquals("registration_in_progress", register().getString("reason"))
    // Nothing has settled after 19 s; after 2 s more the first register times out, so the timeout
    // lies between 19 and 21 s.
    shadowOf(Looper.getMainLooper()).idleFor(19, TimeUnit.SECONDS)
    assertFalse(first.settled)
    shadowOf(Looper.getMainLooper()).idleFor(2, TimeUnit.SECONDS)
    assertEquals("registration_timeout", first.map.getString("reason"))
  }

  @Test fun invalidPushesAreDropped() {
    on("HUAWEI", HuaweiDevice)
    register()
    // Three pushes are sent: one whose account key is uppercased, one from a device that was never
    // registered, and one after disable. None of them yields a received event.
    HuaweiDevice.push(app, payload.replace(key, key.uppercase()))
    on("OPPO", OppoDevice)
    OppoDevice.push(app, payload)
    call { module.disable("user", it) }
    HuaweiDevice.push(app, payload)
    run()
    assertEquals(0, events("DgimVendorPushReceived").size)
  }
}
