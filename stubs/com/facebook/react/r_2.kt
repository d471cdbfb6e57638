// Stand-in for React Native's ReactActivityDelegate: runs the app's react host for the activity's main component.
package com.facebook.react

import android.content.Intent
import android.os.Bundle

open class r_2(protected val activity: n_2, val mainComponentName: String?) {
  private val host: w_2
    get() = (activity.application as t).d()

  open fun onCreate(savedInstanceState: Bundle?) = host.start(activity, mainComponentName!!)

  open fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
    host.reactContext?.onActivityResult(activity, requestCode, resultCode, data)
  }

  /** JavaScript handles no back press here, so the activity's default back runs. */
  open fun onBackPressed() = activity.a()

  open fun onDestroy() = host.onHostDestroy(activity)
}
