// Stand-in for Expo's activity delegate wrapper: hands each call on to the wrapped delegate.
package Vd

import android.content.Intent
import android.os.Bundle
import com.facebook.react.n_2
import com.facebook.react.r_2

class o_2(activity: n_2, val isNewArchitectureEnabled: Boolean, private val delegate: r_2) :
    r_2(activity, delegate.mainComponentName) {
  override fun onCreate(savedInstanceState: Bundle?) = delegate.onCreate(savedInstanceState)

  override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) =
      delegate.onActivityResult(requestCode, resultCode, data)

  override fun onBackPressed() = delegate.onBackPressed()

  override fun onDestroy() = delegate.onDestroy()
}
