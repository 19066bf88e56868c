/*
 * Shows a floating card over other apps during a phone call, with the caller's number, the call
 * state and, for each enterprise, the matching lead, plus buttons that open app deep links. A
 * single instance comes from getInstance only when overlay permission is granted, and the view is
 * added to the window manager as soon as it is built. Callers set the number and call event with
 * resetView first, then pass results for that same number to setEnterpriseLeadsSummary. Both
 * funnel into updateView, which redraws every section from the shared fields phoneNumber,
 * callStateEvent, enterpriseLeadSummaries and activeEnterpriseid. Tapping a link or the close
 * button, or flinging the card sideways, removes the view and clears the singleton.
 */
package nativeplugin.app.alsatra.callsync.popup;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.provider.Settings;
import android.util.Log;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.google.android.flexbox.FlexboxLayout;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.util.ArrayList;
import java.util.List;

import nativeplugin.app.alsatra.in.IamProvider;
import nativeplugin.app.alsatra.in.R;
import nativeplugin.app.alsatra.in.appserverconnector.callpopup.EnterpriseLeadSummary;
import nativeplugin.app.alsatra.in.model.Enterprise;
import nativeplugin.app.alsatra.in.model.LeadSummary;
import nativeplugin.app.alsatra.in.room.entity.Iam;

public class CallPopup {

    /**
     * Shared popup, set by getInstance and reset to null by destroy once the view is removed, so
     * the next getInstance builds a fresh one.
     */
    private static CallPopup instance;
    private static final String SIGNATURE = "CALL_POPUP";
    private final WindowManager windowManager;
    private final View popupLayout;
    private final Context context;
    private List<EnterpriseLeadSummary> enterpriseLeadSummaries = new ArrayList<>();
    private String phoneNumber;
    /**
     * Empty placeholders shown when no lead matches the active enterprise.
     */
    private static final String NO_STATUS = "";
    private static final String UNKNOWN_NAME = "";
    /**
     * Base of the deep links built in getAddLeadUrl and getViewDuplicateLeadUrl.
     */
    private static final String APP_LINK = "sampleapp://app.sample.example";
    /**
     * Event key such as EVENT_MISSED_CALL; it drives both the status text and the icon choice.
     */
    private String callStateEvent;

    /**
     * Id of the enterprise whose tab is highlighted and whose lead is shown; it may name an
     * enterprise absent from the current summaries, and then the lookups return null.
     */
    private String activeEnterpriseid;

    /**
     * Color resource ids, resolved with ContextCompat when tabs are styled; the active tab swaps
     * the background and text colors of the others.
     */
    private static final int ACTIVE_BUTTON_BG_COLOR = R.color.white;
    private static final int ACTIVE_BUTTON_TEXT_COLOR = R.color.btn;
    private static final int INACTIVE_BUTTON_BG_COLOR = R.color.btn;
    private static final int INACTIVE_BUTTON_TEXT_COLOR = R.color.white;
    /**
     * Number of tab buttons expected as the first children of the topNav layout; summaries past
     * the third get no tab.
     */
    private static final int BUTTON_COUNT = 3;

    /**
     * Builds and immediately shows the overlay, so it needs overlay permission; getInstance checks
     * that and passes the application context, which outlives any single screen.
     */
    private CallPopup(Context context, String enterpriseid) {
        this.context = context;
        this.activeEnterpriseid = enterpriseid;
        // Initialize window manager
        windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);

        // Inflate the custom layout
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated without a parent because the window manager, not a view hierarchy, becomes its
        // container.
        popupLayout = inflater.inflate(R.layout.popup_window, null);

