// Stand-in for the Huawei API availability check: 0 when HMS Core is installed, 1 (service missing) otherwise.
package com.huawei.hms.api

import android.content.Context
import device.HuaweiDevice

class HuaweiApiAvailability private constructor() {
  fun isHuaweiMobileServicesAvailable(context: Context): Int = if (HuaweiDevice.installed(context)) 0 else 1

  companion object {
    private val instance = HuaweiApiAvailability()

    fun getInstance(): HuaweiApiAvailability = instance
  }
}
