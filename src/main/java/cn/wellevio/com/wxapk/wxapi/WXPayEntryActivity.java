/*
 * Membership purchase screen that also receives WeChat pay results. initView fills the profile
 * from SPUtil and preselects the year card, and onClick moves the selection among three cards,
 * keeping total, description and memberType in step. The open-VIP button passes that selection to
 * the presenter, which answers through membershipFinishedSuccess. That method builds a PayReq from
 * the response and sends it through the IWXAPI that getWXAPi creates. WeChat's reply reaches
 * onResp through handleIntent, which is called in getWXAPi and onNewIntent; a successful payment
 * stores the membership flag and closes the screen.
 */
package cn.wellevio.com.wxapk.wxapi;

import app.wallpaper.WallpaperConfig;

import app.presenter.MembershipPresenter;

import app.user.callback.MembershipPayView;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.view.WindowManager;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.wellevio.com.wxapk.R;
import cn.wellevio.com.wxapk.activity.MemberProtocolActivity;
import cn.wellevio.com.wxapk.activity.login.OneKeyLoginActivity;
import cn.wellevio.com.wxapk.base.BaseActivity;
import cn.wellevio.com.wxapk.bean.BaseBean;
import cn.wellevio.com.wxapk.bean.WeiXinPayMessageBean;
import cn.wellevio.com.wxapk.others.utils.SPUtil;

import com.gyf.immersionbar.ImmersionBar;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.LinkedList;
import java.util.List;
import java.util.Random;

import app.helper.ToastUtils;

import dialog.IosAlertDialog;

import androidutil.ByteEncoder;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

//微信支付界面
/**
 * 会员升级页面
 */
public class WXPayEntryActivity extends BaseActivity<MembershipPayView, MembershipPresenter> implements IWXAPIEventHandler,MembershipPayView,View.OnClickListener {

    /**
     * Created on the first getWXAPi call and reused afterwards; onNewIntent forwards intents only
     * once it exists.
     */
    private IWXAPI wechatapi;


    private Context mContext;
    private LinearLayout llYearCard;
    private LinearLayout llLifeCard;
    private LinearLayout llMonthCard;

    /**
     * total, description and memberType always change together in initView and onClick: month is
     * 480/月卡/1, year 1980/年卡/2 and lifetime 3980/终身卡/3, and all three go to queryMembership
     * unchanged.
     */
    private Integer total;
    private String description;
    private Integer memberType;
    private IosAlertDialog iosAlertDialog;
    private Button btnOpenVip;

    private ImageView ivProfile;
    private LinearLayout llProfile;
    private TextView tvUserName,tvMemberProtocol;

    /**
     * Read from SPUtil in initView and again in every onResume; if either one is empty, the user
     * counts as logged out.
     */
    private String userID,token;
    /**
     * Becomes true only in onResp's ERR_OK branch; onBackPressed uses it to choose the result
     * code.
     */
    private Boolean isPaySuccess=false;

    /**
     * A random int in 0..9999 is turned into decimal text, and its bytes are passed to
     * ByteEncoder.encode.
     */
    private String genNonceStr() {
        Random random = new Random();
        return ByteEncoder.encode(String.valueOf(random.nextInt(10000)).getBytes());
    }

    /**
     * Whole seconds, truncated by integer division, e.g. 1234567 ms gives 1234.
     */
    private long genTimeStamp() {
        return System.currentTimeMillis() / 1000;
    }


    @Override
    public MembershipPresenter createPresenter() {
        return new MembershipPresenter();
    }



    public void showMessage(int message) {

    }

    /**
     * The first call creates the API and registers the given app id; later calls ignore appId and
     * return the same instance. Every call also passes the activity's current intent to
     * handleIntent, so a pay result carried by that intent reaches onResp; any exception there is
     * only printed.
     */
    public IWXAPI getWXAPi(Context context, String appId) {
        if (wechatapi == null) {
            wechatapi = WXAPIFactory.createWXAPI(context, appId, false);
            // 将应用的appId注册到微信
            wechatapi.registerApp(appId);
        }
        try {
            Intent intent=getIntent();
            wechatapi.handleIntent(intent, this);
        }catch (Exception e){
            e.printStackTrace();
        }

        return wechatapi;
    }

