/*
 * Collects the verse texts of one sura from an XML pull parser, scanning events until the document
 * ends or a later sura tag starts. A sura tag whose first attribute equals the requested number
 * turns reading on. Each aya after it then adds its second attribute, trimmed.
 */
package XmlParser;

import android.content.Context;

import java.util.ArrayList;

import org.xmlpull.v1.XmlPullParser;

public class XMLParser {

    public static ArrayList getVerses(Context context,
                                      XmlPullParser xmlPullParser, int parseSura, String openingString) {
        ArrayList<String> versesString = new ArrayList<String>();
        try {


            // A non-empty opening string becomes the first entry, ahead of any verse.
            if (openingString != null && !openingString.isEmpty()) {
                versesString.add(openingString);
            }
            // Both are used as flags, where set means true: the first marks the requested sura as
            // entered, the second that a later sura has begun.
            Integer startReading = null, breakReading = null;


            // Collect the aya texts of the requested sura and stop at the next sura
            while (xmlPullParser.getEventType() != XmlPullParser.END_DOCUMENT) {
                if (xmlPullParser.getEventType() == XmlPullParser.START_TAG) {

                    if (xmlPullParser.getName().equals("sura")) {

                        if (xmlPullParser.getAttributeValue(0).equals(String.valueOf(parseSura))) {
                            // Moving to the first child tag lets the aya check below read that
                            // first aya in this same pass.
                            xmlPullParser.nextTag();
                            startReading = 1;
                            breakReading = null;

                        } else if (startReading != null)
                            breakReading = 1;
                    }

                    // Only a sura seen after the requested one sets this; sura tags before it
                    // leave startReading null and are passed over.
                    if (breakReading != null)
                        break;

                    if (xmlPullParser.getName().equals("aya")) {
                        if (startReading != null) {
                            String verseString = xmlPullParser.getAttributeValue(1)
                                    .toString();
                            verseString = verseString.trim();
                            versesString.add(verseString);


                        }
                    }
                }
                xmlPullParser.next();
            }
        } catch (Exception e) {
        }
        // Any parser or attribute error ends the scan silently, so the caller gets whatever was
        // collected up to that point.
        return versesString;
    }
}
