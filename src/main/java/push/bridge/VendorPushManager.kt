/*
 * Keeps vendor push state and bridges it to JavaScript through React Native device events. The
 * chosen provider, an enabled flag and at most one pending opened-push response live in private
 * SharedPreferences, while the current token and its provider live only in memory. Events reach
 * JavaScript only after attachModule, because emitEvent and forwardPush read the weakly held
 * context and drop work when it is gone. Tokens and pushes are accepted only when registration is
 * enabled, the provider is one of five supported names and it equals the saved provider.
 */
package push.bridge

import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.os.Handler
import android.os.Looper

import com.cynoro.diange.diangeapp.DgimVendorPushModule
import com.facebook.react.bridge.Arguments
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.WritableMap
import com.facebook.react.modules.core.DeviceEventManagerModule

import java.lang.ref.WeakReference
import java.net.URLDecoder

import org.json.JSONObject

object VendorPushManager {
    private const val PREF_NAME = "dgim_vendor_push.dgim-production-cn-mainland"
    private const val KEY_ENABLED = "enabled"
    private const val KEY_PROVIDER = "provider"
    private const val KEY_INITIAL_RESPONSE = "initialResponse"

    private const val EVENT_TOKEN = "DgimVendorPushToken"
    private const val EVENT_RESPONSE = "DgimVendorPushResponse"
    private const val EVENT_RECEIVED = "DgimVendorPushReceived"

    /**
     * These references are held weakly so this singleton never keeps a React context or module
     * alive. Both are empty until attachModule runs.
     */
    private var moduleContext: WeakReference<ReactApplicationContext?> = WeakReference(null)
    private var moduleOwner: WeakReference<DgimVendorPushModule?> = WeakReference(null)
    private val mainHandler = Handler(Looper.getMainLooper())
    @Volatile private var token: String? = null
    @Volatile private var tokenProvider: String? = null

    fun attachModule(
        context: ReactApplicationContext,
        owner: DgimVendorPushModule,
    ) {
        moduleContext = WeakReference(context)
        moduleOwner = WeakReference(owner)
    }

    /**
     * Clears only when the caller is the module currently attached, so an older module detaching
     * late cannot wipe a newer attachment.
     */
    fun detachModule(owner: DgimVendorPushModule) {
        if (moduleOwner.get() === owner) {
            moduleOwner.clear()
            moduleContext.clear()
        }
    }

    fun saveProvider(
        context: Context,
        provider: String,
    ) {
        val prefs = preferences(context)
        val previousProvider = prefs.getString(KEY_PROVIDER, null)
        val editor = prefs.edit().putString(KEY_PROVIDER, provider).putBoolean(KEY_ENABLED, true)
        // Switching provider drops the cached token, while saving the same provider keeps it.
        // Either way, enabled is set to true.
        if (previousProvider != provider) {
            token = null
            tokenProvider = null
        }
        editor.apply()
    }

    fun clearRegistration(context: Context) {
        token = null
        tokenProvider = null
        preferences(context).edit().putBoolean(KEY_ENABLED, false).remove(KEY_INITIAL_RESPONSE).apply()
    }

