/*
 * Gson model carrying detailId as a string rather than a number.
 */
package app.bean;

import com.google.gson.annotations.SerializedName;

public class DetailIdText {
   @SerializedName("detailId") private String detailId;
}
