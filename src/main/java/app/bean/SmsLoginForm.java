/*
 * Gson form for SMS login that holds the phone number, SMS code and SMS token as strings under
 * matching JSON keys. Values are only written through setters, and no getters exist.
 */
package app.bean;

import com.google.gson.annotations.SerializedName;

public class SmsLoginForm {
    @SerializedName("phoneNumber") private String phoneNumber;
    @SerializedName("smsCode") private String smsCode;
    @SerializedName("smsToken") private String smsToken;

    public void setSmsToken(String smsToken) {
        this.smsToken = smsToken;
    }

    public void setSmsCode(String smsCode) {
        this.smsCode = smsCode;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }
}
