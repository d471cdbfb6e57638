/*
 * Holds ten drawable resource ids as mutable static ints in the 0x7f08 block; 0x7f0800ad, for
 * instance, is 2131230720 + 173 = 2131230893, and each name repeats its value in hex.
 */
package app.resource;

/**
 * Drawable resource id reference.
 */
public abstract class DrawableIds {
  public static int drawable_7f0800ad = 2131230893;
  public static int drawable_7f08012e = 2131231022;
  public static int drawable_7f080130 = 2131231024;
  public static int drawable_7f080184 = 2131231108;
  public static int drawable_7f080185 = 2131231109;
  public static int drawable_7f080186 = 2131231110;
  public static int drawable_7f08018f = 2131231119;
  public static int drawable_7f080192 = 2131231122;
  public static int drawable_7f080198 = 2131231128;
  public static int drawable_7f0801a8 = 2131231144;
}
