/*
 * Captures an installed package's name, its versionName, a release flag given by the caller, and a
 * set of hashes of its signing certificates, which is the form BrowserSpec.matches compares
 * against. equals and hashCode both use all four fields.
 */
package app.signature;

import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.util.Base64;

import app.util.text.MessageUtils;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

/**
 * Package name, signature hashes and version of an installed package.
 */
public class PackageSignature {
    public final String packageName;
    public final Set<String> signatureHashes;
    public final String versionName;
    public final Boolean release;


    public PackageSignature(PackageInfo packageInfo, boolean release) throws NoSuchAlgorithmException {
        String packageName = packageInfo.packageName;
        Signature[] sigs = packageInfo.signatures;
        Set<String> hashes = new HashSet<>();
        // Each certificate is hashed with SHA-512 and encoded as URL-safe Base64 without line
        // breaks. Identical certificates collapse to one entry in the HashSet, and a package with
        // no signatures yields an empty set.
        for (Signature signature : sigs) {
            String hash;
            try {
                // A new MessageDigest is obtained for each certificate, so no digest state carries
                // over from one hash to the next.
                MessageDigest digest = MessageDigest.getInstance("SHA-512");
                byte[] sigHash = digest.digest(signature.toByteArray());
                hash = Base64.encodeToString(sigHash, Base64.URL_SAFE | Base64.NO_WRAP);
            } catch (NoSuchAlgorithmException e) {
                throw new IllegalStateException("Platform does not supportSHA-512 hashing");
            }

            hashes.add(hash);
        }

        String versionName = packageInfo.versionName;

        this.packageName = packageName;
        this.signatureHashes = hashes;
        this.versionName = versionName;
        this.release = release;
    }

    @Override
    public boolean equals(Object that) {
        if (this == that) return true;
        if (that == null) return false;
        if (that instanceof PackageSignature) {
            PackageSignature brDat = (PackageSignature) that;
            return packageName.equals(brDat.packageName) &&
                    versionName.equals(brDat.versionName) &&
                    release == brDat.release &&
                    signatureHashes.equals(brDat.signatureHashes);
        }
        return false;
    }

    @Override
    public int hashCode() {
        // The hash starts from the package name's hash times 92821, mixes in versionName through
        // MessageUtils.hashMix, adds 1 for a release package, and then folds in each signature
        // hash in the set's iteration order.
        int most = 92821;
        int result = packageName.hashCode() * most;
        result = MessageUtils.hashMix(versionName, result, most);
        result += release ? 1 : 0;
        Iterator<String> i = signatureHashes.iterator();
        for (; i.hasNext(); ) {
            result = (result * most) + i.next().hashCode();
        }
        return result;
    }
}