    @Override
    public void initData() {
        // Must run after initView, which assigns all these views; onCreate keeps that order.
        llYearCard.setOnClickListener(this);
        llLifeCard.setOnClickListener(this);
        llMonthCard.setOnClickListener(this);
        llProfile.setOnClickListener(this);
        btnOpenVip.setOnClickListener(this);
        tvMemberProtocol.setOnClickListener(this);

    }




    @Override
    public void initView() {
        mContext = this;

        toolbar.setTitle(getString(R.string.member_center));
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        toolbar.setNavigationOnClickListener(view -> onBackPressed());

        ivProfile =findViewById(R.id.iv_profile);
        llProfile=findViewById(R.id.ll_profile);
        tvUserName=findViewById(R.id.tv_user_name);
        tvMemberProtocol=findViewById(R.id.tv_member_protocol);
        btnOpenVip=findViewById(R.id.btn_open_vip);

        // Sex 0 selects the male avatar and any other value the female one; onResume repeats this
        // same check each time the screen is shown.
        userID= SPUtil.getInstance(mContext).getUserId();
        token= SPUtil.getInstance(mContext).getToken();
        if (!TextUtils.isEmpty(userID)&&!TextUtils.isEmpty(token)){
            if (SPUtil.getInstance(mContext).getSex()==0){
                ivProfile.setImageResource(R.drawable.man_avatar);
            }else{
                ivProfile.setImageResource(R.drawable.women_avatar);
            }
            String userName= SPUtil.getInstance(mContext).getUserName();
            tvUserName.setText(userName);
        }else{
            ivProfile.setImageResource(R.drawable.unselect_profile_gray_image);
            tvUserName.setText("未登陆");
        }
        // The year card starts selected, so total, description and memberType match onClick's
        // year-card case before any tap.
        llYearCard=findViewById(R.id.ll_year_card);
        // Tag 1 marks the selected card and 0 the others, set together with the matching
        // background drawable.
        llYearCard.setTag(1);
        total=1980;
        description="年卡";
        memberType=2;
        llLifeCard=findViewById(R.id.ll_life_card);
        llLifeCard.setTag(0);
        llMonthCard=findViewById(R.id.ll_month_card);
        llMonthCard.setTag(0);

        llYearCard.setBackgroundResource(R.drawable.radio_selected);
        llLifeCard.setBackgroundResource(R.drawable.radio_unselected);
        llMonthCard.setBackgroundResource(R.drawable.radio_unselected);



    }

