// Stand-in for React Native's ReactMethod annotation, which marks methods JavaScript may call.
package com.facebook.react.bridge

@Target(AnnotationTarget.FUNCTION)
annotation class ReactMethod
