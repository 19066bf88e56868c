package nativeplugin.app.alsatra.in;

import android.content.Intent;

public class IntentFactory {

    /**
     * The system folder picker. The read grant is asked persistable, so onSelectNewFolderResult
     * can keep it.
     */
    public static Intent getFolderSelectionIntent() {
        Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT_TREE);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION);
        return intent;
    }
}
