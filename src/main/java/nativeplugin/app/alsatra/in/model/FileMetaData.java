/*
 * Carries a document's id, content URI, display name, MIME type, size and modification time. It
 * derives a filesystem-friendly name from the display name.
 */
package nativeplugin.app.alsatra.in.model;

import android.net.Uri;

public class FileMetaData {
    public String id;
    public Uri docuri;
    public String name;
    public String mimeType;
    public long size;
    public long modificationTimestamp;

    public FileMetaData(String id, Uri docuri, String name, String mimeType, long size, long modificationTimestamp) {
        this.id = id;
        this.docuri = docuri;
        this.name = name;
        this.mimeType = mimeType;
        this.size = size;
        this.modificationTimestamp = modificationTimestamp;
    }

    /**
     * Order matters here: whitespace becomes underscores before the filter runs, since the filter
     * would otherwise drop it. "My Call (1).MP3" becomes "my_call_1.mp3". A null name throws
     * NullPointerException.
     */
    public String getFileName() {
        String filename = name;
        filename = filename.replaceAll("\\s+", "_"); // replace whitespace with _
        filename = filename.toLowerCase(); // change to Lower case
        filename = filename.replaceAll("[^.a-zA-Z0-9_-]", ""); // Remove special characters
        return filename;
    }

    @Override
    public String toString() {
        // Dereferences docuri and calls getFileName, so a null URI or name throws instead of
        // printing.
        return "FileMetaData{" +
                "id='" + id + '\'' +
                ", uri='" + docuri.toString() + '\'' +
                ", path='" + docuri.getPath() + '\'' +
                ", name='" + getFileName() + '\'' +
                ", mimeType='" + mimeType + '\'' +
                ", size=" + size +
                ", modificationTimestamp=" + modificationTimestamp +
                '}';
    }
}
