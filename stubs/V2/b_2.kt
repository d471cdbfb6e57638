// Stand-in for AndroidX's ContextCompat: the permission check.
package V2

import android.content.Context
import android.os.Process

object b_2 {
  @JvmStatic
  fun a(context: Context, permission: String): Int = context.checkPermission(permission, Process.myPid(), Process.myUid())
}
