/*
 * Holds layout resource ids as public static, non-final int fields on an abstract holder class.
 * Each value sits in the 0x7f0d block based at 2131558400, and the hex in each name equals the
 * value, so the two must change together.
 */
package app.resource;

/**
 * Layout resource id reference.
 */
public abstract class LayoutIds {
  /**
   * 0x22 is 34, so 2131558400 + 34 = 2131558434.
   */
  public static int layout_7f0d0022 = 2131558434;
  public static int layout_7f0d0023 = 2131558435;
  public static int layout_7f0d002e = 2131558446;
  public static int layout_7f0d002f = 2131558447;
  public static int layout_7f0d0030 = 2131558448;
  public static int layout_7f0d0046 = 2131558470;
  public static int layout_7f0d0047 = 2131558471;
  public static int layout_7f0d004e = 2131558478;
  public static int layout_7f0d004f = 2131558479;
  public static int layout_7f0d0050 = 2131558480;
  public static int layout_7f0d0052 = 2131558482;
  public static int layout_7f0d0053 = 2131558483;
  public static int layout_7f0d0054 = 2131558484;
  public static int layout_7f0d0065 = 2131558501;
  public static int layout_7f0d0066 = 2131558502;
  public static int layout_7f0d0067 = 2131558503;
  public static int layout_7f0d0069 = 2131558505;
  public static int layout_7f0d006b = 2131558507;
  public static int layout_7f0d006e = 2131558510;
  public static int layout_7f0d006f = 2131558511;
  public static int layout_7f0d0074 = 2131558516;
  /**
   * 0x75 (117) gives the highest layout value here, 2131558400 + 117 = 2131558517.
   */
  public static int layout_7f0d0075 = 2131558517;
}