        // Set up layout parameters for the overlay
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL,
                PixelFormat.TRANSLUCENT
        );

        // The params above make the card full width and as tall as its content. FLAG_NOT_FOCUSABLE
        // leaves keyboard focus with the app underneath, and FLAG_NOT_TOUCH_MODAL passes touches
        // outside the card to the windows behind it.
        layoutParams.gravity = Gravity.CENTER;

        // Add the view to the window manager
        windowManager.addView(popupLayout, layoutParams);

        // Set up swipe gesture and close button
        if (popupLayout != null) {
            View closeButton = popupLayout.findViewById(R.id.window_close);
            GestureDetector gestureDetector = getSwipeGestureDetector();
            // Touches on the card go to the gesture detector; its onDown returns true, so the
            // later scroll and fling events of the same gesture are delivered.
            final View.OnTouchListener gestureListener = (v, event) -> gestureDetector.onTouchEvent(event);
            popupLayout.setOnTouchListener(gestureListener);

            if (closeButton != null) {
                // The close button removes the card without opening anything.
                closeButton.setOnClickListener(v -> destroy());
            }
        }
    }

    /**
     * Returns the existing popup, or creates one when none exists, overlay permission is granted
     * and getOnlyIfExist is false; otherwise it returns null. The enterprise id is used only at
     * creation, so later calls with another id leave the current selection unchanged. For example,
     * with no popup and getOnlyIfExist true, null comes back and nothing is drawn.
     */
    public static synchronized CallPopup getInstance(Context context, String activeEnterpriseid, boolean getOnlyIfExist) {
        Log.d(SIGNATURE, "activeEnterpriseid:" + activeEnterpriseid);
        if (instance == null && haveOverlayPermission(context)  && !getOnlyIfExist) {
            instance = new CallPopup(context.getApplicationContext(), activeEnterpriseid);
        }
        return instance;
    }

    private static boolean haveOverlayPermission(Context context) {
        return Settings.canDrawOverlays(context);
    }

    /**
     * Removes the overlay and clears the singleton. If removeView throws, for instance because the
     * view is no longer attached, instance is kept and the error goes to Crashlytics together with
     * whether a popup is still registered.
     */
    public void destroy() {
        try {

            windowManager.removeView(popupLayout);
            instance = null;
        } catch (Exception e) {
            FirebaseCrashlytics crashlytics = FirebaseCrashlytics.getInstance();
            crashlytics.log("Destroying popup");
            crashlytics.setCustomKey("error", e.toString());
            crashlytics.setCustomKey("isPopupPresent", instance != null);

            Log.d(SIGNATURE, "destroy: ");

        }
    }

    /**
     * Accepts results only when phoneNumber equals the number set by the last resetView, so
     * results that arrive after the call has moved to another number are dropped. If the current
     * selection is not among the results, the first enterprise becomes active: an empty active id
     * with results [A, B] selects A.
     */
    public void setEnterpriseLeadsSummary(List<EnterpriseLeadSummary> enterpriseLeadSummaries, String phoneNumber) {
        Log.d(SIGNATURE, "@setWorkspaces activeEnterpriseid:" + activeEnterpriseid);
        if (this.phoneNumber != null && this.phoneNumber.equals(phoneNumber)) {
            this.enterpriseLeadSummaries = enterpriseLeadSummaries;
            if (enterpriseLeadSummaries.size() > 0 && getActiveEnterprise() == null) {
                activeEnterpriseid = enterpriseLeadSummaries.get(0).enterprise.id;
            }
            updateView();
        }

    }

    /**
     * A different number clears the previous summaries. The same number keeps them, so a change
     * from EVENT_INCOMING_PHONE_RINGING to EVENT_INCOMING_CALL_ANSWERED keeps the lead data. The
     * sync status lines are blanked on every call.
     */
    public void resetView(String phoneNumber, String callStateEvent) {
        this.callStateEvent = callStateEvent;
        if (this.phoneNumber != null && !this.phoneNumber.equals(phoneNumber)) {
            this.enterpriseLeadSummaries = new ArrayList<>();
        }
        this.phoneNumber = phoneNumber;
        updateCalLogSyncStatus("", "");
        updateView();
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    /**
     * Redraws every section from the shared fields; the tab listeners call back here after
     * changing activeEnterpriseid.
     */
    private void updateView() {
        updatePhoneNumber();
        updateCallStatus();
        updateViewEnterpriseButtons();
        updateLeadSection();
        updateCallStatusIcon();
    }

    /**
     * Shows the name of the first lead of the active enterprise, or the empty placeholder when
     * there is none.
     */
    public void updateViewLeadName() {
        try {
            LeadSummary lead = this.getActiveLead();
            String name =
                    lead != null ? lead.name : UNKNOWN_NAME;
            TextView userNameTextView = popupLayout.findViewById(R.id.user_name);
            userNameTextView.setText(name);
        } catch (Exception e) {
            Log.d(SIGNATURE, "Error updating user name " + e.toString());
        }
    }

    public void updateCallStatus() {
        try {
            TextView callStatus = popupLayout.findViewById(R.id.calling_status);
            // The display text comes from CallStateEvent for the stored event key.
            callStatus.setText(CallStateEvent.getEventDisplayString(callStateEvent));
        } catch (Exception e) {
            Log.d(SIGNATURE, "Error updating call event " + e.toString());
        }
    }

    /**
     * resetView calls this with blanks, so a new call does not show the previous call's sync
     * result.
     */
    public void updateCalLogSyncStatus(String syncStatus, String syncReason) {
        try {
            TextView logSyncStatusTextView = popupLayout.findViewById(R.id.log_synced_status);
            TextView logSyncReasonTextView = popupLayout.findViewById(R.id.log_synced_reason);
            logSyncStatusTextView.setText(syncStatus);
            logSyncReasonTextView.setText(syncReason);
        } catch (Exception e) {
            Log.d(SIGNATURE, "Error updating call log sync data " + e.toString());
        }
    }

    private void updateCallStatusIcon() {
        try {
            ImageView callStatusIcon = popupLayout.findViewById(R.id.calling_status_icon);
            // Outgoing is the default, so event keys not listed below keep the outgoing icon.
            Drawable drawable = context.getDrawable(R.drawable.call_outgoing);
            switch (callStateEvent) {
                case "EVENT_OUTGOING_CALL_PLACED":
                case "EVENT_OUTGOING_CALL_OVER":
                    drawable = context.getDrawable(R.drawable.call_outgoing);
                    break;
                case "EVENT_INCOMING_PHONE_RINGING":
                case "EVENT_INCOMING_CALL_ANSWERED":
                case "EVENT_INCOMING_CALL_OVER":
                    drawable = context.getDrawable(R.drawable.call_incoming);
                    break;
                case "EVENT_MISSED_CALL":
                    drawable = context.getDrawable(R.drawable.call_missed);
                    break;
            }
            callStatusIcon.setImageDrawable(drawable);
        } catch (Exception e) {
            Log.d(SIGNATURE, "Error updating call event " + e.toString());
        }
    }

    /**
     * Shows the status of the first lead of the active enterprise, or the empty placeholder.
     */
    public void updateViewLeadStatus() {
        try {
            LeadSummary lead = this.getActiveLead();
            String status = lead != null ? lead.status : NO_STATUS;
            TextView userStatus = popupLayout.findViewById(R.id.user_status);
            userStatus.setText(status);
        } catch (Exception e) {
            Log.d(SIGNATURE, "Error updating user name" + e.toString());
        }
    }

    public void updatePhoneNumber() {
        try {
            TextView phone = popupLayout.findViewById(R.id.phoneNumber);
            phone.setText(this.phoneNumber);
        } catch (Exception e) {
            Log.d(SIGNATURE, "Error updating phone Number" + e.toString());
        }
    }

    /**
     * Hides the tab row when the summaries are empty. Otherwise it shows one tab per summary up to
     * BUTTON_COUNT, highlights the active enterprise and wires each tab to select its own
     * enterprise.
     */
    private void updateViewEnterpriseButtons() {
        FlexboxLayout topNavFlexBox = popupLayout.findViewById(R.id.topNav);
        if (enterpriseLeadSummaries != null && enterpriseLeadSummaries.isEmpty()) {
            topNavFlexBox.setVisibility(View.GONE);
            return;
        }
        topNavFlexBox.setVisibility(View.VISIBLE);
        for (int i = 0; i < BUTTON_COUNT; i++) {
            Button button = (Button) topNavFlexBox.getChildAt(i);
            // Every tab is hidden first, so a list shorter than last time leaves no stale tabs
            // visible.
            button.setVisibility(View.GONE);
            if (enterpriseLeadSummaries != null && enterpriseLeadSummaries.size() > i) {
                String enterpriseName = enterpriseLeadSummaries.get(i).enterprise.name;

                // Names longer than nine characters are cut to nine: "Enterprises" shows as
                // "Enterpris", and a nine-character name passes through unchanged.
                if (enterpriseName.length() > 8) {
                    enterpriseName = enterpriseName.substring(0, 9);
                }

                button.setText(enterpriseName);
                button.setVisibility(View.VISIBLE);

                if (enterpriseLeadSummaries.get(i).enterprise.id.equals(activeEnterpriseid)) {
                    button.setBackgroundTintList(ColorStateList.valueOf(ContextCompat.getColor(context, ACTIVE_BUTTON_BG_COLOR)));
                    button.setTextColor(ContextCompat.getColor(context, ACTIVE_BUTTON_TEXT_COLOR));
                } else {
                    button.setBackgroundTintList(ColorStateList.valueOf(ContextCompat.getColor(context, INACTIVE_BUTTON_BG_COLOR)));
                    button.setTextColor(ContextCompat.getColor(context, INACTIVE_BUTTON_TEXT_COLOR));
                }

                // The listener is set again on every redraw, so it always carries the id of the
                // summary now at this position.
                setEnterpriseButtonListener(enterpriseLeadSummaries.get(i).enterprise.id, button);
            }
        }
    }

    /**
     * Selecting a tab only changes activeEnterpriseid and redraws; no new lookup is made.
     */
    private void setEnterpriseButtonListener(String enterpriseId, Button button) {
        button.setOnClickListener(v -> {
            activeEnterpriseid = enterpriseId;
            updateView();
        });
    }

    /**
     * With no summaries, the only action is adding a lead, which opens the add-lead link and
     * closes the popup. Otherwise the view-lead button is set up for the active enterprise.
     */
    private void updateLeadSection() {
        Button viewLeadDetail = popupLayout.findViewById(R.id.viewLeadDetail);
        Button addLead = popupLayout.findViewById(R.id.add_lead);

        updateViewLeadName();
        updateViewLeadStatus();

        if (enterpriseLeadSummaries != null && enterpriseLeadSummaries.isEmpty() ) {
            viewLeadDetail.setVisibility(View.GONE);
            addLead.setVisibility(View.VISIBLE);
            addLead.setOnClickListener(v -> {
                addNewLead();
                this.destroy();
            });
            return;
        }
        viewLeadDetail.setVisibility(View.VISIBLE);
        addLead.setVisibility(View.GONE);
        updateWorkspaceBtn();
    }

    /**
     * Labels the button by the active enterprise's lead count: one or zero leads give "View Lead",
     * and three give "View 3 Leads". The count is captured when the listener is set. A click then
     * opens the single lead's page when the count was exactly one, and the enterprise's
     * duplicate-leads page for the current number otherwise. When no enterprise is active it
     * returns early and leaves the button as it was.
     */
    private void updateWorkspaceBtn() {
        try {
            Enterprise activeEnterprise = getActiveEnterprise();
            if (activeEnterprise == null) {
                return;
            }
            Button workspaceBtn = popupLayout.findViewById(R.id.viewLeadDetail);
            int activeLeadCount = getActiveLeads().size();
            String viewLead = "View " + (activeLeadCount > 1 ? activeLeadCount + " Leads" : "Lead");
            workspaceBtn.setText(viewLead);
            workspaceBtn.setVisibility(View.VISIBLE);

            Log.d(SIGNATURE, getActiveEnterprise().getSubUrl() + getActiveLead().getLeadSubUrl());
            Log.d(SIGNATURE, getActiveEnterprise().getDuplicateLeadUrl(phoneNumber));
            workspaceBtn.setOnClickListener(v -> {
                String url;
                if (activeLeadCount == 1) {
                    Log.d(SIGNATURE, getActiveEnterprise().getSubUrl() + getActiveLead().getLeadSubUrl());
                    url = getActiveEnterprise().getSubUrl() + getActiveLead().getLeadSubUrl();
                } else {
                    Log.d(SIGNATURE, getActiveEnterprise().getDuplicateLeadUrl(phoneNumber));
                    url = getActiveEnterprise().getDuplicateLeadUrl(phoneNumber);
                }
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // FLAG_ACTIVITY_NEW_TASK is required because context is the application context,
                // not an activity.
                context.startActivity(intent);
                this.destroy();
            });

        } catch (Exception e) {
            Log.d(SIGNATURE, "Error updating Lead count name " + e.toString());
        }
    }


    /**
     * Points the view-lead button at the duplicate-leads page of the enterprise in the stored Iam
     * record, regardless of the active tab. The URL is built once here, so a later number change
     * does not alter it until this runs again.
     */
    public void setViewDuplicateLeadBtn() {
        try {
            Button workspaceBtn = popupLayout.findViewById(R.id.viewLeadDetail);
            Button addLead = popupLayout.findViewById(R.id.add_lead);
            addLead.setVisibility(View.GONE);
            String duplicateBtnUrl = this.getViewDuplicateLeadUrl();
            String viewLead = "View lead";
            workspaceBtn.setText(viewLead);
            workspaceBtn.setVisibility(View.VISIBLE);
            workspaceBtn.setOnClickListener(v -> {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(duplicateBtnUrl));
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
                this.destroy();
            });

        } catch (Exception e) {
            Log.d(SIGNATURE, "Error updating Lead count name " + e.toString());
        }
    }

    /**
     * Linear search for the first summary whose enterprise id equals activeEnterpriseid; returns
     * null when no id is set or none matches.
     */
    @Nullable
    private Enterprise getActiveEnterprise() {
        if (activeEnterpriseid == null || activeEnterpriseid.isEmpty()) {
            return null;
        }
        EnterpriseLeadSummary activeWorkspaceWithNumber =
                enterpriseLeadSummaries.stream().filter(eLS -> eLS.enterprise.id.equals(activeEnterpriseid)).findFirst().orElse(null);
        return activeWorkspaceWithNumber != null ? activeWorkspaceWithNumber.enterprise : null;
    }

    /**
     * Same lookup, returning the first lead of the matching summary.
     */
    @Nullable
    private LeadSummary getActiveLead() {
        if (activeEnterpriseid == null || activeEnterpriseid.isEmpty()) {
            return null;
        }
        EnterpriseLeadSummary activeWorkspaceWithNumber =
                enterpriseLeadSummaries.stream().filter(eLS -> eLS.enterprise.id.equals(activeEnterpriseid)).findFirst().orElse(null);
        return activeWorkspaceWithNumber != null ? activeWorkspaceWithNumber.leadSummary.get(0) : null;
    }

    /**
     * Same lookup, returning the whole lead list; updateWorkspaceBtn sizes its label from it.
     */
    @Nullable
    private List<LeadSummary> getActiveLeads() {
        if (activeEnterpriseid == null || activeEnterpriseid.isEmpty()) {
            return null;
        }
        EnterpriseLeadSummary activeWorkspaceWithNumber =
                enterpriseLeadSummaries.stream().filter(eLS -> eLS.enterprise.id.equals(activeEnterpriseid)).findFirst().orElse(null);
        return activeWorkspaceWithNumber != null ? activeWorkspaceWithNumber.leadSummary : null;
    }


    private String getAddLeadUrl() {
        Iam iamData = IamProvider.getIamFromDB(context);
        String originalUrl = "";
        if(!iamData.enterpriseid.isEmpty()) {
            originalUrl = APP_LINK + "/" + iamData.enterpriseid + "/l/add/single?phoneNumber=" + getPhoneNumber();
        }
        return originalUrl;
    }

    private String getViewDuplicateLeadUrl() {
        Iam iamData = IamProvider.getIamFromDB(context);
        String originalUrl = "";
        if(!iamData.enterpriseid.isEmpty()) {
            originalUrl = APP_LINK + "/" + iamData.enterpriseid + "/duplicate-leads?PHONE=" + getPhoneNumber();
        }
        return originalUrl;
    }

    /**
     * Opens the add-lead page in a new task; the caller closes the popup afterwards.
     */
    private void addNewLead() {
        String url = getAddLeadUrl();
        // No enterprise, no add-lead page: an empty link would find no activity to open it.
        if (url.isEmpty()) return;
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * Builds the detector for dragging and flinging the card; its thresholds are in pixels and
     * pixels per second.
     */
    private GestureDetector getSwipeGestureDetector() {
        return new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            private static final int SWIPE_THRESHOLD = 100;
            private static final int SWIPE_VELOCITY_THRESHOLD = 100;
            private float startX;

            @Override
            public boolean onDown(MotionEvent e) {
                // Records the start point for onScroll's offset, dims the card briefly as touch
                // feedback and claims the gesture by returning true.
                startX = e.getX();
                popupLayout.startAnimation(createSwipeAnimation());
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {

                // The offset is measured from onDown's point, not from the previous event.
                float diffX = e2.getX() - startX;

                // The card follows the finger only within 20 pixels of the start. Past that the
                // event is consumed and the card keeps its last offset until a fling moves it.
                if (Math.abs(diffX) > 20) {
                    return true;
                }

                popupLayout.setTranslationX(diffX);
                return true;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                float diffX = e2.getX() - e1.getX();
                float diffY = e2.getY() - e1.getY();

                // A fling counts only when it is mostly horizontal and past both thresholds. For
                // example, dx -150, dy 30 and vx -800 slide the card left, while dx 80 is ignored
                // and returns false.
                if (Math.abs(diffX) > Math.abs(diffY)) {
                    if (Math.abs(diffX) > SWIPE_THRESHOLD && Math.abs(velocityX) > SWIPE_VELOCITY_THRESHOLD) {
                        if (diffX > 0) {
                            onSwipeRight();
                        } else {
                            onSwipeLeft();
                        }
                        return true;
                    }
                }

                return false;
            }

            private void onSwipeLeft() {
                // Slides the card one width past the left edge over 500 ms and removes it when the
                // animation ends.
                ObjectAnimator animator = ObjectAnimator.ofFloat(popupLayout, "translationX", 0, -popupLayout.getWidth());
                animator.setDuration(500);
                animator.start();
                animator.addListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animator) {

                    }

                    @Override
                    public void onAnimationEnd(Animator animator) {
                        destroy();
                    }

                    @Override
                    public void onAnimationCancel(Animator animator) {

                    }

                    @Override
                    public void onAnimationRepeat(Animator animator) {

                    }
                });
            }

            private void onSwipeRight() {
                // Mirror of onSwipeLeft, toward the right edge.
                ObjectAnimator animator = ObjectAnimator.ofFloat(popupLayout, "translationX", 0, popupLayout.getWidth());
                animator.setDuration(500);
                animator.start();
                animator.addListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animator) {

                    }

                    @Override
                    public void onAnimationEnd(Animator animator) {
                        destroy();
                    }

                    @Override
                    public void onAnimationCancel(Animator animator) {

                    }

                    @Override
                    public void onAnimationRepeat(Animator animator) {

                    }
                });


            }

            private Animation createSwipeAnimation() {

                // Dims the card to half opacity for 200 ms; fill-after is not set, so the card
                // returns to full opacity when it ends.
                Animation animation = new AlphaAnimation(1.0f, 0.5f);
                animation.setDuration(200);
                return animation;
            }
        });
    }


}
