/*
 * Registers DgimUserFileSaveModule with React Native: every createNativeModules call builds one
 * new module for the given context, and the package adds no view managers.
 */
package push.bridge

import com.cynoro.diange.diangeapp.DgimUserFileSaveModule
import com.facebook.react.ReactPackage
import com.facebook.react.bridge.NativeModule
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.uimanager.ViewManager

class UserFileSavePackage : ReactPackage {
    override fun createNativeModules(reactContext: ReactApplicationContext): List<NativeModule> = listOf(DgimUserFileSaveModule(reactContext))

    override fun createViewManagers(reactContext: ReactApplicationContext): List<ViewManager<*, *>> = emptyList()
}
