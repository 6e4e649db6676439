/*
 * Runs the daily spin-the-wheel screen. A card click spends one of the day's spins and rotates the
 * wheel. When the wheel stops, the landed item is parsed as a coin amount, saved through
 * TransactionDbHelper, announced with a sound and a snackbar, and followed by an interstitial ad.
 * The daily allowance is kept in the mypref1 preferences as a date plus a count, which onCreate
 * resets to 20 when the day changes. Two interstitials alternate by the parity of spinsLeft: the
 * click handler reloads one and onStopRotation shows that same one after the decrement.
 */
package com.zaltetec.earnpoints.spinandearn;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.Snackbar;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.CardView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.adefruandta.spinningwheel.SpinningWheelView;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdIconView;
import com.facebook.ads.AdOptionsView;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeAdListener;
import com.facebook.ads.NativeBannerAd;
import com.inmobiappa.earnpoints.spinandearn.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * onCreate registers this activity as the wheel's rotation listener, so the wheel view calls
 * onStopRotation and onRotation here.
 */
public class Spin_Activity extends AppCompatActivity implements SpinningWheelView.OnRotationListener<String> {
    private final String tag = Spin_Activity.class.getSimpleName();
    private SpinningWheelView wheel;
    Toolbar toolbar;

    /**
     * Spins remaining today, mirrored from the "left" preference. It is static, so every instance
     * of this activity shares it, and its parity picks which interstitial is loaded and shown.
     */
    public static  int spinsLeft;

    private CardView spinCard;
    private MediaPlayer mediaPlayer;

    private NativeBannerAd nativeBannerAd;
    private NativeAdLayout nativeAdContainer;
    private LinearLayout adView;

    /**
     * Loaded on clicks made while spinsLeft is even, and shown after such a spin once the count
     * has dropped to an odd number.
     */
    private InterstitialAd firstInterstitialAd;

    /**
     * Loaded on clicks made while spinsLeft is odd, and shown after such a spin once the count has
     * dropped to an even number.
     */
    private InterstitialAd secondInterstitialAd;

