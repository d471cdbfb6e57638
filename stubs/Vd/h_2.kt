// Stand-in for Expo's react host factory.
package Vd

import android.content.Context
import com.facebook.react.ReactPackage
import com.facebook.react.w_2

object h_2 {
  @JvmStatic
  fun b(context: Context, packages: List<ReactPackage>): w_2 = w_2(context, packages)
}
