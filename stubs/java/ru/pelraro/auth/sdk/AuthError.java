// Stand-in for the Mail ID sign-in SDK's error of a sign-in (not in the repo, not served): b() is
// its message. No Mail ID sign-in runs in this build, so none is made.
package ru.pelraro.auth.sdk;

public class AuthError {
    public final String message;

    public AuthError(String message) {
        this.message = message;
    }

    public String b() {
        return message;
    }
}
