package com.lansalor.dua_muslim;

import android.app.Activity;
import android.os.Bundle;

/**
 * Lists every dua of R.array.quotes, the same array that FloatingWidgetService shows.
 */
public class Quotesactivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_quotes);
    }
}
