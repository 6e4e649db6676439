/*
 * Runs a daily-limited scratch card. Each screen draws a random prize from a fixed table and shows
 * it under the scratch layer. Each reveal lowers a per-day counter kept in the "mypref2"
 * preferences and records the coins through TransactionDbHelper. onCreate resets the counter to 15
 * whenever the stored date text differs from today's, then builds the ads, the scratch view and
 * its reveal listener, which shares the static scratchesLeft, the counter TextView and the
 * preference editor set up there. A POST of the package name runs on each open until the server
 * answers with status true, which is tracked by a flag in "my_pref".
 */
package com.zaltetec.earnpoints.spinandearn;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.CardView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.cooltechworks.views.ScratchTextView;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdIconView;
import com.facebook.ads.AdOptionsView;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeAdListener;
import com.inmobiappa.earnpoints.spinandearn.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Every exit from this screen starts MainActivity or another copy of this activity by intent, and
 * none of them calls finish, so earlier instances stay in the back stack beneath the new one.
 */
public class scretch_activity extends AppCompatActivity {

    private Toolbar toolbar;
    private CardView retryCard;
    private NativeAdLayout nativeAdContainer;
    /**
     * Points at the most recent reward player; each player releases itself in its completion
     * listener, so after the sound ends this field refers to a released player.
     */
    private MediaPlayer rewardSound;
    private LinearLayout adBannerView;
    private NativeAd nativeAd;
    /**
     * Built only when scratchesLeft is odd at creation; it is shown as soon as it loads and is not
     * consulted again by the reveal handler.
     */
    private InterstitialAd interstitialAd2;
    /**
     * Built only when scratchesLeft is even at creation; besides the immediate show on load, it is
     * the one interstitial the reveal handler tries to show after a win.
     */
    private InterstitialAd interstitialAd;
    /**
     * Static, so the value is shared by every instance of this screen; onCreate overwrites it from
     * the "left" preference, and onRevealed lowers it and writes it back.
     */
    public static int scratchesLeft;
    /**
     * Shown in onCreate and dismissed by whichever interstitial callback fires first, load or
     * error, and again in onDestroy; the native ad callbacks never dismiss it.
     */
    ProgressDialog progressDialog;
    /** The limit alert raised while scratching; a new one is shown only once it has closed. */
    private Dialog limitAlert;

