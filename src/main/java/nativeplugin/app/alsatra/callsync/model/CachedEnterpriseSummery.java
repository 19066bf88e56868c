/*
 * Keeps one process-wide cache of enterprise lead summaries bound to a single phone number and
 * answers whether a given enterprise has a lead for that number. getInstance returns null until
 * createInstance runs and again after destroyInstance.
 */
package nativeplugin.app.alsatra.callsync.model;

import java.util.Iterator;
import java.util.List;

import nativeplugin.app.alsatra.in.appserverconnector.callpopup.EnterpriseLeadSummary;

public class CachedEnterpriseSummery {

    private List<EnterpriseLeadSummary> enterpriseLeadSummaries;
    private String phoneNumber;

    private static CachedEnterpriseSummery instance;

    private CachedEnterpriseSummery(List<EnterpriseLeadSummary> enterpriseLeadSummaries,String phoneNumber) {
        this.enterpriseLeadSummaries = enterpriseLeadSummaries;
        this.phoneNumber = phoneNumber;
    }

    public synchronized static CachedEnterpriseSummery createInstance(List<EnterpriseLeadSummary> enterpriseLeadSummaries,String phoneNumber) {
        // Later calls return the existing cache and ignore their arguments, so destroyInstance
        // must run before caching data for another number.
        if (instance == null) {
            instance = new CachedEnterpriseSummery(enterpriseLeadSummaries,phoneNumber);
        }
        return instance;
    }

    public static CachedEnterpriseSummery getInstance() {
        return instance;
    }

    public static void destroyInstance() {
        instance = null;
    }

    /**
     * Returns false on any null argument or a null list; e.g. cached number "123" and a summary
     * for enterprise "E1" make ("E1", "123") true.
     */
    public boolean isLeadExists(String enterpriseid,String phoneNumber){
        if(enterpriseid != null && phoneNumber != null){
            if(this.enterpriseLeadSummaries != null ){
                for(EnterpriseLeadSummary enterpriseLeadSummary:enterpriseLeadSummaries){
                    if(enterpriseLeadSummary != null){
                        if(phoneNumber.equals(this.phoneNumber) && enterpriseid.equals(enterpriseLeadSummary.enterprise.id)){
                            return true;
                        }
                    }
                }
            }
        }
        return false;
    }

    @Override
    public String toString() {
        return "CachedEnterpriseSummery{" +
                "enterpriseLeadSummaries=" + enterpriseLeadSummaries +
                ", phoneNumber='" + phoneNumber + '\'' +
                '}';
    }
}
