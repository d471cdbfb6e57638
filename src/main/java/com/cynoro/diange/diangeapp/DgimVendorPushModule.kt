/*
 * Exposes vendor push registration to JavaScript: register picks one supported vendor service for
 * the device, starts that vendor's token request, and settles a single pending promise on success,
 * on failure, or after 20 seconds. All state changes happen on the main looper, and vendor
 * callbacks and the Huawei worker thread post back there. Each attempt gets a new registrationId,
 * and results tagged with an older id are dropped, so disable and invalidate can cut off late
 * callbacks. Tokens are handed to VendorPushManager, and success resolves only through
 * tokenRegistered, once the stored status reads active.
 */
package com.cynoro.diange.diangeapp

import Ib.a_2

import app.config.PushClientApi
import app.config.ResultCallback

import T2.q_2

import android.os.Build
import android.os.Handler
import android.os.Looper

import com.facebook.react.bridge.Arguments
import com.facebook.react.bridge.Promise
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactContextBaseJavaModule
import com.facebook.react.bridge.ReactMethod
import com.facebook.react.bridge.WritableMap
import com.huawei.hms.api.HuaweiApiAvailability
import com.xiaomi.mipush.sdk.j_2
import com.xiaomi.mipush.sdk.m_2

import java.util.concurrent.Executors

import od.c_2
import od.d_2

import push.bridge.VendorPushManager

class DgimVendorPushModule(private val context: ReactApplicationContext) : ReactContextBaseJavaModule(context) {
  private val main = Handler(Looper.getMainLooper())
  private val executor = Executors.newSingleThreadExecutor()
  /**
   * Promise of the one registration in flight; while it is non-null, new register calls resolve
   * with registration_in_progress instead of queuing.
   */
  private var pending: Promise? = null
  /**
   * Provider chosen by the current attempt. It labels failure maps and is matched against
   * tokenRegistered calls, and it is reset to null at the start of each attempt.
   */
  private var selected: String? = null
  /**
   * Counter bumped by register and disable, and callbacks carrying any other value are ignored.
   * Example: attempt 2 is running and disable makes it 3, so a late Huawei token for 2 is never
   * stored.
   */
  private var registrationId = 0L
  /**
   * Kept so that completion and invalidate can cancel the pending timeout.
   */
  private var registerTimeout: Runnable? = null
  /**
   * Volatile because invalidate may set it off the main thread while posted tasks read it.
   */
  @Volatile private var closed = false

  init {
    VendorPushManager.attachModule(context, this)
  }

  override fun getName(): String = "DgimVendorPush"

  @ReactMethod
  fun getInitialResponse(promise: Promise) {
    promise.resolve(VendorPushManager.getInitialResponse(context))
  }

  @ReactMethod
  fun clearInitialResponse(id: String) {
    VendorPushManager.clearInitialResponse(context, id)
  }

  /**
   * addListener and removeListeners are no-ops so React Native's NativeEventEmitter can call them
   * on this module.
   */
  @ReactMethod
  fun addListener(name: String) = Unit

  @ReactMethod
  fun removeListeners(count: Int) = Unit

  override fun invalidate() {
    // Set before posting, so register calls already queued see closed and reject instead of
    // starting a vendor request.
    closed = true
    VendorPushManager.detachModule(this)
    // Cleanup runs on the main looper, the thread that owns pending and registerTimeout.
    main.post {
      registerTimeout?.let { main.removeCallbacks(it) }
      registerTimeout = null
      pending?.reject("DGIM_PUSH_RUNTIME_CLOSED", "Push runtime closed")
      pending = null
    }
    // shutdownNow attempts to interrupt a running Huawei call, and any result it still produces is
    // dropped because closed is set.
    executor.shutdownNow()
    super.invalidate()
  }

