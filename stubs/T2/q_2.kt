// Stand-in for AndroidX's NotificationManagerCompat: whether the app may post notifications.
package T2

import android.app.NotificationManager
import android.content.Context

class q_2 private constructor(private val manager: NotificationManager) {
  fun a(): Boolean = manager.areNotificationsEnabled()

  companion object {
    @JvmStatic
    fun h(context: Context) = q_2(context.getSystemService(NotificationManager::class.java)!!)
  }
}
