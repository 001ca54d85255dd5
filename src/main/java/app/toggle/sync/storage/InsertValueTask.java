/*
 * A Runnable that inserts one row holding name, value and storage_name into the given table of the
 * repository's database, without opening an explicit transaction.
 */
package app.toggle.sync.storage;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

import com.vk.toggle.internal.storage.FeatureStorageDbRepository;

import kotlin.jvm.internal.Intrinsics;

public final class InsertValueTask implements Runnable {

    public final FeatureStorageDbRepository repository;
    public final String tableName;
    public final String name;
    public final String value;
    public final String storageName;

    public InsertValueTask(FeatureStorageDbRepository featureStorageDbRepository, String tableName, String name, String value, String storageName) {
        this.repository = featureStorageDbRepository;
        this.tableName = tableName;
        this.name = name;
        this.value = value;
        this.storageName = storageName;
    }

    @Override
    public final void run() {
        FeatureStorageDbRepository featureStorageDbRepository = this.repository;
        String tableName = this.tableName;
        String name = this.name;
        String value = this.value;
        String storageName = this.storageName;
        Intrinsics.checkNotNullParameter(featureStorageDbRepository, "this$0");
        Intrinsics.checkNotNullParameter(tableName, "$tableName");
        Intrinsics.checkNotNullParameter(name, "$name");
        Intrinsics.checkNotNullParameter(value, "$value");
        Intrinsics.checkNotNullParameter(storageName, "$storageName");
        SQLiteDatabase db = featureStorageDbRepository.getDb();
        // ContentValues maps column names to values, so the three strings are bound as data and
        // are not written into the SQL text.
        ContentValues contentValues = new ContentValues();
        contentValues.put("name", name);
        contentValues.put("value", value);
        contentValues.put("storage_name", storageName);
        // The null second argument is the nullColumnHack, which matters only for an empty
        // ContentValues; here all three columns are always set. insert reports failure by
        // returning -1 rather than by throwing, and that return value is not read.
        db.insert(tableName, null, contentValues);
    }
}
