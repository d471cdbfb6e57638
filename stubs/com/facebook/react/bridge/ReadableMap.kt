// Stand-in for React Native's ReadableMap.
package com.facebook.react.bridge

/**
 * Lacks React Native's getInt, getArray and getType.
 */
interface ReadableMap {
  fun hasKey(name: String): Boolean

  fun isNull(name: String): Boolean

  fun getString(name: String): String?

  fun getBoolean(name: String): Boolean

  fun getDouble(name: String): Double

  fun getMap(name: String): ReadableMap?
}
