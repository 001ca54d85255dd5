/*
 * Static, stateless helpers for the auth code: digesting and hex-encoding bytes, secure random
 * bytes, whole-file reads and writes, advertising and vendor id lookups, a lazily created GDPR key
 * kept in shared preferences, the app's writable directory, and a check on a fixed companion
 * package. Failures come back as null, false, empty strings or empty arrays rather than
 * exceptions.
 */
package app.auth.core;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.text.TextUtils;
import android.util.Log;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;

import app.service.CrashReporter;
import app.service.MrgsUtils;
import app.service.Optional;
import app.udid.AdvertisingIdProvider;
import app.udid.VendorIdProvider;
import support.util.SupportUtils;
import app.util.text.MessageUtils;
import ru.pelraro.auth.sdk.Utils;
import ru.pelraro.mrgservice.MRGSLog;
import ru.pelraro.mrgservice.MRGService;

public final class SdkUtils {

    /**
     * Prefixes the path with a separator, then succeeds if the directory already exists or mkdirs
     * created it along with any missing parents.
     */
    public static boolean ensureDirectory(final String path) {
        final File dir = new File(MessageUtils.appendTwo(new StringBuilder(), File.separator, path));
        return dir.exists() || dir.mkdirs();
    }

    public static byte[] digest(byte[] data, final Utils.DigestAlgorithm algorithm) {
        try {
            final MessageDigest digest = MessageDigest.getInstance(algorithm.getAlgorithmName());
            digest.update(data);
            return digest.digest();
        } catch (NoSuchAlgorithmException e) {
            return new byte[0];
        }
    }

    /**
     * Creates and saves a fresh id when the stored value is null or empty; apply() writes to disk
     * asynchronously, but the in-memory preferences hold the new value at once.
     */
    public static String getGdprHashKey() {
        SharedPreferences sharedPreferences = MRGService.getSharedPreferences("mrgsgdpr");
        String hashKey = sharedPreferences.getString("gdpr_hash_key", null);
        if (SupportUtils.isNullOrEmpty(hashKey)) {
            hashKey = MrgsUtils.generateId();
            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.putString("gdpr_hash_key", hashKey);
            editor.apply();
        }
        return hashKey;
    }

    /**
     * A negative n throws NegativeArraySizeException; zero gives an empty array.
     */
    public static byte[] randomBytes(int n) {
        byte[] result = new byte[n];
        new SecureRandom().nextBytes(result);
        return result;
    }

    public static String getAdvertisingId() {
        final String udid = ((AdvertisingIdProvider) AdvertisingIdProvider.getInstance()).getId();
        // Both a null id and this fixed sentinel id map to null, so callers see one "no id" value.
        if (udid == null || udid.equals("00000000-0000-0000-0000-000000000000")) {
            return null;
        }

        return udid;
    }

    /**
     * Only reads the key and never creates it, so it stays empty until getGdprHashKey has run
     * once.
     */
    public static Optional<String> getGdprHashOptional() {
        String gdprHashKey = MRGService.getSharedPreferences("mrgsgdpr").getString("gdpr_hash_key", null);
        return Optional.ofNullable(gdprHashKey);
    }


    public static String getDeviceId() {
        String udid = ((VendorIdProvider) VendorIdProvider.getInstance()).getId();
        if (udid == null || udid.equals("00000000-0000-0000-0000-000000000000")) {
            return null;
        }
        return udid;
    }

    /**
     * Returns "" when there is no app context. Otherwise it returns the data directory with a
     * trailing separator, switched to its Documents subdirectory when that directory exists or can
     * be created.
     */
    public static String getWritableAppPath() {
        String directoryPath = "";

        Context context = MRGService.getAppContext();

        if (context == null) {
            MRGSLog.printStackTrace("MRGSFileManager.getWritableAppPath");
        } else {
            ApplicationInfo applicationInfo = context.getApplicationInfo();

            if (applicationInfo != null) {
                directoryPath = applicationInfo.dataDir + File.separator;
                String documentsPath = MessageUtils.concatThree(directoryPath, "Documents", File.separator);

                // falls back to the data directory when Documents can't be created
                if (ensureDirectory(documentsPath)) {
                    directoryPath = documentsPath;
                }
            }
        }

        return directoryPath;
    }

    public static boolean hasAdvertisingId() {
        String udid = ((AdvertisingIdProvider) AdvertisingIdProvider.getInstance()).getId();
        return udid != null && !udid.equals("00000000-0000-0000-0000-000000000000");
    }

