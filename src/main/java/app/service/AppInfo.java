/*
 * Holds one process-wide set of application facts and session counters, reached through a lazily
 * created singleton. The package-info getters read from the app context on first use and cache the
 * result in fields, so later calls skip PackageManager; a null result is looked up again on the
 * next call. buildAppInfoMap gathers the cached identity values into an MRGSMap. rollOverDay folds
 * elapsed session time into totals when the day key changes. persistSessionData archives a map
 * into preferences, and SessionStartTask reads it back.
 */
package app.service;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.util.Base64;
import android.util.Log;

import ru.pelraro.mrgservice.MRGSArchive;
import ru.pelraro.mrgservice.MRGSLog;
import ru.pelraro.mrgservice.MRGSMap;
import ru.pelraro.mrgservice.MRGService;
import app.util.text.MessageUtils;

public class AppInfo {
   /**
    * Total session seconds, saved under allSessionKey by rollOverDay.
    */
   public int allSessionTime = 0;
   public String versionName;
   public String buildNumber;
   public String userKey;
   public String bundleName;
   /**
    * Seconds from MrgsUtils.currentTimeSeconds(), set by ActivityStartHandler at app start;
    * rollOverDay measures elapsed session time from it.
    */
   public int loginTime = 0;
   public int currentDayKey = 0;
   public String sessionKey;
   public String bundleIdentifier;
   public int todaySessionTime = 0;
   /**
    * Compared with loginTime at app start to decide whether a new session id is due.
    */
   public int lastSessionEnd = 0;
   public String displayName;
   public static AppInfo instance;

   /**
    * Synchronized so that concurrent first calls from the UI thread and worker threads cannot
    * create two instances.
    */
   public static synchronized AppInfo getInstance() {
      if (instance == null) {
         instance = new AppInfo();
      }

      return instance;
   }

   /**
    * Called at the start of every UploadQueue send pass; it acts only when the saved day key
    * differs from the current day.
    */
   public void rollOverDay() {
      this.currentDayKey = MrgsUtils.loadInt("currentDayKey", 0);
      if (this.currentDayKey != MrgsUtils.dayOfMonth()) {
         this.currentDayKey = MrgsUtils.dayOfMonth();
         // Elapsed seconds since login. Values over a day or below zero count as 0; for example,
         // login 1000 and now 1600 add 600 seconds to the total.
         float sessionTime = (float)(MrgsUtils.currentTimeSeconds() - this.loginTime);
         if (sessionTime > 86400.0F || sessionTime < 0.0F) {
            sessionTime = 0.0F;
         }

         this.allSessionTime = (int)((float)this.allSessionTime + sessionTime);
         this.todaySessionTime = (int)((float)this.todaySessionTime + sessionTime);
         this.todaySessionTime = 0;
         // Both counters are written to preferences, and today's is saved as 0.
         MrgsUtils.saveInt("todaySessionKey", this.todaySessionTime);
         MrgsUtils.saveInt("allSessionKey", this.allSessionTime);
      }

   }

   /**
    * Never returns null; an unset key comes back as an empty string, which UploadQueue passes to
    * OAuthClient.
    */
   public String getSessionKey() {
      return this.sessionKey == null ? "" : this.sessionKey;
   }

   public String getUserKey() {
      return this.userKey == null ? "" : this.userKey;
   }

   /**
    * Caches versionCode as text. A missing package, or any other error (which is logged), leaves
    * the field null, so the next call tries again.
    */
   public String getApplicationBuild() {
      if (this.buildNumber == null) {
         try {
            Context context = MRGService.getAppContext();
            if (context != null) {
               PackageManager pm = context.getPackageManager();
               if (pm != null) {
                  PackageInfo packageInfo = pm.getPackageInfo(context.getPackageName(), 0);
                  this.buildNumber = "" + packageInfo.versionCode;
               }
            }
         } catch (PackageManager.NameNotFoundException e) {
            this.buildNumber = null;
         } catch (Throwable t) {
            Log.e("MRGSApplication", MessageUtils.newBuilderString("getApplicationBuild ").append(t.getMessage()).toString(), t);
         }
      }

      return this.buildNumber;
   }

   /**
    * A null app context throws inside the try and is logged, leaving the field null for a later
    * retry.
    */
   public String getApplicationBundleIdentifier() {
      if (this.bundleIdentifier == null) {
         try {
            this.bundleIdentifier = MRGService.getAppContext().getPackageName();
         } catch (Throwable t) {
            MRGSLog.error("getApplicationBundleIdentifier", t);
         }
      }

      return this.bundleIdentifier;
   }

