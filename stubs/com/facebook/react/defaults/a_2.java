// Stand-in for React Native's DefaultNewArchitectureEntryPoint: keeps the release level and the fabric flag.
package com.facebook.react.defaults;

import a8.d_2;

public final class a_2 {
  public static final a_2 a = new a_2();
  private static boolean fabricEnabled;
  private d_2 releaseLevel;

  /** Whether the new renderer was turned on by {@link #e}. */
  public static boolean a() {
    return fabricEnabled;
  }

  /** Loads the new architecture at the given release level. */
  public void e(d_2 releaseLevel) {
    this.releaseLevel = releaseLevel;
    fabricEnabled = true;
  }
}
