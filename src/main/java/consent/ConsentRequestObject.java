/*
 * Gson writes the private fields under the names in their SerializedName annotations. The request
 * keeps the list it is given rather than a copy, so entries added to that list before
 * serialization are sent too. A model's toString gives key=value, for example k=true.
 */
package consent;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * The user's consent answers in an SDK request body: {"consents": [{"key": ..., "value": ...}]}.
 */
public final class ConsentRequestObject {
    @SerializedName("consents")
    private final ArrayList<ConsentModel> mConsents;

    public ConsentRequestObject(ArrayList<ConsentModel> consents) {
        mConsents = consents;
    }

    public static final class ConsentModel {
        @SerializedName("key")
        private final String mKey;

        @SerializedName("value")
        private final boolean mValue;

        public ConsentModel(String key, boolean value) {
            mKey = key;
            mValue = value;
        }

        @Override
        public String toString() {
            return mKey + "=" + mValue;
        }
    }
}