    fun storeToken(
        context: Context,
        provider: String,
        token: String?,
    ) {
        // From any other thread the call is re-posted to the main Looper and returns at once, so
        // the checks and writes below run only on the main thread.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            mainHandler.post { storeToken(context, provider, token) }
            return
        }
        val prefs = preferences(context)
        // A null token stops here. Otherwise it is trimmed first, so "  abcdefgh  " counts as 8
        // characters and passes, while a 7-character token is dropped silently.
        val normalizedToken = normalizeToken(token) ?: return
        if (
            !prefs.getBoolean(KEY_ENABLED, false) ||
            !isSupportedProvider(provider) ||
            prefs.getString(KEY_PROVIDER, null) != provider ||
            normalizedToken.length !in 8..4096
        ) {
            return
        }
        this.token = normalizedToken
        tokenProvider = provider
        moduleOwner.get()?.tokenRegistered(provider)
        emitEvent(EVENT_TOKEN, getStatus(context))
    }

    fun getStatus(context: Context): WritableMap {
        val status = Arguments.createMap()
        val prefs = preferences(context)
        // The state is disabled when the flag is off or the saved provider is unsupported. It is
        // unregistered when the token is missing, blank or was stored under another provider, and
        // active otherwise. After saveProvider switches providers, the state reads unregistered
        // until storeToken succeeds.
        val enabled = prefs.getBoolean(KEY_ENABLED, false) && isSupportedProvider(getProvider(context))
        val currentToken = if (prefs.getString(KEY_PROVIDER, null) == tokenProvider) token else null
        status.putString("state", if (!enabled) "disabled" else if (currentToken.isNullOrBlank()) "unregistered" else "active")
        status.putString("provider", prefs.getString(KEY_PROVIDER, "unknown"))
        status.putString("token", if (enabled) currentToken else null)
        status.putDouble("timestampMs", System.currentTimeMillis().toDouble())
        return status
    }

    fun getInitialResponse(context: Context): WritableMap? {
        val prefs = preferences(context)
        val stored = prefs.getString(KEY_INITIAL_RESPONSE, null) ?: return null
        // The response is removed before parsing, so it is returned at most once and a value that
        // fails to parse is discarded as well.
        prefs.edit().remove(KEY_INITIAL_RESPONSE).apply()
        return try {
            toWritableMap(JSONObject(stored).put("source", "initial"))
        } catch (e: Exception) {
            null
        }
    }

    fun clearInitialResponse(context: Context, id: String) {
        val prefs = preferences(context)
        val stored = prefs.getString(KEY_INITIAL_RESPONSE, null) ?: return
        // The stored response is removed only when its id matches, but an unparsable stored value
        // is removed whatever the id.
        try {
            if (JSONObject(stored).optString("id") == id) {
                prefs.edit().remove(KEY_INITIAL_RESPONSE).apply()
            }
        } catch (e: Exception) {
            prefs.edit().remove(KEY_INITIAL_RESPONSE).apply()
        }
    }

    fun forwardPush(provider: String, payload: String?) {
        val context = moduleContext.get() ?: return
        deliverPush(context, provider, payload, false)
    }

    fun deliverPush(context: Context, provider: String, payload: String?, opened: Boolean) {
        val prefs = preferences(context)
        if (!prefs.getBoolean(KEY_ENABLED, false) || !isSupportedProvider(provider) ||
            prefs.getString(KEY_PROVIDER, null) != provider) return
        // Pushes that were not opened also need T2.q_2.h(context).a() to be true.
        if (!opened && !T2.q_2.h(context).a()) return
        val data = parsePushPayload(payload) ?: return
        val event = JSONObject()
            .put("id", data.optString("contentId", data.optString("traceId", "push")))
            .put("data", data)
            .put("timestampMs", System.currentTimeMillis())
            .put("source", "incoming")
        if (opened) {
            val hasReactInstance = moduleContext.get()?.hasActiveReactInstance() == true
            // The response is stored so getInitialResponse can still hand it over after a cold
            // start, because emitEvent drops events while no React instance is active.
            prefs.edit().putString(KEY_INITIAL_RESPONSE, event.toString()).apply()
            emitEvent(EVENT_RESPONSE, toWritableMap(event))
            if (!hasReactInstance) {
                val launchIntent = context.packageManager.getLaunchIntentForPackage(context.packageName)
                launchIntent?.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
                if (launchIntent != null) {
                    context.startActivity(launchIntent)
                }
            }
            return
        }
        emitEvent(EVENT_RECEIVED, toWritableMap(event))
    }

    fun handleLaunchIntent(context: Context, intent: Intent?) {
        if (intent == null) return
        val rawPayload = intent.getStringExtra("dgimPushPayload") ?: return
        val payload = decodePayload(rawPayload) ?: return
        intent.removeExtra("dgimPushPayload")
        // Using the saved provider means deliverPush's provider match always holds, leaving only
        // the enabled and supported-name checks to reject the push.
        val provider = getProvider(context) ?: return
        deliverPush(context, provider, payload, true)
    }

    private fun decodePayload(rawPayload: String): String? {
        val payload = rawPayload.trim()
        // Text starting with { is taken as raw JSON and anything else is URL-decoded, so
        // %7B%22a%22%3A1%7D becomes {"a":1}. If decoding fails, the trimmed text is returned
        // unchanged.
        return if (payload.startsWith("{")) {
            payload
        } else {
            try {
                URLDecoder.decode(payload, "UTF-8")
            } catch (_: Throwable) {
                payload
            }
        }
    }

    fun getProvider(context: Context): String? = preferences(context).getString(KEY_PROVIDER, null)

    private fun preferences(context: Context): SharedPreferences = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE)

    private fun isSupportedProvider(provider: String?): Boolean = when (provider) {
        "xiaomi", "huawei", "oppo", "vivo", "honor" -> true
        else -> false
    }

    private fun normalizeToken(token: String?): String? = token?.trim()

    private fun parsePushPayload(payload: String?): JSONObject? {
        if (payload.isNullOrBlank() || payload.length > 8192) return null
        return try {
            val root = JSONObject(payload)
            val data = root.optJSONObject("body") ?: root.optJSONObject("dgim") ?: root
            val accountKey = data.optString("accountKey")
            // The payload is rejected unless accountKey is pak_ followed by exactly 64 lowercase
            // hex digits and accountKeyVersion is v1.
            if (!"^pak_[a-f0-9]{64}$".toRegex().matches(accountKey) ||
                data.optString("accountKeyVersion") != "v1") return null
            val routeHint = data.optString("routeHint")
            if (routeHint !in arrayOf("conversation", "account_security")) return null
            if (routeHint == "conversation" &&
                !"^cvid_[0-9]{21}$".toRegex().matches(data.optString("conversationId"))) return null
            JSONObject().apply {
                // Only these ten keys are copied, and only as strings of at most 256 characters.
                // Numbers, objects and longer strings are dropped.
                listOf("accountKey", "accountKeyVersion", "routeHint", "pushType", "conversationId", "contentId", "title", "briefText", "traceId", "createdAt").forEach { key ->
                    val value = data.opt(key)
                    if (value is String && value.length <= 256) put(key, value)
                }
            }
        } catch (_: Exception) {
            null
        }
    }

    private fun emitEvent(eventName: String, payload: WritableMap) {
        val context = moduleContext.get() ?: return
        if (!context.hasActiveReactInstance()) {
            return
        }
        try {
            context.getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter::class.java).emit(eventName, payload)
        } catch (e: Exception) {
            // Events are best-effort; failures are ignored.
        }
    }

    private fun toWritableMap(json: JSONObject): WritableMap {
        val map = Arguments.createMap()
        val keys = json.keys()
        while (keys.hasNext()) {
            val key = keys.next()
            // Nested objects convert recursively, strings stay strings and numbers become doubles,
            // so 12 arrives as 12.0. Booleans, arrays and JSON null are skipped.
            when (val value = json.opt(key)) {
                is JSONObject -> map.putMap(key, toWritableMap(value))
                is String -> map.putString(key, value)
                is Number -> map.putDouble(key, value.toDouble())
            }
        }
        return map
    }
}
