/*
 * Holds view component ids as public static int fields read through the class name. Every value
 * lies in the 0x7f0a block based at 2131361792, apart from the other holders' blocks, so an id
 * from here cannot equal a layout, string or other id in this package. The fields are not final:
 * they are not compile-time constants, and a write from any code would be seen by all readers.
 */
package app.resource;

/**
 * View component resource id reference.
 */
public abstract class ViewIds {
  /**
   * 0x8a is 138, so 2131361792 + 138 = 2131361930; each name spells its value in hex.
   */
  public static int id_7f0a008a = 2131361930;
  public static int id_7f0a0095 = 2131361941;
  public static int id_7f0a0097 = 2131361943;
  public static int id_7f0a00a2 = 2131361954;
  public static int id_7f0a00a5 = 2131361957;
  public static int id_7f0a00aa = 2131361962;
  public static int id_7f0a00bc = 2131361980;
  public static int id_7f0a00be = 2131361982;
  public static int id_7f0a00bf = 2131361983;
  public static int id_7f0a013b = 2131362107;
  public static int id_7f0a015e = 2131362142;
  public static int id_7f0a0180 = 2131362176;
  public static int id_7f0a0181 = 2131362177;
  public static int id_7f0a0182 = 2131362178;
  public static int id_7f0a0185 = 2131362181;
  public static int id_7f0a0187 = 2131362183;
  public static int id_7f0a0188 = 2131362184;
  public static int id_7f0a018a = 2131362186;
  public static int id_7f0a0191 = 2131362193;
  public static int id_7f0a0199 = 2131362201;
  public static int id_7f0a019b = 2131362203;
  public static int id_7f0a019c = 2131362204;
  public static int id_7f0a019d = 2131362205;
  public static int id_7f0a019e = 2131362206;
  public static int id_7f0a01a0 = 2131362208;
  public static int id_7f0a01a1 = 2131362209;
  public static int id_7f0a01a2 = 2131362210;
  public static int id_7f0a01a3 = 2131362211;
  public static int id_7f0a01a4 = 2131362212;
  public static int id_7f0a01a7 = 2131362215;
  public static int id_7f0a01ae = 2131362222;
  public static int id_7f0a01b0 = 2131362224;
  public static int id_7f0a01b4 = 2131362228;
  /**
   * 0x1b7 through 0x1be form a run of eight consecutive ids, 2131362231 to 2131362238, followed by
   * 0x1c0 after a one-step skip.
   */
  public static int id_7f0a01b7 = 2131362231;
  public static int id_7f0a01b8 = 2131362232;
  public static int id_7f0a01b9 = 2131362233;
  public static int id_7f0a01ba = 2131362234;
  public static int id_7f0a01bb = 2131362235;
  public static int id_7f0a01bc = 2131362236;
  public static int id_7f0a01bd = 2131362237;
  public static int id_7f0a01be = 2131362238;
  public static int id_7f0a01c0 = 2131362240;
  /**
   * After 0x1c0 the values jump to 0x22c (2131362348), 108 higher, so adjacent fields are not
   * guaranteed to differ by one.
   */
  public static int id_7f0a022c = 2131362348;
  public static int id_7f0a0237 = 2131362359;
  public static int id_7f0a0238 = 2131362360;
  public static int id_7f0a0271 = 2131362417;
  public static int id_7f0a0272 = 2131362418;
  public static int id_7f0a0274 = 2131362420;
  public static int id_7f0a0275 = 2131362421;
  public static int id_7f0a0276 = 2131362422;
  public static int id_7f0a0277 = 2131362423;
  public static int id_7f0a0278 = 2131362424;
  public static int id_7f0a0279 = 2131362425;
  public static int id_7f0a0285 = 2131362437;
  public static int id_7f0a0293 = 2131362451;
  /**
   * 0x29c (668) gives the highest view id, 2131361792 + 668 = 2131362460, still far below
   * Integer.MAX_VALUE.
   */
  public static int id_7f0a029c = 2131362460;
}
