/*
 * A loading dialog in the loadingDialogStyle theme that shows its message followed by five dots,
 * so "Loading" becomes "Loading.....". The text view is hidden when the message is empty.
 */
package app.helper;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.wellevio.com.wxapk.R;

public class LoadingDialog2 extends Dialog {
    public TextView tv;
    public String msg;

    public LoadingDialog2(Context context, String msg) {
        super(context, R.style.loadingDialogStyle);
        this.msg = msg;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_loading);
        tv = (TextView) findViewById(R.id.tv);// 提示文字
        tv.setText(msg + ".....");// 设置加载信息
        if (msg.isEmpty()) {
            tv.setVisibility(View.GONE);
        }
        LinearLayout LinearLayout = (LinearLayout) findViewById(R.id.LinearLayout);
        // Alpha 250 of 255 leaves the background almost opaque.
        LinearLayout.getBackground().setAlpha(250);
    }
}
