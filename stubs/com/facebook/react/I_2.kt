// Stand-in for React Native's native library loader: there is no native code to load here.
package com.facebook.react

import android.content.Context

object I_2 {
  @JvmStatic
  fun a(context: Context) = Unit
}
