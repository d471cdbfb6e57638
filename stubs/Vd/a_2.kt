// Stand-in for Expo's application lifecycle dispatcher: no Expo modules listen here, so it keeps what it was handed.
package Vd

import android.app.Application
import android.content.res.Configuration

object a_2 {
  var application: Application? = null
    private set
  var configuration: Configuration? = null
    private set

  @JvmStatic
  fun b(application: Application) {
    this.application = application
  }

  @JvmStatic
  fun c(application: Application, configuration: Configuration) {
    this.configuration = configuration
  }
}
