/*
 * Builds key-store key specs for one fixed alias; callers check the API level with ensureAvailable
 * before using the builder.
 */
package app.security;

import android.os.Build;
import android.security.keystore.KeyGenParameterSpec;
import android.security.keystore.KeyProperties;

/** The spec of the app's AES key in the Android key store (see MultiModeTask's key-store mode). */
public final class KeyGenParameterSpecs {
    /**
     * Every builder names this alias, so all specs built here refer to the same key-store entry.
     */
    private static final String ALIAS = "direct_energy_alias";

    private KeyGenParameterSpecs() {}

    /** Key-store AES keys need API 23. */
    public static void ensureAvailable() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            throw new UnsupportedOperationException("KeyGenParameterSpec needs API 23");
        }
    }

    /** A builder for the encrypt-and-decrypt key under the app's alias. */
    public static KeyGenParameterSpec.Builder builder() {
        // The two purposes are OR-ed bit flags, so one key serves both encryption and decryption.
        return new KeyGenParameterSpec.Builder(ALIAS, KeyProperties.PURPOSE_ENCRYPT | KeyProperties.PURPOSE_DECRYPT);
    }

    /** The app decrypts with a fixed GCM nonce, so the key must allow caller-chosen IVs. */
    public static KeyGenParameterSpec.Builder applyDefaults(KeyGenParameterSpec.Builder builder) {
        return builder.setRandomizedEncryptionRequired(false);
    }
}
