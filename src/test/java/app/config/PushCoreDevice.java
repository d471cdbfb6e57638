package app.config;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.IBinder;
import android.os.Looper;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;

import pushcore.PushCoreService;

/** Plays the device for push core tests: installs the core service and runs the main looper. */
public final class PushCoreDevice {
    static final ComponentName CORE = new ComponentName("pushcore.device", PushCoreService.class.getName());

    /** Clears what a previous test's application left in the client's statics. */
    public static void reset() {
        PushClient.instance.config = null;
        PrefsHolder.store = null;
    }

    /** A running core service's binder. */
    public static IBinder core() {
        return Robolectric.buildService(PushCoreService.class).create().get().onBind(null);
    }

    /** Package manager entry for the core service and, if not null, the binder its bind returns. */
    public static void install(Application app, IBinder binder) {
        shadowOf(app.getPackageManager()).addServiceIfNotPresent(CORE);
        shadowOf(app.getPackageManager()).addIntentFilterForService(CORE, new IntentFilter(ServiceProvider.ACTION));
        if (binder != null) {
            shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(
                    new Intent(ServiceProvider.ACTION).setComponent(CORE), CORE, binder);
        }
    }

    /** Runs the main looper, moving its clock by step each round, until done. */
    public static void await(BooleanSupplier done, Duration step) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(step);
            Thread.sleep(10);
        }
        assertTrue("timed out", done.getAsBoolean());
    }

    /** Records a callback's outcome and whether it ran on the main thread. */
    public static final class Result implements ResultCallback {
        public Object value;
        public int code = -1;
        public boolean done;
        public boolean onMain;

        @Override
        public void onSuccess(Object result) {
            value = result;
            finish();
        }

        @Override
        public void onFailure(int errNum, String errMsg) {
            code = errNum;
            finish();
        }

        private void finish() {
            onMain = Looper.myLooper() == Looper.getMainLooper();
            done = true;
        }

        public Result await() throws InterruptedException {
            PushCoreDevice.await(() -> done, Duration.ZERO);
            return this;
        }
    }
}
