/*
 * A Runnable that deletes one key for one storage name from both the user_values and app_values
 * tables inside a single transaction, so both deletes commit together or neither does.
 */
package app.toggle.sync.storage;

import com.vk.toggle.internal.storage.FeatureStorageDbRepository;

import kotlin.jvm.internal.Intrinsics;

public final class DeleteStorageTask implements Runnable {

    public final FeatureStorageDbRepository repository;
    public final String key;
    public final String storageName;

    public DeleteStorageTask(FeatureStorageDbRepository featureStorageDbRepository, String key, String storageName) {
        this.repository = featureStorageDbRepository;
        this.key = key;
        this.storageName = storageName;
    }

    @Override
    public final void run() {
        FeatureStorageDbRepository featureStorageDbRepository = this.repository;
        String key = this.key;
        String storageName = this.storageName;
        Intrinsics.checkNotNullParameter(featureStorageDbRepository, "this$0");
        Intrinsics.checkNotNullParameter(key, "$key");
        Intrinsics.checkNotNullParameter(storageName, "$storageName");
        // A non-exclusive transaction lets readers in write-ahead-log mode keep reading while the
        // deletes run.
        featureStorageDbRepository.getDb().beginTransactionNonExclusive();
        try {
            StringBuilder sb = new StringBuilder();
            sb.append("name = ? AND ");
            sb.append("storage_name");
            sb.append(" = ?");
            // The clause reads "name = ? AND storage_name = ?", and key and storageName are bound
            // in that order, so neither value is written into the SQL text.
            String whereClause = sb.toString();
            featureStorageDbRepository.getDb().delete("user_values", whereClause, new String[]{key, storageName});
            featureStorageDbRepository.getDb().delete("app_values", whereClause, new String[]{key, storageName});
            featureStorageDbRepository.getDb().setTransactionSuccessful();
        } finally {
            // endTransaction in finally commits if setTransactionSuccessful was reached; if an
            // exception skipped that call, it rolls back both deletes.
            featureStorageDbRepository.getDb().endTransaction();
        }
    }
}
