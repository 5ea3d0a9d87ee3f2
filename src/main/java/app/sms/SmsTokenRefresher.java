/*
 * Fetches fresh SMS-auth credentials from the sms/refresh endpoint with a blocking call and copies
 * them into a Tokens object. It blocks the calling thread until the server answers. On a
 * non-success status, missing body, code other than OK, or a caught IOException, it returns null
 * instead of throwing.
 */
package app.sms;

import app.api.WallApi;

import android.content.Context;
import android.util.Log;

import cn.wellevio.com.wxapk.bean.BaseBean;
import cn.wellevio.com.wxapk.bean.SmsToken;

import com.nirvana.prd.sms.auth.Tokens;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

import app.http.HttpResponse;

import app.net.RetrofitClient;

import retrofit2.Call;

public class SmsTokenRefresher {

    public static Tokens refreshSmsTokens(Context context) throws IOException {
        Call<BaseBean<SmsToken>> call = RetrofitClient.createService(WallApi.class).refreshSmsToken();

        try {
            // execute() runs the request synchronously on the current thread.
            HttpResponse<BaseBean<SmsToken>> response = new HttpResponse<>(call.execute());
            if (response.isSuccessful()) {
                BaseBean<SmsToken> responseBody = response.body();
                if (responseBody != null && responseBody.getData() != null) {
                    // Only the exact code "OK" leads to a Tokens result; any other code falls
                    // through to the null return.
                    if ("OK".equals(responseBody.getData().getCode())) {

                        // Credential fields are read from the payload nested inside the SmsToken,
                        // not from SmsToken itself.
                        String bizToken = responseBody.getData().getData().getBizToken();
                        long expiredTimeMills = responseBody.getData().getData().getExpireTime();
                        String accessKeyId = responseBody.getData().getData().getStsAccessKeyId();
                        String accessKeySecret = responseBody.getData().getData().getStsAccessKeySecret();
                        String stsToken = responseBody.getData().getData().getStsToken();

                        Tokens tokens = new Tokens();
                        tokens.setExpiredTimeMills(expiredTimeMills);
                        tokens.setBizToken(bizToken);
                        tokens.setAccessKeyId(accessKeyId);
                        tokens.setAccessKeySecret(accessKeySecret);
                        tokens.setStsToken(stsToken);

                        // expiredTimeMills is treated as epoch milliseconds when the Date is built
                        // for the log line.
                        Log.e("xxffc", "time" + expiredTimeMills);
                        Log.e("xxffc", "SmsAuthTokens:expiredTime:" +
                                new SimpleDateFormat("yyyy-MM-dd hh:mm:ss.SSS").format(new Date(expiredTimeMills)));

                        return tokens;
                    }
                }
            } else {
                Log.e("refreshSmsTokenApi", "Request failed with code: " + response.code());
            }
        } catch (IOException e) {
            e.printStackTrace();
        }

        // Reached on every failure path, so callers must handle null.
        return null;
    }
}
