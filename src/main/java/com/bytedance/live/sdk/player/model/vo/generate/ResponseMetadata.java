/*
 * Carries the metadata block of a service response: request id, action, version, service name,
 * region, a system time and an error object, each readable and settable as a plain field. toString
 * lists every field, prints the error through its own toString, and shows null for anything never
 * set.
 */
package com.bytedance.live.sdk.player.model.vo.generate;

public class ResponseMetadata {
    private String RequestId;
    private String Action;
    private String Version;
    private String Service;
    private String Region;
    /**
     * This is a long with no unit conversion here, so its meaning comes entirely from whatever
     * value is set.
     */
    private long SystemTime;
    /**
     * The field and its type share the name Error. Declarations refer to the type, while bare uses
     * in expressions, such as the return in getError, resolve to the field.
     */
    private Error Error;

    public String getRequestId() {
        return RequestId;
    }

    public void setRequestId(String RequestId) {
        this.RequestId = RequestId;
    }

    public String getAction() {
        return Action;
    }

    public void setAction(String Action) {
        this.Action = Action;
    }

    public String getVersion() {
        return Version;
    }

    public void setVersion(String Version) {
        this.Version = Version;
    }

    public String getService() {
        return Service;
    }

    public void setService(String Service) {
        this.Service = Service;
    }

    public String getRegion() {
        return Region;
    }

    public void setRegion(String Region) {
        this.Region = Region;
    }

    public long getSystemTime() {
        return SystemTime;
    }

    public void setSystemTime(long SystemTime) {
        this.SystemTime = SystemTime;
    }

    public Error getError() {
        return Error;
    }

    public void setError(Error Error) {
        this.Error = Error;
    }

    @Override
    public String toString() {
        return "ResponseMetadata{"
                + "RequestId='" + RequestId + '\''
                + ", Action='" + Action + '\''
                + ", Version='" + Version + '\''
                + ", Service='" + Service + '\''
                + ", Region='" + Region + '\''
                + ", SystemTime=" + SystemTime
                + ", Error=" + Error
                + '}';
    }
}