    @Override
    public void membershipFinishedSuccess(BaseBean<WeiXinPayMessageBean> response) {
            // Assumes getData() is non-null. A lifetime member (type 3) gets only a notice and no
            // request is sent. Any other existing member must confirm in a dialog first, and a
            // non-member goes straight to payment; both of those paths build the same request.
            if (Boolean.TRUE.equals(response.getData().getIsMember())) {
                if (Integer.valueOf(3).equals(response.getData().getMemberShipType())){
                    showPromptDialog("已是终身会员,无需再次购买");
                }else{
                    // The dialog instance is reused across responses; the negative button clears
                    // it, so the next prompt creates a fresh one.
                    if (iosAlertDialog == null) {
                        iosAlertDialog = IosAlertDialog.create(mContext);
                    }
                    iosAlertDialog.builder()
                            .setTitle(getResources().getString(R.string.prompt))
                            .setMessage(getResources().getString(R.string.is_member_prompt))
                            .setPositiveButton(getResources().getString(R.string.ensure), new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // If WeChat is not reported as installed, the app id is
                                    // registered again; the request is sent either way.
                                    if (!getWXAPi(mContext,response.getData().getAppId()).isWXAppInstalled()) {
                                        getWXAPi(mContext,response.getData().getAppId()).registerApp(response.getData().getAppId());
                                    }

                                    // Every field except partnerId and packageValue comes from the
                                    // server response; the numeric timestamp is sent as its
                                    // decimal text.
                                    PayReq req = new PayReq();
                                    req.appId = response.getData().getAppId();
                                    req.partnerId = "YOUR_PARTNER_ID";       // 微信支付分配的商户号
                                    req.prepayId = response.getData().getPrepayId();        // 微信返回的支付交易会话ID
                                    req.packageValue = "Sign=WXPay";    // 暂填写固定值Sign=WXPay
                                    req.nonceStr = response.getData().getNonceStr();
                                    req.timeStamp = String.valueOf(response.getData().getTimestamp());

                                    List<NameValuePair> signParams = new LinkedList<>();
                                    signParams.add(new BasicNameValuePair("appid", req.appId));
                                    signParams.add(new BasicNameValuePair("noncestr", req.nonceStr));
                                    signParams.add(new BasicNameValuePair("prepayid", req.prepayId));
                                    signParams.add(new BasicNameValuePair("timestamp", req.timeStamp));
                                    // The signature is copied from the response, so it has to
                                    // match the appId, nonceStr, prepayId and timeStamp set above
                                    // for the same order.
                                    req.sign = response.getData().getSignature();
                                    getWXAPi(mContext,response.getData().getAppId()).sendReq(req);
                                }
                            })
                            .setNegativeButton(getResources().getString(R.string.cancel), new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    iosAlertDialog = null;
                                }
                            })
                            .show();
                }


            } else {
                        // Non-member path: the same request is built and sent with no confirmation
                        // step.
                        if (!getWXAPi(mContext,response.getData().getAppId()).isWXAppInstalled()) {
                        getWXAPi(mContext,response.getData().getAppId()).registerApp(response.getData().getAppId());
                    }

                    PayReq req = new PayReq();
                    req.appId = response.getData().getAppId();
                    req.partnerId = "YOUR_PARTNER_ID";       // 微信支付分配的商户号
                    req.prepayId = response.getData().getPrepayId();        // 微信返回的支付交易会话ID
                    req.packageValue = "Sign=WXPay";    // 暂填写固定值Sign=WXPay
                    req.nonceStr = response.getData().getNonceStr();
                    req.timeStamp = String.valueOf(response.getData().getTimestamp());

                    List<NameValuePair> signParams = new LinkedList<>();
                    signParams.add(new BasicNameValuePair("appid", req.appId));
                    signParams.add(new BasicNameValuePair("noncestr", req.nonceStr));
                    signParams.add(new BasicNameValuePair("prepayid", req.prepayId));
                    signParams.add(new BasicNameValuePair("timestamp", req.timeStamp));

                    req.sign = response.getData().getSignature();
                    getWXAPi(mContext,response.getData().getAppId()).sendReq(req);


            }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.i("LOG_TAG","id-------");
        // Handles the return from OneKeyLoginActivity started by the ll_profile click. Android
        // runs onResume after this, and onResume sets the avatar again from the stored sex.
        if (requestCode == WallpaperConfig.requestCode102 && resultCode == RESULT_OK) {

            String userName= SPUtil.getInstance(mContext).getUserName();
            tvUserName.setText(userName);

            ivProfile.setImageResource(R.mipmap.ic_launcher_round);

        }

    }

    @Override
    public void onBackPressed() {
      // The caller gets RESULT_OK only when isPaySuccess is set; otherwise it gets the
      // WallpaperConfig.requestCode107 constant. This path is reached from both the back key and
      // the toolbar's navigation button.
      if (isPaySuccess){
          Log.e("onBackPressed",isPaySuccess.toString());
          setResult(RESULT_OK);
      }else {
          setResult(WallpaperConfig.requestCode107);
      }
      finish();
    }

    @Override
    public void onClick(View v) {
      // The card rows act as a radio group. Each card case selects its own row, unselects the
      // other two, then sets the matching plan; for example, tapping the lifetime card gives total
      // 3980, 终身卡 and type 3.
      switch (v.getId()){
          case R.id.ll_year_card:

              llYearCard.setTag(1);
              llYearCard.setBackgroundResource(R.drawable.radio_selected);
              llLifeCard.setTag(0);
              llLifeCard.setBackgroundResource(R.drawable.radio_unselected);
              llMonthCard.setTag(0);
              llMonthCard.setBackgroundResource(R.drawable.radio_unselected);

              total=1980;
              description="年卡";
              memberType=2;

              break;
          case R.id.ll_life_card:

              llYearCard.setTag(0);
              llYearCard.setBackgroundResource(R.drawable.radio_unselected);
              llLifeCard.setTag(1);
              llLifeCard.setBackgroundResource(R.drawable.radio_selected);
              llMonthCard.setTag(0);
              llMonthCard.setBackgroundResource(R.drawable.radio_unselected);

              total=3980;
              description="终身卡";
              memberType=3;


              break;
          case R.id.ll_month_card:

              llYearCard.setTag(0);
              llYearCard.setBackgroundResource(R.drawable.radio_unselected);
              llLifeCard.setTag(0);
              llLifeCard.setBackgroundResource(R.drawable.radio_unselected);
              llMonthCard.setTag(1);
              llMonthCard.setBackgroundResource(R.drawable.radio_selected);

              total=480;
              description="月卡";
              memberType=1;


              break;
          case R.id.ll_profile:
              // Login opens only when the user is logged out, using the values last refreshed in
              // onResume; its result arrives in onActivityResult under requestCode102.
              if (TextUtils.isEmpty(userID)||TextUtils.isEmpty(token)) {
                  Intent intent = new Intent();
                  intent.setClass(mContext, OneKeyLoginActivity.class);
                  startActivityForResult(intent, WallpaperConfig.requestCode102);
              }

              break;
          case R.id.btn_open_vip:
              Log.e("memberType:",memberType.toString());
              // Sends the current selection; the presenter reports back through
              // membershipFinishedSuccess, which starts the WeChat payment.
              mPresenter.queryMembership(mContext,total,description,memberType);

              break;
          case R.id.tv_member_protocol:
              startActivity(new Intent(this,MemberProtocolActivity.class));

              break;

              default:
                  break;
      }



    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind binds toolbar and before initView looks
        // up the other views.
        setContentView(R.layout.activity_membership);

        ButterKnife.bind(this);
        ImmersionBar.with(this)
                .fitsSystemWindows(true)
                .statusBarColor(R.color.appbarColor)
                .navigationBarColor(R.color.backgroundColor)
                .autoDarkModeEnable(true)
                .keyboardEnable(true)
                .keyboardMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
                .init();
        initView();
        initData();


    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent keeps getIntent current, so later getWXAPi calls pass the newest intent to
        // handleIntent; before the API exists, this intent is not forwarded here.
        setIntent(intent);
        if (wechatapi != null) {
            wechatapi.handleIntent(intent, this);
        }
    }

    @Override
    public void onReq(BaseReq baseReq) {
        // Requests from WeChat are only logged and toasted; the log prefixes the transaction with
        // 1, e.g. "abc" logs as 1abc.
        Log.e("onReq", 1 + baseReq.transaction);
        ToastUtils.show(baseReq.transaction);
    }

    @Override
    public void onResp(BaseResp baseResp) {

        // Only pay responses are handled. ERR_OK marks success, saves the membership flag and
        // finishes with requestCode107 directly rather than through onBackPressed. User cancel and
        // general failure show a toast and keep the screen open, and all other codes are ignored.
        if (baseResp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            switch (baseResp.errCode) {
                case BaseResp.ErrCode.ERR_OK:
                    isPaySuccess=true;
                    ToastUtils.show("支付成功");
                    SPUtil.getInstance(mContext).setMemberShip(true);
                    setResult(WallpaperConfig.requestCode107);
                    finish();
                    break;
                case BaseResp.ErrCode.ERR_USER_CANCEL:
                    ToastUtils.show("用户取消支付");
                    break;
                case BaseResp.ErrCode.ERR_COMM:
                    ToastUtils.show("支付失败");
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-reading here means a login finished on another screen updates userID, token, the
        // avatar and the name, which the ll_profile click then relies on.
        userID= SPUtil.getInstance(mContext).getUserId();
        token= SPUtil.getInstance(mContext).getToken();
        if (!TextUtils.isEmpty(userID)&&!TextUtils.isEmpty(token)){
            if (SPUtil.getInstance(mContext).getSex()==0){
                ivProfile.setImageResource(R.drawable.man_avatar);
            }else{
                ivProfile.setImageResource(R.drawable.women_avatar);
            }
            String userName= SPUtil.getInstance(mContext).getUserName();
            tvUserName.setText(userName);
        }else{
            ivProfile.setImageResource(R.drawable.unselect_profile_gray_image);
            tvUserName.setText("未登陆");
        }
    }



    /**
     * Assigned by WXPayEntryActivity_ViewBinding during ButterKnife.bind in onCreate, which is why
     * the field is not private.
     */
    @BindView(R.id.toolbar)
    public Toolbar toolbar;
}
