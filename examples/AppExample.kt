/*
 * Runs the app under Robolectric, then calls the DgimUserFileSave native module as a script would
 * and prints each PromiseResult once it settles. Saves to photos go to a MediaProvider registered
 * under the media store authority. A save to files starts an activity for result instead. So its
 * promise is made first, then the main looper is idled, then the started picker is found and
 * answered with a temporary destination file, and only then is the promise waited on.
 */
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.provider.MediaStore
import com.cynoro.diange.diangeapp.DgimUserFileSaveModule
import com.cynoro.diange.diangeapp.MainActivity
import com.cynoro.diange.diangeapp.MediaProvider
import com.cynoro.diange.diangeapp.PromiseResult
import com.facebook.react.bridge.Arguments
import com.facebook.react.t
import java.io.File
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Starts the app as Android would, then does JavaScript's part: calls DgimUserFileSave and prints each result. */
@RunWith(RobolectricTestRunner::class)
class AppExample {
  @Test
  fun run() {
    val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
    // The host that is printed and queried below is what d() returns on the application cast to t.
    val host = (RuntimeEnvironment.getApplication() as t).d()
    println("started ${activity.javaClass.simpleName}, component ${host.componentName}, modules ${host.nativeModules.map { it.getName() }}")
    val module = host.getNativeModule("DgimUserFileSave") as DgimUserFileSaveModule
    Robolectric.setupContentProvider(MediaProvider::class.java, MediaStore.AUTHORITY)
    val source = File.createTempFile("photo", ".png").apply { writeText("image bytes") }

    // Each call gets a fresh PromiseResult, and the helper returns it so the caller decides when
    // to wait on it.
    fun save(target: String, mimeType: String) = PromiseResult().also {
      val input = Arguments.createMap().apply {
        putString("uri", Uri.fromFile(source).toString())
        putString("fileName", "photo.png")
        putString("mimeType", mimeType)
        putString("target", target)
      }
      module.save(input, it)
    }

    println("save(photos, image/png) -> ${save("photos", "image/png").await()}")
    println("save(photos, text/plain) -> ${save("photos", "text/plain").await()}")
    val toFiles = save("files", "image/png")
    shadowOf(Looper.getMainLooper()).idle()
    val picker = shadowOf(activity).nextStartedActivityForResult
    println("save(files) started ${picker.intent.action} titled ${picker.intent.getStringExtra(Intent.EXTRA_TITLE)}")
    val destination = File.createTempFile("copy", ".png")
    // Answers the started intent with RESULT_OK and a file Uri, as if the user chose destination;
    // its text then shows what was written there.
    shadowOf(activity).receiveResult(picker.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(destination)))
    println("save(files) -> ${toFiles.await()}, destination holds \"${destination.readText()}\"")
    println("getLegacyPhotoPermission -> ${PromiseResult().also { module.getLegacyPhotoPermission(it) }.await()}")

    @Suppress("DEPRECATION")
    activity.onBackPressed()
    println("back pressed: finishing=${activity.isFinishing}")
  }
}
