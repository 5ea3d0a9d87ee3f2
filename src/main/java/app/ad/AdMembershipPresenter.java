/*
 * Sends ad-status and membership queries to an AdMembershipService and hands each outcome to the
 * attached AdMembershipView. Every callback checks getView() before delivering. When getView()
 * returns null, the failure text or success bean is dropped and nothing else happens. Results
 * arrive only through the view methods; neither query method returns anything.
 */
package app.ad;

import app.common.WeakReferenceHolder;

import app.callback.query.AdStatusCallback;
import app.callback.query.MemberShipCallback;

import app.service.AdMembershipService;

import app.ad.callback.AdMembershipView;

import android.content.Context;
import android.util.Log;

import cn.wellevio.com.wxapk.bean.AdStatusBean;
import cn.wellevio.com.wxapk.bean.BaseBean;
import cn.wellevio.com.wxapk.bean.MemberShipBean;

public class AdMembershipPresenter extends WeakReferenceHolder<AdMembershipView> {
    /**
     * One service instance is created per presenter and is reused by both query methods.
     */
    public AdMembershipService repository=new AdMembershipService();

    public void queryAdStatus(Context context, String tkl, String url){
        repository.queryAdStatus(context, tkl, url, new AdStatusCallback() {
            @Override
            public void queryAdStatusFailed(String error) {
                if (getView()!=null){
                    getView().queryAdStatusFailed(error);
                }
            }

            @Override
            public void queryAdStatusSuccess(BaseBean<AdStatusBean> bean) {
                if (getView()!=null){
                    getView().queryAdStatusSuccess(bean);
                }
            }
        });
    }

    public void queryMemberShipInfo(Context context){
        // Writes the current time in milliseconds at error level under the tag "query3" before the
        // request is sent.
        Log.e("query3", ""+System.currentTimeMillis());
        repository.queryMemberShipInfo(context, new MemberShipCallback() {
            @Override
            public void queryMemberShipInfoFailed(String error) {
                // getView() is called again for the delivery, so the check and the call each read
                // the holder separately.
                if (getView()!=null){
                    getView().queryMemberShipInfoFailed(error);
                }
            }

            @Override
            public void queryMemberShipInfoSuccess(BaseBean<MemberShipBean> bean) {
                if (getView()!=null){
                    getView().queryMemberShipInfoSuccess(bean);
                }
            }
        });
    }
}
