/*
 * decrypt may return null, so readers must handle a stored token they cannot recover.
 */
package core;

/** Encrypts the refresh token before it is stored, and decrypts it when it is read back. */
public interface TokenCipher {
    String encrypt(String plain);

    /** Null when the text cannot be decrypted. */
    String decrypt(String encrypted);
}
