/*
 * Read-only record of boxed values, so absent fields stay null. Unboxing a null getIsMember() into
 * a boolean throws NullPointerException.
 */
package cn.wellevio.com.wxapk.bean;

public class MemberShipBean {

    private String expiryDate;
    private Boolean isMember;
    private Integer membershipType;
    private Long userId;

    public String getExpiryDate() {
        return expiryDate;
    }


    public Boolean getIsMember() {
        return isMember;
    }


    public Integer getMembershipType() {
        return membershipType;
    }


}
