/*
 * Generic reply envelope: an int code, a message and a typed payload, plus a user name, user id,
 * membership record and token carried alongside. Each field has a plain getter and setter, so
 * callers may fill or read them in any order.
 */
package cn.wellevio.com.wxapk.bean;

import java.io.Serializable;

/**
 * Java serialization of an instance succeeds only when Data and memberShip hold null or
 * Serializable values.
 */
public class BaseBean<T> implements Serializable {

    private int Code;
    private String Message;
    private String userName;
    private String userid;
    private T Data;
    private MemberShipBean memberShip;
    private String token;

    public void setCode(int code) {
        Code = code;
    }

    public void setData(T data) {
        Data = data;
    }

    public void setMessage(String message) {
        Message = message;
    }

    public int getCode() {
        return Code;
    }

    public T getData() {
        return Data;
    }

    public String getMessage() {
        return Message;
    }

    public void setMemberShipBean(MemberShipBean data) {
        this.memberShip = data;
    }

    public MemberShipBean getMemberShipBean() {
        return memberShip;
    }

    public String getUserName() {
        return userName;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getUserid() {
        return userid;
    }
}
