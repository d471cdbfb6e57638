// Stand-in for React Native's ViewManager; no views are managed here.
package com.facebook.react.uimanager

abstract class ViewManager<T, C>
