package user.account;

import java.util.ArrayList;

import json.EventEntry;
import serialization.JsonKey;

/**
 * Account payload mapped from JSON by the key named in each JsonKey annotation.
 */
public class UserResponse {

    @JsonKey("customSettings")
    private EventEntry mCustomSettings;

    @JsonKey("accountStatus")
    private AccountStatus accountStatus;

    @JsonKey("userDetails")
    private UserDetails userDetails;

    public final AccountStatus getAccountStatus() {
        return this.accountStatus;
    }

    public final UserDetails getUserDetails() {
        return this.userDetails;
    }

    public final void setCustomSettings(EventEntry customSettings) {
        this.mCustomSettings = customSettings;
    }

    public final String toString() {
        return "UserResponse{accountStatus = '" + this.accountStatus + "',userDetails = '" + this.userDetails + "'}";
    }

    /**
     * Static nested class, so it can be created without an enclosing UserResponse.
     */
    public static class AccountStatus {

        @JsonKey("consents")
        private ArrayList<ConsentItem> consents;

        @JsonKey("credentialsType")
        private String credentialsType;

        @JsonKey("emailVerificationStatus")
        private String emailVerificationStatus;

        @JsonKey("termsOfUseApproved")
        private boolean termsOfUseApproved;

        /**
         * Inner class, so every instance needs an enclosing AccountStatus.
         */
        public class ConsentItem {
            @JsonKey("key")
            private String key;

            @JsonKey("value")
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
         * Returns the field list itself rather than a copy, so edits by the caller change this
         * object.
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
         * emailVerificationStatus is not included in this string.
         */
        public final String toString() {
            return com.google.android.libraries.places.internal.b_2.o(new StringBuilder("AccountStatus{termsOfUseApproved=")
                    .append(this.termsOfUseApproved).append(", consents=").append(this.consents).append(", credentialsType='"),
                    this.credentialsType, "'}");
        }
    }

    /**
     * Inner class, so every instance needs an enclosing UserResponse, and the same holds for
     * UserInfo.
     */
    public class UserDetails {

        @JsonKey("email")
        private String email;

        @JsonKey("id")
        private String id;

        @JsonKey("info")
        private UserInfo info;

        public final String getId() {
            return this.id;
        }

        public final UserInfo getInfo() {
            return this.info;
        }

        public final String toString() {
            return "UserDetails{id = '" + this.id + "',email = '" + this.email + "',info = '" + this.info + "'}";
        }
    }

    public class UserInfo {

        @JsonKey("firstName")
        private String firstName;

        @JsonKey("lastName")
        private String lastName;

        public final String toString() {
            return com.google.android.libraries.places.internal.b_2.o(new StringBuilder("Info{firstName = '")
                    .append(this.firstName).append("',lastName = '"), this.lastName, "'}");
        }
    }
}
