/*
 * A list container of a status code, a total, a message and a public list of row items; each row
 * is a flat record of eighteen fields laid out like WallPaperImageData rows with Live-named type
 * fields. Container and row implement Parcelable, pairing a writeToParcel that flattens fields in
 * fixed order with a Parcel constructor, reached through CREATOR, that reads them back
 * identically. The container writes only total, code and msg, so a rebuilt container has null
 * rows.
 */
package cn.wellevio.com.wxapk.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class WallPaperParallaxData implements Parcelable {

    private int code;
    private int total;
    private String msg;
    /**
     * Public and also handed out by getRows(), so the list can be swapped or changed without a
     * setter.
     */
    public List<WallPagerLiveRowsItemData> rows;

    /**
     * Reads total first, then code, matching writeToParcel rather than field declaration order;
     * swapping them would exchange the two values.
     */
    public WallPaperParallaxData(Parcel in) {
        total = in.readInt();
        code = in.readInt();
        msg = in.readString();
    }

    public List<WallPagerLiveRowsItemData> getRows() {
        return rows;
    }

    public int getTotal() {
        return total;
    }

    @Override
    public int describeContents() {
        // Zero because no file descriptors are among the written values.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(total);
        dest.writeInt(code);
        dest.writeString(msg);
    }

    /**
     * Android resolves this public static CREATOR to rebuild instances; newArray(2) gives two null
     * slots.
     */
    public static final Creator<WallPaperParallaxData> CREATOR = new Creator<WallPaperParallaxData>() {
        @Override
        public WallPaperParallaxData createFromParcel(Parcel in) {
            return new WallPaperParallaxData(in);
        }

        @Override
        public WallPaperParallaxData[] newArray(int size) {
            return new WallPaperParallaxData[size];
        }
    };

    /**
     * Row record; typeLiveId is an int but secTypeLiveId is a String.
     */
    public static class WallPagerLiveRowsItemData implements Parcelable {

        private int detailId;
        private String url;
        private String imageCover;
        private String typeLiveName;
        private int typeLiveId;
        private int watchNum;
        private int downloadNum;
        private int likeNum;
        private int delFlag;
        private int status;
        private String secTypeLiveId;
        private String secondTypeLiveName;
        private String createBy;
        private String createTime;
        private String updateBy;
        private String updateTime;
        private String remark;
        private int adshowStatus;


        /**
         * Eighteen reads in writeToParcel's sequence, with secTypeLiveId and secondTypeLiveName
         * before createBy. Moving any one read shifts every later value, e.g. dropping
         * imageCover's read leaves typeLiveName in imageCover.
         */
        public WallPagerLiveRowsItemData(Parcel in) {
            detailId = in.readInt();
            url = in.readString();
            imageCover = in.readString();
            typeLiveName = in.readString();
            typeLiveId = in.readInt();
            watchNum = in.readInt();
            downloadNum = in.readInt();
            likeNum = in.readInt();
            delFlag = in.readInt();
            status = in.readInt();
            secTypeLiveId = in.readString();
            secondTypeLiveName = in.readString();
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

        public String getImageCover() {
            return imageCover;
        }

        public int getLikeNum() {
            return likeNum;
        }

        public String getSecondTypeLiveName() {
            return secondTypeLiveName;
        }

        public String getSecTypeLiveId() {
            return secTypeLiveId;
        }

        public int getTypeLiveId() {
            return typeLiveId;
        }

        public String getTypeLiveName() {
            return typeLiveName;
        }

        public int getWatchNum() {
            return watchNum;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Writes all fields, including downloadNum, delFlag, status, remark and the create and
         * update fields, which have no getter, so a rebuilt row still carries them.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(detailId);
            dest.writeString(url);
            dest.writeString(imageCover);
            dest.writeString(typeLiveName);
            dest.writeInt(typeLiveId);
            dest.writeInt(watchNum);
            dest.writeInt(downloadNum);
            dest.writeInt(likeNum);
            dest.writeInt(delFlag);
            dest.writeInt(status);
            dest.writeString(secTypeLiveId);
            dest.writeString(secondTypeLiveName);
            dest.writeString(createBy);
            dest.writeString(createTime);
            dest.writeString(updateBy);
            dest.writeString(updateTime);
            dest.writeString(remark);
            dest.writeInt(adshowStatus);
        }

        /**
         * Row counterpart of the outer CREATOR.
         */
        public static final Creator<WallPagerLiveRowsItemData> CREATOR = new Creator<WallPagerLiveRowsItemData>() {
            @Override
            public WallPagerLiveRowsItemData createFromParcel(Parcel in) {
                return new WallPagerLiveRowsItemData(in);
            }

            @Override
            public WallPagerLiveRowsItemData[] newArray(int size) {
                return new WallPagerLiveRowsItemData[size];
            }
        };
    }

}
