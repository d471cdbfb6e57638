// Stand-in for React Native's ReactActivity: hands creation, results, back press and destruction to its delegate.
package com.facebook.react

import android.app.Activity
import android.content.Intent
import android.os.Bundle

abstract class n_2 : Activity() {
  private val delegate: r_2 by lazy { L0() }

  protected abstract fun L0(): r_2

  /** The default back press. */
  open fun a() {
    super.onBackPressed()
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    delegate.onCreate(savedInstanceState)
  }

  override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
    super.onActivityResult(requestCode, resultCode, data)
    delegate.onActivityResult(requestCode, resultCode, data)
  }

  @Deprecated("Deprecated in Android")
  override fun onBackPressed() = delegate.onBackPressed()

  override fun onDestroy() {
    super.onDestroy()
    delegate.onDestroy()
  }
}
