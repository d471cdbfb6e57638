package proto;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

/**
 * Reads fields in the wire format (see CodedOutput) from a byte array.
 */
public final class CodedInput {
    private final byte[] buffer;
    private int position;
    /**
     * Where the current message ends: the array's end, or a nested message's end in readMessage.
     */
    private int limit;

    public CodedInput(byte[] buffer) {
        this.buffer = buffer;
        this.limit = buffer.length;
    }

    /**
     * The next tag, or 0 at the end of the current message. Field number 0 is invalid.
     */
    public int readTag() throws IOException {
        if (position == limit) {
            return 0;
        }
        int tag = readUInt32();
        if (WireFormat.getTagFieldNumber(tag) == 0) {
            throw new IOException("Invalid tag " + tag);
        }
        return tag;
    }

    public int readUInt32() throws IOException {
        return (int) readVarint();
    }

    /**
     * Negative values come as ten-byte varints; the low 32 bits are the value.
     */
    public int readInt32() throws IOException {
        return (int) readVarint();
    }

    public String readString() throws IOException {
        int length = readLength();
        String value = new String(buffer, position, length, StandardCharsets.UTF_8);
        position += length;
        return value;
    }

    public ByteData readBytes() throws IOException {
        int length = readLength();
        position += length;
        return new ByteData(Arrays.copyOfRange(buffer, position - length, position));
    }

    /**
     * Merges a length-delimited message into message, which must use up exactly that length.
     */
    public void readMessage(MessageBase message) throws IOException {
        int length = readLength();
        int oldLimit = limit;
        limit = position + length;
        message.mergeFrom(this);
        if (position != limit) {
            throw new IOException("Message did not end at its length");
        }
        limit = oldLimit;
    }

    /**
     * Skips the field of tag by its wire type: 0 varint, 1 eight bytes, 2 length-delimited,
     * 3 a group up to its end tag, 5 four bytes. Returns false for 4, a group's end tag.
     */
    public boolean skipField(int tag) throws IOException {
        switch (WireFormat.getTagWireType(tag)) {
            case 0:
                readVarint();
                return true;
            case 1:
                skip(8);
                return true;
            case 2:
                skip(readLength());
                return true;
            case 3: {
                int end;
                do {
                    end = readTag();
                } while (end != 0 && skipField(end));
                if (end != WireFormat.makeTag(WireFormat.getTagFieldNumber(tag), 4)) {
                    throw new IOException("Group without its end tag");
                }
                return true;
            }
            case 4:
                return false;
            case 5:
                skip(4);
                return true;
            default:
                throw new IOException("Invalid wire type in tag " + tag);
        }
    }

    private long readVarint() throws IOException {
        long result = 0;
        for (int shift = 0; shift < 64; shift += 7) {
            byte b = readByte();
            result |= (long) (b & 0x7F) << shift;
            if ((b & 0x80) == 0) {
                return result;
            }
        }
        throw new IOException("Malformed varint");
    }

    private int readLength() throws IOException {
        int length = readUInt32();
        if (length < 0 || length > limit - position) {
            throw new IOException("Truncated input");
        }
        return length;
    }

    private void skip(int count) throws IOException {
        if (count > limit - position) {
            throw new IOException("Truncated input");
        }
        position += count;
    }

    private byte readByte() throws IOException {
        if (position == limit) {
            throw new IOException("Truncated input");
        }
        return buffer[position++];
    }
}
