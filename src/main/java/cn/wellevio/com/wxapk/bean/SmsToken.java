/*
 * Two-level read-only holder: a String code and a nested record of a business token, an expiry
 * time and three sts-prefixed strings.
 */
package cn.wellevio.com.wxapk.bean;

public class SmsToken {
    private String code;
    private SmsTokenData data;

    public String getCode() {
        return code;
    }

    public SmsTokenData getData() {
        return data;
    }

    public static class SmsTokenData{

        private String bizToken;
        /**
         * Primitive long, so an absent value reads as 0 rather than null.
         */
        private long expireTime;
        private String stsAccessKeyId;
        private String stsAccessKeySecret;

        public String getBizToken() {
            return bizToken;
        }

        public long getExpireTime() {
            return expireTime;
        }

        public String getStsAccessKeyId() {
            return stsAccessKeyId;
        }

        public String getStsAccessKeySecret() {
            return stsAccessKeySecret;
        }

        public String getStsToken() {
            return stsToken;
        }

        private String stsToken;
    }
}
