/*
 * Gson-mapped form with three string fields (local, content and email) under matching JSON keys;
 * values are only written through setters, and no getters exist.
 */
package app.bean;

import com.google.gson.annotations.SerializedName;

public class ContactForm {
    @SerializedName("local") private String local;
    @SerializedName("content") private String content;
    @SerializedName("email") private String email;

    public void setLocal(String local) {
        this.local = local;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