    /**
     * Builds the banner UI from a loaded ad: it inflates nativ_banner_custom1 into the container,
     * fills the AdChoices slot, copies the ad's text into the views and registers them for clicks.
     * It is called only from the banner listener's onAdLoaded.
     */
    private void showNativeBannerAd(NativeBannerAd nativeBannerAd) {
        // Unregister last ad
        nativeBannerAd.unregisterView();

        // Add the Ad view into the ad container.
        nativeAdContainer = (NativeAdLayout) findViewById(R.id.native_banner_ad_container);
        LayoutInflater inflater = LayoutInflater.from(Spin_Activity.this);
        // Inflate the Ad view.
        adView = (LinearLayout) inflater.inflate(R.layout.nativ_banner_custom1, nativeAdContainer, false);
        // The inflate call passed attachToRoot as false, so the view has to be added to the
        // container here.
        nativeAdContainer.addView(adView);

        // Add the AdOptionsView
        RelativeLayout adChoicesContainer = (RelativeLayout) adView.findViewById(R.id.ad_choices_container);
        AdOptionsView adOptionsView = new AdOptionsView(Spin_Activity.this, nativeBannerAd, nativeAdContainer);
        // Clearing the slot first leaves exactly one AdOptionsView in it.
        adChoicesContainer.removeAllViews();
        adChoicesContainer.addView(adOptionsView, 0);

        // Create native UI using the ad metadata.
        TextView nativeAdTitle = (TextView) adView.findViewById(R.id.native_ad_title);
        TextView nativeAdSocialContext = (TextView) adView.findViewById(R.id.native_ad_social_context);
        TextView sponsoredLabel = (TextView) adView.findViewById(R.id.native_ad_sponsored_label);
        AdIconView nativeAdIconView = (AdIconView) adView.findViewById(R.id.native_icon_view);
        Button nativeAdCallToAction = (Button) adView.findViewById(R.id.native_ad_call_to_action);

        // Setting the Text.
        nativeAdCallToAction.setText(nativeBannerAd.getAdCallToAction());
        // INVISIBLE rather than GONE keeps the button's space in the layout when the ad has no
        // call to action.
        nativeAdCallToAction.setVisibility(
                nativeBannerAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        nativeAdTitle.setText(nativeBannerAd.getAdvertiserName());
        nativeAdSocialContext.setText(nativeBannerAd.getAdSocialContext());
        sponsoredLabel.setText(nativeBannerAd.getSponsoredTranslation());

        // Specify the clickable areas.
        List<View> clickableViews = new ArrayList<>();
        // Only the title and the button are registered as clickable; the social-context and
        // sponsored labels are left out.
        clickableViews.add(nativeAdTitle);
        clickableViews.add(nativeAdCallToAction);
        nativeBannerAd.registerViewForInteraction(
                adView,
                nativeAdIconView,
                clickableViews);
    }


    @Override
    public void onStopRotation(String data) {
        // The wheel items come from R.array.dummy, so each item must be a plain integer string.
        // Anything else throws NumberFormatException here, before the transaction is stored.
        final int coins=Integer.parseInt(data);


        TransactionDbHelper mDbHelper = new TransactionDbHelper(this);
        // Stores the win as a "Spin" transaction; Tranjection later totals and lists these rows.
        mDbHelper.insertTransaction("Spin",coins);

        // A new MediaPlayer is created on every win and released when its sound ends; the field
        // holds only the most recent one.
        mediaPlayer = MediaPlayer.create(this, R.raw.reward);
        mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer player) {
                player.release();
            }
        });
        mediaPlayer.start();

        // The snackbar is anchored on the view with id cood, which must exist in activity_spin.
        Snackbar.make(findViewById(R.id.cood), "You Won "+data+" Coin", Snackbar.LENGTH_LONG)
                .show();

        // The dialog cannot be cancelled, so the user waits through the one-second delay before
        // the interstitial check runs.
        final ProgressDialog progressDialog=new ProgressDialog(Spin_Activity.this);
        progressDialog.setCancelable(false);
        progressDialog.setMessage("Ad Is Loading Please Wait..");
        progressDialog.show();

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                progressDialog.dismiss();

                // Check if interstitialAd has been loaded successfully
                InterstitialAd tempAd =null;
                // spinsLeft was already decremented in the click handler, so its parity here is
                // the opposite of its parity at click time, and it selects the ad that was loaded
                // then. Example: a click at 20 (even) loads the first ad and leaves 19; 19 is odd,
                // so the first ad is shown.
                if((spinsLeft % 2)==0) {
                    tempAd = secondInterstitialAd;
                }
                else tempAd = firstInterstitialAd;
                // If the chosen ad has not finished loading within the second, no ad is shown for
                // this spin.
                if (tempAd == null || !tempAd.isAdLoaded()) {
                    Log.d("TAG", "The interstitial wasn't loaded yet.");
                    return;
                }

                // Show the ad
                tempAd.show();

            }
        }, 1000);

    }

    /**
     * Called by the wheel while it turns; it only logs.
     */
    @Override
    public void onRotation() {
        Log.d("XXXX", "On Rotation");
    }
    /**
     * Posts the app's package name to the url_plus_one endpoint. Only a JSON reply whose status is
     * "true", in any letter case, sets isadd_indownload to 1, which stops onCreate from sending
     * the report again. Malformed JSON and network errors are ignored, so the flag stays 0 and the
     * report is retried on the next onCreate.
     */
    void  sendPackageReport(){

        String URL=getResources().getString(R.string.url_plus_one);
        StringRequest stringRequest=new StringRequest(Request.Method.POST, URL, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {


                JSONObject object=null;
                try {
                    object=new JSONObject(response);
                    String status=object.getString("status");
                    if(status.equalsIgnoreCase("true")){

                        SharedPreferences preferences =getSharedPreferences("my_pref",MODE_PRIVATE);
                        SharedPreferences.Editor editor = preferences.edit();
                        editor.putInt("isadd_indownload",1);
                        editor.commit();
                    }
                } catch (JSONException e) {

                }

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

            }
        }){
            // Volley sends these as form parameters in the body of the POST.
            @Override
            protected Map<String, String> getParams(){
                Map<String,String> params=new HashMap<>();
                params.put("package_name",getPackageName());
                return params;
            }
        };


        // The request goes on the app-wide queue held by ApplicationClass, so its callbacks run
        // after this method has returned.
        ApplicationClass.getInstance().addToRequestQueue(stringRequest);



    }

    /**
     * Replaces the default back behaviour: MainActivity is started, and this activity is not
     * finished here.
     */
    @Override
    public void onBackPressed() {
        Intent intent=new Intent(this,MainActivity.class);
        startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_spin);


        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = this.getWindow();

