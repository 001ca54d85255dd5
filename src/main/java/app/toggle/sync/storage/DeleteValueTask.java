/*
 * A Runnable that deletes the row for one key and storage name from a single table, which the
 * repository picks from isUserStorage. Unlike DeleteStorageTask, it opens no explicit transaction
 * and leaves the other table untouched.
 */
package app.toggle.sync.storage;

import android.database.sqlite.SQLiteDatabase;

import com.vk.toggle.internal.storage.FeatureStorageDbRepository;

import kotlin.jvm.internal.Intrinsics;

public final class DeleteValueTask implements Runnable {

    public final FeatureStorageDbRepository repository;
    public final boolean isUserStorage;
    public final String key;
    public final String storageName;

    public DeleteValueTask(FeatureStorageDbRepository featureStorageDbRepository, boolean isUserStorage, String key, String storageName) {
        this.repository = featureStorageDbRepository;
        this.isUserStorage = isUserStorage;
        this.key = key;
        this.storageName = storageName;
    }

    @Override
    public final void run() {
        FeatureStorageDbRepository featureStorageDbRepository = this.repository;
        boolean isUserStorage = this.isUserStorage;
        String key = this.key;
        String storageName = this.storageName;
        Intrinsics.checkNotNullParameter(featureStorageDbRepository, "this$0");
        Intrinsics.checkNotNullParameter(key, "$key");
        Intrinsics.checkNotNullParameter(storageName, "$storageName");
        SQLiteDatabase db = featureStorageDbRepository.getDb();
        String tableName = featureStorageDbRepository.getTableName(isUserStorage);
        StringBuilder sb = new StringBuilder();
        sb.append("name = ? AND ");
        sb.append("storage_name");
        sb.append(" = ?");
        // Example: with key "a" and storage "s", rows where name = 'a' AND storage_name = 's' are
        // deleted; if no row matches, nothing is removed and no error is raised.
        db.delete(tableName, sb.toString(), new String[]{key, storageName});
    }
}
