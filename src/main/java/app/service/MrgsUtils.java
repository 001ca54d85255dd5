/*
 * Static helpers used by the request pipeline: MD5 hex digests of strings and files, random ids, a
 * query-string encoder that sorts keys and handles nested maps, and a symmetric block cipher with
 * zero padding. The cipher's algorithm and transformation names are built at run time from shifted
 * characters. The methods also persist ints, strings and booleans in one SharedPreferences file
 * named UserDefaultsKey. SendRequestTask uses buildQueryString and md5Hex to build its URL and its
 * signature, and TransferLoop uses decrypt on the saved send buffer. Encryption and decryption
 * both turn any key that is not 32 bytes long into its 32-byte SHA-256 digest, so both sides must
 * be given the same key bytes.
 */
package app.service;

import android.content.SharedPreferences;
import android.util.Log;

import java.io.FileInputStream;
import java.io.InputStream;
import java.security.MessageDigest;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import ru.pelraro.mrgservice.MRGSLog;
import ru.pelraro.mrgservice.MRGSMap;
import ru.pelraro.mrgservice.MRGService;

public class MrgsUtils {

	/*
	 * Utiles
	 */

	/** The id of the current session, made by generateSessionId when a session starts. */
	public static String sessionId;

	/** A session id: the MD5 hex of the random base. */
	public static String generateSessionId(final String base) {
		return md5Hex(base);
	}

	/**
	 * Returns 32 lowercase hex characters, two for each digest byte. Any exception, a null message
	 * included, yields the empty string instead. The bytes come from the platform default charset.
	 */
	public static String md5Hex(final String message) {
		String digest = "";
		try {
			final MessageDigest messageDigest = MessageDigest
					.getInstance("md5");
			messageDigest.update(message.getBytes());
			byte[] digest2 = messageDigest
					.digest();

			final StringBuilder hexString = new StringBuilder();
			for (byte value : digest2) {
				// 0xFF & value widens the signed byte to the range 0–255, so a byte of -1 prints
				// as FF and not as a sign-extended value.
				hexString.append(String.format("%02X", 0xFF & value));
			}
			digest = hexString.toString();
			digest = digest.toLowerCase();
		} catch (final Exception ex) {
			digest = "";
		}
		return digest;
	}

	/**
	 * Feeds the file to the digest in 1024-byte chunks and closes the stream even when reading
	 * fails. Errors from opening or reading the file propagate to the caller. The result is
	 * lowercase hex, as in md5Hex.
	 */
	public static String fileMd5(String path) throws Exception {
		final InputStream inputStream = new FileInputStream(path);
		final MessageDigest messageDigest;
		try {
			byte[] buffer = new byte[1024];
			messageDigest = MessageDigest.getInstance("MD5");
			int numRead;
			do {
				numRead = inputStream.read(buffer);
				if (numRead > 0) {
					messageDigest.update(buffer, 0, numRead);
				}
			} while (numRead != -1);
		} finally {
			inputStream.close();
		}
		byte[] digest = messageDigest.digest();
		String result = "";
		for (byte value : digest) {
			// Adding 0x100 forces three hex digits, and substring(1) drops the leading 1 so that a
			// leading zero is kept: byte 0x0A gives "10a" and then "0a".
			result += Integer.toString((value & 0xff) + 0x100, 16).substring(1);
		}
		return result;
	}

	/**
	 * Logs any failure and returns "", so callers get an empty string and not an exception.
	 */
	public static String fileMd5Safe(String path) {
		try {
			return MrgsUtils.fileMd5(path);
		} catch (Exception e) {
			Log.e("MRGService", e.getMessage(), e);
			return "";
		}
	}

	/**
	 * Big-endian: i steps through the shifts 0, 8, … 56 while j fills the array from index 7 down.
	 * So 0x0102 gives six zero bytes, then 01, then 02 at index 7.
	 */
	public static byte[] longToBytes(long x) {
		byte[] result = new byte[8];
		for (int i = 0, j = 7; i < 64; i += 8, j--) {
			result[j] = (byte) ((x >> i) & 0xFF);
		}
		return result;
	}

	/**
	 * A 32-character lowercase hex id, made by hashing the string form of a random UUID.
	 * SendRequestTask sends it as the ref header.
	 */
	public static String generateId() {
		String id = md5Hex("" + UUID.randomUUID());
		return id;
	}

