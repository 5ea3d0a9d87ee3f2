/*
 * A list container with a status code, a total, a message and a public list of row items; each row
 * is a flat record of eighteen fields. Container and row both implement Parcelable: writeToParcel
 * flattens fields in a fixed order, and the Parcel constructor, reached through CREATOR, reads
 * them back in the same order. The container writes only total, code and msg, so rows comes back
 * null after a Parcel round trip.
 */
package cn.wellevio.com.wxapk.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class WallPaperImageData implements Parcelable {

    private int code;
    private int total;
    private String msg;
    /**
     * Public and also returned by getRows(); callers can replace it directly.
     */
    public List<WallPagerHdRowsItemData> rows;

    /**
     * Reads total before code, following writeToParcel rather than the order in which the fields
     * are declared; reader and writer must stay in step.
     */
    public WallPaperImageData(Parcel in) {
        total = in.readInt();
        code = in.readInt();
        msg = in.readString();
    }

    public List<WallPagerHdRowsItemData> getRows() {
        return rows;
    }

    public int getTotal() {
        return total;
    }

    @Override
    public int describeContents() {
        // Zero: no file descriptors are flattened.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(total);
        dest.writeInt(code);
        dest.writeString(msg);
    }

    /**
     * The public static CREATOR is what Android uses to rebuild instances; newArray gives null
     * slots of the requested length.
     */
    public static final Creator<WallPaperImageData> CREATOR = new Creator<WallPaperImageData>() {
        @Override
        public WallPaperImageData createFromParcel(Parcel in) {
            return new WallPaperImageData(in);
        }

        @Override
        public WallPaperImageData[] newArray(int size) {
            return new WallPaperImageData[size];
        }
    };

    /**
     * Row record; typeHdId is an int while secTypeHdId is a String.
     */
    public static class WallPagerHdRowsItemData implements Parcelable {
        private int detailId;
        private String url;
        private String imageCover;
        private String typeHdName;
        private int typeHdId;
        private int watchNum;
        private int downloadNum;
        private int likeNum;
        private int delFlag;
        private int status;
        private String secTypeHdId;
        private String secondTypeHdName;
        private String createBy;
        private String createTime;
        private String updateBy;
        private String updateTime;
        private String remark;
        private int adshowStatus;

        /**
         * Eighteen reads in writeToParcel's order. Here secTypeHdId and secondTypeHdName come
         * before createBy, unlike WallPaperData rows where createBy comes first, so each class
         * must match only its own writer.
         */
        public WallPagerHdRowsItemData(Parcel in) {
            detailId = in.readInt();
            url = in.readString();
            imageCover = in.readString();
            typeHdName = in.readString();
            typeHdId = in.readInt();
            watchNum = in.readInt();
            downloadNum = in.readInt();
            likeNum = in.readInt();
            delFlag = in.readInt();
            status = in.readInt();
            secTypeHdId = in.readString();
            secondTypeHdName = in.readString();
            createBy = in.readString();
            createTime = in.readString();
            updateBy = in.readString();
            updateTime = in.readString();
            remark = in.readString();
            adshowStatus = in.readInt();
        }

        public String getUrl() {
            return url;
        }

        public int getAdshowStatus() {
            return adshowStatus;
        }

        public int getDetailId() {
            return detailId;
        }

        public int getLikeNum() {
            return likeNum;
        }

        public String getRemark() {
            return remark;
        }

        public String getSecondTypeHdName() {
            return secondTypeHdName;
        }

        public String getSecTypeHdId() {
            return secTypeHdId;
        }

        public int getTypeHdId() {
            return typeHdId;
        }

        public String getTypeHdName() {
            return typeHdName;
        }

        public int getWatchNum() {
            return watchNum;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Writes every field, including imageCover, downloadNum, delFlag, status and the create
         * and update fields, none of which has a getter, so a rebuilt row keeps them.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(detailId);
            dest.writeString(url);
            dest.writeString(imageCover);
            dest.writeString(typeHdName);
            dest.writeInt(typeHdId);
            dest.writeInt(watchNum);
            dest.writeInt(downloadNum);
            dest.writeInt(likeNum);
            dest.writeInt(delFlag);
            dest.writeInt(status);
            dest.writeString(secTypeHdId);
            dest.writeString(secondTypeHdName);
            dest.writeString(createBy);
            dest.writeString(createTime);
            dest.writeString(updateBy);
            dest.writeString(updateTime);
            dest.writeString(remark);
            dest.writeInt(adshowStatus);
        }

        /**
         * Row counterpart of the outer CREATOR; newArray slots start null.
         */
        public static final Creator<WallPagerHdRowsItemData> CREATOR = new Creator<WallPagerHdRowsItemData>() {
            @Override
            public WallPagerHdRowsItemData createFromParcel(Parcel in) {
                return new WallPagerHdRowsItemData(in);
            }

            @Override
            public WallPagerHdRowsItemData[] newArray(int size) {
                return new WallPagerHdRowsItemData[size];
            }
        };
    }

}
