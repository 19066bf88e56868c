/*
 * Pairs one enterprise with its lead summaries, as returned in each element of the phone-number
 * details reply.
 */
package nativeplugin.app.alsatra.in.appserverconnector.callpopup;

import java.util.List;

import nativeplugin.app.alsatra.in.model.Enterprise;
import nativeplugin.app.alsatra.in.model.LeadSummary;

public class EnterpriseLeadSummary {

    public Enterprise enterprise;
    public List<LeadSummary> leadSummary;

    public EnterpriseLeadSummary(Enterprise enterprise, List<LeadSummary> leadSummary) {
        this.enterprise = enterprise;
        this.leadSummary = leadSummary;
    }

    @Override
    public String toString() {
        // Calls toString on both fields directly, so a null enterprise or a null leadSummary
        // throws NullPointerException.
        return "EnterpriseLeadSummary{" +
                "enterprise=" + enterprise.toString() +
                ", leadSummary=" + leadSummary.toString() +
                '}';

    }
}
