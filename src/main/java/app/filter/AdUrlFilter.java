/*
 * Reports whether a URL contains any entry of the adBlockUrl string-array resource as a substring,
 * returning true on the first match.
 */
package app.filter;

import android.content.Context;

import cn.wellevio.com.wxapk.R;

/**
* 判断URL是否在广告屏蔽列表中
*/
public class AdUrlFilter {

	public static boolean isAdUrl(Context context, String url) {
		String[] black_host = context.getResources().getStringArray(R.array.adBlockUrl);
		int ads_count = black_host.length;
		for (int i = 0; i < ads_count; i++) {
			if (url.contains(black_host[i]))
				return true;
		}
		return false;
	}
}
