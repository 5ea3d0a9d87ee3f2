/*
 * Holds a count and a list of app entries. Each entry can cross process or component boundaries as
 * a Parcel, but the outer holder cannot. The nested entry writes its eleven fields in a fixed
 * order. Its Parcel constructor, which CREATOR calls to rebuild entries, reads them back in that
 * same order.
 */
package cn.wellevio.com.wxapk.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class NewAppBean {

    /**
     * count has no accessor; only mList is exposed, through getList().
     */
    private int count;
    private List<NewAppBeanData> mList;



    public List<NewAppBeanData> getList() {
        return mList;
    }

    public static class NewAppBeanData implements Parcelable {

        private int id;
        private String appName;
        private String packageName;
        private String xiaomiShareUrl;
        private String imageUrl;
        private String appDescribe;
        private int status;
        private int delFlag;
        private String createTime;
        private String updateTime;
        private String remark;

        /**
         * Reads fields in exactly writeToParcel's sequence. A Parcel stores no field names, so a
         * change on one side alone shifts later values into the wrong fields: swapping the appName
         * and packageName reads would put each into the other's field.
         */
        public NewAppBeanData(Parcel in) {
            id = in.readInt();
            appName = in.readString();
            packageName = in.readString();
            xiaomiShareUrl = in.readString();
            imageUrl = in.readString();
            appDescribe = in.readString();
            status = in.readInt();
            delFlag = in.readInt();
            createTime = in.readString();
            updateTime = in.readString();
            remark = in.readString();
        }

        public String getAppDescribe() {
            return appDescribe;
        }

        public String getAppName() {
            return appName;
        }

        public int getId() {
            return id;
        }

        public String getImageUrl() {
            return imageUrl;
        }

        public String getXiaomiShareUrl() {
            return xiaomiShareUrl;
        }

        public String getPackageName() {
            return packageName;
        }

        @Override
        public int describeContents() {
            // Zero, since no file descriptors are written.
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(id);
            dest.writeString(appName);
            dest.writeString(packageName);
            dest.writeString(xiaomiShareUrl);
            dest.writeString(imageUrl);
            dest.writeString(appDescribe);
            dest.writeInt(status);
            dest.writeInt(delFlag);
            dest.writeString(createTime);
            dest.writeString(updateTime);
            dest.writeString(remark);
        }

        /**
         * Android looks up this public static CREATOR field to rebuild entries. newArray returns a
         * null-filled array of the requested length.
         */
        public static final Creator<NewAppBeanData> CREATOR = new Creator<NewAppBeanData>() {
            @Override
            public NewAppBeanData createFromParcel(Parcel in) {
                return new NewAppBeanData(in);
            }

            @Override
            public NewAppBeanData[] newArray(int size) {
                return new NewAppBeanData[size];
            }
        };
    }
}
