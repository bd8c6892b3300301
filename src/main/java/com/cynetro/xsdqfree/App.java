package com.cynetro.xsdqfree;

import android.app.Application;
import android.content.Context;

/**
 * The application: holds the process-wide context that screens and helpers read through
 * {@link #context()}.
 */
public class App extends Application {
    private static Context sContext;

    public static Context context() {
        return sContext;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        sContext = getApplicationContext();
    }
}
