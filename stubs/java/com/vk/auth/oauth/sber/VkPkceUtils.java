// Stand-in for the Sber sign-in module's PKCE helper (module not in the repo, not served). It does
// the plain RFC 7636 work: a random verifier and its S256 challenge.
package com.vk.auth.oauth.sber;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;

public final class VkPkceUtils {

    private VkPkceUtils() {
    }

    /** 32 random bytes as unpadded base64url: a 43-character verifier. */
    public static String generateRandomCodeVerifier(SecureRandom random) {
        byte[] bytes = new byte[32];
        random.nextBytes(bytes);
        return Base64.encodeToString(bytes, Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING);
    }

    /** Unpadded base64url of the SHA-256 of the verifier's ASCII bytes. */
    public static String deriveCodeVerifierChallenge(String codeVerifier) {
        try {
            byte[] digest = MessageDigest.getInstance("SHA-256").digest(codeVerifier.getBytes(StandardCharsets.US_ASCII));
            return Base64.encodeToString(digest, Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING);
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    public static String getCodeChallengeMethod() {
        return "S256";
    }
}
