/*
 * Holds six color resource ids as mutable static ints in the 0x7f06 block; for example 0x7f06005a
 * is 2131099648 + 90 = 2131099738.
 */
package app.resource;

/**
 * Color resource id reference.
 */
public abstract class ColorIds {
  public static int color_7f06005a = 2131099738;
  public static int color_7f06037e = 2131100542;
  public static int color_7f060397 = 2131100567;
  public static int color_7f0603b2 = 2131100594;
  public static int color_7f0603b3 = 2131100595;
  public static int color_7f0603b6 = 2131100598;
}