   /**
    * Uses the application label. It returns null early when the application context or
    * PackageManager is missing, and caches "(unknown)" when getApplicationInfo returns null.
    */
   public String getApplicationBundleName() {
      if (this.bundleName == null) {
         Context context = MRGService.getAppContext();
         if (context == null) {
            MRGSLog.c("Unique: context is not initialized, initialize it first");
            this.bundleName = null;
         }

         if (context != null) {
            try {
               Context app = context.getApplicationContext();
               if (app == null) {
                  return this.bundleName;
               }

               PackageManager pm = app.getPackageManager();
               if (pm == null) {
                  return this.bundleName;
               }

               ApplicationInfo ai = pm.getApplicationInfo(context.getPackageName(), 0);
               this.bundleName = (String)(ai != null ? pm.getApplicationLabel(ai) : "(unknown)");
            } catch (PackageManager.NameNotFoundException e) {
               this.bundleName = null;
            } catch (Throwable t) {
               MRGSLog.error(MessageUtils.newBuilderString("Exception on getApplicationBundleName - ").append(t.getMessage()).toString(), t);
            }
         }
      }

      return this.bundleName;
   }

   /**
    * Caches PackageInfo.versionName, with the same retry-on-null behaviour as getApplicationBuild.
    */
   public String getAppVersion() {
      if (this.versionName == null) {
         try {
            Context context = MRGService.getAppContext();
            if (context != null) {
               String packageName = context.getPackageName();
               PackageManager pm = context.getPackageManager();
               if (pm != null) {
                  PackageInfo packageInfo = pm.getPackageInfo(packageName, 0);
                  this.versionName = packageInfo.versionName;
               }
            }
         } catch (PackageManager.NameNotFoundException e) {
            this.versionName = null;
         } catch (Throwable t) {
            MRGSLog.error(MessageUtils.newBuilderString("Exception on getAppVersion - ").append(t.getMessage()).toString(), t);
         }
      }

      return this.versionName;
   }

   /**
    * Each getter is called first so that it fills its cache, then the cached field is put into the
    * map; a null value leaves its key out.
    */
   public final MRGSMap buildAppInfoMap() {
      MRGSMap map = new MRGSMap();
      if (this.getApplicationBundleIdentifier() != null) {
         map.put("applicationBundleIdentifier", this.bundleIdentifier);
      }

      if (this.getApplicationBundleName() != null) {
         map.put("applicationBundleName", this.bundleName);
      }

      // The display name is looked up with the bundle identifier as the package name and then
      // cached; if the lookup fails, the error is logged and the key is left out.
      if (this.displayName == null) {
         try {
            Context context = MRGService.getAppContext();
            if (context != null) {
               PackageManager pm = context.getPackageManager();
               if (pm != null) {
                  // 128 == PackageManager.GET_META_DATA
                  ApplicationInfo ai = pm.getApplicationInfo(this.getApplicationBundleIdentifier(), 128);
                  this.displayName = pm.getApplicationLabel(ai).toString();
               }
            }
         } catch (PackageManager.NameNotFoundException e) {
            Log.e("MRGService", e.getMessage(), e);
         } catch (Throwable t) {
            MRGSLog.error(MessageUtils.newBuilderString("Exception on getApplicationBundleDisplayName - ").append(t.getMessage()).toString(), t);
         }
      }

      if (this.displayName != null) {
         map.put("applicationBundleDisplayName", this.displayName);
      }

      if (this.getAppVersion() != null) {
         map.put("applicationVersion", this.versionName);
      }

      if (this.getApplicationBuild() != null) {
         map.put("applicationBuild", this.buildNumber);
      }

      // The version and build entries are taken back out, so the returned map holds only
      // identifier, name and display name, while the getters above still fill their caches.
      map.remove("applicationVersion");
      map.remove("applicationBuild");
      return map;
   }

   // Archives the map and stores it encrypted and Base64-encoded in the preferences.
   public final void persistSessionData(MRGSMap mrgsMap) {
      // Starts from an empty buffer at position 0; writeHeader and then writeObject fill
      // archive.data, which SessionStartTask later parses with readObject.
      MRGSArchive archive = new MRGSArchive();
      archive.data = new byte[0];
      archive.buffer = archive.data;
      archive.root = mrgsMap;
      archive.position = 0;
      archive.writeHeader("MRGSArchive AKEB 2012", true);
      archive.writeObject(archive.root);
      // The key bytes come from CharDecoder.keyB, the same key SessionStartTask decrypts with, so
      // the two sides must change together or stored data becomes unreadable.
      MrgsUtils.saveString("MRGServiceApplication", Base64.encodeToString(MrgsUtils.encryptSafe(archive.data, CharDecoder.decodeChars(CharDecoder.keyB).getBytes()), Base64.DEFAULT));
   }
}
