package com.zaltetec.earnpoints.spinandearn;

import android.app.Application;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;

/**
 * The app's Application. It holds the one Volley queue that every screen's requests go through.
 */
public class ApplicationClass extends Application {

    private static ApplicationClass instance;

    private RequestQueue requestQueue;

    @Override
    public void onCreate() {
        super.onCreate();
        // Set here, so getInstance returns null until Android has run this Application's onCreate.
        instance = this;
    }

    public static synchronized ApplicationClass getInstance() {
        return instance;
    }

    /** The queue is made on first use. */
    public <T> void addToRequestQueue(Request<T> request) {
        if (requestQueue == null) {
            // Built from the application context, so the queue is not tied to any one screen.
            requestQueue = Volley.newRequestQueue(getApplicationContext());
        }
        requestQueue.add(request);
    }
}
