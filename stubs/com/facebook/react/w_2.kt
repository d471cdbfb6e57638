// Stand-in for React Native's ReactHost: creates the react context and its packages' native modules; no JavaScript runs.
package com.facebook.react

import android.app.Activity
import android.content.Context
import com.facebook.react.bridge.NativeModule
import com.facebook.react.bridge.ReactApplicationContext

class w_2(private val context: Context, private val packages: List<ReactPackage>) {
  var reactContext: ReactApplicationContext? = null
    private set
  val nativeModules = mutableListOf<NativeModule>()
  /** The component the activity shows. */
  var componentName: String? = null
    private set

  fun start(activity: Activity, componentName: String) {
    val reactContext = reactContext ?: ReactApplicationContext(context).also { created ->
      reactContext = created
      packages.forEach { nativeModules += it.createNativeModules(created) }
    }
    reactContext.currentActivity = activity
    reactContext.active = true
    this.componentName = componentName
  }

  fun getNativeModule(name: String): NativeModule = nativeModules.first { it.getName() == name }

  fun onHostDestroy(activity: Activity) {
    if (reactContext?.currentActivity === activity) reactContext?.currentActivity = null
  }

  /** Ends the instance: modules are invalidated and the context stops being active. */
  fun destroy() {
    nativeModules.forEach { it.invalidate() }
    nativeModules.clear()
    reactContext?.active = false
    reactContext = null
  }
}