    /**
     * True only when three checks all pass: the fixed package is installed, some activity resolves
     * the OAuth login action, and one of that package's signing certificates has the expected
     * SHA-256 digest. Each check catches its own exceptions and counts them as failures.
     */
    public static boolean isMailAppTrusted(Context context) {
        boolean isMailAppInstalled = true;
        PackageManager packageManager = context.getPackageManager();
        try {
            // getPackageInfo throws NameNotFoundException for an absent package, which the catch
            // turns into false.
            packageManager.getPackageInfo("ru.pelraro.mailapp", PackageManager.GET_ACTIVITIES);
        } catch (Exception e) {
            isMailAppInstalled = false;
        }

        boolean hasActivityWithOAuthLogin = false;
        PackageManager packageManager1 = context.getPackageManager();
        Intent oauthIntent = new Intent("ru.pelraro.auth.sdk.OAUTH_LOGIN_V1");
        try {
            // MATCH_DEFAULT_ONLY counts only activities that accept CATEGORY_DEFAULT, as implicit
            // intents need.
            hasActivityWithOAuthLogin = packageManager1.queryIntentActivities(oauthIntent, PackageManager.MATCH_DEFAULT_ONLY).size() > 0;
        } catch (Exception ignored) {
        }

        String[] certificates;
        Utils.DigestAlgorithm algorithm = Utils.DigestAlgorithm.SHA256;
        try {
            if (context.getPackageManager() == null) {
                certificates = new String[0];
            } else {
                PackageInfo packageInfo = context.getPackageManager().getPackageInfo("ru.pelraro.mailapp",
                        PackageManager.GET_SIGNATURES);
                Signature[] signatures = packageInfo.signatures;
                certificates = new String[signatures.length];
                int i = 0;
                for (Signature signature : signatures) {
                    // 32 digest bytes become 64 uppercase, zero-padded hex characters, the same
                    // case and length as the constant below.
                    certificates[i++] = SdkUtils.toHexString(SdkUtils.digest(signature.toByteArray(), algorithm));
                }
            }
        } catch (Exception e) {
            certificates = new String[0];
        }

        // expected SHA-256 of the mail app's signing certificate
        boolean isCorrectHashAppFound = false;
        // A single matching signature is enough, and TextUtils.equals compares null entries as
        // false.
        for (String hash : certificates) {
            isCorrectHashAppFound |= TextUtils.equals(hash, "FD6FC8C7D83723725A81C1AE81E9965E0E91A632855D708C774EDD8879DDE0B1");
        }

        return isMailAppInstalled && hasActivityWithOAuthLogin && isCorrectHashAppFound;
    }

    public static boolean hasDeviceId() {
        String udid = ((VendorIdProvider) VendorIdProvider.getInstance()).getId();
        return udid != null && !udid.equals("00000000-0000-0000-0000-000000000000");
    }

    /**
     * Returns null when the file is missing or reading fails, and the file is closed in both
     * outcomes.
     */
    public static byte[] readFile(final File file) {
        if (file.exists()) {
            try {
                final RandomAccessFile f = new RandomAccessFile(file, "r");
                try {
                    final byte[] bytes = new byte[(int) f.length()];
                    f.read(bytes);
                    return bytes;
                } finally {
                    f.close();
                }
            } catch (IOException e) {
                Log.e("MRGService", e.getMessage(), e);
                return null;
            }
        }
        return null;
    }

    public static byte[] readFileAtPath(String filePath) {
        return readFile(new File(filePath));
    }

    /**
     * Captures the default handler at call time and wraps it in CrashReporter as this thread's own
     * handler, which Java runs in place of the default for this thread only.
     */
    public static void installUncaughtHandler(Thread thread) {
        final Thread.UncaughtExceptionHandler defaultExceptionHandler = Thread
                .getDefaultUncaughtExceptionHandler();
        thread
                .setUncaughtExceptionHandler(new CrashReporter(
                        defaultExceptionHandler));
    }

    /**
     * Reads the bytes as an unsigned big-endian number and pads to two hex digits per byte. For
     * example, {0x0A, 0xFF} gives the format %04X and the result 0AFF, keeping the leading zero
     * that BigInteger alone would drop.
     */
    public static String toHexString(byte[] bytes) {
        BigInteger bi = new BigInteger(1, bytes);
        return String.format(MessageUtils.appendIntAndString(MessageUtils.newBuilderString("%0"), (bytes.length << 1), "X"), bi);

    }

    /**
     * Creates or truncates the file. Returns false if it can't be opened or if the write or close
     * fails, and the failure path still closes the stream.
     */
    public static boolean writeFile(byte[] data, String filePath) {
        boolean result = false;
        FileOutputStream outputStream;

        try {
            outputStream = new FileOutputStream(new File(filePath));
        } catch (FileNotFoundException e) {
            MRGSLog.error("MRGService", e);
            return result;
        }

        try {
            outputStream.write(data);
            outputStream.close();
            result = true;
        } catch (IOException e) {
            Log.e("MRGService", e.getMessage(), e);
            try {
                outputStream.close();
            } catch (IOException ignored) {
            }
        }

        return result;
    }
}
