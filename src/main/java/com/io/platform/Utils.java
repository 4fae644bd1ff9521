/*
 * Small helpers: flattening a JSON object into a string map, reading a whole stream into one
 * string, URL-encoding with "*" escaped, and encoding a drawable resource as PNG bytes.
 */
package com.io.platform;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class Utils {

	/**
	 * JSON解析为字典
	 * 
	 * @param json
	 *            json字符串
	 * @return 以字典方式返回数据
	 */
	public static Map<String, String> parseJson(String json) {
		// An empty string yields an empty map; a JSONException returns whatever pairs were added
		// before it; a null argument throws NullPointerException at the equals call.
		Map<String, String> extra = new HashMap<String, String>();
		try {
			if (!json.equals("")) {
				JSONObject jdata = new JSONObject(json);
				Iterator iter = jdata.keys();
				String key = "";
				String value = "";
				while (iter.hasNext()) {
					key = iter.next().toString();
					// getString turns non-string values into text, so a nested object is stored as
					// its JSON text.
					value = jdata.getString(key);
					extra.put(key, value);
					Log.e("JsonKeyValue", key + ":" + value);
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return extra;
	}

	public static String convertStreamToString(InputStream inputStream) {
		BufferedReader reader = new BufferedReader(
				new InputStreamReader(inputStream));
		StringBuilder stringBuilder = new StringBuilder();
		String line;
		try {
			// readLine drops line terminators, so "a\nb" comes back as "ab".
			while ((line = reader.readLine()) != null) {
				stringBuilder.append(line);
			}
		} catch (IOException e) {
			e.printStackTrace();
		} finally {

			try {
				// The stream is closed in the finally block even after a read error, and any text
				// read so far is still returned.
				inputStream.close();
			} catch (IOException e) {

				e.printStackTrace();
			}
		}

		return stringBuilder.toString();
	}

	public static String UrlEncoder(String url) {
		// URLEncoder leaves "*" unencoded, so it is replaced afterward; "a b*" becomes "a+b%2A".
		return URLEncoder.encode(url).replace("*", "%2A");
	}

	public static byte[] getBitmap(Activity activity, int id) {
		// If the resource cannot be decoded, decodeResource returns null and compress throws
		// NullPointerException.
		Bitmap bmp = BitmapFactory.decodeResource(activity.getResources(), id);
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		// PNG is lossless, so the quality value 100 has no effect.
		bmp.compress(Bitmap.CompressFormat.PNG, 100, baos);
		return baos.toByteArray();
	}

}
