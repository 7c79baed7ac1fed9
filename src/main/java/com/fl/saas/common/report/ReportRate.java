/*
 * Pairs an event name with a reportHit value, both set in the constructor.
 */
package com.fl.saas.common.report;

public class ReportRate {
    public String eventName;
    public double reportHit;
    public ReportRate(String eventName,double reportHit){
        this.eventName = eventName;
        this.reportHit = reportHit;
    }
}
