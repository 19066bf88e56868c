/*
 * Host stand-in part: reads the call popup overlay as the user sees it, and taps it.
 */
package host;

import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import nativeplugin.app.alsatra.in.R;

public class Popup {

    /** The visible texts, the icon's name and the tabs (the active one in brackets); "" for none. */
    public static String describe(View popup) {
        if (popup == null) return "";
        StringBuilder text = new StringBuilder()
                .append(text(popup, R.id.phoneNumber)).append(" | ")
                .append(text(popup, R.id.calling_status)).append(" | icon ").append(icon(popup)).append(" | tabs");
        ViewGroup tabs = popup.findViewById(R.id.topNav);
        for (int i = 0; tabs.getVisibility() == View.VISIBLE && i < tabs.getChildCount(); i++) {
            Button tab = (Button) tabs.getChildAt(i);
            if (tab.getVisibility() != View.VISIBLE) continue;
            boolean active = tab.getCurrentTextColor() == popup.getContext().getColor(R.color.btn);
            text.append(active ? " [" + tab.getText() + "]" : " " + tab.getText());
        }
        return text.append(" | ").append(text(popup, R.id.user_name))
                .append(" | ").append(text(popup, R.id.user_status))
                .append(" | ").append(text(popup, R.id.viewLeadDetail))
                .append(" | ").append(text(popup, R.id.add_lead))
                .append(" | ").append(text(popup, R.id.log_synced_status))
                .append(" | ").append(text(popup, R.id.log_synced_reason)).toString();
    }

    private static String text(View popup, int id) {
        TextView view = popup.findViewById(id);
        return view.getVisibility() == View.VISIBLE ? view.getText().toString() : "-";
    }

    private static String icon(View popup) {
        ImageView icon = popup.findViewById(R.id.calling_status_icon);
        if (icon.getDrawable() == null) return "-";
        return popup.getResources().getResourceEntryName(shadowOf(icon.getDrawable()).getCreatedFromResId());
    }

    /** Taps "close", "viewLead", "addLead" or "tab N" (N from 1). */
    public static void tap(View popup, String what) {
        if (what.startsWith("tab ")) {
            ViewGroup tabs = popup.findViewById(R.id.topNav);
            tabs.getChildAt(Integer.parseInt(what.substring(4)) - 1).performClick();
            return;
        }
        int id = what.equals("close") ? R.id.window_close : what.equals("viewLead") ? R.id.viewLeadDetail : R.id.add_lead;
        popup.findViewById(id).performClick();
    }
}
