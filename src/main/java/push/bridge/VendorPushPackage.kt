/*
 * Registers DgimVendorPushModule with React Native: each createNativeModules call builds one new
 * module for the context, and no view managers are added.
 */
package push.bridge

import com.cynoro.diange.diangeapp.DgimVendorPushModule
import com.facebook.react.ReactPackage
import com.facebook.react.bridge.NativeModule
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.uimanager.ViewManager

class VendorPushPackage : ReactPackage {
    override fun createNativeModules(context: ReactApplicationContext): List<NativeModule> = listOf(DgimVendorPushModule(context))

    override fun createViewManagers(context: ReactApplicationContext): List<ViewManager<*, *>> = emptyList()
}
