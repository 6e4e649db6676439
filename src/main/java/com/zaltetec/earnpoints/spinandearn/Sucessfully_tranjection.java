/*
 * Shows a success screen with an animated GIF from the app's assets. Both the back key and the
 * home card send the user to MainActivity.
 */
package com.zaltetec.earnpoints.spinandearn;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.CardView;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.inmobiappa.earnpoints.spinandearn.R;

public class Sucessfully_tranjection extends AppCompatActivity {

    /**
     * Back opens MainActivity instead of using the default behaviour; this activity is not
     * finished here.
     */
    @Override
    public void onBackPressed() {
        Intent i =new Intent(this,MainActivity.class);
        startActivity(i);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sucessfully_tranjection);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = this.getWindow();

// change the status bar color
            window.setStatusBarColor(ContextCompat.getColor(this, R.color.white));
        }
        ImageView img=(ImageView)findViewById(R.id.img);
         CardView home=(CardView)findViewById(R.id.home);

        Glide.with(this)
                .load("file:///android_asset/sucess.gif")
                .into(img);

        home.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Like the back key, this starts MainActivity without finishing the current
                // screen.
                Intent go =new Intent(Sucessfully_tranjection.this,MainActivity.class);
                startActivity(go);

            }
        });
    }
}
