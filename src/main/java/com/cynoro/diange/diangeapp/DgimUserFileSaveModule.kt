/*
 * A React Native module that saves the file behind a URI either into the shared photo and video
 * collections or to a location the user picks, and reports each outcome by resolving a status map
 * ("saved", "cancelled", "failed" or "unsupported") rather than rejecting. save checks its inputs
 * and chooses a path. The photos path inserts a MediaStore row on a background thread and streams
 * the bytes into it. The files path opens the system create-document picker and parks the source
 * and promise in pendingFileExport until onActivityResult completes the copy. A "blocked" flag
 * kept in SharedPreferences lets the legacy photo-permission methods tell JS whether asking again
 * is worthwhile.
 */
package com.cynoro.diange.diangeapp

import android.Manifest
import android.app.Activity
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore

import com.facebook.react.bridge.ActivityEventListener
import com.facebook.react.bridge.Arguments
import com.facebook.react.bridge.Promise
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactContextBaseJavaModule
import com.facebook.react.bridge.ReactMethod
import com.facebook.react.bridge.ReadableMap
import com.facebook.react.bridge.UiThreadUtil
import com.facebook.react.bridge.WritableMap

import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.IOException
import java.io.InputStream

class DgimUserFileSaveModule(
    private val reactContext: ReactApplicationContext
) : ReactContextBaseJavaModule(reactContext), ActivityEventListener {
    /**
     * Holds the source and promise between launching the picker and receiving its result; only one
     * export can be outstanding at a time.
     */
    private data class PendingFileExport(val sourceUri: Uri, val promise: Promise)
    private var pendingFileExport: PendingFileExport? = null

    init {
        reactContext.addActivityEventListener(this)
    }

    override fun getName() = "DgimUserFileSave"

    override fun onActivityResult(activity: Activity, requestCode: Int, resultCode: Int, data: Intent?) {
        // The listener sees results for every request, so anything other than the export code is
        // ignored.
        if (requestCode != FILE_EXPORT_REQUEST_CODE) return
        val pending = pendingFileExport ?: return
        // Cleared before copying so that a new export can start while this one is still writing.
        pendingFileExport = null
        // A cancelled picker, or one that returns no URI, resolves as "cancelled" rather than
        // "failed".
        if (resultCode != Activity.RESULT_OK || data?.data == null) {
            pending.promise.resolve(result("cancelled"))
            return
        }
        // The copy runs off the main thread, and any error, including a missing source, resolves
        // as "failed".
        Thread {
            try {
                copy(pending.sourceUri, data.data!!)
                pending.promise.resolve(result("saved"))
            } catch (_: Throwable) {
                pending.promise.resolve(result("failed"))
            }
        }.start()
    }

    /**
     * ActivityEventListener requires this method, but this module has nothing to do with new
     * intents.
     */
    override fun onNewIntent(intent: Intent) = Unit

    @ReactMethod
    fun save(input: ReadableMap, promise: Promise) {
        // getStringOrNull trims each value and drops blanks, so a value of "  " counts as missing.
        val uri = input.getStringOrNull("uri")?.let(Uri::parse)
        val fileName = input.getStringOrNull("fileName")
        val mimeType = input.getStringOrNull("mimeType")
        val target = input.getStringOrNull("target")
        // A missing field resolves as "failed", while an unknown target resolves as "unsupported".
        if (uri == null || fileName == null || mimeType == null || target == null) {
            promise.resolve(result("failed"))
            return
        }
        when (target) {
            "photos" -> saveToPhotos(uri, fileName, mimeType, promise)
            "files" -> saveToFiles(uri, fileName, mimeType, promise)
            else -> promise.resolve(result("unsupported"))
        }
    }

    @ReactMethod
    fun getLegacyPhotoPermission(promise: Promise) {
        // From API 29 the photos path writes through MediaStore with a relative path, so this
        // reports permission as granted and leaves nothing to ask for.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            promise.resolve(permissionResult(granted = true, canAskAgain = false))
            return
        }
        // Checks WRITE_EXTERNAL_STORAGE by comparing the result of V2.b_2.a with
        // PERMISSION_GRANTED.
        val granted = V2.b_2.a(
            reactContext,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
        ) == PackageManager.PERMISSION_GRANTED
        // Once permission is granted, the stored flag is cleared so that a later revocation can be
        // asked about again.
        if (granted) writeLegacyPhotoPermissionBlocked(false)
        // canAskAgain is true only when permission is denied and JS has not marked it blocked; for
        // example, denied with the flag false gives granted=false and canAskAgain=true.
        promise.resolve(permissionResult(granted = granted, canAskAgain = !granted && !isLegacyPhotoPermissionBlocked()))
    }

    @ReactMethod
    fun setLegacyPhotoPermissionBlocked(blocked: Boolean, promise: Promise) {
        // Stores the flag that getLegacyPhotoPermission reads, then resolves with null.
        writeLegacyPhotoPermissionBlocked(blocked)
        promise.resolve(null)
    }

    private fun saveToPhotos(sourceUri: Uri, fileName: String, mimeType: String, promise: Promise) {
        // Only image/ and video/ types go to Photos; for example "image/png" is accepted, while
        // "application/pdf" resolves as "unsupported".
        if (!mimeType.startsWith("image/") && !mimeType.startsWith("video/")) {
            promise.resolve(result("unsupported"))
            return
        }
        Thread {
            val resolver = reactContext.contentResolver
            val isVideo = mimeType.startsWith("video/")
            // Selects the video or image collection, using the primary external volume on API 29
            // and later and the older EXTERNAL_CONTENT_URI before that.
            val target = when {
                isVideo && Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q ->
                    MediaStore.Video.Media.getContentUri(MediaStore.VOLUME_EXTERNAL_PRIMARY)

                isVideo -> MediaStore.Video.Media.EXTERNAL_CONTENT_URI

                Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q ->
                    MediaStore.Images.Media.getContentUri(MediaStore.VOLUME_EXTERNAL_PRIMARY)

                else -> MediaStore.Images.Media.EXTERNAL_CONTENT_URI
            }
            val values = ContentValues().apply {
                put(MediaStore.MediaColumns.DISPLAY_NAME, fileName)
                put(MediaStore.MediaColumns.MIME_TYPE, mimeType)
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    // On API 29 and later the item goes under Movies/DianGe or Pictures/DianGe,
                    // and IS_PENDING=1 hides it until the copy finishes.
                    put(
                        MediaStore.MediaColumns.RELATIVE_PATH,
                        (if (isVideo) Environment.DIRECTORY_MOVIES else Environment.DIRECTORY_PICTURES) + "/DianGe",
                    )
                    put(MediaStore.MediaColumns.IS_PENDING, 1)
                }
            }
            // Declared outside the try so that the catch can remove a row that was inserted before
            // a failure.
            var destination: Uri? = null
            try {
                destination = resolver.insert(target, values)
                    ?: throw IllegalStateException("Cannot create media destination")
                copy(sourceUri, destination)
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    // Clear the pending flag so the saved item becomes visible
                    val complete = ContentValues().apply { put(MediaStore.MediaColumns.IS_PENDING, 0) }
                    if (resolver.update(destination, complete, null, null) <= 0) {
                        throw IllegalStateException("Cannot publish saved media")
                    }
                }
                promise.resolve(result("saved"))
            } catch (_: Throwable) {
                // Deletes the half-written entry, for example when the copy throws after the
                // insert succeeded.
                destination?.let { resolver.delete(it, null, null) }
                promise.resolve(result("failed"))
            }
        }.start()
    }

    private fun saveToFiles(sourceUri: Uri, fileName: String, mimeType: String, promise: Promise) {
        // Runs on the UI thread, which currentActivity and startActivityForResult need and which
        // onActivityResult also uses when it touches pendingFileExport.
        UiThreadUtil.runOnUiThread {
            val activity = reactContext.currentActivity
            if (activity == null) {
                promise.resolve(result("unsupported"))
                return@runOnUiThread
            }
            // A second export started while the picker is still open resolves as "failed" instead
            // of replacing the first promise.
            if (pendingFileExport != null) {
                promise.resolve(result("failed"))
                return@runOnUiThread
            }
            pendingFileExport = PendingFileExport(sourceUri, promise)
            val intent = Intent(Intent.ACTION_CREATE_DOCUMENT).apply {
                addCategory(Intent.CATEGORY_OPENABLE)
                type = mimeType.ifBlank { "application/octet-stream" }
                putExtra(Intent.EXTRA_TITLE, fileName)
            }
            try {
                activity.startActivityForResult(intent, FILE_EXPORT_REQUEST_CODE)
            } catch (_: Throwable) {
                // When no app can handle the picker, the pending slot is released so that later
                // exports are not refused.
                pendingFileExport = null
                promise.resolve(result("unsupported"))
            }
        }
    }

    @Throws(IOException::class)
    private fun copy(sourceUri: Uri, destinationUri: Uri) {
        // Opens the source before the destination; use closes both streams even on error, and any
        // exception propagates to the caller, which resolves as "failed".
        val resolver = reactContext.contentResolver
        val input = openSource(sourceUri)
        input.use {
            val output = resolver.openOutputStream(destinationUri, "w")
                ?: throw IllegalStateException("Cannot open save destination")
            output.use {
                input.copyTo(output)
                output.flush()
            }
        }
    }

    @Throws(FileNotFoundException::class)
    private fun openSource(sourceUri: Uri): InputStream =
        if (sourceUri.scheme == "file") {
            val path = sourceUri.path?.takeIf(String::isNotBlank)
                ?: throw IllegalStateException("Cannot resolve save source")
            val source = File(path)
            // A missing or zero-byte local file is rejected, whereas content URIs get no size
            // check.
            if (!source.isFile || source.length() <= 0L) throw IllegalStateException("Save source is missing or empty")
            FileInputStream(source)
        } else {
            reactContext.contentResolver.openInputStream(sourceUri)
                ?: throw IllegalStateException("Cannot open save source")
        }

    private fun isLegacyPhotoPermissionBlocked() =
        permissionPreferences().getBoolean(LEGACY_PHOTO_PERMISSION_BLOCKED_KEY, false)

    private fun writeLegacyPhotoPermissionBlocked(blocked: Boolean) {
        permissionPreferences()
            .edit()
            .putBoolean(LEGACY_PHOTO_PERMISSION_BLOCKED_KEY, blocked)
            .apply()
    }

    private fun permissionPreferences(): SharedPreferences =
        reactContext.getSharedPreferences(PERMISSION_PREFERENCES_NAME, Context.MODE_PRIVATE)

    private fun permissionResult(granted: Boolean, canAskAgain: Boolean): WritableMap =
        Arguments.createMap().apply {
            putBoolean("granted", granted)
            putBoolean("canAskAgain", canAskAgain)
        }

    private fun result(status: String): WritableMap =
        Arguments.createMap().apply { putString("status", status) }

    private fun ReadableMap.getStringOrNull(key: String) =
        if (hasKey(key) && !isNull(key)) getString(key)?.trim()?.takeIf(String::isNotEmpty) else null

    private companion object {
        /**
         * Request code that onActivityResult matches to recognise the picker's result.
         */
        const val FILE_EXPORT_REQUEST_CODE = 3425
        const val PERMISSION_PREFERENCES_NAME = "dgim_permissions"
        const val LEGACY_PHOTO_PERMISSION_BLOCKED_KEY = "legacy_photo_permission_blocked"
    }
}