	/**
	 * Flattens a map into form-encoded pairs, sorted by key ignoring case. Nested maps recurse
	 * with keys like parent[child]. Lists emit list[i][field]=value, and only for items that are
	 * maps. Scalars become key=value. Each pair ends with &, and only the top-level call
	 * (parentKey null) removes the last one. Example: {b:1, a:{x:2}} recurses for a to give
	 * "a[x]=2&", then adds "b=1&", and returns "a[x]=2&b=1". A null map yields "".
	 */
	public static String buildQueryString(final MRGSMap postData, final String parentKey) {
		if (postData == null)
			return "";

		final StringBuilder result = new StringBuilder();

		// The entries are copied into a list so they can be sorted without touching the map's own
		// order.
		LinkedList<Map.Entry<Object, Object>> list1 = new LinkedList<>();
		for (Map.Entry<Object, Object> e : postData.entrySet()) {
			list1.add(e);
		}
		// Same ordering as KeyComparator. Keys must be non-null because toString is called on
		// them.
		Collections.sort(list1, new Comparator() {

			public int compare(Object o1, Object o2) {
				MRGSMap.Entry<String, Object> e1 = (MRGSMap.Entry<String, Object>) o1;
				MRGSMap.Entry<String, Object> e2 = (MRGSMap.Entry<String, Object>) o2;

				return e1.getKey().toString().compareToIgnoreCase(e2.getKey().toString());
			}
		});
		for (final Map.Entry<Object, Object> entry : list1) {
			Object keyObject = entry.getKey();
			Object obj = entry.getValue();
			// The key is encoded before the empty check, so an entry whose key encodes to "" is
			// skipped together with its value.
			final String key = QueryEncoder.encode(keyObject.toString());
			if (key.equals("")) {
				continue;
			}
			String queryKey;
			if (obj instanceof MRGSMap) {
				if (parentKey != null) {
					// The prefix is the already-encoded parent key, so deeper levels read like
					// a[b][c].
					queryKey = String.format("%s[%s]", parentKey, key);
				} else {
					queryKey = key;
				}
				result.append(MrgsUtils.buildQueryString((MRGSMap) obj, queryKey));
			} else if (obj instanceof List) {
				if (parentKey != null) {
					queryKey = String.format("%s[%s]", parentKey, key);
				} else {
					queryKey = key;
				}
				List<Object> objects = (List<Object>) obj;

				StringBuilder value = new StringBuilder();
				for (int i = 0; i < objects.size(); i++) {
					// Locale.US keeps the index in ASCII digits whatever the device locale is.
					String itemKey = String.format(Locale.US, "%s[%d]", queryKey, i);
					Object itemObject = objects.get(i);

					// Only map items produce output, e.g. items[0][name]=x&. Scalars and other
					// types inside a list are dropped without logging.
					if (itemObject instanceof MRGSMap) {
						LinkedList<Map.Entry<Object, Object>> itemSet = new LinkedList<>();
						for (Map.Entry<Object, Object> e : ((MRGSMap) itemObject).entrySet()) {
							itemSet.add(e);
						}
						Collections.sort(itemSet, new KeyComparator());
						for (Map.Entry<Object, Object> itemEntry : itemSet) {
							value.append(itemKey);

							String entryKey = QueryEncoder.encode(itemEntry.getKey().toString());
							// Item field values go through toString without recursion, so a map
							// nested inside a list item is sent as its string form.
							String entryValue = QueryEncoder.encode(itemEntry.getValue().toString());
							value.append(String.format("[%s]=%s", entryKey, entryValue));

							value.append("&");
						}

					}
				}
				result.append(value.toString());
			} else if (obj instanceof String || obj instanceof Integer ||
					obj instanceof Long || obj instanceof Double ||
					obj instanceof Float || obj instanceof Boolean) {
				// Only these wrapper types are written as key=value. Null values fail every
				// instanceof test and fall to the branch below.
				final String value = QueryEncoder.encode(obj.toString());
				try {
					if (parentKey != null) {
						result.append(String.format("%s[%s]=%s", parentKey, key, value));
						result.append('&');
					} else {
						result.append(String.format("%s=%s", key, value));
						result.append('&');
					}
				} catch (Throwable e) {
					MRGSLog.error("Error in formatting string " + e.getMessage(), e);
				}
			} else {
				// Nulls and unsupported types such as Short or arrays are logged and left out of
				// the output.
				MRGSLog.c("keyObject unknown instanceof");
			}
		}

		// Only the top level strips the final &. Nested results keep theirs so that the caller's
		// concatenation stays separated. An empty result is returned unchanged.
		if ((result.length() > 0) && (parentKey == null)) {
			result.deleteCharAt(result.length() - 1);
			return result.toString();
		}

		return result.toString();
	}

