/*
 * Exercises four library pieces on data built here. PerfCache adds samples and flushes them to
 * files under filesDir/perf. ProtoMessage writes and reads its fields through CodedOutput and
 * CodedInput. StreamAdapter writes and reads streams, with read failures caught as
 * TransportException. FileSizes reports a file's size. Every test prints each call and its result
 * through show.
 */
import app.perf.PerfCache
import app.perf.model.PerfRecord
import app.perf.model.PerfSample
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.IOException
import java.io.InputStream
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import proto.ByteData
import proto.CodedInput
import proto.CodedOutput
import proto.Details
import proto.FileSizes
import proto.ProtoMessage
import proto.StreamAdapter
import proto.TransportException

/** The library parts on input made here: perf cache, codec, transport, file size. */
@RunWith(RobolectricTestRunner::class)
class LibrariesExample {
    private val context = RuntimeEnvironment.getApplication()

    private fun show(call: String, result: Any?) = println("$call -> $result")

    private fun PerfSample.text() = "$id#$name code=$code count=$count time=$time"

    @Test
    fun perf() {
        // onFilesLoaded is overridden only to print the loaded samples in the text form.
        val cache = object : PerfCache(context) {
            override fun onFilesLoaded(samples: List<*>) =
                show("onFilesLoaded", samples.map { (it as PerfSample).text() })
        }
        val perf = File(context.filesDir, "perf")
        cache.add(PerfSample(7, "cpu", 0, 1, 1))
        cache.flush()
        // list() is null when perf does not exist, which prints as "no files".
        show("add before setCache, flush; perf/", perf.list()?.toList() ?: "no files")
        cache.setCache(HashMap<Any, Any>())
        // Two of these samples share id 7 and name cpu; printing s.count and s.time after add
        // shows whether add changed the object passed in.
        for (s in listOf(PerfSample(7, "cpu", 0, 2, 10), PerfSample(7, "cpu", 0, 3, 5), PerfSample(8, "mem", 1, 1, 4))) {
            val call = "add(${s.text()})"
            cache.add(s)
            show(call, "kept as count=${s.count} time=${s.time}")
        }
        cache.add(PerfRecord(9, "net"))
        show("add(PerfRecord 9#net)", "ignored, not a sample")
        cache.flush()
        show("flush; perf/", perf.list()?.sorted())
        cache.add(PerfSample(7, "cpu", 0, 1, 1))
        cache.flush()
        show("add 7#cpu again, flush; perf/", perf.list()?.sorted())
        cache.uploadPerfFiles()
        // Both directories are listed with !!, so each must exist once uploadPerfFiles returns.
        show("uploadPerfFiles; perf/ + perfUploading/", perf.list()!!.toList() + File(context.filesDir, "perfUploading").list()!!)
    }

    @Test
    fun codec() {
        val m = ProtoMessage().setVersion(1).setName("Zoë").setLevel(-5).setRank(300)
            .setState(ByteData.copyFrom(byteArrayOf(1, 2, 3))).setDetails(Details().setLabel("disk").setValue(42))
        val out = ByteArrayOutputStream()
        m.writeTo(CodedOutput(out))
        val bytes = out.toByteArray()
        show("writeTo: bytes", bytes.size)
        // Printed beside the written byte count so the two can be compared.
        show("getSerializedSize", m.serializedSize)
        val r = ProtoMessage().mergeFrom(CodedInput(bytes))
        show("mergeFrom: version, name, level, rank", listOf(r.version, r.name, r.level, r.rank))
        show("state, details", "${r.state.toByteArray().toList()} ${r.details.label}=${r.details.value}")
        show("hasEmail (never set)", r.hasEmail())
        // Field 1 as a four-byte fixed32 (tag 13) is unknown here; level (tag 40) follows.
        val u = ProtoMessage().mergeFrom(CodedInput(byteArrayOf(13, 1, 2, 3, 4, 40, 7)))
        // In [13, 1, 2, 3, 4, 40, 7], 13 is 1 << 3 | 5 and 40 is 5 << 3 | 0. So the four bytes
        // after 13 are field 1's payload, and 7 is the varint after the level tag.
        show("mergeFrom [13, 1, 2, 3, 4, 40, 7]: hasVersion, level", "${u.hasVersion()}, ${u.level}")
    }

    @Test
    fun transport() {
        val out = ByteArrayOutputStream()
        StreamAdapter(out).write("hello".toByteArray(), 0, 5)
        show("write(\"hello\")", out.toString())
        // Reads up to 4 bytes through a subclass whose init sets inputStream, and returns either
        // the count or, on TransportException, its type as text.
        fun read(input: InputStream?) = try {
            object : StreamAdapter(out) { init { inputStream = input } }.read(ByteArray(4), 0, 4)
        } catch (e: TransportException) {
            "TransportException code ${e.type}"
        }
        show("read, data", read(ByteArrayInputStream(byteArrayOf(1, 2))))
        show("read, no input stream", read(null))
        show("read, end of stream", read(ByteArrayInputStream(ByteArray(0))))
        // An InputStream whose single-byte read() throws IOException.
        show("read, IOException", read(object : InputStream() { override fun read(): Int = throw IOException("broken") }))
    }

    @Test
    fun fileSize() {
        // A file of five zero bytes; the second call names a path that was never created.
        val file = File(context.filesDir, "five").apply { writeBytes(ByteArray(5)) }
        show("getFileSize(five)", FileSizes.getFileSize(file.path))
        show("getFileSize(missing)", FileSizes.getFileSize(File(context.filesDir, "missing").path))
    }
}
