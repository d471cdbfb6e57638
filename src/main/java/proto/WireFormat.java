/*
 * Packs a field number above a three-bit wire type into one int tag and splits it back apart:
 * makeTag(3, 2) = 26, which gives field 3 and type 2.
 */
package proto;

abstract public class WireFormat {
    static final int START_GROUP_TAG = makeTag(1, 3);
    static final int END_GROUP_TAG = makeTag(1, 4);
    static final int WIRETYPE_VARINT = makeTag(2, 0);
    static final int WIRETYPE_LENGTH_DELIMITED = makeTag(3, 2);

    static int getTagWireType(int tag) {
        return tag & 7;
    }

    static int makeTag(int fieldNumber, int wireType) {
        return fieldNumber << 3 | wireType;
    }

    public static int getTagFieldNumber(int tag) {
        return tag >>> 3;
    }
}
