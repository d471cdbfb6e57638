/*
 * An immutable key that folds several push request message types into one shared default type, so
 * those requests compare equal and hash alike. Equality is by type string, and the hash is
 * computed once in the constructor.
 */
package app.config;

import android.text.TextUtils;

import java.util.Arrays;

public final class PushTypeKey {

    public final String type;
    public final int hash;

    public PushTypeKey(String type) {
        // Example: "up_msg_turn_off_push" becomes "push_type_default", while any unlisted string
        // is kept as given. A null type throws NullPointerException at this switch.
        switch (type) {
            case "up_msg_turn_on_push":
            case "up_msg_query_push_status":
            case "up_msg_request_push_token":
            case "up_msg_turn_off_push":
            case "up_msg_unregister_push_token":
                type = "push_type_default";
                break;
        }
        this.type = type;
        this.hash = Arrays.hashCode(new Object[]{type});
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }

        if (obj == null || PushTypeKey.class != obj.getClass()) {
            return false;
        }

        PushTypeKey pushTypeKey = (PushTypeKey) obj;
        return TextUtils.equals(type, pushTypeKey.type);
    }

    @Override
    public final int hashCode() {
        return hash;
    }
}
