/*
 * Gson model with one nullable Integer serialized as detailId, with no accessors.
 */
package app.bean;

import com.google.gson.annotations.SerializedName;

public class DetailIdWrapper {
    @SerializedName("detailId")
    private Integer detailId;
}
