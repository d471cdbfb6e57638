/*
 * Checks the push client API first with no core service and then with one known to Robolectric. It
 * then initialises the client and prints the callback answers to getToken, deleteToken and
 * getToken again. The service is made visible in three parts: a component in the package manager,
 * an intent filter for ServiceProvider.ACTION, and a bind answer that returns the binder of a
 * created PushCoreService. call turns each callback-based method into a printed string by polling
 * the main looper.
 */
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;

import java.util.function.Consumer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.config.PrefsHolder;
import app.config.PushClient;
import app.config.PushClientApi;
import app.config.ResultCallback;
import app.config.ServiceProvider;
import pushcore.PushCoreService;

/** The push client core against the device's push core service (stand-in). */
@RunWith(RobolectricTestRunner.class)
public class CoreExample {
    @Test
    public void run() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The client keeps its init in statics; start clean when another example ran first.
        PushClient.instance.config = null;
        PrefsHolder.store = null;
        PushClientApi api = PushClientApi.getInstance();
        System.out.println("isServiceAvailable (no core) -> " + api.isServiceAvailable(app));

        // The device: the core service in the package manager, and the binder its bind returns.
        ComponentName core = new ComponentName("pushcore.device", PushCoreService.class.getName());
        shadowOf(app.getPackageManager()).addServiceIfNotPresent(core);
        shadowOf(app.getPackageManager()).addIntentFilterForService(core, new IntentFilter(ServiceProvider.ACTION));
        // The registered intent must equal the one being bound, ServiceProvider.ACTION with the
        // core component, which is how AidlConnection.bind builds it; otherwise this binder is not
        // handed back.
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(new Intent(ServiceProvider.ACTION).setComponent(core),
                core, Robolectric.buildService(PushCoreService.class).create().get().onBind(null));
        System.out.println("isServiceAvailable -> " + api.isServiceAvailable(app));

        api.init(app, false);
        System.out.println("init(context, false) -> done");
        System.out.println("getToken -> " + call(api::getToken));
        System.out.println("getToken again -> " + call(api::getToken));
        System.out.println("deleteToken -> " + call(api::deleteToken));
        System.out.println("getToken after delete -> " + call(api::getToken));
    }

    /** Starts the call and runs the main looper, where callbacks arrive, until it answers. */
    private static String call(Consumer<ResultCallback> op) throws InterruptedException {
        // A one-element array, because the anonymous callback may only capture effectively final
        // locals but still has to store its answer.
        String[] out = new String[1];
        op.accept(new ResultCallback() {
            @Override
            public void onSuccess(Object result) {
                out[0] = "onSuccess(" + result + ")";
            }

            @Override
            public void onFailure(int errNum, String errMsg) {
                out[0] = "onFailure(" + errNum + ", " + errMsg + ")";
            }
        });
        // At most 500 rounds of idle plus a 10 ms sleep, about 5 s of wall time; if neither
        // callback runs, out[0] stays null and call returns null.
        for (int i = 0; i < 500 && out[0] == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        return out[0];
    }
}
