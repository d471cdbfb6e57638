// Stand-in for React Native's WritableMap.
package com.facebook.react.bridge

/**
 * Declares only these five puts; React Native's WritableMap also has putInt and putArray.
 */
interface WritableMap : ReadableMap {
  fun putBoolean(key: String, value: Boolean)

  fun putString(key: String, value: String?)

  fun putNull(key: String)

  fun putDouble(key: String, value: Double)

  fun putMap(key: String, value: ReadableMap?)
}
