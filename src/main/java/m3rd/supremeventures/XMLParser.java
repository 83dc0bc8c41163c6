/*
 * Pulls the text of a named element out of a parsed DOM element.
 */
package m3rd.supremeventures;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * Reads values out of parsed XML elements.
 */
public class XMLParser {

    /**
     * The text of the first child element of the given name, or "" when there is none.
     */
    public static String getValue(Element item, String name) {
        // getElementsByTagName searches all descendants in document order, so the first match at
        // any depth is used.
        NodeList nodes = item.getElementsByTagName(name);
        if (nodes.getLength() == 0) {
            return "";
        }
        return nodes.item(0).getTextContent();
    }
}
