/*
 * Checks that the main screen's create_quotes button opens Quotesactivity. The test then builds
 * that activity from the same intent and compares its quotesList entries, one position at a time,
 * with R.array.quotes.
 */
package com.lansalor.dua_muslim;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class QuotesactivityTest {

    @Test
    public void mainScreenOpensTheListOfEveryQuote() {
        FlatFragment main = Robolectric.buildActivity(FlatFragment.class).setup().get();
        main.findViewById(R.id.create_quotes).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(Quotesactivity.class.getName(), intent.getComponent().getClassName());

        // Built from the started intent, so the activity receives exactly what the main screen
        // sends.
        Quotesactivity quotes = Robolectric.buildActivity(Quotesactivity.class, intent).setup().get();
        ListView list = quotes.findViewById(R.id.quotesList);
        String[] expected = quotes.getResources().getStringArray(R.array.quotes);
        // The counts must match, so no quote is missing or added.
        assertEquals(expected.length, list.getCount());
        for (int i = 0; i < expected.length; i++) {
            assertEquals(expected[i], list.getItemAtPosition(i).toString());
        }
    }
}
