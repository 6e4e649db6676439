/*
 * Wires up the home screen. Once the layout is set, each of the five cards gets a click listener
 * that starts the activity paired with it in onCreate. So a tap on a card always opens one fixed
 * screen.
 */
package com.zaltetec.earnpoints.spinandearn;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.inmobiappa.earnpoints.spinandearn.R;

/**
 * Home screen. Every other screen returns here; one card opens each of them.
 */
public class MainActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        // setContentView must come first, because opens looks each card up with findViewById.
        opens(R.id.spin, Spin_Activity.class);
        opens(R.id.scratch, scretch_activity.class);
        opens(R.id.watch, Show_earn_activity.class);
        opens(R.id.tranjection, Tranjection.class);
        opens(R.id.sucess, Sucessfully_tranjection.class);
    }

    /**
     * screen is final so the anonymous listener can capture it, and each click builds a new
     * explicit Intent from this activity.
     */
    private void opens(int cardId, final Class<?> screen) {
        findViewById(cardId).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(MainActivity.this, screen));
            }
        });
    }
}
