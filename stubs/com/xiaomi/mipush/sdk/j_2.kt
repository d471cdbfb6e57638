// Stand-in for the Xiaomi push SDK's client: J registers with the MiPush service, D gives the regId once registered, j0 unregisters.
package com.xiaomi.mipush.sdk

import android.content.Context
import device.XiaomiDevice

object j_2 {
  private fun prefs(context: Context) = context.getSharedPreferences("mipush", Context.MODE_PRIVATE)

  /** The service, when installed, answers with a "register" command result sent to the app's PushMessageReceiver. */
  fun J(context: Context, appId: String, appKey: String, options: m_2) {
    if (XiaomiDevice.installed(context)) XiaomiDevice.registerApp(context)
  }

  fun D(context: Context): String? = prefs(context).getString("regId", null)

  fun j0(context: Context) {
    XiaomiDevice.unregister(context)
    prefs(context).edit().remove("regId").commit()
  }

  internal fun saveRegId(context: Context, regId: String?) {
    prefs(context).edit().putString("regId", regId).commit()
  }
}
