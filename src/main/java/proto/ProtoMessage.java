/*
 * Holds fifteen optional fields, each paired with a has-flag that its setter raises, and converts
 * them to and from the tagged binary form of CodedOutput and CodedInput. writeTo emits only
 * flagged fields in ascending field-number order, getSerializedSize sums the encoded size of those
 * same fields and caches it in memoizedSize, and getCachedSize reuses that cache. mergeFrom reads
 * tags in a loop and sends each known tag to the matching setter. Setters never clear
 * memoizedSize, so getSerializedSize must run again after the last change before getCachedSize is
 * accurate.
 */
package proto;

import java.io.IOException;
import java.util.Objects;

public final class ProtoMessage extends MessageBase {
    /**
     * The has-flag, not the value, decides whether a field is encoded. A field set explicitly to 0
     * or an empty string is still written, while an unset field's getter returns the default shown
     * here.
     */
    private boolean hasVersion;
    private int version = 0;

    private boolean hasName;
    private String name = "";

    private boolean hasEmail;
    private String email = "";

    private boolean hasToken;
    private String token = "";

    private boolean hasLevel;
    private int level = 0;

    private boolean hasAddress;
    private String address = "";

    private boolean hasPhone;
    private String phone = "";

    private boolean hasNote;
    private String note = "";

    private boolean hasDetails;
    /**
     * Stays null until setDetails or mergeFrom supplies a message; writeTo and getSerializedSize
     * only touch it when hasDetails is true.
     */
    private Details details = null;

    private boolean hasScore;
    private int score = 0;


    private boolean hasState;
    /**
     * Binary fields start as ByteData.EMPTY, so getState and getStatus return that object rather
     * than null when the field was never set.
     */
    private ByteData state = ByteData.EMPTY;

    private boolean hasStatus;
    private ByteData status = ByteData.EMPTY;

    private boolean hasCount;
    private int count = 0;

    private boolean hasSize;
    private int size = 0;

    private boolean hasRank;
    private int rank = 0;




    /**
     * -1 marks the size as not yet computed; only getSerializedSize assigns it, and neither the
     * setters nor mergeFrom reset it.
     */
    private int memoizedSize = -1;



    /**
     * Every setter has this shape: raise the flag, store the value, and return this so calls can
     * be chained. No method here lowers a flag again.
     */
    public ProtoMessage setToken(String value) {
        hasToken = true;
        token = value;
        return this;
    }

    public String getToken() {
        return token;
    }

    public boolean hasEmail() {
        return hasEmail;
    }

    public int getLevel() {
        return level;
    }

    public ProtoMessage setCount(int value) {
        hasCount = true;
        count = value;
        return this;
    }

    public ProtoMessage setAddress(String value) {
        hasAddress = true;
        address = value;
        return this;
    }

    public String getAddress() {
        return address;
    }

    public boolean hasToken() {
        return hasToken;
    }

    public int getScore() {
        return score;
    }

    public ProtoMessage setSize(int value) {
        hasSize = true;
        size = value;
        return this;
    }

    public ProtoMessage setPhone(String value) {
        hasPhone = true;
        phone = value;
        return this;
    }

    public String getPhone() {
        return phone;
    }

    public boolean hasLevel() {
        return hasLevel;
    }

    public int getCount() {
        return count;
    }

    public ProtoMessage setRank(int value) {
        hasRank = true;
        rank = value;
        return this;
    }

    public ProtoMessage setNote(String value) {
        hasNote = true;
        note = value;
        return this;
    }

    public String getNote() {
        return note;
    }

    public boolean hasAddress() {
        return hasAddress;
    }

    public int getSize() {
        return size;
    }

    public boolean hasPhone() {
        return hasPhone;
    }

    public int getRank() {
        return rank;
    }

    public boolean hasNote() {
        return hasNote;
    }

    public boolean hasDetails() {
        return hasDetails;
    }

    public boolean hasScore() {
        return hasScore;
    }

    public boolean hasState() {
        return hasState;
    }

    public boolean hasStatus() {
        return hasStatus;
    }

    @Override
    public int getCachedSize() {
        // A negative value means nothing is cached yet, so getSerializedSize runs to fill
        // memoizedSize. Once the value is non-negative it is returned as is, even if setters have
        // run since it was computed.
        if (memoizedSize < 0) {
            getSerializedSize();
        }
        return memoizedSize;
    }


    public boolean hasCount() {
        return hasCount;
    }

    public boolean hasSize() {
        return hasSize;
    }

    public boolean hasRank() {
        return hasRank;
    }

    @Override
    public void writeTo(CodedOutput output) throws IOException {
        if (hasVersion()) {
            // Version alone is written as an unsigned 32-bit value and read back with readUInt32
            // in mergeFrom, while the other int fields use the signed Int32 calls.
            output.writeUInt32(1, getVersion());
        }

        if (hasName()) {
            output.writeString(2, getName());
        }

        if (hasEmail()) {
            output.writeString(3, getEmail());
        }
        if (hasToken()) {
            output.writeString(4, getToken());
        }
        if (hasLevel()) {
            output.writeInt32(5, getLevel());
        }

        if (hasAddress()) {
            output.writeString(6, getAddress());
        }
        if (hasPhone()) {
            output.writeString(7, getPhone());
        }

        if (hasNote()) {
            output.writeString(8, getNote());
        }
        if (hasDetails()) {
            output.writeMessage(9, getDetails());
        }

        if (hasScore()) {
            output.writeInt32(10, getScore());
        }

        if (hasState()) {
            output.writeBytes(11, getState());
        }

        if (hasStatus()) {
            output.writeBytes(12, getStatus());
        }

        if (hasCount()) {
            output.writeInt32(13, getCount());
        }

        if (hasSize()) {
            output.writeInt32(14, getSize());
        }
        if (hasRank()) {
            output.writeInt32(15, getRank());
        }

    }

