/*
 * A two-field message whose has-flags decide which fields are sized and written. mergeFrom reads
 * tags until the current limit and sets what it finds, so merging into an existing object
 * overwrites only the fields present.
 */
package proto;

import java.io.IOException;

/**
 * The message nested in ProtoMessage's field 9: a label (field 1) and a value (field 2). As in
 * ProtoMessage, only fields that were set are written.
 */
public final class Details extends MessageBase {
    private boolean hasLabel;
    private String label = "";

    private boolean hasValue;
    private int value = 0;

    /**
     * -1 means the size has not been computed yet; only getSerializedSize stores a value here.
     */
    private int memoizedSize = -1;

    public Details setLabel(String value) {
        hasLabel = true;
        label = value;
        return this;
    }

    public String getLabel() {
        return label;
    }

    public boolean hasLabel() {
        return hasLabel;
    }

    public Details setValue(int val) {
        hasValue = true;
        value = val;
        return this;
    }

    public int getValue() {
        return value;
    }

    public boolean hasValue() {
        return hasValue;
    }

    @Override
    public int getCachedSize() {
        if (memoizedSize < 0) {
            getSerializedSize();
        }
        return memoizedSize;
    }

    @Override
    public int getSerializedSize() {
        int size_ = 0;
        if (hasLabel()) {
            // A label of "ab" costs 1 tag byte + 1 length byte + 2 bytes = 4.
            size_ += CodedOutput.computeStringSize(1, getLabel());
        }
        if (hasValue()) {
            // A negative value costs the tag plus 10 bytes, because writeInt32 sign-extends.
            size_ += CodedOutput.computeInt32Size(2, getValue());
        }
        memoizedSize = size_;
        return size_;
    }

    @Override
    public void writeTo(CodedOutput output) throws IOException {
        if (hasLabel()) {
            output.writeString(1, getLabel());
        }
        if (hasValue()) {
            output.writeInt32(2, getValue());
        }
    }

    @Override
    public Details mergeFrom(CodedInput input) throws IOException {
        while (true) {
            int tag = input.readTag();
            switch (tag) {
                case 0:
                    return this;
                // 10 is field 1 with wire type 2 (1 << 3 | 2), the label's length-delimited tag.
                case 10:
                    setLabel(input.readString());
                    break;
                // 16 is field 2 with wire type 0 (2 << 3 | 0), the varint value.
                case 16:
                    setValue(input.readInt32());
                    break;
                default:
                    // Unknown fields are skipped; a group's end tag stops the merge and returns to
                    // the caller.
                    if (!parseUnknownField(input, tag)) {
                        return this;
                    }
                    break;
            }
        }
    }
}
