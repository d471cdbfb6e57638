/*
 * Tests the DgimUserFileSave module's save to photos through MediaStore and to files through the
 * document picker, plus the legacy photo permission. MediaProvider is registered under
 * MediaStore.AUTHORITY, so the module's inserts, updates, deletes and file writes land in its rows
 * and cache files. PromiseResult records what the module settles with while it idles the main
 * looper. Each test first sets up MainActivity, then fetches the module by name and registers the
 * provider.
 */
package com.cynoro.diange.diangeapp

import android.Manifest
import android.app.Activity
import android.content.ContentProvider
import android.content.ContentUris
import android.content.ContentValues
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Looper
import android.os.ParcelFileDescriptor
import android.provider.MediaStore
import com.facebook.react.bridge.Arguments
import com.facebook.react.bridge.Promise
import com.facebook.react.bridge.WritableMap
import com.facebook.react.t
import java.io.File
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.util.ReflectionHelpers

/** Plays the device's MediaStore: keeps each inserted row's values and bytes. */
class MediaProvider : ContentProvider() {
  /**
   * Rows are keyed by the id that insert appends to the uri. Each insert copies the values, so
   * later updates change only this map's copy.
   */
  val rows = mutableMapOf<Long, ContentValues>()
  /**
   * Ids start at 1 and increase by one per insert, so the first saved entry is rows[1] and the
   * second rows[2].
   */
  private var nextId = 1L

  override fun onCreate() = true

  override fun insert(uri: Uri, values: ContentValues?): Uri {
    rows[nextId] = ContentValues(values)
    return ContentUris.withAppendedId(uri, nextId++)
  }

  override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<String>?): Int {
    // An unknown id updates nothing and reports 0 rows.
    val row = rows[ContentUris.parseId(uri)] ?: return 0
    row.putAll(values)
    return 1
  }

  /**
   * Returns 1 only when a row existed. The tests rely on this to check that partial entries are
   * gone.
   */
  override fun delete(uri: Uri, selection: String?, args: Array<String>?) = if (rows.remove(ContentUris.parseId(uri)) != null) 1 else 0

  /**
   * Bytes written through the returned descriptor land in cacheDir/media<id>, where file(id) reads
   * them back.
   */
  override fun openFile(uri: Uri, mode: String): ParcelFileDescriptor =
    ParcelFileDescriptor.open(file(ContentUris.parseId(uri)), ParcelFileDescriptor.parseMode(mode))

  fun file(id: Long) = File(context!!.cacheDir, "media$id")

  override fun query(uri: Uri, p: Array<String>?, s: String?, a: Array<String>?, o: String?) = null

  override fun getType(uri: Uri) = null
}

/**
 * A Promise that settles once through a latch. reject stores its code in the same field that
 * resolve uses.
 */
class PromiseResult : Promise {
  private val latch = CountDownLatch(1)
  private var value: Any? = null

  override fun resolve(value: Any?) {
    this.value = value
    latch.countDown()
  }

  override fun reject(code: String, message: String?) = resolve(code)

  /** Runs the main looper until the promise settles, for at most about 5 s. */
  fun await(): WritableMap? {
    repeat(500) {
      // The main looper is idled each round because the module may post its result there; the
      // latch wait then gives background threads 10 ms.
      shadowOf(Looper.getMainLooper()).idle()
      if (latch.await(10, TimeUnit.MILLISECONDS)) return value as WritableMap?
    }
    throw AssertionError("promise not settled")
  }
}

@RunWith(RobolectricTestRunner::class)
class UserFileSaveTest {
  private lateinit var activity: ActivityController<MainActivity>
  private lateinit var module: DgimUserFileSaveModule
  private lateinit var media: MediaProvider

  @Before
  fun start() {
    activity = Robolectric.buildActivity(MainActivity::class.java).setup()
    module = (RuntimeEnvironment.getApplication() as t).d().getNativeModule("DgimUserFileSave") as DgimUserFileSaveModule
    media = Robolectric.setupContentProvider(MediaProvider::class.java, MediaStore.AUTHORITY)
  }

  /**
   * A temp file holding the bytes serves as the source the module reads by file uri.
   */
  private fun source(bytes: ByteArray) = File.createTempFile("src", ".bin").apply { writeBytes(bytes) }

  private fun save(vararg fields: Pair<String, String?>): String? {
    val input = Arguments.createMap()
    fields.forEach { (key, value) -> input.putString(key, value) }
    // Returns the status field of the resolved map, or null when the map is null.
    return PromiseResult().also { module.save(input, it) }.await()?.getString("status")
  }