    /**
     * Binds a loaded native ad into R.id.native_ad_container: it inflates the banner layout, fills
     * its text views and registers the clickable parts with the ad.
     */
    private void showNativeAd(NativeAd nativeAd) {
        // Drops any earlier view registration for this ad before it is bound to the newly inflated
        // layout.
        nativeAd.unregisterView();
        nativeAdContainer = findViewById(R.id.native_ad_container);
        LayoutInflater inflater = LayoutInflater.from(this);
        // Inflated with attachToRoot false so the LayoutParams come from the container, then added
        // explicitly on the next line.
        adBannerView = (LinearLayout) inflater.inflate(R.layout.nativ_banner_custom, nativeAdContainer, false);
        nativeAdContainer.addView(adBannerView);
        LinearLayout adChoicesContainer = findViewById(R.id.ad_choices_container);
        AdOptionsView adOptionsView = new AdOptionsView(this, nativeAd, nativeAdContainer);
        // Clearing first leaves exactly one options view at index 0 of the choices container.
        adChoicesContainer.removeAllViews();
        adChoicesContainer.addView(adOptionsView, 0);

        AdIconView nativeAdIcon = adBannerView.findViewById(R.id.native_ad_icon);
        TextView nativeAdTitle = adBannerView.findViewById(R.id.native_ad_title);
        MediaView nativeAdMedia = adBannerView.findViewById(R.id.native_ad_media);
        TextView nativeAdSocialContext = adBannerView.findViewById(R.id.native_ad_social_context);
        TextView nativeAdBody = adBannerView.findViewById(R.id.native_ad_body);
        TextView sponsoredLabel = adBannerView.findViewById(R.id.native_ad_sponsored_label);
        Button nativeAdCallToAction = adBannerView.findViewById(R.id.native_ad_call_to_action);

        // Set the Text.
        nativeAdTitle.setText(nativeAd.getAdvertiserName());
        nativeAdBody.setText(nativeAd.getAdBodyText());
        nativeAdSocialContext.setText(nativeAd.getAdSocialContext());
        // INVISIBLE rather than GONE keeps the button's space in the layout when the ad has no
        // call to action.
        nativeAdCallToAction.setVisibility(nativeAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        nativeAdCallToAction.setText(nativeAd.getAdCallToAction());
        sponsoredLabel.setText(nativeAd.getSponsoredTranslation());

        // Create a list of clickable views
        List<View> clickableViews = new ArrayList<>();
        clickableViews.add(nativeAdTitle);
        clickableViews.add(nativeAdCallToAction);
        clickableViews.add(nativeAdMedia);
        clickableViews.add(nativeAdBody);

        // Register the clickable views to listen for clicks.
        nativeAd.registerViewForInteraction(
                adBannerView,
                nativeAdMedia,
                nativeAdIcon,
                clickableViews);
    }

    /**
     * Posts this app's package name to the URL in R.string.url_plus_one through the shared Volley
     * queue; onCreate calls it while the "isadd_indownload" flag in "my_pref" is still 0.
     */
    void sendPackageReport() {
        String url = getResources().getString(R.string.url_plus_one);
        StringRequest plusone_request = new StringRequest(Request.Method.POST, url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            // If the body is not JSON or lacks "status", the catch below swallows
                            // the exception and the flag stays 0, so the report is sent again on
                            // the next onCreate.
                            JSONObject jsonObject = new JSONObject(response);
                            String status = jsonObject.getString("status");
                            // The status is matched case-insensitively, so "TRUE" also counts;
                            // storing 1 is what stops onCreate from sending the report again.
                            if (status.equalsIgnoreCase("true")) {
                                SharedPreferences preferences = getSharedPreferences("my_pref", MODE_PRIVATE);
                                SharedPreferences.Editor editor = preferences.edit();
                                editor.putInt("isadd_indownload", 1);
                                editor.commit();
                            }
                        } catch (JSONException e) {

                        }

                    }
                },
                new Response.ErrorListener() {
                    // A network or server error leaves the flag untouched, so the next onCreate
                    // retries.
                    @Override
                    public void onErrorResponse(VolleyError error) {
                    }
                }) {

            // Volley form-encodes this map as the POST body, giving a single field, package_name.
            @Override
            protected Map<String, String> getParams() {
                // Posting the package name
                Map<String, String> params = new HashMap<String, String>();
                params.put("package_name", getPackageName());
                return params;
            }
        };
        // The request is only queued here; the response arrives later on the main thread, possibly
        // after this activity is gone.
        ApplicationClass.getInstance().addToRequestQueue(plusone_request);
    }

    /**
     * Holds 320 entries: a 24-value block (10, 20, 5, 25, 15, 21, 50, 100, 10, 20, 5, 25, 15, 21,
     * 30, 15, 10, 20, 5, 25, 15, 21, 30, 15) repeated 13 times plus its first eight values. For
     * example, index 7 yields "100". Every entry is a plain digit string because onRevealed parses
     * it with Integer.parseInt.
     */
    String prize_values[] = {"10", "20", "5", "25", "15", "21", "50", "100", "10", "20", "5", "25", "15", "21", "30", "15",
            "10", "20", "5", "25", "15", "21", "30", "15",
            "10", "20", "5", "25", "15", "21", "50", "100", "10", "20", "5", "25", "15", "21", "30", "15",
            "10", "20", "5", "25", "15", "21", "30", "15",
            "10", "20", "5", "25", "15", "21", "50", "100", "10", "20", "5", "25", "15", "21", "30", "15",
            "10", "20", "5", "25", "15", "21", "30", "15",
            "10", "20", "5", "25", "15", "21", "50", "100", "10", "20", "5", "25", "15", "21", "30", "15",
            "10", "20", "5", "25", "15", "21", "30", "15",
            "10", "20", "5", "25", "15", "21", "50", "100", "10", "20", "5", "25", "15", "21", "30", "15",
            "10", "20", "5", "25", "15", "21", "30", "15",
            "10", "20", "5", "25", "15", "21", "50", "100", "10", "20", "5", "25", "15", "21", "30", "15",
            "10", "20", "5", "25", "15", "21", "30", "15",
            "10", "20", "5", "25", "15", "21", "50", "100", "10", "20", "5", "25", "15", "21", "30", "15",
            "10", "20", "5", "25", "15", "21", "30", "15",
            "10", "20", "5", "25", "15", "21", "50", "100", "10", "20", "5", "25", "15", "21", "30", "15",
            "10", "20", "5", "25", "15", "21", "30", "15",
            "10", "20", "5", "25", "15", "21", "50", "100", "10", "20", "5", "25", "15", "21", "30", "15",
            "10", "20", "5", "25", "15", "21", "30", "15",
            "10", "20", "5", "25", "15", "21", "50", "100", "10", "20", "5", "25", "15", "21", "30", "15",
            "10", "20", "5", "25", "15", "21", "30", "15",
            "10", "20", "5", "25", "15", "21", "50", "100", "10", "20", "5", "25", "15", "21", "30", "15",
            "10", "20", "5", "25", "15", "21", "30", "15",
            "10", "20", "5", "25", "15", "21", "50", "100", "10", "20", "5", "25", "15", "21", "30", "15",
            "10", "20", "5", "25", "15", "21", "30", "15",
            "10", "20", "5", "25", "15", "21", "50", "100", "10", "20", "5", "25", "15", "21", "30", "15",
            "10", "20", "5", "25", "15", "21", "30", "15",
            "10", "20", "5", "25", "15", "21", "50", "100",};

    /**
     * Does not call super, so the default finish never happens; pressing back opens a new
     * MainActivity on top of this instance.
     */
    @Override
    public void onBackPressed() {
        Intent intent = new Intent(this, MainActivity.class);
        startActivity(intent);
    }

    /**
     * Order matters here: the daily reset must run before scratchesLeft is read, and the reveal
     * listener captures the editor and TextView declared in this method.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scretch);

        // "mypref2" stores the day key "date" and the remaining count "left"; this editor is
        // reused later by onRevealed to save the decremented count.
        SharedPreferences sharedPreferences = getSharedPreferences("mypref2", MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();

        // A separate preference file holds the package report flag.
        SharedPreferences preferences = getSharedPreferences("my_pref", MODE_PRIVATE);
        int reportFlag = preferences.getInt("isadd_indownload", 0);

        // Sends the package report only while the stored flag is still 0.
        if (reportFlag == 0) {
            sendPackageReport();
        }

        // Formats the current day as day-month-year text, so any change of calendar day yields a
        // different string and triggers the reset below.
        String currentDate = new SimpleDateFormat("dd-MM-yyyy").format(new Date());
        // SharedPreferences returns the default argument itself when "date" is absent, so the
        // first run sees the literal "Aa".
        String storedDate = sharedPreferences.getString("date", "Aa");
        // On a first run this test holds because storedDate is that same literal; the equals check
        // below would reset anyway, since "Aa" never matches a formatted date.
        if (storedDate == "Aa") {
            editor.putString("date", currentDate);
            editor.putInt("left", 15);
            editor.commit();
        }

        // A new day sets the counter back to 15 rather than adding to it, so unused scratches do
        // not carry over.
        if (!storedDate.equals(currentDate)) {
            editor.putString("date", currentDate);
            editor.putInt("left", 15);
            editor.commit();

        }

        // Read after any reset above, so the first open of a day always sees 15.
        scratchesLeft = sharedPreferences.getInt("left", -1);
        // At zero a non-cancelable alert appears whose only button starts MainActivity; the rest
        // of onCreate still runs and builds the scratch view.
        if (scratchesLeft == 0) {
            AlertDialog.Builder builder = new AlertDialog.Builder(scretch_activity.this);
            builder.setTitle("Alert");
            builder.setCancelable(false);
            builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    Intent intent = new Intent(scretch_activity.this, MainActivity.class);
                    startActivity(intent);
                }
            });
            builder.setMessage("Today Your Scratch Limit Is Over , Better Luck Tomorrow.");
            builder.show();
        }
        final TextView left = findViewById(R.id.left);
        // Appending "" turns the int into text, so setText receives a CharSequence and not a
        // resource id.
        left.setText(scratchesLeft + "");

        // setStatusBarColor exists only from API 21, hence the version guard.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setStatusBarColor(ContextCompat.getColor(this, R.color.statusbar));
        }

        // Non-cancelable, so the screen stays blocked until one of the interstitial callbacks
        // below dismisses it.
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Please Wait Ad Is Loading....");
        progressDialog.setCancelable(false);
        progressDialog.show();

        // Loads independently of the progress dialog; if it never loads, the container simply
        // stays empty.
        nativeAd = new NativeAd(this, getResources().getString(R.string.fb_nativ));
        NativeAdListener listener = new NativeAdListener() {

            @Override
            public void onMediaDownloaded(Ad ad) {
                // Native ad finished downloading all assets
                Log.e("nativad", "Native ad finished downloading all assets.");
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                // Native ad failed to load
                Log.e("nativad", "Native ad failed to load: " + adError.getErrorMessage());
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Native ad is loaded and ready to be displayed
                if (nativeAd == null || nativeAd != ad) {
                    return;
                }
                // Inflate Native Ad into Container
                showNativeAd(nativeAd);
                Log.d("nativad", "Native ad is loaded and ready to be displayed!");
            }

            @Override
            public void onAdClicked(Ad ad) {
                // Native ad clicked
                Log.d("nativad", "Native ad clicked!");
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                // Native ad impression
                Log.d("nativad", "Native ad impression logged!");
            }
        };
        nativeAd.setAdListener(listener);

        // Request an ad
        nativeAd.loadAd();

        // The parity of the remaining count picks the interstitial placement: 14 or 0 take fb_ins2
        // into interstitialAd, while 15 takes fb_ins1 into interstitialAd2; in Java, -1 % 2 is -1,
        // so a negative odd value also takes the else branch.
        if (scratchesLeft % 2 == 0) {
            interstitialAd = new InterstitialAd(this, getResources().getString(R.string.fb_ins2));

            InterstitialAdListener adListener = new InterstitialAdListener() {
                @Override
                public void onInterstitialDisplayed(Ad ad) {
                    // Interstitial displayed callback
                    Log.e("ins", "Interstitial ad displayed.");
                }

                @Override
                public void onInterstitialDismissed(Ad ad) {
                    // Interstitial dismissed callback
                    Log.e("ins", "Interstitial ad dismissed.");
                }

                @Override
                public void onError(Ad ad, AdError adError) {
                    // Ad error callback
                    progressDialog.dismiss();
                    Log.e("ins", "Interstitial ad failed to load: " + adError.getErrorMessage());
                }

                @Override
                public void onAdLoaded(Ad ad) {
                    // Interstitial ad is loaded and ready to be displayed
                    progressDialog.dismiss();
                    // Shown as soon as it loads, replacing the progress dialog that was covering
                    // the screen.
                    interstitialAd.show();
                    Log.d("ins", "Interstitial ad is loaded and ready to be displayed!");
                }

                @Override
                public void onAdClicked(Ad ad) {
                    // Ad clicked callback
                    Log.d("ins", "Interstitial ad clicked!");
                }

                @Override
                public void onLoggingImpression(Ad ad) {
                    // Ad impression logged callback
                    Log.d("ins", "Interstitial ad impression logged!");
                }
            };
            interstitialAd.setAdListener(adListener);
            interstitialAd.loadAd();
        }else {

            interstitialAd2 = new InterstitialAd(this, getResources().getString(R.string.fb_ins1));

            InterstitialAdListener adListener = new InterstitialAdListener() {
                @Override
                public void onInterstitialDisplayed(Ad ad) {
                    // Interstitial displayed callback
                    Log.e("ins1", "Interstitial ad displayed.");
                }

                @Override
                public void onInterstitialDismissed(Ad ad) {
                    // Interstitial dismissed callback
                    Log.e("ins1", "Interstitial ad dismissed.");
                }

                @Override
                public void onError(Ad ad, AdError adError) {
                    // Ad error callback
                    progressDialog.dismiss();
                    Log.e("ins1", "Interstitial ad failed to load: " + adError.getErrorMessage());
                }

                @Override
                public void onAdLoaded(Ad ad) {
                    // Interstitial ad is loaded and ready to be displayed
                    progressDialog.dismiss();
                    // Same immediate display as the even branch, but through interstitialAd2.
                    interstitialAd2.show();
                    Log.d("ins1", "Interstitial ad is loaded and ready to be displayed!");
                }

                @Override
                public void onAdClicked(Ad ad) {
                    // Ad clicked callback
                    Log.d("ins1", "Interstitial ad clicked!");
                }

                @Override
                public void onLoggingImpression(Ad ad) {
                    // Ad impression logged callback
                    Log.d("ins1", "Interstitial ad impression logged!");
                }
            };
            interstitialAd2.setAdListener(adListener);
            interstitialAd2.loadAd();
        }



        // A fresh draw happens on every onCreate, so each retry shows a new prize.
        Random random = new Random();
        // prizeIndex falls in 0..319, so prize_values must keep at least 320 entries or the lookup
        // below throws an index error.
        final int prizeIndex = random.nextInt(320);

        toolbar = findViewById(R.id.toolb);
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_black_24dp);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View c) {
                Intent intent = new Intent(scretch_activity.this, MainActivity.class);
                startActivity(intent);
            }
        });

        // The drawn value becomes the text hidden under the scratch layer, and onRevealed reads it
        // back to credit the coins.
        ScratchTextView scratchView = findViewById(R.id.aa);
        scratchView.setText(prize_values[prizeIndex]);


        // Both callbacks read the shared scratchesLeft, so a count that reaches zero blocks
        // further rewards in this same instance.
        scratchView.setRevealListener(new ScratchTextView.IRevealListener() {
            @Override
            public void onRevealPercentChangedListener(ScratchTextView textView, float percent) {
                // Called repeatedly while scratching; at zero the alert is raised only while none
                // is showing.
                if (scratchesLeft == 0) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(scretch_activity.this);
                    builder.setTitle("Alert");
                    builder.setCancelable(false);
                    builder.setMessage("Today Your Scratch Limit Is Over , Better Luck Tomorrow.");
                    builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            Intent intent = new Intent(scretch_activity.this, MainActivity.class);
                            startActivity(intent);
                        }
                    });
                    if (limitAlert == null || !limitAlert.isShowing()) {
                        limitAlert = builder.show();
                    }
                }
                Log.e("bb", "onRevealed: " + textView + "    " + percent);
            }

            @Override
            public void onRevealed(ScratchTextView textView) {
                Log.e("aa", "onRevealed: " + textView);
                // At zero a reveal credits nothing and only raises the limit alert, reusing
                // limitAlert so repeated calls do not stack dialogs.
                if (scratchesLeft == 0) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(scretch_activity.this);
                    builder.setTitle("Alert");
                    builder.setCancelable(false);
                    builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            Intent intent = new Intent(scretch_activity.this, MainActivity.class);
                            startActivity(intent);
                        }
                    });
                    builder.setMessage("Today Your Scratch Limit Is Over , Better Luck Tomorrow.");
                    if (limitAlert == null || !limitAlert.isShowing()) {
                        limitAlert = builder.show();
                    }

                } else {
                    // Each reveal takes one from the count, for example 15 becomes 14. The value
                    // is committed right away, so reopening the screen or retrying keeps it.
                    scratchesLeft = scratchesLeft - 1;
                    editor.putInt("left", scratchesLeft);
                    editor.commit();
                    left.setText(scratchesLeft + "");
                    // The Snackbar is anchored on R.id.cood and quotes the revealed prize text.
                    Snackbar.make(findViewById(R.id.cood), "You Won " + textView.getText() + " Coin", Snackbar.LENGTH_LONG).show();

                    // A new player is created for every win and released when its sound ends.
                    rewardSound = MediaPlayer.create(scretch_activity.this, R.raw.reward);
                    // Without this listener every win would leave a player unreleased.
                    rewardSound.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                        @Override
                        public void onCompletion(MediaPlayer player) {
                            player.release();
                        }
                    });
                    rewardSound.start();
                    // Only interstitialAd is checked here, so when the count was odd at creation
                    // this field is null and just the log line runs.
                    if (interstitialAd != null && interstitialAd.isAdLoaded()) {
                        interstitialAd.show();
                    } else {
                        // Ad wasn't loaded, continue with the event
                        Log.d("TAG", "The interstitial wasn't loaded yet.");
                    }
                    // The text is the value from prize_values, so "25" becomes 25, the amount
                    // stored in the transaction.
                    int coin = Integer.parseInt((String) textView.getText());
                    // A new helper is created for each win and records the amount under the
                    // "Scratch" label.
                    TransactionDbHelper transactionDbHelper = new TransactionDbHelper(scretch_activity.this);
                    // Record the won coins
                    transactionDbHelper.insertTransaction("Scratch", coin);

                }

            }
        });
        // The retry card starts another copy of this activity; the new onCreate draws a new prize,
        // rereads the count, and loads new ads behind a new progress dialog.
        retryCard = findViewById(R.id.retry);
        retryCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(scretch_activity.this, scretch_activity.class);
                startActivity(intent);
            }
        });

    }

    /**
     * nativeAd is always built in onCreate, so it needs no null check; each interstitial is
     * checked because only one of them is created per instance.
     */
    @Override
    protected void onDestroy() {
        progressDialog.dismiss();
        nativeAd.destroy();
        if (interstitialAd != null) {
            interstitialAd.destroy();
        }
        if (interstitialAd2 != null) {
            interstitialAd2.destroy();
        }
        super.onDestroy();
    }
}
