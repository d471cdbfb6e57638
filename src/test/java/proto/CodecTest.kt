/*
 * Tests a protobuf-style codec. Messages are written with CodedOutput, and the test checks the
 * byte count against serializedSize, then parses them back with CodedInput. Exact wire bytes,
 * skipping of unknown fields and group end tags, and malformed input raising IOException are
 * covered. It also checks StreamAdapter's offset-based read and write and the type codes of the
 * TransportException it throws.
 */
package proto

import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.IOException
import java.io.InputStream
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertThrows
import org.junit.Test

class CodecTest {
    private fun bytes(m: MessageBase) = ByteArrayOutputStream().also { m.writeTo(CodedOutput(it)) }.toByteArray()

    private fun read(b: ByteArray) = ProtoMessage().mergeFrom(CodedInput(b))

    @Test
    fun messageRoundTrip() {
        // Covers a non-ASCII name, a 200-character note whose length needs a two-byte varint, a
        // negative int, rank 300 (also two varint bytes) and a nested message.
        val m = ProtoMessage().setName("Zoë").setNote("n".repeat(200)).setLevel(-5).setRank(300)
            .setState(ByteData.copyFrom(byteArrayOf(1, 2, 3))).setDetails(Details().setLabel("d").setValue(9))
        val b = bytes(m)
        // Catches any mismatch between the precomputed size and the bytes actually written.
        assertEquals(m.serializedSize, b.size)
        val r = read(b)
        assertEquals(listOf("Zoë", "n".repeat(200), -5, 300, "d", 9), listOf(r.name, r.note, r.level, r.rank, r.details.label, r.details.value))
        assertArrayEquals(byteArrayOf(1, 2, 3), r.state.toByteArray())
        assertFalse(r.hasEmail() || r.hasStatus())
    }

    @Test
    fun wireFormatTagsAndNegativeVarint() {
        // Field 9 length-delimited (74), 11 bytes: field 2 varint (16) and -1 as ten bytes.
        val b = bytes(ProtoMessage().setDetails(Details().setValue(-1)))
        // 74 = 9 × 8 + 2, and 16 = 2 × 8 + 0. Negative -1 is sign-extended to 64 bits and takes
        // ten 7-bit groups: nine 0xFF bytes (-1 as a signed byte), then a final 1.
        assertArrayEquals(byteArrayOf(74, 11, 16, -1, -1, -1, -1, -1, -1, -1, -1, -1, 1), b)
    }

    @Test
    fun unknownFieldsAndBadInput() {
        // Field 1 as fixed32, fixed64, a group holding a varint, a string; then level (40) 7.
        val r = read(byteArrayOf(13, 1, 2, 3, 4, 9, 1, 2, 3, 4, 5, 6, 7, 8, 11, 8, 1, 12, 10, 2, 65, 66, 40, 7))
        assertEquals(7, r.level)
        assertFalse(r.hasVersion())
        // A group's end tag (12) ends the merge: the score after it is not read.
        val e = read(byteArrayOf(40, 7, 12, 80, 1))
        assertEquals(7 to false, e.level to e.hasScore())
        // Wire type 6, a truncated string, a group without its end, field number 0.
        for (bad in listOf(byteArrayOf(14), byteArrayOf(18, 5, 65), byteArrayOf(11, 40, 1), byteArrayOf(0))) {
            // 14 is field 1 with wire type 6. 18 claims 5 bytes but only one follows. 11 opens a
            // group that is never closed. 0 is field number 0.
            assertThrows(IOException::class.java) { read(bad) }
        }
    }

    @Test
    fun streamAdapterWritesAndReads() {
        val out = ByteArrayOutputStream()
        val a = object : StreamAdapter(out) { init { inputStream = ByteArrayInputStream(byteArrayOf(5, 6)) } }
        // Offset 1 and length 2 write only the bytes 2 and 3.
        a.write(byteArrayOf(1, 2, 3), 1, 2)
        assertArrayEquals(byteArrayOf(2, 3), out.toByteArray())
        val b = ByteArray(4)
        // Only two bytes are available, so read returns 2 and leaves the rest of the buffer zero.
        assertEquals(2, a.read(b, 0, 4))
        assertArrayEquals(byteArrayOf(5, 6, 0, 0), b)
    }

    @Test
    fun transportErrorCodes() {
        fun code(input: InputStream?) = assertThrows(TransportException::class.java) {
            object : StreamAdapter(null) { init { inputStream = input } }.read(ByteArray(1), 0, 1)
        }.type
        val failing = object : InputStream() { override fun read(): Int = throw IOException("broken") }
        // A null stream gives type 1, an empty stream (immediate end of input) gives 4, and a
        // stream that throws IOException gives 0.
        assertEquals(listOf(1, 4, 0), listOf(code(null), code(ByteArrayInputStream(ByteArray(0))), code(failing)))
    }
}
