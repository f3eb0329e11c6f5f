/*
 * Checks that XMLParser and XMLTime read only the requested sura from the bundled XML resources. A
 * non-empty fourth argument is expected to come first in the result, and an unknown sura number
 * should give an empty list.
 */
package XmlParser;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import com.alnera.surahkalima.R;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class XMLParserTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void readsOnlyTheRequestedSura() {
        assertEquals(Arrays.asList("La ilaha illallahu", "Muhammadur Rasulullah"),
                XMLParser.getVerses(context, context.getResources().getXml(R.xml.kalima_pro), 1, ""));
        // For sura 114, "Bismillah" is placed before the six verses, so the list holds 7 items and
        // index 6 is the last verse.
        List<?> nas = XMLParser.getVerses(context, context.getResources().getXml(R.xml.english_transliteration), 114, "Bismillah");
        assertEquals(Arrays.asList("Bismillah", "Qul a'udhu bi rabbin-nas"), nas.subList(0, 2));
        assertEquals("Minal-jinnati wan-nas", nas.get(6));
        assertEquals(7, nas.size());
        assertEquals(Arrays.asList(0, 4000, 7000, 9500, 12500),
                XMLTime.getTimes(context, context.getResources().getXml(R.xml.audio), 112, ""));
        assertEquals(0, XMLParser.getVerses(context, context.getResources().getXml(R.xml.kalima_pro), 7, "").size());
    }
}
