/*
 * Reads an Android menu XML resource into MenuItemInfo lists with a pull-parser loop. Top-level
 * item tags go into the returned list. Items inside a nested menu collect in a side list, which is
 * attached as subItems to the last top-level item when that nested menu closes. One level of
 * nesting is allowed and deeper nesting is rejected. Parse and IO errors become InflateException,
 * and the parser is closed whether parsing succeeds or fails.
 */
package com.jalnetor.commons.overflow;

import android.content.Context;
import android.content.res.XmlResourceParser;
import android.view.InflateException;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class MenuXmlParser {

	private static final String ANDROID_NAMESPACE = "http://schemas.android.com/apk/res/android";
	private static final String ID_ATTR           = "id";
	private static final String SHOW_AS_ACTION_ATTR = "showAsAction";
	private static final String ICON_ATTR         = "icon";
	private static final String TITLE_ATTR        = "title";

	public static List<MenuItemInfo> inflate(Context context, int id) {
		List<MenuItemInfo> items = new ArrayList<MenuItemInfo>();
		List<MenuItemInfo> subItems = new ArrayList<MenuItemInfo>();
		boolean sub = false;
		// level counts open menu tags: 1 inside the root menu, 2 inside a submenu; sub mirrors
		// level == 2.
		int level = 0;
		XmlResourceParser xml = null;

    	try {
    		xml = context.getResources().getXml(id);
			int eventType = xml.getEventType();
			boolean finished = false;

			while(!finished) {
			    switch ( eventType ) {
			        case XmlPullParser.START_DOCUMENT:
			        	break;

			        case XmlPullParser.END_DOCUMENT:
			        	finished = true;
			        	break;

			        case XmlPullParser.START_TAG:
			        	String tag = xml.getName();
			        	if (tag.equals("item")) {
			        		MenuItemInfo item = new MenuItemInfo();
			        		item.itemId = xml.getAttributeResourceValue(ANDROID_NAMESPACE, ID_ATTR, 0);
			        		// An item without showAsAction keeps -1, whose bits are all set, so
			        		// the flag test in OverflowPopups.populate places it among the
			        		// buttons.
			        		item.showAsAction = xml.getAttributeIntValue(ANDROID_NAMESPACE, SHOW_AS_ACTION_ATTR, -1);
			        		item.iconRes = xml.getAttributeResourceValue(ANDROID_NAMESPACE, ICON_ATTR, 0);
			        		item.title = readTitle(context, xml, TITLE_ATTR);

			        		if (sub)
			        			subItems.add(item);
			        		else
			        			items.add(item);
			        	}
			        	else if (tag.equals("menu")) {
			        		level++;
			        		if (level > 2)
			        			throw new RuntimeException("Only one level of submenu supported.");
			        		if (level == 2)
			        			sub = true;
			        	}

			            break;

			        case XmlPullParser.END_TAG:
			        	tag = xml.getName();
			        	if (tag.equals("menu")) {
				        	// Closing the submenu drops level back to 1. Its items belong to the
				        	// top-level item whose start tag came just before it, so a top-level
				        	// item must precede the nested menu.
				        	if (--level == 1) {
				        		MenuItemInfo last = items.get(items.size()-1);
				        		last.subItems = subItems;
				        		// A fresh list is needed because the old one now belongs to that
				        		// item.
				        		subItems = new ArrayList<MenuItemInfo>();
				        		sub = false;
				        	}
			        	}

			            break;
			    }
			    eventType = xml.next();
			}

    	} catch (XmlPullParserException e) {
	        throw new InflateException("Error inflating menu XML", e);
		} catch (IOException e) {
	        throw new InflateException("Error inflating menu XML", e);
		} finally {
			if (xml != null) {
				xml.close();
			}
		}

    	return items;
	}

    /**
     * A title given as a resource reference is resolved through the Context. Otherwise the literal
     * attribute text is returned, or null when the attribute is absent.
     */
    private static String readTitle(Context ctx, XmlResourceParser xml, String attr) {
    	int res = xml.getAttributeResourceValue(ANDROID_NAMESPACE, attr, 0);
    	if (res != 0)
    		return ctx.getString(res);
    	else
    		return xml.getAttributeValue(ANDROID_NAMESPACE, attr);
    }

    public boolean hasFlag(int value, int flag) {
        return (value & flag) != 0;
    }
}
