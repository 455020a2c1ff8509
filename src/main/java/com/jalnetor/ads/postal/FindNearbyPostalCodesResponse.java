package com.jalnetor.ads.postal;

import com.jalnetor.commons.xml.XmlProcessor;

import java.util.ArrayList;

import org.xmlpull.v1.XmlPullParser;

public class FindNearbyPostalCodesResponse extends XmlProcessor {
    private String _name;
    private ArrayList<String> _postalCodes = new ArrayList<String>();

    @Override
    protected void processStartElement(XmlPullParser xpp) {
        _name = xpp.getName();
    }

    @Override
    protected void processText(XmlPullParser xpp) {
        String text = xpp.getText();

        if ("postalcode".equals(_name)) {
            _postalCodes.add(text);
            return;
        }
    }

    public ArrayList<String> getPostalCodes() {
        return _postalCodes;
    }
}
