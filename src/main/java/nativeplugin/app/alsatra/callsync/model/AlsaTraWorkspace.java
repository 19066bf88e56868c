/*
 * Gson model for an enterprise's id, name and lead summaries, each field filled from the JSON key
 * named in its SerializedName annotation.
 */
package nativeplugin.app.alsatra.callsync.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class AlsaTraWorkspace {

    @SerializedName("enterpriseid")
    public String enterpriseid;
    @SerializedName("enterpriseName")
    public String enterpriseName;
    /**
     * Stays null when the JSON has no leadSummary key.
     */
    @SerializedName("leadSummary")
    public List<LeadSummary> leadSummary = null;

    public class LeadSummary {

        @SerializedName("leadid")
        public String leadid;
        @SerializedName("name")
        public String name;
        @SerializedName("rating")
        public float rating;
        @SerializedName("status")
        public String status;

    }
}
