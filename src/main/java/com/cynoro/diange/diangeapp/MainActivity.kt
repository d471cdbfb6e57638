package com.cynoro.diange.diangeapp

import Vd.o_2

import android.os.Build
import android.os.Bundle

import com.facebook.react.defaults.b_2
import com.facebook.react.n_2
import com.facebook.react.r_2

class MainActivity : n_2() {

  /**
   * Returns the name of the main component registered from JavaScript. This is used to schedule
   * rendering of the component.
   */
  protected fun getMainComponentName(): String = "main"

  /**
   * Returns the instance of the [r_2], which configures the React Native runtime.
   */
  override fun L0(): r_2 =
      o_2(this, true, object : b_2(this, getMainComponentName(), com.facebook.react.defaults.a_2.a()) {})

  override fun a() {
    // On API 30 and below the task is moved to the back instead. super.a() runs only if that move
    // fails.
    if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.R) {
      if (!moveTaskToBack(false)) super.a()
    } else {
      super.a()
    }
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    Kf.d_2.a.k(this)
    // Passing null means saved instance state is never restored.
    super.onCreate(null)
  }

}
