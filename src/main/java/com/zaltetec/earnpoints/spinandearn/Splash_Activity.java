/*
 * Shows a full-screen splash with a blinking label for three seconds, then opens MainActivity and
 * finishes. On launches where the my_pref22 flag "check" is not yet 2, it also posts the package
 * name to the url_check endpoint. Any successful response sets the flag, so later launches skip
 * the call; errors leave the flag unset, so the call is retried.
 */
package com.zaltetec.earnpoints.spinandearn;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.inmobiappa.earnpoints.spinandearn.R;

import java.util.HashMap;
import java.util.Map;

public class Splash_Activity extends AppCompatActivity {
    SharedPreferences prefs;

    TextView nameLabel;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both window calls come before setContentView, because window features must be requested
        // before content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_splash);


        prefs=getSharedPreferences("my_pref22",MODE_PRIVATE);
            int  check =prefs.getInt("check",0);
        // The flag reads as 0 when it was never stored, so the first launch always makes the
        // request.
        if(check!=2){

                checkRegistration();



        }



        nameLabel=(TextView)findViewById(R.id.name);

        blinkText();


        // The three-second timer runs whatever happens to the registration request, which may
        // still be in flight when this activity finishes.
        new Handler().postDelayed(new Runnable(){
            @Override
            public void run() {
                /* Start the main activity. */
                Intent mainIntent = new Intent(Splash_Activity.this,MainActivity.class);
                Splash_Activity.this.startActivity(mainIntent);
                // finish removes the splash from the back stack, so pressing back in MainActivity
                // does not return here.
                Splash_Activity.this.finish();
            }
        }, 3000);

    }

    /**
     * Waits 700 ms on a background thread, then toggles the label on the main thread through the
     * handler. It then calls itself again, so the label keeps alternating between visible and
     * invisible until the splash finishes.
     */
    private void  blinkText(){
        final Handler handler = new Handler();
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    Thread.sleep(700); //set time it will blink
                } catch (Exception e) {
                }
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (nameLabel.getVisibility() == View.VISIBLE) {
                            nameLabel.setVisibility(View.INVISIBLE);
                        } else {
                            nameLabel.setVisibility(View.VISIBLE);
                        }
                        if (!isFinishing()) {
                            blinkText();
                        }
                    }
                });
            }
        }).start();
    }

    /**
     * The response body is never read; any successful reply sets check to 2.
     */
    void checkRegistration(){
        String URL=getResources().getString(R.string.url_check);
        StringRequest stringRequest=new StringRequest(Request.Method.POST, URL, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {



                SharedPreferences preferences =getSharedPreferences("my_pref22",MODE_PRIVATE);
                SharedPreferences.Editor editor = preferences.edit();
                editor.putInt("check",2);
                editor.commit();




            }
        }, new Response.ErrorListener() {
            // Errors are ignored and leave check unchanged, so the next launch sends the request
            // again.
            @Override
            public void onErrorResponse(VolleyError error) {

            }
        }){
            @Override
            protected Map<String, String> getParams(){
                Map<String,String> params=new HashMap<>();
                params.put("package_name",getPackageName());
                return params;
            }
        };

        ApplicationClass.getInstance().addToRequestQueue(stringRequest);



    }
}
