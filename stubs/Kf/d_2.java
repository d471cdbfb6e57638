// Stand-in for Expo's splash screen manager: there is no splash screen to show here.
package Kf;

import android.app.Activity;

public final class d_2 {
  public static final d_2 a = new d_2();

  public void k(Activity activity) {}
}
