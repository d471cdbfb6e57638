/*
 * Runs the DgimVendorPush native module across three phones in turn. Each phone is set up by
 * writing Build.MANUFACTURER and BRAND and making a push service present. The test then calls
 * module methods through Promises and has the device objects deliver messages and clicks. Each
 * call or delivery idles the main looper and prints the events emitted since the last print. All
 * three phones share one module, so each phase starts from whatever the previous one left.
 */
import android.content.pm.PackageInfo
import android.os.Build
import android.os.Looper
import com.cynoro.diange.diangeapp.DgimVendorPushModule
import com.cynoro.diange.diangeapp.MainActivity
import com.facebook.react.bridge.Promise
import com.facebook.react.t
import app.config.PushCoreDevice
import device.VivoDevice
import device.XiaomiDevice
import org.json.JSONObject
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.util.ReflectionHelpers

/**
 * Starts the app, then does JavaScript's part for DgimVendorPush on a Xiaomi, a vivo and an HONOR phone (their push
 * services played by the device stand-ins), printing each call, its result and the events it emitted.
 */
@RunWith(RobolectricTestRunner::class)
class VendorPushExample {
  private val app = RuntimeEnvironment.getApplication()
  /**
   * fields is both the body of the payload that is delivered and the parameter map of the second
   * phone's click; its contentId msg-1 is the id cleared later.
   */
  private val fields = mapOf("accountKey" to "pak_" + "0123456789abcdef".repeat(4), "accountKeyVersion" to "v1",
    "routeHint" to "conversation", "conversationId" to "cvid_" + "1".repeat(21), "title" to "Hello", "contentId" to "msg-1")
  private val payload = JSONObject().put("body", JSONObject(fields)).toString()
  /**
   * Counts the emitted events already printed, so that events() prints only the new ones.
   */
  private var printed = 0

  private fun events() {
    val events = (app as t).d().reactContext!!.emittedEvents
    events.drop(printed).forEach { (name, data) -> println("  event $name $data") }
    printed = events.size
  }

  private fun call(name: String, method: (Promise) -> Unit) {
    // The loop below treats this initial string as not yet settled; resolve or reject replaces it.
    var result: Any? = "(not settled)"
    method(object : Promise {
      override fun resolve(value: Any?) { result = value }
      override fun reject(code: String, message: String?) { result = "rejected $code: $message" }
    })
    // The honor client answers from its own thread: run the main looper until the call settles.
    for (i in 0 until 500) {
      // Up to 500 rounds of idle and a 10 ms sleep, about 5 s, after which the result prints as it
      // stands.
      shadowOf(Looper.getMainLooper()).idle()
      if (result != "(not settled)") break
      Thread.sleep(10)
    }
    println("$name -> $result")
    events()
  }

  private fun device(what: String, sent: Boolean) {
    shadowOf(Looper.getMainLooper()).idle()
    println("device: $what (sent=$sent)")
    events()
  }

  private fun phone(brand: String, servicePackage: String) {
    // Build's fields are static finals, so they are written by reflection.
    ReflectionHelpers.setStaticField(Build::class.java, "MANUFACTURER", brand)
    ReflectionHelpers.setStaticField(Build::class.java, "BRAND", brand)
    shadowOf(app.packageManager).installPackage(PackageInfo().apply { packageName = servicePackage })
    println("phone: Build.MANUFACTURER=$brand, $servicePackage installed")
  }

  @Test
  fun run() {
    // Set up first, so that the host's module and reactContext are read after the app has started.
    Robolectric.buildActivity(MainActivity::class.java).setup()
    val module = (app as t).d().getNativeModule("DgimVendorPush") as DgimVendorPushModule

    phone("Xiaomi", XiaomiDevice.servicePackage)
    call("register", module::register)
    call("getSnapshot", module::getSnapshot)
    device("pass-through message $payload", XiaomiDevice.passThrough(app, payload))
    device("notification clicked", XiaomiDevice.click(app, payload))
    call("getInitialResponse", module::getInitialResponse)
    // Called twice to show whether the first call consumes the stored response.
    call("getInitialResponse (again)", module::getInitialResponse)

    phone("vivo", VivoDevice.servicePackage)
    call("register", module::register)
    device("transmission", VivoDevice.transmit(app, payload))
    device("notification clicked with params $fields", VivoDevice.click(app, fields))
    module.clearInitialResponse("msg-1")
    println("clearInitialResponse(msg-1)")
    call("getInitialResponse", module::getInitialResponse)
    call("disable(user)", { module.disable("user", it) })
    // Reads the token on the device side to show what disable left there.
    println("vivo regId on the device after disable: ${VivoDevice.token(app)}")
    device("transmission after disable (dropped)", VivoDevice.transmit(app, payload))

    ReflectionHelpers.setStaticField(Build::class.java, "MANUFACTURER", "HONOR")
    ReflectionHelpers.setStaticField(Build::class.java, "BRAND", "HONOR")
    // Clears PushCoreDevice before installing a fresh core for this phone.
    PushCoreDevice.reset()
    PushCoreDevice.install(app, PushCoreDevice.core())
    println("phone: Build.MANUFACTURER=HONOR, push core service installed")
    call("register", module::register)
    call("getSnapshot", module::getSnapshot)
    call("disable(user)", { module.disable("user", it) })
  }
}