  @ReactMethod
  fun register(promise: Promise) {
    main.post {
      if (closed) {
        promise.reject("DGIM_PUSH_RUNTIME_CLOSED", "Push runtime closed")
        return@post
      }
      if (pending != null) {
        promise.resolve(failure("registration_in_progress"))
        return@post
      }
      val notificationsEnabled = q_2.h(context).a()
      // A false check returns without touching pending, so a later call can retry.
      if (!notificationsEnabled) {
        promise.resolve(failure("permission_denied"))
        return@post
      }
      pending = promise
      // Example: the first attempt gets id 1, and every callback below captures this value.
      val requestId = ++registrationId
      selected = null
      try {
        val provider = chooseProvider()
        if (provider == null) {
          completeFailure("no_supported_configured_provider", requestId)
          return@post
        }
        // selected is set only after a provider is found, so the no-provider failure reports
        // provider unknown.
        selected = provider
        VendorPushManager.saveProvider(context, provider)
        val timeout = Runnable {
          completeFailure("registration_timeout", requestId)
        }
        registerTimeout = timeout
        // If nothing settles the promise within 20000 ms, the runnable fails it with
        // registration_timeout.
        main.postDelayed(timeout, 20000)
        when (provider) {
          "huawei" -> executor.execute {
            try {
              val token = huaweiInstance().i("YOUR_HUAWEI_APP_ID", "HCM")
              registrationToken(requestId, provider, token)
            } catch (e: Exception) {
              completeFailure("huawei_registration_failed", requestId)
            }
          }
          "xiaomi" -> {
            val options = m_2().apply {
              h(false)
              f(false)
              e(false)
              g(false)
            }
            j_2.J(context, "YOUR_XIAOMI_APP_ID", "YOUR_XIAOMI_APP_KEY", options)
            val token = j_2.D(context)
            // If no token comes back at once, the promise stays open until tokenRegistered settles
            // it or the timeout fires.
            if (token != null && !token.isBlank()) {
              registrationToken(requestId, provider, token)
            }
          }
          "oppo" -> a_2.c(
            context,
            "YOUR_OPPO_APP_KEY",
            "YOUR_OPPO_APP_SECRET",
            object : Jb.a_2 {
              override fun a(code: Int, data: String?, message: String?, arg: String?) {
                completeFailure("oppo_registration_failed_$code", requestId)
              }
              override fun b(code: Int, registrationId: String?, message: String?, arg: String?) {
                // Only a zero code with a non-blank id counts as success. Anything else fails with
                // the code in the reason, e.g. oppo_registration_failed_14 for code 14.
                if (code == 0 && registrationId != null && !registrationId.isBlank()) {
                  registrationToken(requestId, provider, registrationId)
                } else {
                  completeFailure("oppo_registration_failed_$code", requestId)
                }
              }
              override fun c(code: Int, status: Int) = Unit
              override fun d(code: Int, status: Int) = Unit
              override fun e(code: Int, message: String?) = Unit
              override fun f(code: Int, message: String?, arg: String?) = Unit
            },
          )
          "vivo" -> c_2.h(context).n { code ->
            if (code != 0) {
              completeFailure("vivo_registration_failed_$code", requestId)
            } else {
              // The id is requested only after the first callback reports code 0.
              c_2.h(context).a(object : xd.a_2<String, Int> {
                override fun a(pushId: String?) {
                  if (pushId == null || pushId.isBlank()) completeFailure("vivo_empty_token", requestId) else registrationToken(requestId, provider, pushId)
                }
                override fun b(code: Int?) = completeFailure("vivo_registration_failed_$code", requestId)
              })
            }
          }
          "honor" -> {
            PushClientApi.getInstance().init(context, false)
            PushClientApi.getInstance().getToken(object : ResultCallback {
              override fun onSuccess(result: Any?) = registrationToken(requestId, provider, result as String)
              override fun onFailure(errNum: Int, errMsg: String?) = completeFailure("honor_registration_failed_$errNum", requestId)
            })
          }
        }
      } catch (e: Exception) {
        // Catches synchronous throws from provider setup; asynchronous failures arrive through the
        // vendor callbacks.
        completeFailure("native_registration_failed", requestId)
      }
    }
  }

  @ReactMethod
  fun getSnapshot(promise: Promise) {
    promise.resolve(VendorPushManager.getStatus(context))
  }

  @ReactMethod
  fun disable(reason: String, promise: Promise) {
    main.post {
      // Bumping the id makes in-flight callbacks stale, and completeFailure with the new id
      // resolves any pending promise with registration_disabled.
      registrationId += 1
      // Read before the stored registration is cleared, so the matching vendor is the one
      // unregistered.
      val disabledProvider = VendorPushManager.getProvider(context)
      VendorPushManager.clearRegistration(context)
      completeFailure("registration_disabled", registrationId)
      // Unregistration errors are swallowed, and the promise still resolves with the status read
      // afterwards.
      try {
        when (disabledProvider) {
          "huawei" -> executor.execute {
            try {
              huaweiInstance().f("YOUR_HUAWEI_APP_ID", "HCM")
            } catch (e: Exception) {}
          }
          "xiaomi" -> j_2.j0(context)
          "oppo" -> a_2.e()
          "vivo" -> c_2.h(context).m {}
          "honor" -> PushClientApi.getInstance().deleteToken(object : ResultCallback {
            override fun onSuccess(result: Any?) = Unit
            override fun onFailure(errNum: Int, errMsg: String?) = Unit
          })
        }
      } catch (e: Exception) {}
      promise.resolve(VendorPushManager.getStatus(context))
    }
  }

