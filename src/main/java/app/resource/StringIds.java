/*
 * Holds string resource ids as public static ints reached through the class name; the fields are
 * not final, so they are not compile-time constants and cannot serve as switch case labels. Values
 * lie in the 0x7f13 block based at 2131951616, with each name spelling its value in hex.
 */
package app.resource;

/**
 * String resource id reference.
 */
public abstract class StringIds {
  /**
   * 0x22 is 34, giving 2131951616 + 34 = 2131951650; the next two fields follow at +1 and +2.
   */
  public static int string_7f130022 = 2131951650;
  public static int string_7f130023 = 2131951651;
  public static int string_7f130024 = 2131951652;
  public static int string_7f130052 = 2131951698;
  public static int string_7f130053 = 2131951699;
  public static int string_7f130054 = 2131951700;
  public static int string_7f130055 = 2131951701;
  public static int string_7f130073 = 2131951731;
  public static int string_7f1300bd = 2131951805;
  public static int string_7f1300de = 2131951838;
  public static int string_7f1300e0 = 2131951840;
  /**
   * 0x157 is 343, so 2131951616 + 343 = 2131951959; the field before it is 0xe0, so the values are
   * not contiguous.
   */
  public static int string_7f130157 = 2131951959;
  public static int string_7f130162 = 2131951970;
  public static int string_7f130163 = 2131951971;
  public static int string_7f130164 = 2131951972;
  public static int string_7f130165 = 2131951973;
  public static int string_7f130166 = 2131951974;
  public static int string_7f130167 = 2131951975;
  public static int string_7f130172 = 2131951986;
  public static int string_7f130173 = 2131951987;
  public static int string_7f130178 = 2131951992;
  public static int string_7f130179 = 2131951993;
  public static int string_7f130181 = 2131952001;
  public static int string_7f130188 = 2131952008;
  public static int string_7f130189 = 2131952009;
  public static int string_7f13018a = 2131952010;
  public static int string_7f13018b = 2131952011;
  public static int string_7f13018c = 2131952012;
  public static int string_7f13018d = 2131952013;
  public static int string_7f13018e = 2131952014;
  public static int string_7f13019d = 2131952029;
  public static int string_7f1301b3 = 2131952051;
}
