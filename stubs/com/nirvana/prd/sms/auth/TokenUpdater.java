// Stand-in for the TokenUpdater of the Aliyun SMS-auth SDK (com.nirvana.prd.sms.auth, not served):
// the app's hook that fetches fresh Tokens; SmsAuthHelper calls it off the main thread.
package com.nirvana.prd.sms.auth;

public interface TokenUpdater {
    Tokens updateToken();
}
