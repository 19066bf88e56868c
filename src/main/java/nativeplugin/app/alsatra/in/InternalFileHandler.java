/*
 * Reads and writes whole text files in app-private storage using the platform default charset.
 */
package nativeplugin.app.alsatra.in;

import android.content.Context;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;

public class InternalFileHandler {

    static void write(Context context, String filePath, String data) throws IOException {
        // MODE_PRIVATE replaces any existing content. Try-with-resources closes the writer, which
        // flushes the data before the method returns.
        try (OutputStreamWriter streamWriter = new OutputStreamWriter(context.openFileOutput(filePath, Context.MODE_PRIVATE))) {
            streamWriter.write(data);
        }
    }

    static String read(Context context, String filePath) throws IOException {
        String content = null;

        FileInputStream fileInputStream = null;
        try {
            // A missing file makes openFileInput throw FileNotFoundException, a subclass of
            // IOException, which reaches the caller.
            fileInputStream = context.openFileInput(filePath);

            if (fileInputStream != null) {
                InputStreamReader streamReader = new InputStreamReader(fileInputStream);
                BufferedReader reader = new BufferedReader(streamReader);
                String line = "";
                StringBuilder stringBuilder = new StringBuilder();

                // readLine strips line terminators and the lines are appended without them, so
                // "a\nb" is read back as "ab".
                while ((line = reader.readLine()) != null) {
                    stringBuilder.append(line);
                }
                fileInputStream.close();
                content = stringBuilder.toString();
            }
        } catch (java.io.IOException ex) {
            throw ex;
        } finally {
            if (fileInputStream != null) {
                fileInputStream.close();
            }
        }
        return content;

    }

}
