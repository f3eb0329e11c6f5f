/*
 * Runs the same sura scan as for verse text, but trims each aya's second attribute and stores it
 * as an Integer, giving one number per aya of the requested sura. Reading begins at the sura tag
 * whose first attribute matches the requested number. It ends at the next sura tag or the end of
 * the document.
 */
package XmlParser;

import android.content.Context;

import java.util.ArrayList;

import org.xmlpull.v1.XmlPullParser;

public class XMLTime {

    public static ArrayList getTimes(Context context,
                                     XmlPullParser xmlPullParser, int parseSura, String openingString) {
        ArrayList times = new ArrayList();
        try {


            // The opening string goes in first, so the raw list may hold one String followed by
            // Integers.
            if (openingString != null && !openingString.isEmpty()) {
                times.add(openingString);
            }
            Integer startReading = null, breakReading = null;


            // Collect the aya values of the requested sura as integers and stop at the next sura
            while (xmlPullParser.getEventType() != XmlPullParser.END_DOCUMENT) {
                if (xmlPullParser.getEventType() == XmlPullParser.START_TAG) {

                    if (xmlPullParser.getName().equals("sura")) {

                        if (xmlPullParser.getAttributeValue(0).equals(String.valueOf(parseSura))) {
                            // Advances to the sura's first child tag so the aya check below
                            // handles that tag in this same iteration.
                            xmlPullParser.nextTag();
                            startReading = 1;
                            breakReading = null;

                        } else if (startReading != null)
                            breakReading = 1;
                    }

                    // Stops at the first sura after the requested one; earlier sura tags leave
                    // startReading null and are skipped.
                    if (breakReading != null)
                        break;

                    if (xmlPullParser.getName().equals("aya")) {
                        if (startReading != null) {
                            String verseString = xmlPullParser.getAttributeValue(1)
                                    .toString();
                            verseString = verseString.trim();
                            // Non-digit text makes parseInt throw, which ends the scan with the
                            // values read so far.
                            times.add(Integer.parseInt(verseString));


                        }
                    }
                }
                xmlPullParser.next();
            }
        } catch (Exception e) {
        }
        // Any other parser error is swallowed too, returning the values read before the failure.
        return times;
    }

}
