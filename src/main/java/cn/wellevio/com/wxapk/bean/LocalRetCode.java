/*
 * Four local outcome codes; the result classes here start at ERR_OTHER.
 */
package cn.wellevio.com.wxapk.bean;

public enum LocalRetCode{ERR_OK, ERR_HTTP, ERR_JSON, ERR_OTHER;}
