// Stand-in for React Native's generated package list: no autolinked packages here.
package com.facebook.react

import android.app.Application

class g_2(private val application: Application) {
  fun a(): ArrayList<ReactPackage> = ArrayList()
}
