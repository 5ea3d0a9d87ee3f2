/*
 * Gson model with one nullable Integer serialized under the key detailId.
 */
package app.bean;

import com.google.gson.annotations.SerializedName;

public class DetailIdNumber {
    @SerializedName("detailId")
    private Integer detailId;
}
