// Stand-in for the device's push core service: answers aidl.IPushService, issuing a token per caller package and keeping it until it is unregistered.
package pushcore;

import android.app.Service;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;

import java.security.SecureRandom;
import java.util.HashMap;
import java.util.Map;

import aidl.IPushService;

public class PushCoreService extends Service {
    private final Map<String, String> tokens = new HashMap<>();

    private final SecureRandom random = new SecureRandom();

    private final IPushService.Stub binder = new IPushService.Stub() {
        @Override
        public Bundle call(Bundle request) {
            return handle(request.getString("type"), request.getString("package"));
        }
    };

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    private synchronized Bundle handle(String type, String caller) {
        Bundle reply = new Bundle();
        if ("up_msg_request_push_token".equals(type)) {
            String token = tokens.get(caller);
            if (token == null) {
                byte[] bytes = new byte[24];
                random.nextBytes(bytes);
                StringBuilder sb = new StringBuilder();
                for (byte b : bytes) {
                    sb.append(String.format("%02x", b));
                }
                token = sb.toString();
                tokens.put(caller, token);
            }
            reply.putInt("code", 0);
            reply.putString("push_token", token);
        } else if ("up_msg_unregister_push_token".equals(type)) {
            tokens.remove(caller);
            reply.putInt("code", 0);
        } else {
            // Any other request type is refused with the client's internal error code.
            reply.putInt("code", 8001000);
        }
        return reply;
    }
}
