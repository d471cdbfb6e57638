/*
 * Sets up the application's React host and startup hooks. The host is built lazily from the
 * default package list plus the file-save and vendor-push bridge packages, and onCreate sets the
 * release level before the other start calls run.
 */
package com.cynoro.diange.diangeapp

import Vd.a_2
import Vd.h_2

import a8.d_2

import android.app.Application
import android.content.res.Configuration

import com.facebook.react.I_2
import com.facebook.react.g_2
import com.facebook.react.t
import com.facebook.react.w_2

import push.bridge.UserFileSavePackage
import push.bridge.VendorPushPackage

class MainApplication : Application(), t {

  /**
   * lazy builds the host on first access, after the Application exists.
   */
  private val reactHost: w_2 by lazy { createReactHost(this) }

  private fun createReactHost(application: MainApplication): w_2 {
    val context = application.applicationContext
    // The two bridge packages are appended to the list before the host is created.
    val packages = g_2(application).a()
    packages.add(UserFileSavePackage())
    packages.add(VendorPushPackage())
    return h_2.b(context, packages)
  }

  override fun d(): w_2 {
    return reactHost
  }

  override fun onCreate() {
    super.onCreate()
    // Falls back to the stable release level when the name is not a known level.
    val releaseLevel = try {
      d_2.valueOf("stable".uppercase())
    } catch (e: IllegalArgumentException) {
      d_2.STABLE
    }
    com.facebook.react.defaults.a_2.a.e(releaseLevel)
    I_2.a(this)
    a_2.b(this)
  }

  override fun onConfigurationChanged(newConfig: Configuration) {
    super.onConfigurationChanged(newConfig)
    a_2.c(this, newConfig)
  }
}
