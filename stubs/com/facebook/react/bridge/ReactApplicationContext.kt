// Stand-in for React Native's ReactApplicationContext: no JavaScript runs; events sent to JavaScript are kept.
package com.facebook.react.bridge

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import com.facebook.react.modules.core.DeviceEventManagerModule
import java.util.concurrent.CopyOnWriteArrayList

class ReactApplicationContext(base: Context) : ContextWrapper(base) {
  private val activityEventListeners = CopyOnWriteArrayList<ActivityEventListener>()
  var currentActivity: Activity? = null
  /** Set by the react host while its instance runs. */
  var active = false
  /** Each event emitted through RCTDeviceEventEmitter, as (event name, payload). */
  val emittedEvents: MutableList<Pair<String, Any?>> = CopyOnWriteArrayList()
  private val emitter = DeviceEventManagerModule.RCTDeviceEventEmitter { name, data -> emittedEvents += name to data }

  fun addActivityEventListener(listener: ActivityEventListener) {
    activityEventListeners += listener
  }

  fun hasActiveReactInstance(): Boolean = active

  fun <T> getJSModule(type: Class<T>): T = type.cast(emitter)

  fun onActivityResult(activity: Activity, requestCode: Int, resultCode: Int, data: Intent?) {
    activityEventListeners.forEach { it.onActivityResult(activity, requestCode, resultCode, data) }
  }
}