    @Override
    public int getSerializedSize() {
        int serializedSize = 0;

        if (hasVersion()) {
            serializedSize += CodedOutput.computeUInt32Size(1, getVersion());
        }
        if (hasName()) {
            serializedSize += CodedOutput.computeStringSize(2, getName());
        }
        if (hasEmail()) {
            serializedSize += CodedOutput.computeStringSize(3, getEmail());
        }
        if (hasToken()) {
            serializedSize += CodedOutput.computeStringSize(4, getToken());
        }
        if (hasLevel()) {
            serializedSize += CodedOutput.computeInt32Size(5, getLevel());
        }
        if (hasAddress()) {
            serializedSize += CodedOutput.computeStringSize(6, getAddress());
        }
        if (hasPhone()) {
            serializedSize += CodedOutput.computeStringSize(7, getPhone());
        }
        if (hasNote()) {
            serializedSize += CodedOutput.computeStringSize(8, getNote());
        }
        if (hasDetails()) {
            serializedSize += CodedOutput.computeMessageSize(9, getDetails());
        }
        if (hasScore()) {
            serializedSize += CodedOutput.computeInt32Size(10, getScore());
        }
        if (hasState()) {
            serializedSize += CodedOutput.computeBytesSize(11, getState());
        }

        if (hasStatus()) {
            serializedSize += CodedOutput.computeBytesSize(12, getStatus());
        }
        if (hasCount()) {
            serializedSize += CodedOutput.computeInt32Size(13, getCount());
        }
        if (hasSize()) {
            serializedSize += CodedOutput.computeInt32Size(14, getSize());
        }
        if (hasRank()) {
            serializedSize += CodedOutput.computeInt32Size(15, getRank());
        }


        // Every call overwrites the cache, so calling this method again refreshes a size that
        // setters have made stale.
        memoizedSize = serializedSize;
        return serializedSize;
    }

    public ByteData getState() {
        return state;
    }

    public Details getDetails() {
        return details;
    }

    public ProtoMessage setVersion(int value) {
        hasVersion = true;
        version = value;
        return this;
    }

    public ProtoMessage setState(ByteData state) {
        hasState = true;
        this.state = state;
        return this;
    }

    @Override
    public ProtoMessage mergeFrom(CodedInput input) throws IOException {
        while (true) {
            int tag = input.readTag();

            switch (tag) {
                // A tag of 0 ends the loop and returns the message as filled so far.
                case 0:
                    return this;
                // Taken only when no numbered case matches, wherever it sits in the switch. The
                // unknown field goes to parseUnknownField, and a false result stops parsing early
                // with the fields read so far.
                default: {
                    if (!parseUnknownField(input, tag)) {
                        return this;
                    }
                    break;
                }
                // 8 = 1 << 3 | 0: field 1 with wire type 0, which all the int fields here use.
                case 8: {
                    setVersion(input.readUInt32());
                    break;
                }
                // 18 = 2 << 3 | 2: field 2 with wire type 2, which every string, bytes and message
                // field here uses.
                case 18: {
                    setName(input.readString());
                    break;
                }
                case 26: {
                    setEmail(input.readString());
                    break;
                }
                case 34: {
                    setToken(input.readString());
                    break;
                }
                case 40: {
                    setLevel(input.readInt32());
                    break;
                }
                case 50: {
                    setAddress(input.readString());
                    break;
                }
                case 58: {
                    setPhone(input.readString());
                    break;
                }
                case 66: {
                    setNote(input.readString());
                    break;
                }
                // 74 = 9 << 3 | 2. A fresh Details is filled for each occurrence, so a repeated
                // field 9 replaces the earlier nested message instead of merging into it.
                case 74: {
                    Details value = new Details();
                    input.readMessage(value);
                    setDetails(value);
                    break;
                }
                case 80: {
                    setScore(input.readInt32());
                    break;
                }
                case 90: {
                    setState(input.readBytes());
                    break;
                }
                case 98: {
                    setStatus(input.readBytes());
                    break;
                }
                case 104: {
                    setCount(input.readInt32());
                    break;
                }
                case 112: {
                    setSize(input.readInt32());
                    break;
                }
                case 120: {
                    setRank(input.readInt32());
                    break;
                }


            }
        }
    }

    public ProtoMessage setDetails(Details value) {
        // The null check runs before the flag is raised, so a null argument throws
        // NullPointerException and leaves hasDetails and details unchanged.
        Objects.requireNonNull(value);
        hasDetails = true;
        details = value;
        return this;
    }

    public ProtoMessage setName(String value) {
        hasName = true;
        name = value;
        return this;
    }

    public String getName() {
        return name;
    }

    public boolean hasVersion() {
        return hasVersion;
    }

    public ByteData getStatus() {
        return status;
    }


    public ProtoMessage setLevel(int val) {
        hasLevel = true;
        level = val;
        return this;
    }

    public ProtoMessage setStatus(ByteData value) {
        hasStatus = true;
        status = value;
        return this;
    }

    public ProtoMessage setEmail(String value) {
        hasEmail = true;
        email = value;
        return this;
    }

    public String getEmail() {
        return email;
    }

    public boolean hasName() {
        return hasName;
    }

    public int getVersion() {
        return version;
    }

    public ProtoMessage setScore(int val) {
        hasScore = true;
        score = val;
        return this;
    }
}
