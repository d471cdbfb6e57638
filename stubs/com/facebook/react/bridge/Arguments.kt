// Stand-in for React Native's Arguments: createMap() gives a map that keeps its values.
package com.facebook.react.bridge

object Arguments {
  /**
   * This stub gives a plain in-memory map, unlike React Native, whose createMap builds a
   * native-backed WritableNativeMap.
   */
  @JvmStatic
  fun createMap(): WritableMap = ArgumentsMap()

  private class ArgumentsMap : WritableMap {
    private val values = LinkedHashMap<String, Any?>()

    override fun hasKey(name: String) = values.containsKey(name)

    override fun isNull(name: String) = values[name] == null

    override fun getString(name: String) = values[name] as String?

    override fun getBoolean(name: String) = values[name] as Boolean

    override fun getDouble(name: String) = values[name] as Double

    override fun getMap(name: String) = values[name] as ReadableMap?

    override fun putBoolean(key: String, value: Boolean) = values.set(key, value)

    override fun putString(key: String, value: String?) = values.set(key, value)

    override fun putNull(key: String) = values.set(key, null)

    override fun putDouble(key: String, value: Double) = values.set(key, value)

    override fun putMap(key: String, value: ReadableMap?) = values.set(key, value)

    override fun toString() = values.toString()
  }
}