  private fun chooseProvider(): String? {
    // Manufacturer and brand are lowercased into one set. For example, manufacturer HUAWEI with
    // brand HONOR yields huawei and honor.
    val brands = setOf(Build.MANUFACTURER.lowercase(), Build.BRAND.lowercase())
    // Order matters: the Honor service wins first. A Huawei or Honor device without it falls to
    // huawei only when the availability check returns 0.
    if ("honor" in brands && PushClientApi.getInstance().isServiceAvailable(context)) return "honor"
    if (brands.any { it == "huawei" || it == "honor" } &&
      HuaweiApiAvailability.getInstance().isHuaweiMobileServicesAvailable(context) == 0
    ) return "huawei"
    if (brands.any { it in setOf("xiaomi", "redmi", "poco") }) {
      // Xiaomi push needs the system push service package to be installed.
      try {
        // getPackageInfo throws when the package is absent, which skips xiaomi and moves on to the
        // remaining brand checks.
        context.packageManager.getPackageInfo("com.xiaomi.xmsf", 0)
        return "xiaomi"
      } catch (e: Exception) {}
    }
    if (brands.any { it in setOf("oppo", "realme", "oneplus") }) {
      a_2.a(context, false)
      if (a_2.b(context)) return "oppo"
    }
    if (brands.any { it in setOf("vivo", "iqoo") }) {
      c_2.h(context).k(d_2.a_2().c(true).d())
      if (c_2.h(context).l()) return "vivo"
    }
    // null makes register fail with no_supported_configured_provider.
    return null
  }

  private fun huaweiInstance(): ec.a_2 {
    val options = Xb.a_2.c(context)
    options.e("client/app_id", "YOUR_HUAWEI_APP_ID")
    options.e("client/project_id", "YOUR_HUAWEI_PROJECT_ID")
    return ec.a_2.h(context)
  }

  private fun completeRegistration(requestId: Long, snapshot: () -> WritableMap) {
    // Vendor callbacks can arrive on other threads, so the call re-posts itself to the main looper
    // before it reads shared state.
    if (Looper.myLooper() != Looper.getMainLooper()) {
      main.post { completeRegistration(requestId, snapshot) }
      return
    }
    // Stale or late results are dropped here. The first accepted completion clears pending, so any
    // later one returns early.
    if (closed || registrationId != requestId) return
    val promise = pending ?: return
    registerTimeout?.let { main.removeCallbacks(it) }
    registerTimeout = null
    pending = null
    promise.resolve(snapshot())
  }

  /**
   * The failure map is built only once the completion is accepted, so it records selected at that
   * moment.
   */
  private fun completeFailure(reason: String, requestId: Long) = completeRegistration(requestId) { failure(reason) }

  private fun registrationToken(requestId: Long, provider: String, token: String) {
    main.post {
      // Stored only for the current attempt. The promise is settled later through tokenRegistered,
      // not here.
      if (!closed && registrationId == requestId) VendorPushManager.storeToken(context, provider, token)
    }
  }

  /**
   * Completes with the current id, so it needs only a pending promise, a matching provider and an
   * active status; otherwise the promise is left to the timeout.
   */
  fun tokenRegistered(provider: String) {
    main.post {
      if (!closed && provider == selected) {
        val snapshot = VendorPushManager.getStatus(context)
        if (snapshot.getString("state") == "active") {
          completeRegistration(registrationId) { snapshot }
        }
      }
    }
  }

  /**
   * Failure result with a null token and provider taken from selected or unknown. timestampMs
   * holds epoch milliseconds as a double.
   */
  private fun failure(reason: String): WritableMap = Arguments.createMap().apply {
    putString("state", "failed")
    putNull("token")
    putString("provider", selected ?: "unknown")
    putString("reason", reason)
    putDouble("timestampMs", System.currentTimeMillis().toDouble())
  }
}
