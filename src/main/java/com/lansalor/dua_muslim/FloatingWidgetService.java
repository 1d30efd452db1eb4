/*
 * Puts one non-focusable overlay window over other apps and rotates its text through
 * R.array.quotes on a main-looper Handler. onCreate inflates the view, sets the CustomDrawable
 * ring as the TextView's background, adds the view to the WindowManager and posts the first quote
 * change. The runnable then posts itself again each time it runs. onDestroy cancels the pending
 * post and removes the window, and it relies on onCreate having set both showNextQuote and
 * floatingView.
 */
package com.lansalor.dua_muslim;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

/**
 * Shows one dua of R.array.quotes over other apps, inside a CustomDrawable ring. Every
 * "delay_value" milliseconds from MyPrefs, as Flatgagment stores it, the next dua is shown, and
 * each tap on the widget recolors one arc of the ring.
 */
public class FloatingWidgetService extends Service {

    private WindowManager windowManager;
    private View floatingView;
    /**
     * Bound to the main looper, so the runnable that changes quoteView's text runs on the UI
     * thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private Runnable showNextQuote;
    /**
     * The array always starts at index 0, so quotes[0] is shown first.
     */
    private int quoteIndex = 0;

    @Override
    public IBinder onBind(Intent intent) {
        // Returns no binder, so the service can only be started, not bound.
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        final String[] quotes = getResources().getStringArray(R.array.quotes);
        final CustomDrawable ring = new CustomDrawable();

        // Inflated with no parent because the WindowManager hosts the view, and params sets its
        // size.
        floatingView = LayoutInflater.from(this).inflate(R.layout.floating_widget, null);
        final TextView quoteView = floatingView.findViewById(R.id.quote);
        quoteView.setBackground(ring);
        quoteView.setText(quotes[quoteIndex]);
        quoteView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ring.updateStrokeColor();
            }
        });

        // TYPE_APPLICATION_OVERLAY exists only from Android O (API 26), so older versions fall
        // back to TYPE_PHONE.
        int type = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
                : WindowManager.LayoutParams.TYPE_PHONE;
        // FLAG_NOT_FOCUSABLE sends key input to the app underneath, and TRANSLUCENT lets the
        // ring's transparent parts show through.
        WindowManager.LayoutParams params = new WindowManager.LayoutParams(
                WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT,
                type, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, PixelFormat.TRANSLUCENT);
        windowManager = (WindowManager) getSystemService(WINDOW_SERVICE);
        windowManager.addView(floatingView, params);

        // Flatgagment's default, 30000 ms, when no delay is stored yet.
        final int delay = getSharedPreferences("MyPrefs", Context.MODE_PRIVATE).getInt("delay_value", 30000);
        showNextQuote = new Runnable() {
            @Override
            public void run() {
                // Wraps around at the end, so with 3 quotes the index goes from 2 back to 0. This
                // line and quotes[quoteIndex] in onCreate need at least one quote.
                quoteIndex = (quoteIndex + 1) % quotes.length;
                quoteView.setText(quotes[quoteIndex]);
                // Posts itself again with the same delay, so the cycle runs until onDestroy
                // removes it.
                handler.postDelayed(this, delay);
            }
        };
        handler.postDelayed(showNextQuote, delay);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The pending post is cancelled before the view is removed, so no text change is queued
        // for a view that has left the window.
        handler.removeCallbacks(showNextQuote);
        windowManager.removeView(floatingView);
    }
}
