/*
 * Checks app startup under Robolectric. The application must be MainApplication. Setting up
 * MainActivity must load component "main" with exactly two native modules in a fixed order and
 * make the activity current, and back must finish it. The very Configuration object passed to
 * onConfigurationChanged must end up in Vd.a_2.configuration.
 */
package com.cynoro.diange.diangeapp

import android.content.res.Configuration
import com.facebook.react.t
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class StartTest {
  @Test
  fun launcherActivityLoadsMainWithBothModulesAndBackFinishesIt() {
    val app = RuntimeEnvironment.getApplication()
    assertTrue(app is MainApplication)
    assertSame(app, Vd.a_2.application)
    assertTrue(com.facebook.react.defaults.a_2.a())

    val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
    val host = (app as t).d()
    assertEquals("main", host.componentName)
    // assertEquals on a list, so both the set of module names and their order are fixed.
    assertEquals(listOf("DgimUserFileSave", "DgimVendorPush"), host.nativeModules.map { it.getName() })
    assertSame(controller.get(), host.reactContext!!.currentActivity)

    // onBackPressed is deprecated, so the warning is suppressed here.
    @Suppress("DEPRECATION")
    controller.get().onBackPressed()
    assertTrue(controller.get().isFinishing)
  }

  @Test
  fun configurationChangeReachesTheLifecycleDispatcher() {
    val config = Configuration().apply { fontScale = 1.5f }
    RuntimeEnvironment.getApplication().onConfigurationChanged(config)
    // assertSame requires the identical instance, not an equal copy.
    assertSame(config, Vd.a_2.configuration)
  }
}