	/**
	 * The key is normalised to 32 bytes. Zero padding up to a multiple of 16 is always added: 20
	 * bytes get 12 zeros to make 32, 16 bytes get a full 16 to make 32, and 0 bytes become 16.
	 */
	public static byte[] encrypt(byte[] value, byte[] key) throws Exception {
		byte[] finalK = key;
		if (32 != key.length) {
			MessageDigest messageDigest = MessageDigest.getInstance("SHA-256");
			messageDigest.update(key);
			finalK = messageDigest.digest();
		}

		int blockSize = 16;
		int len = value.length;
		int addBytes = (len / blockSize + 1) * blockSize - len;

		// A new byte array is all zeros, so copying it supplies the zero padding.
		byte[] additionalBytes = new byte[addBytes];
		int newLength = value.length + additionalBytes.length;
		byte[] value2 = new byte[newLength];
		System.arraycopy(value, 0, value2, 0, value.length);
		System.arraycopy(additionalBytes, 0, value2, value.length,
				additionalBytes.length);

		SecretKeySpec skeySpec = new SecretKeySpec(finalK, MrgsUtils.keyAlgorithm());
		Cipher cipher = Cipher.getInstance(MrgsUtils.cipherTransformation());
		cipher.init(Cipher.ENCRYPT_MODE, skeySpec);
		// The cipher sizes the output buffer for the padded input. update writes from offset 0,
		// and doFinal continues at the count that update returns.
		byte[] dstBuff = new byte[cipher.getOutputSize(newLength)];
		cipher.doFinal(dstBuff,
				cipher.update(value2, 0, newLength, dstBuff, 0));
		return dstBuff;
	}

	/**
	 * Logs any failure and returns null in place of the ciphertext.
	 */
	public static byte[] encryptSafe(byte[] data, byte[] key) {
		byte[] result = null;
		try {
			result = MrgsUtils.encrypt(data, key);
		} catch (Exception ex) {
			Log.e("MRGService", ex.getMessage(), ex);
		}
		return result;
	}

	/**
	 * Decrypts and trims trailing zero bytes, which undoes the zero padding added by encrypt.
	 * Returns null on any failure.
	 */
	public static byte[] decrypt(byte[] buffer, byte[] key) {
		return decryptSafe(buffer, key, true);
	}

	public static byte[] decryptSafe(byte[] buffer, byte[] key, boolean trimNullBytes) {
		byte[] result = null;
		try {
			result = MrgsUtils.decryptRaw(buffer, key, trimNullBytes);
		} catch (Exception ex) {
			Log.e("MRGService", ex.getMessage(), ex);
		}
		return result;
	}

	/**
	 * The key must be normalised the same way as in encrypt, or data encrypted there will not
	 * decrypt here.
	 */
	public static byte[] decryptRaw(byte[] buffer, byte[] key, boolean trimNullBytes) throws Exception {
		byte[] finalK = key;
		if (32 != key.length) {
			MessageDigest messageDigest = MessageDigest.getInstance("SHA-256");
			messageDigest.update(key);
			finalK = messageDigest.digest();
		}

		SecretKeySpec skeySpec = new SecretKeySpec(finalK, MrgsUtils.keyAlgorithm());
		Cipher cipher = Cipher.getInstance(MrgsUtils.cipherTransformation());
		cipher.init(Cipher.DECRYPT_MODE, skeySpec);

		byte[] dstBuff = new byte[cipher.getOutputSize(buffer.length)];

		int ubytes = cipher.update(buffer, 0, buffer.length, dstBuff, 0);
		int fbytes = cipher.doFinal(dstBuff, ubytes);
		// ubytes + fbytes is the number of plaintext bytes actually written, which can be less
		// than the size getOutputSize allocated.
		int i = ubytes + fbytes;
		// Walks back from the end to the last non-zero byte, and i stops at that byte's index. If
		// every byte is zero, i reaches 0 and one byte is kept. With trimming off, i stays at the
		// written length.
		while (trimNullBytes && i > 0) {
			i--;
			if (dstBuff[i] != 0) {
				break;
			}
		}
		// This simplifies to i + 1, one past the last byte kept. Example: "abc" followed by 13
		// zero bytes gives i = 2 and len = 3.
		int len = dstBuff.length - (dstBuff.length - i) + 1 - 0;
		// With trimming off, i + 1 can be one past the buffer, so it is capped at the buffer
		// length.
		if (0 + len > dstBuff.length) {
			len = dstBuff.length + 0;
		}
		byte[] res = new byte[len];
		System.arraycopy(dstBuff, 0, res, 0, len);
		return res;
	}

