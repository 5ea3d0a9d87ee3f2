// Stand-in for the Tokens of the Aliyun SMS-auth SDK (com.nirvana.prd.sms.auth, a vendor AAR that
// is not served): the short-lived credentials the app fetches from its server (sms/refresh) and
// hands to the SDK through TokenUpdater.
package com.nirvana.prd.sms.auth;

public class Tokens {
    private long expiredTimeMills;
    private String bizToken;
    private String accessKeyId;
    private String accessKeySecret;
    private String stsToken;

    public void setExpiredTimeMills(long expiredTimeMills) {
        this.expiredTimeMills = expiredTimeMills;
    }

    public void setBizToken(String bizToken) {
        this.bizToken = bizToken;
    }

    public void setAccessKeyId(String accessKeyId) {
        this.accessKeyId = accessKeyId;
    }

    public void setAccessKeySecret(String accessKeySecret) {
        this.accessKeySecret = accessKeySecret;
    }

    public void setStsToken(String stsToken) {
        this.stsToken = stsToken;
    }

    public String getBizToken() {
        return bizToken;
    }
}
