/*
 * Holds a lead's id, name, status and rating. getLeadSubUrl builds a relative path, so id "42"
 * gives "/l/42".
 */
package nativeplugin.app.alsatra.in.model;

public class LeadSummary {
    public String id;
    public String name;
    public String status;
    public int rating;

    public LeadSummary(String id, String name, String status, int rating) {
        this.id = id;
        this.name = name;
        this.status = status;
        this.rating = rating;
    }

    public String getLeadSubUrl() {
        return "/l/" + id;
    }
}