// change the status bar color
            window.setStatusBarColor(ContextCompat.getColor(this, R.color.statusbar));
        }

        // 0 means the server has not yet confirmed; see sendPackageReport.
        int reportFlag =getSharedPreferences("my_pref", MODE_PRIVATE).getInt("isadd_indownload",0);
        if(reportFlag==0){

            sendPackageReport();

        }



        // Instantiate a NativeBannerAd object.
        nativeBannerAd = new NativeBannerAd(this, getResources().getString(R.string.fb_nbanner));
        nativeBannerAd.setAdListener(new NativeAdListener() {
            @Override
            public void onMediaDownloaded(Ad ad) {

                // Native ad finished downloading all assets
                Log.e("nativ_banner", "Native ad finished downloading all assets.");
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                // Native ad failed to load
                Log.e("nativ_banner", "Native ad failed to load: " + adError.getErrorMessage());
            }

            // Callbacks for any ad other than the one held in the nativeBannerAd field are
            // ignored.
            @Override
            public void onAdLoaded(Ad ad) {
                // Native ad is loaded and ready to be displayed
                if (nativeBannerAd == null || nativeBannerAd != ad) {
                    return;
                }
                // Inflate Native Banner Ad into Container
                showNativeBannerAd(nativeBannerAd);
                Log.d("nativ_banner", "Native ad is loaded and ready to be displayed!");
            }

            @Override
            public void onAdClicked(Ad ad) {
                // Native ad clicked
                Log.d("nativ_banner", "Native ad clicked!");
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                // Native ad impression
                Log.d("nativ_banner", "Native ad impression logged!");
            }
        });

        // Request an ad
        nativeBannerAd.loadAd();

        // Instantiate an InterstitialAd object.
        firstInterstitialAd = new InterstitialAd(this, getResources().getString(R.string.fb_ins1));
        // Set a listener to get notified on changes or when the user interact with the ad.
        firstInterstitialAd.setAdListener(new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {
                // Interstitial displayed callback
                Log.e("aaa", "Interstitial ad displayed.");
            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                // Interstitial dismissed callback
                Log.e("aaa", "Interstitial ad dismissed.");
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                // Ad error callback
                Log.e("aaa", "Interstitial ad failed to load: " + adError.getErrorMessage());
            }

            // Only logs; readiness is checked later with isAdLoaded in onStopRotation.
            @Override
            public void onAdLoaded(Ad ad) {
                // Interstitial ad is loaded and ready to be displayed
                Log.d("aaa", "Interstitial ad is loaded and ready to be displayed!");

            }

            @Override
            public void onAdClicked(Ad ad) {
                // Ad clicked callback
                Log.d("aaa", "Interstitial ad clicked!");
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                // Ad impression logged callback
                Log.d("aaa", "Interstitial ad impression logged!");
            }
        });

        // Set up the same way as the first interstitial but with the fb_ins2 placement. Neither
        // interstitial is loaded in onCreate; each is loaded only on a card click.
        secondInterstitialAd = new InterstitialAd(this, getResources().getString(R.string.fb_ins2));
        secondInterstitialAd.setAdListener(new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {
                // Interstitial displayed callback
                Log.e("bbb", "Interstitial ad displayed.");
            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                // Interstitial dismissed callback
                Log.e("bbb", "Interstitial ad dismissed.");
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                // Ad error callback
                Log.e("bbb", "Interstitial ad failed to load: " + adError.getErrorMessage());
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Interstitial ad is loaded and ready to be displayed
                Log.d("bbb", "Interstitial ad is loaded and ready to be displayed!");
            }

            @Override
            public void onAdClicked(Ad ad) {
                // Ad clicked callback
                Log.d("bbb", "Interstitial ad clicked!");
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                // Ad impression logged callback
                Log.d("bbb", "Interstitial ad impression logged!");
            }
        });


        // Daily spin state: "date" holds the last active day as dd-MM-yyyy, and "left" holds the
        // spins remaining for that day.
        SharedPreferences mPrefs = getSharedPreferences("mypref1",MODE_PRIVATE);
        final SharedPreferences.Editor editor = mPrefs.edit();


        // SimpleDateFormat uses the device's default time zone, so the allowance rolls over at
        // local midnight.
        String currentDate = new SimpleDateFormat("dd-MM-yyyy").format(new Date());

        // A missing date yields the marker "Aa", which never equals a formatted date.
        String storedDate = mPrefs.getString("date", "Aa");

        if(storedDate== "Aa"){
            editor.putString("date", currentDate);
            editor.putInt("left",20);
            editor.commit();
        }

        // Any difference from today's string, including the missing-date marker, resets the
        // allowance to 20. For example, if yesterday's string is stored, today's string differs
        // and "left" becomes 20 again.
        if(!storedDate.equals(currentDate))
        {

            editor.putString("date",currentDate);
            editor.putInt("left",20);
            editor.commit();



        }
        // The default of -1 applies only if "left" was never written; the branches above write it
        // whenever the date changes.
        spinsLeft =mPrefs.getInt("left",-1);
        final TextView left =(TextView)findViewById(R.id.left);

        left.setText(""+spinsLeft);

        toolbar=(Toolbar)findViewById(R.id.toolb);

        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_black_24dp);


        // Set a click listener
        toolbar.setNavigationOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                Intent i = new Intent(Spin_Activity.this, MainActivity.class);
                startActivity(i);
            }
        });

        wheel = (SpinningWheelView) findViewById(R.id.wheel);

        spinCard=(CardView)findViewById(R.id.rotate);

        // These item strings become the coin values passed to onStopRotation.
        wheel.setItems(R.array.dummy);

        // The view is kept disabled; rotation on this screen is started from spinCard's click
        // handler through rotate.
        wheel.setEnabled(false);

        // Register for updates
        wheel.setOnRotationListener(this);

        // Each click first reloads the interstitial chosen by the current parity, even when no
        // spins remain. It then either shows the limit dialog or spends a spin.
        spinCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                InterstitialAd tempAd =null;
                if((spinsLeft % 2)==0) {
                    // The ad object is destroyed and then loaded again in place, and the same
                    // object is reused.
                    firstInterstitialAd.destroy();
                    tempAd = firstInterstitialAd;
                }
                else {
                    secondInterstitialAd.destroy();
                    tempAd = secondInterstitialAd;
                }
                tempAd.loadAd();

                // At zero the count stays unchanged and the wheel does not turn.
                if(spinsLeft==0){

                    AlertDialog.Builder alert= new AlertDialog.Builder(Spin_Activity.this);

                    alert.setTitle("Alert");
                    alert.setMessage("Today Your Spin Limit Is Over , Better Luck Tomorrow.");
                    alert.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {

                        }
                    });

                    alert.show();

                }else {
                    // The decrement is saved with commit before the rotation starts, so the spin
                    // is counted even if the activity closes mid-rotation.
                    spinsLeft--;
                    editor.putInt("left", spinsLeft);
                    editor.commit();

                    left.setText("" + spinsLeft);

                    // The wheel view receives these arguments as given; when it stops, it reports
                    // the landed item to onStopRotation.
                    wheel.rotate(50f, 5000L, 40L);
                }

            }
        });


    }

    @Override
    protected void onDestroy() {
        // Releases all three ad objects created in onCreate before the activity is torn down.
        nativeBannerAd.destroy();
        firstInterstitialAd.destroy();
        secondInterstitialAd.destroy();
        super.onDestroy();
    }
}
