/*
 * A named TypeToken keeps the generic ArrayList element type for Gson; it is package-private.
 */
package cn.wellevio.com.wxapk.bean;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

class WallPaperRowsTypeToken extends TypeToken<ArrayList<WallPaperData.WallPagerRowsItemData>> {
}
