/*
 * Tests PerfCache's flush-to-disk and upload path against the app's files directory. An anonymous
 * subclass catches each file's samples in onFilesLoaded and turns them into sorted strings in
 * loaded, so the content flush wrote can be checked after uploadPerfFiles reads it back.
 */
package app.perf

import app.perf.model.PerfRecord
import app.perf.model.PerfSample
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class PerfCacheTest {
    private val context = RuntimeEnvironment.getApplication()
    private val loaded = mutableListOf<List<String>>()
    private val cache = object : PerfCache(context) {
        override fun onFilesLoaded(samples: List<*>) {
            // Each sample is rendered as id#name:code=count/time and sorted, so the order of
            // samples inside a file doesn't affect the comparison.
            loaded += samples.map { (it as PerfSample).run { "$id#$name:$code=$count/$time" } }.sorted()
        }
    }

    /**
     * File.list returns null for a missing directory, and that is mapped to an empty list.
     */
    private fun files(dir: String) = File(context.filesDir, dir).list()?.sorted() ?: emptyList()

    @Test
    fun flushWritesMergedSamplesAndUploadReadsThemBack() {
        cache.setCache(HashMap<Any, Any>())
        cache.add(PerfSample(7, "cpu", 0, 2, 10))
        cache.add(PerfSample(7, "cpu", 0, 3, 5))
        cache.add(PerfSample(7, "cpu", 1, 1, 4))
        cache.add(PerfSample(8, "mem", 0, 1, 1))
        cache.flush()
        // Samples sharing id, name and code merge: cpu code 0 gets count 2+3=5 and time 10+5=15.
        // Each id#name gets its own file, with 0 as the first suffix.
        assertEquals(listOf("7#cpu0", "8#mem0"), files("perf"))

        cache.uploadPerfFiles()
        assertEquals(listOf(listOf("7#cpu:0=5/15", "7#cpu:1=1/4"), listOf("8#mem:0=1/1")), loaded.sortedBy { it[0] })
        // After upload, neither the perf nor the perfUploading directory holds any file.
        assertEquals(emptyList<String>(), files("perf") + files("perfUploading"))
    }

    @Test
    fun ignoredRecordsAndFileSuffixes() {
        // A sample added before setCache is dropped rather than kept for later.
        cache.add(PerfSample(7, "cpu", 0, 1, 1)) // before setCache
        cache.setCache(HashMap<Any, Any>())
        cache.add(PerfRecord(7, "cpu")) // not a sample
        cache.flush()
        assertEquals(emptyList<String>(), files("perf"))

        cache.add(PerfSample(0, "cpu", 0, 1, 1)) // no id: no file anywhere
        cache.flush()
        // With id 0 no file appears, not even one named from the suffix alone.
        assertFalse(File(context.filesDir, "perf0").exists())

        repeat(2) {
            cache.add(PerfSample(7, "cpu", 0, 1, 1))
            cache.flush()
        }
        // A second flush for the same key writes suffix 1 instead of overwriting suffix 0.
        assertEquals(listOf("7#cpu0", "7#cpu1"), files("perf"))
    }
}
