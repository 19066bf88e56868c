package nativeplugin.app.alsatra.in.contentqueryclient;

import android.database.Cursor;
import android.provider.ContactsContract;

import com.getcapacitor.JSObject;
import com.getcapacitor.Plugin;

import java.util.ArrayList;

public class ContactsQueryClient {

    /**
     * One object per phone entry of the device's contacts, with the keys the block lists read.
     */
    public static ArrayList<JSObject> fetchAllContacts(Plugin plugin) {
        ArrayList<JSObject> contacts = new ArrayList<>();
        String[] projection = new String[]{
                ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME,
                ContactsContract.CommonDataKinds.Phone.NUMBER
        };
        try (Cursor cursor = plugin.getContext().getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, projection, null, null, null)) {
            while (cursor != null && cursor.moveToNext()) {
                JSObject contact = new JSObject();
                contact.put("name", cursor.getString(0));
                contact.put("phoneNumber", cursor.getString(1));
                contacts.add(contact);
            }
        }
        return contacts;
    }
}
