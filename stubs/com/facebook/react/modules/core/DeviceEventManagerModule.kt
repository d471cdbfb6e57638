// Stand-in for React Native's DeviceEventManagerModule, holding the emitter JavaScript listens to.
package com.facebook.react.modules.core

class DeviceEventManagerModule {
  fun interface RCTDeviceEventEmitter {
    fun emit(eventName: String, data: Any?)
  }
}
