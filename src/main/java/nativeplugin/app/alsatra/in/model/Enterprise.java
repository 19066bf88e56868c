/*
 * Identifies an enterprise and builds deep links under the app link constant, scoped by its id.
 */
package nativeplugin.app.alsatra.in.model;

public class Enterprise {

    private static final String APP_LINK = "crmapp://app.crm-vendor.example";
    private static final String DUPLICATE_LEAD_SUB_LINK = "/duplicate-leads?PHONE=";

    public String id;
    public String name;

    public Enterprise(String id, String name) {
        this.id = id;
        this.name = name;
    }

    public String getSubUrl() {
        return APP_LINK + "/" + id;
    }

    /**
     * Appends the number verbatim, without encoding. Id "e1" and number "123" give the app link
     * followed by "/e1/duplicate-leads?PHONE=123".
     */
    public String getDuplicateLeadUrl(String phoneNumber) {
        return getSubUrl() + DUPLICATE_LEAD_SUB_LINK + phoneNumber;
    }

    @Override
    public String toString() {
        return "Enterprise{" +
                "id='" + id + '\'' +
                ", name='" + name + '\'' +
                '}';
    }
}
