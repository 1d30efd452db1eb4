/*
 * Tests CustomDrawable and FloatingWidgetService. ArcCanvas records each drawArc call as text and
 * as a paint color, and draw() renders a drawable into it at fixed 200 by 200 bounds. The first
 * two tests check the ring's geometry and how its colors change on each updateStrokeColor call.
 * The service test writes a delay to MyPrefs, starts the service and steps the main looper's clock
 * to check the overlay window, the quote rotation, the click recolor and the removal on destroy.
 */
package com.lansalor.dua_muslim;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.view.WindowManager;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowWindowManagerImpl;
import org.robolectric.shadow.api.Shadow;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class FloatingWidgetServiceTest {

    /** Records the arcs drawn on it: Robolectric's canvas shadow records only drawArc(RectF, ...). */
    private static class ArcCanvas extends Canvas {
        /**
         * Each entry reads "left,top,right,bottom start+sweep useCenter style strokeWidth".
         */
        final List<String> arcs = new ArrayList<>();
        final List<Integer> colors = new ArrayList<>();

        @Override
        public void drawArc(float left, float top, float right, float bottom, float startAngle,
                            float sweepAngle, boolean useCenter, Paint paint) {
            arcs.add(left + "," + top + "," + right + "," + bottom + " " + startAngle + "+" + sweepAngle
                    + " " + useCenter + " " + paint.getStyle() + " " + paint.getStrokeWidth());
            colors.add(paint.getColor());
        }
    }

    /**
     * Fixed 200 by 200 bounds make the recorded arc coordinates comparable between runs.
     */
    private static ArcCanvas draw(Drawable drawable) {
        ArcCanvas canvas = new ArcCanvas();
        drawable.setBounds(0, 0, 200, 200);
        drawable.draw(canvas);
        return canvas;
    }

    @Test
    public void drawsThreeArcsInsideTheMarginAndPadding() {
        // In a 200 box the arc rectangle runs from 32 to 168, an inset of 32 on every side. It
        // holds three stroked 120-degree segments starting at 0, 120 and 240 degrees, each with
        // width 15.
        assertEquals(List.of(
                "32.0,32.0,168.0,168.0 0.0+120.0 false STROKE 15.0",
                "32.0,32.0,168.0,168.0 120.0+120.0 false STROKE 15.0",
                "32.0,32.0,168.0,168.0 240.0+120.0 false STROKE 15.0"), draw(new CustomDrawable()).arcs);
    }

    @Test
    public void eachClickPaintsTheNextSegmentAndEveryFourthResets() {
        CustomDrawable ring = new CustomDrawable();
        int b = Color.BLACK, g = Color.GREEN, l = Color.BLUE, x = Color.GRAY;
        // Expected colors after each of eight clicks. Clicks 1 to 3 turn the segments black one at
        // a time from light gray, and click 4 makes all three gray. Clicks 5 to 7 turn the second,
        // third and then first segment green, green and blue, and click 8 makes all three gray
        // again.
        Integer[][] afterClick = {
                {b, Color.LTGRAY, Color.LTGRAY}, {b, b, Color.LTGRAY}, {b, b, b}, {x, x, x},
                {x, g, x}, {x, g, g}, {l, g, g}, {x, x, x}};
        for (Integer[] expected : afterClick) {
            ring.updateStrokeColor();
            assertEquals(List.of(expected), draw(ring).colors);
        }
    }

    @Test
    public void showsQuotesOverOtherAppsAtTheStoredDelay() {
        Application app = RuntimeEnvironment.getApplication();
        // commit() writes synchronously, so onCreate reads 5000 ms rather than the 30000 default.
        app.getSharedPreferences("MyPrefs", Context.MODE_PRIVATE).edit().putInt("delay_value", 5000).commit();
        String[] quotes = app.getResources().getStringArray(R.array.quotes);
        ShadowWindowManagerImpl windows = Shadow.extract(app.getSystemService(Context.WINDOW_SERVICE));

        // Frames run at once, so that redrawing a new quote doesn't move the clock past the delay.
        ShadowChoreographer.setFrameDelay(Duration.ZERO);
        // create() runs onCreate, which must add exactly one window.
        ServiceController<FloatingWidgetService> service = Robolectric.buildService(FloatingWidgetService.class).create();
        assertEquals(1, windows.getViews().size());
        TextView widget = (TextView) windows.getViews().get(0);
        WindowManager.LayoutParams params = (WindowManager.LayoutParams) widget.getLayoutParams();
        // The expected type means the test runs at API 26 or higher, where the overlay type is
        // chosen.
        assertEquals(WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY, params.type);
        assertEquals(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, params.flags & WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
        assertEquals(quotes[0], widget.getText().toString());

        // Steps through every quote and one more. At 4999 ms the previous quote is still shown,
        // and 1 ms later the next one is. The last pass, with i equal to quotes.length, checks the
        // wrap back to quotes[0].
        for (int i = 1; i <= quotes.length; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(4999));
            assertEquals(quotes[i - 1], widget.getText().toString());
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1));
            assertEquals(quotes[i % quotes.length], widget.getText().toString());
        }

        // A click recolors one arc of the ring, so the drawn colors must differ from before.
        List<Integer> before = draw(widget.getBackground()).colors;
        widget.performClick();
        assertNotEquals(before, draw(widget.getBackground()).colors);

        // destroy() runs onDestroy, which must remove the window.
        service.destroy();
        assertTrue(windows.getViews().isEmpty());
    }
}
