// Stand-in for React Native's DefaultReactActivityDelegate.
package com.facebook.react.defaults

import com.facebook.react.n_2
import com.facebook.react.r_2

/**
 * fabricEnabled is only stored here; React Native's class returns it from isFabricEnabled.
 */
abstract class b_2(activity: n_2, mainComponentName: String, val fabricEnabled: Boolean) : r_2(activity, mainComponentName)