	/**
	 * Seconds since the Unix epoch, cut to int. TransferLoop subtracts these values to time its
	 * 300-second step.
	 */
	public static int currentTimeSeconds() {
		final long currentTimeMillis = System.currentTimeMillis();
		return (int) (currentTimeMillis / 1000L);
	}

	/**
	 * Calendar field 5 is DAY_OF_MONTH. Returns 1 if the calendar call throws.
	 */
	public static int dayOfMonth() {
		int result = 1;
		try {
			Calendar calendar = Calendar.getInstance();
			result = calendar.get(5);
		} catch (Throwable th) {
		}
		return result;
	}

	/**
	 * Builds the name passed to Cipher.getInstance by shifting each stored char right by two bits.
	 * encrypt and decryptRaw both depend on it, so changing it stops data written earlier from
	 * decrypting.
	 */
	public static String cipherTransformation() {
		StringBuilder srtb = new StringBuilder();
		// each character is stored shifted left by two bits
		char[] encodedChars = "\u0104\u0114\u014c\u00bc\u0114\u010c\u0108\u00bc\u0138\u013c\u0140\u0104\u0110\u0110\u0124\u0138\u011c"
				.toCharArray();
		for (char ch : encodedChars) {
			srtb.append(Character.toChars(ch >> 2));
		}
		return srtb.toString();

	}

	/**
	 * Built the same way as cipherTransformation and passed to SecretKeySpec. It must agree with
	 * the transformation above.
	 */
	public static String keyAlgorithm() {
		StringBuilder srtb = new StringBuilder();
		// each character is stored shifted left by two bits
		char[] encodedChars = "\u0104\u0114\u014c".toCharArray();
		for (char ch : encodedChars) {
			srtb.append(Character.toChars(ch >> 2));
		}
		return srtb.toString();
	}

	/**
	 * Each save method writes to the UserDefaultsKey preferences file with commit, which returns
	 * whether the write reached persistent storage.
	 */
	public static boolean saveInt(String key, int value) {
		SharedPreferences settings = MRGService
				.getSharedPreferences("UserDefaultsKey");
		SharedPreferences.Editor editor = settings.edit();
		editor.putInt(key, value);
		return editor.commit();
	}

	public static boolean saveString(String key, String value) {
		SharedPreferences settings = MRGService
				.getSharedPreferences("UserDefaultsKey");
		SharedPreferences.Editor editor = settings.edit();
		editor.putString(key, value);
		return editor.commit();
	}

	public static boolean saveBoolean(String key, boolean value) {
		SharedPreferences settings = MRGService
				.getSharedPreferences("UserDefaultsKey");
		SharedPreferences.Editor editor = settings.edit();
		editor.putBoolean(key, value);
		return editor.commit();
	}

	/**
	 * On any error this returns 0 and not defaultValue, because value starts at 0 and is replaced
	 * only by a successful read.
	 */
	public static int loadInt(String key, int defaultValue) {
		int value = 0;
		try {
			SharedPreferences pref = MRGService
					.getSharedPreferences("UserDefaultsKey");
			value = pref.getInt(key, defaultValue);
		} catch (Throwable e) {
			MRGSLog.error("Exception ", e);
		}
		return value;
	}

	/**
	 * Returns "" on error. When the key is missing, the defaultValue passed in is returned, null
	 * included.
	 */
	public static String loadString(String key, String defaultValue) {
		String value = "";
		try {
			SharedPreferences pref = MRGService
					.getSharedPreferences("UserDefaultsKey");
			value = pref.getString(key, defaultValue);
		} catch (Throwable e) {
			MRGSLog.error("Exception ", e);
		}
		return value;
	}

	/**
	 * Returns false on error, whatever defaultValue is.
	 */
	public static boolean loadBoolean(String key, boolean defaultValue) {
		boolean value = false;
		try {
			SharedPreferences pref = MRGService
					.getSharedPreferences("UserDefaultsKey");
			value = pref.getBoolean(key, defaultValue);
		} catch (Throwable e) {
			MRGSLog.error("Exception ", e);
		}
		return value;
	}
	
	public static String emptyString = "";
}
