// Stand-in for React Native's ReactApplication: an application that owns a react host.
package com.facebook.react

interface t {
  fun d(): w_2
}
