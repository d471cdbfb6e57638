package proto;

import java.io.IOException;

/**
 * Base of the codec's messages: size, write and merge of the fields.
 */
public abstract class MessageBase {
    /**
     * The size from the last getSerializedSize call, computing it first if there was none.
     */
    public abstract int getCachedSize();

    /**
     * The number of bytes writeTo writes.
     */
    public abstract int getSerializedSize();

    public abstract void writeTo(CodedOutput output) throws IOException;

    /**
     * Reads fields from input until its end (tag 0) and sets them.
     */
    public abstract MessageBase mergeFrom(CodedInput input) throws IOException;

    /**
     * Skips a field this message does not know. False when the tag ends a group, which ends the
     * merge.
     */
    protected boolean parseUnknownField(CodedInput input, int tag) throws IOException {
        return input.skipField(tag);
    }
}
