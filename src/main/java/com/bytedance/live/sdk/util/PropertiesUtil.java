/*
 * Loads localized strings for one language from the asset file strings/<lang>/live-sdk-pull.xml
 * into a BDLiveProperties. Each string element maps its name attribute to its text. Each plurals
 * element maps to the text of one of its items. A read or parse error is printed, and whatever was
 * loaded before it is returned, so a missing language file gives an empty set.
 */
package com.bytedance.live.sdk.util;

import android.content.Context;

import java.io.IOException;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

public class PropertiesUtil {

    public static BDLiveProperties loadProperties(Context context, String lang) {
        BDLiveProperties properties = new BDLiveProperties();
        DocumentBuilderFactory dbFactory = DocumentBuilderFactory.newInstance();
        try {
            DocumentBuilder dBuilder = dbFactory.newDocumentBuilder();

            Document doc = dBuilder.parse(context.getAssets().open("strings/" + lang + "/live-sdk-pull.xml"));
            // normalize merges adjacent text nodes, so getTextContent yields one string per
            // element.
            doc.getDocumentElement().normalize();

            NodeList nList = doc.getElementsByTagName("string");
            for (int i = 0; i < nList.getLength(); i++) {
                Node nNode = nList.item(i);
                if (nNode.getNodeType() == Node.ELEMENT_NODE) {
                    Element eElement = (Element) nNode;
                    // A repeated name overwrites the earlier value.
                    properties.put(eElement.getAttribute("name"), eElement.getTextContent());
                }
            }

            // Plurals are read after strings, so a plural sharing a name with a string replaces
            // it.
            nList = doc.getElementsByTagName("plurals");
            for (int i = 0; i < nList.getLength(); i++) {
                Element eElement = (Element) nList.item(i);
                NodeList elements = eElement.getElementsByTagName("item");
                // A single item is used as is. Otherwise the second item is stored: with items for
                // one and other, the other text is kept.
                if (elements.getLength() == 1) {
                    properties.put(eElement.getAttribute("name"), elements.item(0).getTextContent());
                } else {
                    properties.put(eElement.getAttribute("name"), elements.item(1).getTextContent());
                }
            }
        } catch (ParserConfigurationException | SAXException | IOException e) {
            e.printStackTrace();
        }
        return properties;
    }

}
