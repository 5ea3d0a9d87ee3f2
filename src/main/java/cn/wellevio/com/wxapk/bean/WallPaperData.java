/*
 * A list container holding a total count, a status code, a message and a public list of row items;
 * each row is a flat record of nineteen fields. Both container and row implement Parcelable.
 * writeToParcel flattens fields in a fixed order, and the Parcel constructor, reached through
 * CREATOR, reads them back in that same order. Only total, code and msg of the container cross a
 * Parcel, so a rebuilt container holds null rows.
 */
package cn.wellevio.com.wxapk.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class WallPaperData implements Parcelable {

    private int total;
    private int code;
    /**
     * Public and also returned by getRows(), so callers may assign or change the list directly.
     */
    public List<WallPagerRowsItemData> rows;
    private String msg;

    /**
     * The read order total, code, msg mirrors writeToParcel; swapping the first two reads would
     * put code's value into total.
     */
    public WallPaperData(Parcel in) {
        total = in.readInt();
        code = in.readInt();
        msg = in.readString();
    }

    public List<WallPagerRowsItemData> getRows() {
        return rows;
    }

    public int getTotal() {
        return total;
    }

    @Override
    public int describeContents() {
        // Zero, since nothing written is a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(total);
        dest.writeInt(code);
        dest.writeString(msg);
    }

    /**
     * Android finds this public static CREATOR to rebuild instances; newArray(3) returns an array
     * of three null slots.
     */
    public static final Creator<WallPaperData> CREATOR = new Creator<WallPaperData>() {
        @Override
        public WallPaperData createFromParcel(Parcel in) {
            return new WallPaperData(in);
        }

        @Override
        public WallPaperData[] newArray(int size) {
            return new WallPaperData[size];
        }
    };

    /**
     * Row record; secTypeId is a String while typeId is an int.
     */
    public static class WallPagerRowsItemData implements Parcelable {

        private int detailId;
        private String url;
        private String imageCover;
        private String typeName;
        private int typeId;
        private int watchNum;
        private int downloadNum;
        private int likeNum;
        private int delFlag;
        private int status;
        private String createBy;
        private String secTypeId;
        private String secondTypeName;
        private String createTime;
        private String updateBy;
        private String updateTime;
        private String remark;
        private int adshowStatus;
        private int remarked;

        /**
         * Nineteen reads in writeToParcel's exact sequence, with ints and strings interleaved. A
         * Parcel stores no names, so dropping only the url read would leave url holding
         * imageCover's string and shift every later field.
         */
        public WallPagerRowsItemData(Parcel in) {
            detailId = in.readInt();
            url = in.readString();
            imageCover = in.readString();
            typeName = in.readString();
            typeId = in.readInt();
            watchNum = in.readInt();
            downloadNum = in.readInt();
            likeNum = in.readInt();
            delFlag = in.readInt();
            status = in.readInt();
            createBy = in.readString();
            secTypeId = in.readString();
            secondTypeName = in.readString();
            createTime = in.readString();
            updateBy = in.readString();
            updateTime = in.readString();
            remark = in.readString();
            adshowStatus = in.readInt();
            remarked = in.readInt();
        }

        public String getTypeName() {
            return typeName;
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

        public String getSecTypeId() {
            return secTypeId;
        }

        public String getRemark() {
            return remark;
        }

        public String getSecondTypeName() {
            return secondTypeName;
        }

        public int getTypeId() {
            return typeId;
        }

        public String getUrl() {
            return url;
        }

        public int getWatchNum() {
            return watchNum;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Writes all fields, including downloadNum, delFlag, status, the create and update fields
         * and remarked, none of which has a getter, so a rebuilt row keeps them.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(detailId);
            dest.writeString(url);
            dest.writeString(imageCover);
            dest.writeString(typeName);
            dest.writeInt(typeId);
            dest.writeInt(watchNum);
            dest.writeInt(downloadNum);
            dest.writeInt(likeNum);
            dest.writeInt(delFlag);
            dest.writeInt(status);
            dest.writeString(createBy);
            dest.writeString(secTypeId);
            dest.writeString(secondTypeName);
            dest.writeString(createTime);
            dest.writeString(updateBy);
            dest.writeString(updateTime);
            dest.writeString(remark);
            dest.writeInt(adshowStatus);
            dest.writeInt(remarked);
        }

        /**
         * Same role as the outer CREATOR, for single rows.
         */
        public static final Creator<WallPagerRowsItemData> CREATOR = new Creator<WallPagerRowsItemData>() {
            @Override
            public WallPagerRowsItemData createFromParcel(Parcel in) {
                return new WallPagerRowsItemData(in);
            }

            @Override
            public WallPagerRowsItemData[] newArray(int size) {
                return new WallPagerRowsItemData[size];
            }
        };
    }

}