  @Test
  fun savesImagesAndVideosToPhotos() {
    val bytes = byteArrayOf(1, 2, 3)
    val uri = Uri.fromFile(source(bytes)).toString()
    // The name has spaces around it; row 1 shows it saved trimmed to a.png.
    assertEquals("saved", save("uri" to uri, "fileName" to " a.png ", "mimeType" to "image/png", "target" to "photos"))
    assertEquals("saved", save("uri" to uri, "fileName" to "b.mp4", "mimeType" to "video/mp4", "target" to "photos"))
    // Images get one relative path and videos another. IS_PENDING ends at 0 after the copy, and
    // file 2 holds the source bytes.
    assertEquals("Pictures/DianGe", media.rows[1]!!.getAsString(MediaStore.MediaColumns.RELATIVE_PATH))
    assertEquals("a.png", media.rows[1]!!.getAsString(MediaStore.MediaColumns.DISPLAY_NAME))
    assertEquals("Movies/DianGe", media.rows[2]!!.getAsString(MediaStore.MediaColumns.RELATIVE_PATH))
    assertEquals(0, media.rows[2]!!.getAsInteger(MediaStore.MediaColumns.IS_PENDING))
    assertArrayEquals(bytes, media.file(2).readBytes())
  }

  @Test
  fun photosRejectsBadInputAndDeletesPartialEntries() {
    val uri = Uri.fromFile(source(byteArrayOf(1))).toString()
    // The test expects these results: a non-media type gives unsupported, a blank name gives
    // failed, a missing uri gives failed, an unknown target gives unsupported, and an empty source
    // gives failed.
    assertEquals("unsupported", save("uri" to uri, "fileName" to "a.txt", "mimeType" to "text/plain", "target" to "photos"))
    assertEquals("failed", save("uri" to uri, "fileName" to "  ", "mimeType" to "image/png", "target" to "photos"))
    assertEquals("failed", save("fileName" to "a.png", "mimeType" to "image/png", "target" to "photos"))
    assertEquals("unsupported", save("uri" to uri, "fileName" to "a.png", "mimeType" to "image/png", "target" to "cloud"))
    val empty = Uri.fromFile(source(ByteArray(0))).toString()
    assertEquals("failed", save("uri" to empty, "fileName" to "a.png", "mimeType" to "image/png", "target" to "photos"))
    // Any row inserted before a failure has been deleted again.
    assertTrue(media.rows.isEmpty())
  }

  @Test
  fun savesToFilesThroughTheDocumentPicker() {
    val bytes = byteArrayOf(4, 5)
    val input = Arguments.createMap().apply {
      putString("uri", Uri.fromFile(source(bytes)).toString())
      putString("fileName", "doc.pdf")
      putString("mimeType", "application/pdf")
      putString("target", "files")
    }
    val first = PromiseResult()
    module.save(input, first)
    shadowOf(Looper.getMainLooper()).idle()
    // The picker is started for a result from the activity and carries the title and type below.
    val picker = shadowOf(activity.get()).nextStartedActivityForResult
    assertEquals(Intent.ACTION_CREATE_DOCUMENT, picker.intent.action)
    assertEquals("doc.pdf", picker.intent.getStringExtra(Intent.EXTRA_TITLE))
    assertEquals("application/pdf", picker.intent.type)
    // A second save while the picker is still open settles at once with failed.
    assertEquals("failed", PromiseResult().also { module.save(input, it) }.await()!!.getString("status"))

    val destination = File.createTempFile("dst", ".pdf")
    // Returning RESULT_OK with a destination uri lets the first save copy its bytes and resolve
    // saved.
    shadowOf(activity.get()).receiveResult(picker.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(destination)))
    assertEquals("saved", first.await()!!.getString("status"))
    assertArrayEquals(bytes, destination.readBytes())

    val cancelled = PromiseResult()
    module.save(input, cancelled)
    shadowOf(Looper.getMainLooper()).idle()
    // A cancelled picker result settles that save as cancelled.
    shadowOf(activity.get()).receiveResult(shadowOf(activity.get()).nextStartedActivity, Activity.RESULT_CANCELED, null)
    assertEquals("cancelled", cancelled.await()!!.getString("status"))

    activity.destroy()
    // Once the activity is destroyed, a files save is unsupported.
    assertEquals("unsupported", PromiseResult().also { module.save(input, it) }.await()!!.getString("status"))
  }

  @Test
  fun legacyPhotoPermission() {
    val granted = PromiseResult().also { module.getLegacyPhotoPermission(it) }.await()!!
    // Without any SDK change the module answers granted true and canAskAgain false.
    assertEquals(true to false, granted.getBoolean("granted") to granted.getBoolean("canAskAgain"))

    val sdk = Build.VERSION.SDK_INT
    // SDK_INT is forced to P so the legacy permission branch runs. finally restores it, so other
    // tests see the real value.
    ReflectionHelpers.setStaticField(Build.VERSION::class.java, "SDK_INT", Build.VERSION_CODES.P)
    try {
      fun permission() = PromiseResult().also { module.getLegacyPhotoPermission(it) }.await()!!.let { it.getBoolean("granted") to it.getBoolean("canAskAgain") }
      assertEquals(false to true, permission())
      module.setLegacyPhotoPermissionBlocked(true, PromiseResult())
      // After blocking, a not-granted permission also reports canAskAgain false.
      assertEquals(false to false, permission())
      shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)
      assertEquals(true to false, permission())
      shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)
      // After a deny following the grant, the test expects canAskAgain true again despite the
      // earlier block.
      assertEquals(false to true, permission())
    } finally {
      ReflectionHelpers.setStaticField(Build.VERSION::class.java, "SDK_INT", sdk)
    }
  }
}
