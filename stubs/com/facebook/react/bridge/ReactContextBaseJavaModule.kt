// Stand-in for React Native's ReactContextBaseJavaModule: a native module bound to its react context.
package com.facebook.react.bridge

abstract class ReactContextBaseJavaModule(protected val reactApplicationContext: ReactApplicationContext) : NativeModule {
  override fun invalidate() = Unit
}
