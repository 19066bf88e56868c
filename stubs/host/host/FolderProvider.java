/*
 * Host stand-in part: the external storage documents provider, serving one real folder of this
 * machine as the tree the user picks: its children listing and opening a file for reading.
 */
package host;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.provider.DocumentsContract;
import android.provider.DocumentsContract.Document;

import java.io.File;
import java.io.FileNotFoundException;
import java.net.URLConnection;

public class FolderProvider extends ContentProvider {
    public static final String AUTHORITY = "com.android.externalstorage.documents";
    private final File folder;
    private final String treeId;

    public FolderProvider(File folder) {
        this.folder = folder;
        this.treeId = "primary:" + folder.getName();
    }

    public Uri treeUri() {
        return DocumentsContract.buildTreeDocumentUri(AUTHORITY, treeId);
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        MatrixCursor cursor = new MatrixCursor(projection);
        // Any children URI lists this one folder's top level, whatever document it names, and
        // subfolders get a type guessed from their name instead of the directory MIME type that
        // the external storage provider reports for them.
        File[] files = uri.getPath().endsWith("/children") ? folder.listFiles() : new File[]{file(uri)};
        for (File file : files) {
            MatrixCursor.RowBuilder row = cursor.newRow();
            row.add(Document.COLUMN_DOCUMENT_ID, treeId + "/" + file.getName());
            row.add(Document.COLUMN_DISPLAY_NAME, file.getName());
            row.add(Document.COLUMN_MIME_TYPE, mimeType(file));
            row.add(Document.COLUMN_SIZE, file.length());
            row.add(Document.COLUMN_LAST_MODIFIED, file.lastModified());
        }
        return cursor;
    }

    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        // The mode is ignored and files always open read-only, unlike the external storage
        // provider, which opens a file in the mode asked for.
        return ParcelFileDescriptor.open(file(uri), ParcelFileDescriptor.MODE_READ_ONLY);
    }

    private File file(Uri uri) {
        String documentId = DocumentsContract.getDocumentId(uri);
        return new File(folder, documentId.substring(documentId.indexOf('/') + 1));
    }

    private static String mimeType(File file) {
        String type = URLConnection.guessContentTypeFromName(file.getName());
        if (type == null && file.getName().matches(".*\\.(m4a|amr|aac|ogg|3gp)$")) type = "audio/" + file.getName().replaceAll(".*\\.", "");
        return type != null ? type : "application/octet-stream";
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public String getType(Uri uri) {
        return mimeType(file(uri));
    }
}
