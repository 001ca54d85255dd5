/*
 * Loads the saved MyGames user by making sure a mrgsauth folder exists under the writable app
 * path, reading mygames.user.dat from it, decrypting the bytes with a key decoded once when the
 * class loads, and rebuilding the user from Parcel bytes. A null read, a null decryption result or
 * an exception while parsing each make loadUser return null.
 */
package app.auth3;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.File;

import ru.pelraro.mrgservice.internal.mygames.MyGamesUser;

import app.auth.core.SdkUtils;
import app.service.CharDecoder;
import app.service.MrgsUtils;
import app.util.text.MessageUtils;

public class MyGamesUserStore {

  public static final String userFileKey = CharDecoder.decodeChars(CharDecoder.keyB);

  public static MyGamesUser loadUser() {
    final String userFolder = SdkUtils.getWritableAppPath() + "mrgsauth/";

    if (!MessageUtils.fileExists(userFolder)) {
      SdkUtils.ensureDirectory(userFolder);
    }

    final File dir = new File(userFolder);
    final File userFile = new File(dir, "mygames.user.dat");

    byte[] content = SdkUtils.readFile(userFile);

    if (content == null) {
      return null;
    }

    content = MrgsUtils.decryptSafe(content, userFileKey.getBytes(), false);

    if (content == null) {
      return null;
    }

    try {
      return toObject(content, MyGamesUser.CREATOR);
    } catch (Exception ignored) {
      return null;
    }
  }

  private static <T> T toObject(byte[] content, Parcelable.Creator<T> creator) {
    final Parcel parcel = Parcel.obtain();
    try {
      parcel.unmarshall(content, 0, content.length);
      parcel.setDataPosition(0); // rewind before reading the unmarshalled data
      return creator.createFromParcel(parcel);
    } finally {
      // Recycling in finally returns the Parcel even when createFromParcel throws; the exception
      // still reaches loadUser, which turns it into null.
      parcel.recycle();
    }
  }
}
