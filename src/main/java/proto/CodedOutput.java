/*
 * Serializes fields as tag-prefixed varints or as length-prefixed bytes. The compute methods
 * predict the exact byte counts that the write methods produce, so a nested message's size can be
 * written as its length before its body.
 */
package proto;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;

/**
 * Writes fields in the wire format to an OutputStream: each field is a varint tag (field number
 * and wire type) then a varint value, or a varint length and that many bytes.
 */
public final class CodedOutput {
    private static final int WIRETYPE_VARINT = 0;
    private static final int WIRETYPE_LENGTH_DELIMITED = 2;

    private final OutputStream output;

    public CodedOutput(OutputStream output) {
        this.output = output;
    }

    public void writeUInt32(int fieldNumber, int value) throws IOException {
        writeTag(fieldNumber, WIRETYPE_VARINT);
        // Masking to unsigned 32 bits keeps a negative value at five bytes: -1 becomes 0xFFFFFFFF,
        // written as four 0xFF bytes then 0x0F.
        writeVarint(value & 0xFFFFFFFFL);
    }

    /**
     * A negative value is sign-extended to 64 bits, so it takes ten bytes.
     */
    public void writeInt32(int fieldNumber, int value) throws IOException {
        writeTag(fieldNumber, WIRETYPE_VARINT);
        // The int widens to long with sign extension, so -1 is written as nine 0xFF bytes and a
        // final 0x01.
        writeVarint(value);
    }

    public void writeString(int fieldNumber, String value) throws IOException {
        writeLengthDelimited(fieldNumber, value.getBytes(StandardCharsets.UTF_8));
    }

    public void writeBytes(int fieldNumber, ByteData value) throws IOException {
        writeLengthDelimited(fieldNumber, value.toByteArray());
    }

    public void writeMessage(int fieldNumber, MessageBase value) throws IOException {
        writeTag(fieldNumber, WIRETYPE_LENGTH_DELIMITED);
        // The length comes from getSerializedSize and must equal what writeTo then writes;
        // otherwise CodedInput.readMessage fails its check that the message ends at its length.
        writeVarint(value.getSerializedSize());
        value.writeTo(this);
    }

    public static int computeUInt32Size(int fieldNumber, int value) {
        // Mirrors writeUInt32's masking so that sizes agree; for example, -1 counts the tag plus 5
        // value bytes.
        return computeTagSize(fieldNumber) + computeVarintSize(value & 0xFFFFFFFFL);
    }

    public static int computeInt32Size(int fieldNumber, int value) {
        return computeTagSize(fieldNumber) + computeVarintSize(value);
    }

    public static int computeStringSize(int fieldNumber, String value) {
        // Encodes the string to count UTF-8 bytes rather than chars; "é" counts 2.
        return computeLengthDelimitedSize(fieldNumber, value.getBytes(StandardCharsets.UTF_8).length);
    }

    public static int computeBytesSize(int fieldNumber, ByteData value) {
        return computeLengthDelimitedSize(fieldNumber, value.size());
    }

    public static int computeMessageSize(int fieldNumber, MessageBase value) {
        return computeLengthDelimitedSize(fieldNumber, value.getSerializedSize());
    }

    private void writeLengthDelimited(int fieldNumber, byte[] bytes) throws IOException {
        writeTag(fieldNumber, WIRETYPE_LENGTH_DELIMITED);
        writeVarint(bytes.length);
        output.write(bytes);
    }

    private void writeTag(int fieldNumber, int wireType) throws IOException {
        writeVarint(WireFormat.makeTag(fieldNumber, wireType));
    }

    /**
     * Seven bits per byte, lowest first; the top bit is set on every byte but the last.
     */
    private void writeVarint(long value) throws IOException {
        // Loops while any bit above the low seven remains; the unsigned shift lets a negative long
        // end after ten bytes. For example, 300 gives 0xAC then 0x02.
        while ((value & ~0x7FL) != 0) {
            output.write((int) (value & 0x7F) | 0x80);
            value >>>= 7;
        }
        output.write((int) value);
    }

    private static int computeLengthDelimitedSize(int fieldNumber, int length) {
        return computeTagSize(fieldNumber) + computeVarintSize(length) + length;
    }

    private static int computeTagSize(int fieldNumber) {
        return computeVarintSize(WireFormat.makeTag(fieldNumber, WIRETYPE_VARINT));
    }

    private static int computeVarintSize(long value) {
        // Starts at 1 because even zero takes one byte: 127 needs 1 byte and 128 needs 2.
        int size = 1;
        while ((value & ~0x7FL) != 0) {
            value >>>= 7;
            size++;
        }
        return size;
    }
}
