// Stand-in for the Xiaomi push SDK's push configuration: four on/off switches (h, f, e, g) for its other delivery channels.
package com.xiaomi.mipush.sdk

class m_2 {
  private val switches = BooleanArray(4)

  fun h(on: Boolean) { switches[0] = on }

  fun f(on: Boolean) { switches[1] = on }

  fun e(on: Boolean) { switches[2] = on }

  fun g(on: Boolean) { switches[3] = on }
}
