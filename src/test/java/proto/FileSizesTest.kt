/*
 * Checks under Robolectric that FileSizes.getFileSize returns a file's byte count, and 0 for a
 * path with no file.
 */
package proto

import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class FileSizesTest {
    @Test
    fun fileSizeOrZeroWhenMissing() {
        val file = File.createTempFile("size", null).apply { writeBytes(ByteArray(5)); deleteOnExit() }
        assertEquals(5L, FileSizes.getFileSize(file.path))
        assertEquals(0L, FileSizes.getFileSize(file.path + ".missing"))
    }
}
