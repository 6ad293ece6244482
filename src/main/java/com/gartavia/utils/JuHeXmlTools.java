package com.gartavia.utils;

import android.content.Context;
import android.util.Log;
import android.util.Xml;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import java.io.IOException;
import java.io.InputStream;

public class JuHeXmlTools {
	/**
	 * The text of the first element named key in the assets file, or "" when the file or the
	 * element is missing.
	 */
	public static String readXmlMsg(Context context, String fileName, String key) {
		try (InputStream in = context.getAssets().open(fileName)) {
			XmlPullParser parser = Xml.newPullParser();
			parser.setInput(in, "utf-8");
			for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
				if (event == XmlPullParser.START_TAG && key.equals(parser.getName())) {
					return parser.nextText().trim();
				}
			}
		} catch (IOException | XmlPullParserException e) {
			Log.e("JuHe", "cannot read " + key + " from " + fileName, e);
		}
		return "";
	}
}
