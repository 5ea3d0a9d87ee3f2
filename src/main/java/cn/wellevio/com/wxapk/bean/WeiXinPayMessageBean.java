/*
 * Read-only record of seven values: string app id, nonce, prepay id and signature, plus a
 * membership flag, a membership type and a Long timestamp.
 */
package cn.wellevio.com.wxapk.bean;

public class WeiXinPayMessageBean {

    private String appId;
    private Boolean isMember;
    private Integer memberShipType;
    private String nonceStr;
    private String prepayId;
    private String signature;
    /**
     * Boxed Long, so an absent timestamp is null and unboxing it to long throws
     * NullPointerException.
     */
    private Long timestamp;

    public String getAppId() {
        return appId;
    }

    public Boolean getIsMember() {
        return isMember;
    }

    public Integer getMemberShipType() {
        return memberShipType;
    }

    public String getNonceStr() {
        return nonceStr;
    }

    public String getSignature() {
        return signature;
    }

    public String getPrepayId() {
        return prepayId;
    }

    public Long getTimestamp() {
        return timestamp;
    }
}
