/*
 * Host stand-in part: a device's content provider (call log, contacts) as one SQLite table, so
 * the app's projection, selection, arguments and sort order work as on a device. Reading needs
 * the provider's read permission.
 */
package host;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;

public class TableProvider extends ContentProvider {
    private final SQLiteDatabase db = SQLiteDatabase.create(null);
    private final String table;

    public TableProvider(String table, String columns) {
        this.table = table;
        db.execSQL("CREATE TABLE " + table + " (" + columns + ")");
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        // As on a device, a query from an app without the provider's read permission is refused.
        if (getContext().checkCallingOrSelfPermission(getReadPermission()) != PackageManager.PERMISSION_GRANTED) {
            throw new SecurityException("Permission Denial: reading " + uri + " requires " + getReadPermission());
        }
        return db.query(table, projection, selection, selectionArgs, null, null, sortOrder);
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return Uri.withAppendedPath(uri, String.valueOf(db.insert(table, null, values)));
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return db.update(table, values, selection, selectionArgs);
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return db.delete(table, selection, selectionArgs);
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }
}
