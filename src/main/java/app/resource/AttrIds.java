/*
 * Holds attribute resource ids as public static int fields on an abstract class, so callers read
 * them as AttrIds.attr_… without an instance. Each field name is its value written in hex after
 * the prefix, and every value here lies between 0x7f040000 and 0x7f04ffff, with the last four hex
 * digits acting as an index inside that block. The fields are not final, so they are not
 * compile-time constants: they cannot label a switch case or fill an annotation value, and an
 * assignment to one from any code is seen by every reader.
 */
package app.resource;

/**
 * Attr style resource id reference.
 */
public abstract class AttrIds {
  /**
   * Worked example of the name-to-value rule: 0x7f040000 is 2130968576, and adding 0x41 (65) gives
   * 2130968641; renaming a field or changing its value means keeping both in step.
   */
  public static int attr_7f040041 = 2130968641;
  public static int attr_7f04006b = 2130968683;
  /**
   * The values ascend with the names but do not form a dense run: 0x92 through 0x95 are
   * consecutive, while the entry before them is 0x6b, so adding one to a field's value does not
   * reliably give another field's value.
   */
  public static int attr_7f040092 = 2130968722;
  public static int attr_7f040093 = 2130968723;
  public static int attr_7f040094 = 2130968724;
  public static int attr_7f040095 = 2130968725;
  public static int attr_7f0400ec = 2130968812;
  public static int attr_7f04010f = 2130968847;
  public static int attr_7f040110 = 2130968848;
  public static int attr_7f040111 = 2130968849;
  public static int attr_7f040112 = 2130968850;
  public static int attr_7f04011f = 2130968863;
  public static int attr_7f040120 = 2130968864;
  public static int attr_7f040124 = 2130968868;
  public static int attr_7f040125 = 2130968869;
  public static int attr_7f040126 = 2130968870;
  public static int attr_7f040127 = 2130968871;
  public static int attr_7f040128 = 2130968872;
  public static int attr_7f040129 = 2130968873;
  /**
   * 0x12b is 299, so this value is 2130968576 + 299 = 2130968875; 0x12a has no field, which breaks
   * the run that ends at 0x129.
   */
  public static int attr_7f04012b = 2130968875;
  public static int attr_7f04012c = 2130968876;
  public static int attr_7f04012d = 2130968877;
  public static int attr_7f04012e = 2130968878;
  public static int attr_7f04012f = 2130968879;
  public static int attr_7f040130 = 2130968880;
  public static int attr_7f040131 = 2130968881;
  public static int attr_7f040132 = 2130968882;
  public static int attr_7f040133 = 2130968883;
  public static int attr_7f040134 = 2130968884;
  public static int attr_7f040135 = 2130968885;
  public static int attr_7f040136 = 2130968886;
  public static int attr_7f040137 = 2130968887;
  public static int attr_7f040139 = 2130968889;
  public static int attr_7f04013b = 2130968891;
  public static int attr_7f04013c = 2130968892;
  public static int attr_7f04013d = 2130968893;
  public static int attr_7f04013f = 2130968895;
  public static int attr_7f040141 = 2130968897;
  public static int attr_7f040142 = 2130968898;
  public static int attr_7f040143 = 2130968899;
  public static int attr_7f040144 = 2130968900;
  public static int attr_7f040146 = 2130968902;
  public static int attr_7f040147 = 2130968903;
  public static int attr_7f040148 = 2130968904;
  public static int attr_7f040149 = 2130968905;
  public static int attr_7f04014a = 2130968906;
  public static int attr_7f04014b = 2130968907;
  public static int attr_7f04014c = 2130968908;
  public static int attr_7f04014d = 2130968909;
  public static int attr_7f04014e = 2130968910;
  public static int attr_7f04014f = 2130968911;
  public static int attr_7f040151 = 2130968913;
  public static int attr_7f040152 = 2130968914;
  public static int attr_7f040153 = 2130968915;
  public static int attr_7f040154 = 2130968916;
  public static int attr_7f04018b = 2130968971;
  public static int attr_7f040204 = 2130969092;
  public static int attr_7f040205 = 2130969093;
  public static int attr_7f040206 = 2130969094;
  public static int attr_7f04020b = 2130969099;
  public static int attr_7f0402e2 = 2130969314;
  public static int attr_7f0402e3 = 2130969315;
  public static int attr_7f0402f3 = 2130969331;
  public static int attr_7f040384 = 2130969476;
  public static int attr_7f040385 = 2130969477;
  public static int attr_7f040393 = 2130969491;
  public static int attr_7f04039b = 2130969499;
  public static int attr_7f04039e = 2130969502;
  public static int attr_7f0403a8 = 2130969512;
  /**
   * 0x3af is 943, giving 2130968576 + 943 = 2130969519.
   */
  public static int attr_7f0403af = 2130969519;
  public static int attr_7f0403c6 = 2130969542;
  public static int attr_7f0403d4 = 2130969556;
  public static int attr_7f0403d8 = 2130969560;
  public static int attr_7f0403da = 2130969562;
  public static int attr_7f0403dc = 2130969564;
  public static int attr_7f0403dd = 2130969565;
  public static int attr_7f0403de = 2130969566;
  public static int attr_7f0403e3 = 2130969571;
  public static int attr_7f0403e4 = 2130969572;
  public static int attr_7f0403e6 = 2130969574;
  public static int attr_7f0403e7 = 2130969575;
  public static int attr_7f0403ea = 2130969578;
  public static int attr_7f0403fa = 2130969594;
  public static int attr_7f04040b = 2130969611;
  public static int attr_7f04049c = 2130969756;
  public static int attr_7f0404a7 = 2130969767;
  public static int attr_7f0404d6 = 2130969814;
  public static int attr_7f0404f9 = 2130969849;
  public static int attr_7f0404fa = 2130969850;
  public static int attr_7f0404fc = 2130969852;
  public static int attr_7f0404fd = 2130969853;
  public static int attr_7f0404fe = 2130969854;
  public static int attr_7f0404ff = 2130969855;
  public static int attr_7f040568 = 2130969960;
  public static int attr_7f04058a = 2130969994;
  /**
   * The highest attribute value, 2130970132 (0x7f040614), is still below Integer.MAX_VALUE
   * (2147483647), as is every value in these classes since each begins with 0x7f; a decimal int
   * literal above that limit would not compile.
   */
  public static int attr_7f040614 = 2130970132;
}
