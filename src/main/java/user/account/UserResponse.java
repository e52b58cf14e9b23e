/*
 * Holds an account response that Gson fills from JSON, split into account status, user details and
 * a raw custom-settings object. Nested classes mirror the nested JSON objects and expose their
 * fields through getters. Their toString methods build debug strings. The custom settings stay an
 * untyped JsonObject that this class can set but not read back.
 */
package user.account;

import java.util.ArrayList;

import com.google.gson.JsonObject;
import com.google.gson.annotations.SerializedName;

/**
 * Account payload mapped from JSON by the key named in each SerializedName annotation.
 */
public class UserResponse {

    /**
     * Kept as raw JSON so that arbitrary keys survive without a typed model. toString leaves it
     * out.
     */
    @SerializedName("customSettings")
    private JsonObject mCustomSettings;

    @SerializedName("accountStatus")
    private AccountStatus accountStatus;

    @SerializedName("userDetails")
    private UserDetails userDetails;

    public final AccountStatus getAccountStatus() {
        return this.accountStatus;
    }

    public final UserDetails getUserDetails() {
        return this.userDetails;
    }

    public final void setCustomSettings(JsonObject customSettings) {
        this.mCustomSettings = customSettings;
    }

    /**
     * Custom settings are omitted here, and the nested objects print through their own toString.
     */
    public final String toString() {
        return "UserResponse{accountStatus = '" + this.accountStatus + "',userDetails = '" + this.userDetails + "'}";
    }

    public static class AccountStatus {

        @SerializedName("consents")
        private ArrayList<ConsentItem> consents;

        @SerializedName("credentialsType")
        private String credentialsType;

        @SerializedName("emailVerificationStatus")
        private String emailVerificationStatus;

        /**
         * A missing key leaves this at false, the primitive default.
         */
        @SerializedName("termsOfUseApproved")
        private boolean termsOfUseApproved;

        public class ConsentItem {
            @SerializedName("key")
            private String key;

            @SerializedName("value")
            private String value;

            public final String getKey() {
                return this.key;
            }

            public final String getValue() {
                return this.value;
            }

            public final String toString() {
                return com.google.android.libraries.places.internal.b_2.n(new StringBuilder("ConsentAcceptanceBean{key='")
                        .append(this.key).append("', value="), this.value, '}');
            }
        }

        /**
         * Returns the stored list itself as a raw type, which stays null when the JSON has no
         * consents key.
         */
        public final ArrayList getConsents() {
            return this.consents;
        }

        public final String getCredentialsType() {
            return this.credentialsType;
        }

        public final String getEmailVerificationStatus() {
            return this.emailVerificationStatus;
        }

        /**
         * The email verification status is not included in this string.
         */
        public final String toString() {
            return com.google.android.libraries.places.internal.b_2.o(new StringBuilder("AccountStatus{termsOfUseApproved=")
                    .append(this.termsOfUseApproved).append(", consents=").append(this.consents).append(", credentialsType='"),
                    this.credentialsType, "'}");
        }
    }

    /**
     * Identity block holding the id and email strings plus the nested name info.
     */
    public class UserDetails {

        @SerializedName("email")
        private String email;

        @SerializedName("id")
        private String id;

        @SerializedName("info")
        private UserInfo info;

        public final String getId() {
            return this.id;
        }

        public final UserInfo getInfo() {
            return this.info;
        }

        public final String toString() {
            // A null info or email prints as the text null through string concatenation.
            return "UserDetails{id = '" + this.id + "',email = '" + this.email + "',info = '" + this.info + "'}";
        }
    }

    /**
     * Name block holding the first and last name strings, which have no getters and are only shown
     * through toString.
     */
    public class UserInfo {

        @SerializedName("firstName")
        private String firstName;

        @SerializedName("lastName")
        private String lastName;

        public final String toString() {
            return com.google.android.libraries.places.internal.b_2.o(new StringBuilder("Info{firstName = '")
                    .append(this.firstName).append("',lastName = '"), this.lastName, "'}");
        }
    }
}
