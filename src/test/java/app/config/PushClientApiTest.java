/*
 * Tests the push client API under Robolectric against a push core service that PushCoreDevice
 * registers with the package manager. The tests cover getting a token, deleting it, checking that
 * the service is available, the error codes that reach the callback, and signing-certificate
 * fingerprints. A typical test installs the core, or leaves it out on purpose, then calls init and
 * waits for a PushCoreDevice.Result by running the main looper until the callback fires. setUp
 * clears the client's statics first, so a client configured by one test's application never serves
 * the next test.
 */
package app.config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.os.Bundle;
import android.os.DeadObjectException;
import android.os.IBinder;
import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.time.Duration;

import javax.crypto.Cipher;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import aidl.IPushService;
import common.ResultCode;

@RunWith(RobolectricTestRunner.class)
public class PushClientApiTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * getInstance hands back one shared object across tests, which is why per-test state has to be
     * cleared in setUp rather than by building a fresh api.
     */
    private final PushClientApi api = PushClientApi.getInstance();

    @Before
    public void setUp() {
        PushCoreDevice.reset();
    }

    private SharedPreferences pushPrefs() {
        // These are the device-protected preferences named "push" where the client keeps its AES
        // key and the sealed token, so the assertions read exactly what the client wrote.
        return app.createDeviceProtectedStorageContext().getSharedPreferences("push", 0);
    }

    /**
     * Starts a token request and then blocks, idling the main looper until either onSuccess or
     * onFailure has marked the result done.
     */
    private PushCoreDevice.Result getToken() throws InterruptedException {
        PushCoreDevice.Result result = new PushCoreDevice.Result();
        api.getToken(result);
        return result.await();
    }

    @Test
    public void getTokenStoresItEncryptedAndAnswersOnMain() throws Exception {
        PushCoreDevice.install(app, PushCoreDevice.core());
        api.init(app, false);
        PushCoreDevice.Result first = getToken();
        String token = (String) first.value;
        assertNotNull(token);
        assertTrue(first.onMain);
        // The second request returns the same string, so the token comes from what was stored
        // rather than from a new request.
        assertEquals(token, getToken().value);

        String key = pushPrefs().getString("key_aes_gcm", null);
        String stored = pushPrefs().getString("key_push_token", null);
        // No stored preference value contains the token in plain text.
        assertFalse(pushPrefs().getAll().toString().contains(token));
        // The stored value is Base64 of a 12-byte GCM nonce followed by the ciphertext and its
        // 128-bit tag. Decrypting it with the Base64 key under key_aes_gcm must give back the
        // token, which proves the storage layout.
        byte[] sealed = Base64.decode(stored, Base64.NO_WRAP);
        Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
        cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(Base64.decode(key, Base64.NO_WRAP), "AES"),
                new GCMParameterSpec(128, sealed, 0, 12));
        assertEquals(token, new String(cipher.doFinal(sealed, 12, sealed.length - 12), StandardCharsets.UTF_8));
    }

    @Test
    public void deleteTokenUnregistersAtTheCore() throws Exception {
        PushCoreDevice.install(app, PushCoreDevice.core());
        api.init(app, false);
        String token = (String) getToken().value;
        PushCoreDevice.Result deleted = new PushCoreDevice.Result();
        api.deleteToken(deleted);
        deleted.await();
        // code is still -1, the Result's initial value, so onFailure never ran and deletion
        // reported success.
        assertEquals(-1, deleted.code);
        assertFalse(pushPrefs().contains("key_push_token"));
        // Once deleted, the next request yields a different token from the core.
        assertNotEquals(token, getToken().value);
    }

    @Test
    public void isServiceAvailableNeedsTheCore() {
        // With no service registered for the action this is false. Installing with a null binder
        // is enough to make it true, so only the package-manager entry matters here and no bind is
        // made.
        assertFalse(api.isServiceAvailable(app));
        PushCoreDevice.install(app, null);
        assertTrue(api.isServiceAvailable(app));
        assertThrows(NullPointerException.class, () -> api.isServiceAvailable(null));
    }

    @Test
    public void failuresReachTheCallback() throws Exception {
        // Before init, getToken fails with the internal-error code.
        assertEquals(ResultCode.ERROR_INTERNAL_ERROR.getCode(), getToken().code);
        api.init(app, false);
        // After init but before any core is installed, the service-missing code is reported.
        assertEquals(ResultCode.ERROR_SERVICE_MISSING.code, getToken().code);

        // Installed, but its bind never connects.
        PushCoreDevice.install(app, null);
        PushCoreDevice.Result timedOut = new PushCoreDevice.Result();
        api.getToken(timedOut);
        // A one-second step moves the main looper's clock forward each round, so the client's bind
        // timeout can elapse within the 500-round limit.
        PushCoreDevice.await(() -> timedOut.done, Duration.ofSeconds(1));
        // The test pins 8002003 as the code for a bind that never connects.
        assertEquals(8002003, timedOut.code);

        // The core dies while it handles the request.
        IBinder dying = new IPushService.Stub() {
            // Holds the recipient that the client links, so call can fire it exactly when the
            // request is in flight.
            private IBinder.DeathRecipient recipient;

            @Override
            public void linkToDeath(IBinder.DeathRecipient deathRecipient, int flags) {
                recipient = deathRecipient;
            }

            @Override
            public Bundle call(Bundle request) throws DeadObjectException {
                // As on a device: the death notice comes on a binder thread, the caller gets DeadObjectException.
                Thread binderThread = new Thread(recipient::binderDied);
                binderThread.start();
                try {
                    // Joining makes binderDied finish before DeadObjectException is thrown, so the
                    // client has already seen the death when the call fails.
                    binderThread.join();
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                }
                throw new DeadObjectException();
            }
        };
        PushCoreDevice.install(app, dying);
        // The test pins 8002002 as the code for a core that dies during a request.
        assertEquals(8002002, getToken().code);
    }

    @Test
    public void certFingerprintIsUpperHexSha256() {
        PackageInfo own = shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName());
        // The expected fingerprint is 64 uppercase hex characters, two for each byte of the digest
        // over these signature bytes.
        own.signatures = new Signature[] {new Signature(new byte[] {0x30, (byte) 0x82, 0x01, 0x0a, (byte) 0xff, 0x00})};
        assertEquals("207AB5332B031535ACD21A5FDC391DFECCB028B66BE1F550B5BCE907AF753CE7",
                SignatureUtils.getCertFingerprint(app, app.getPackageName()));
        PackageInfo unsigned = new PackageInfo();
        unsigned.packageName = "unsigned.app";
        shadowOf(app.getPackageManager()).installPackage(unsigned);
        // A package with no signatures and a package that isn't installed both yield null rather
        // than throwing.
        assertNull(SignatureUtils.getCertFingerprint(app, "unsigned.app"));
        assertNull(SignatureUtils.getCertFingerprint(app, "missing.app"));
    }
}
