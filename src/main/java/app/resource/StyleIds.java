/*
 * Holds style resource ids as public static, non-final ints on an abstract class, read without an
 * instance. Values lie in the 0x7f14 block based at 2132017152, directly after the string block,
 * yet the two never overlap because their second byte differs (0x13 versus 0x14).
 */
package app.resource;

/**
 * Style resource id reference.
 */
public abstract class StyleIds {
  /**
   * 0x170 is 368, so 2132017152 + 368 = 2132017520; renaming or renumbering a field means keeping
   * name and value matched.
   */
  public static int style_7f140170 = 2132017520;
  public static int style_7f1401c0 = 2132017600;
  public static int style_7f14022a = 2132017706;
  public static int style_7f140271 = 2132017777;
  public static int style_7f140277 = 2132017783;
  public static int style_7f1402aa = 2132017834;
  public static int style_7f1402b0 = 2132017840;
  public static int style_7f1402b6 = 2132017846;
  public static int style_7f1402be = 2132017854;
  public static int style_7f1402c0 = 2132017856;
  public static int style_7f1402c4 = 2132017860;
  public static int style_7f1402c6 = 2132017862;
  public static int style_7f1402cc = 2132017868;
  /**
   * 0x3cc through 0x3cf are consecutive, 2132018124 to 2132018127, while the preceding entry is
   * 0x2cc, exactly 0x100 (256) lower.
   */
  public static int style_7f1403cc = 2132018124;
  public static int style_7f1403cd = 2132018125;
  public static int style_7f1403ce = 2132018126;
  public static int style_7f1403cf = 2132018127;
  public static int style_7f1403d5 = 2132018133;
  public static int style_7f1403d6 = 2132018134;
  public static int style_7f1403e7 = 2132018151;
  public static int style_7f140448 = 2132018248;
  public static int style_7f14047d = 2132018301;
  public static int style_7f1404ab = 2132018347;
  public static int style_7f1404ac = 2132018348;
  public static int style_7f1404b4 = 2132018356;
  public static int style_7f1404c2 = 2132018370;
  public static int style_7f1404cc = 2132018380;
  public static int style_7f1404cd = 2132018381;
  public static int style_7f1404d0 = 2132018384;
  public static int style_7f1404d4 = 2132018388;
  public static int style_7f1404d5 = 2132018389;
  public static int style_7f1404ed = 2132018413;
  public static int style_7f140510 = 2132018448;
  public static int style_7f140518 = 2132018456;
}
