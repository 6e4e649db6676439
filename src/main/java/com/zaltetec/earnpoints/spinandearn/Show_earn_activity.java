/*
 * Shows the user's stored coin balance and its rupee value, and lays out forty watch cards that
 * can each be used once per calendar day. onCreate reads the total from TransactionDbHelper, binds
 * each card to the overlay layout with the same number, and resets the day's state in the
 * "mypref5" preferences when the stored date differs from today. It then shows the overlay of
 * every card already used today. Each card's listener checks and sets that card's flag and
 * decrements the shared remainingWatches count, then shows a progress dialog that prepareHandler
 * closes one second later. sendPackageReport posts the package name once, guarded by a flag in
 * "my_pref", and both back paths start MainActivity.
 */
package com.zaltetec.earnpoints.spinandearn;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.CardView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.inmobiappa.earnpoints.spinandearn.R;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class Show_earn_activity extends AppCompatActivity {
    /**
     * Overlays hideLayout1 to hideLayout40 pair with watchCard1 to watchCard40 by number, and the
     * fields are declared out of numeric order. Layout N becomes visible when card N has been used
     * today, both on tap and when onCreate restores state.
     */
    LinearLayout hideLayout7;
    LinearLayout hideLayout8;
    LinearLayout hideLayout9;
    LinearLayout hideLayout10;
    /**
     * Tappable cards; each one's listener reads and writes only the "loadN" key and overlay that
     * share its number.
     */
    CardView watchCard11;
    CardView watchCard12;
    CardView watchCard13;
    CardView watchCard14;
    CardView watchCard15;
    CardView watchCard16;
    CardView watchCard17;
    CardView watchCard18;
    CardView watchCard19;
    CardView watchCard20;
    LinearLayout hideLayout11;
    LinearLayout hideLayout12;
    LinearLayout hideLayout13;
    LinearLayout hideLayout14;
    LinearLayout hideLayout15;
    LinearLayout hideLayout16;
    LinearLayout hideLayout17;
    LinearLayout hideLayout18;
    LinearLayout hideLayout19;
    LinearLayout hideLayout20;
    CardView watchCard21;
    CardView watchCard22;
    CardView watchCard23;
    CardView watchCard24;
    CardView watchCard25;
    CardView watchCard26;
    CardView watchCard27;
    CardView watchCard28;
    CardView watchCard29;
    CardView watchCard30;
    CardView watchCard39;
    CardView watchCard40;
    LinearLayout hideLayout31;
    LinearLayout hideLayout32;
    LinearLayout hideLayout33;
    LinearLayout hideLayout34;
    LinearLayout hideLayout35;
    LinearLayout hideLayout36;
    LinearLayout hideLayout37;
    LinearLayout hideLayout38;
    LinearLayout hideLayout39;
    LinearLayout hideLayout40;
    /**
     * Holds the most recent dialog from a card tap; each tap assigns a new one, and prepareHandler
     * dismisses whatever this field refers to when its delayed task runs.
     */
    ProgressDialog progressDialog;
    /**
     * In-memory copy of the "left" preference, read once in onCreate and shared by all forty
     * listeners. Each first tap on a card lowers it by one and writes it back, so the count
     * survives a restart.
     */
    private int remainingWatches;
    /**
     * Raw total returned by TransactionDbHelper.getTotalAmount(), shown unchanged as the coin
     * figure.
     */
    private String balanceText;
    /**
     * Numeric form of balanceText, used only to compute the rupee figure.
     */
    private Double balance;
    /**
     * Shows the rupee value derived from the balance, set from R.id.rupee1.
     */
    private TextView rupeeText;
    /**
     * Shows the coin balance, set from R.id.coin1.
     */
    private TextView coinText;
    private Toolbar toolbar;
    /**
     * Cards 31 to 38 are declared here; 39 and 40 are declared with the other card fields above.
     */
    CardView watchCard31;
    CardView watchCard32;
    CardView watchCard33;
    CardView watchCard34;
    CardView watchCard35;
    CardView watchCard36;
    CardView watchCard37;
    CardView watchCard38;

    /**
     * Overlays 21 to 30; the other numbers are declared elsewhere in this field list.
     */
    LinearLayout hideLayout21;
    LinearLayout hideLayout22;
    LinearLayout hideLayout23;
    LinearLayout hideLayout24;
    LinearLayout hideLayout25;
    LinearLayout hideLayout26;
    LinearLayout hideLayout27;
    LinearLayout hideLayout28;
    LinearLayout hideLayout29;
    LinearLayout hideLayout30;
    CardView watchCard1;
    CardView watchCard2;
    CardView watchCard3;
    CardView watchCard4;
    CardView watchCard5;
    CardView watchCard6;
    CardView watchCard7;
    CardView watchCard8;
    CardView watchCard9;
    CardView watchCard10;
    LinearLayout hideLayout1;
    LinearLayout hideLayout2;
    LinearLayout hideLayout3;
    LinearLayout hideLayout4;
    LinearLayout hideLayout5;
    LinearLayout hideLayout6;

    /**
     * Closes the ad-loading dialog after 1000 ms, as the Spin screen closes its own.
     */
    private void prepareHandler() {
        // new Handler() binds to the calling thread's looper. It is only called from click
        // listeners on the main thread, so the dismiss runs on the UI thread, where dialogs must
        // be touched.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // Reads the progressDialog field when the task fires, not when it was posted, so
                // it closes whichever dialog the field holds after the one-second delay.
                progressDialog.dismiss();
            }
        }, 1000);
    }

    /**
     * super.onBackPressed() is not called, so the default finish does not happen. Back instead
     * starts a new MainActivity on top of this one, leaving this activity in the back stack.
     */
    @Override
    public void onBackPressed() {
        Intent intent = new Intent(Show_earn_activity.this, MainActivity.class);
        startActivity(intent);
    }

    @Override

    protected void onCreate(Bundle savedInstanceState) {

        // The superclass call must come first; setContentView then inflates the layout that every
        // later findViewById depends on.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.show_earn_activity);




        // The report flag lives in "my_pref", a different preferences file from "mypref5", which
        // holds the watch state further down.
        SharedPreferences settingsforadrep = getSharedPreferences("my_pref", MODE_PRIVATE);

        // A missing key reads as 0, so a fresh install sends the report. sendPackageReport sets
        // the key to 1 only after a reply whose status is "true", so until then every onCreate
        // sends it again.
        int reportFlag=settingsforadrep.getInt("isadd_indownload",0);
        if(reportFlag==0)
        {
            // The request is queued asynchronously, and onCreate carries on without waiting for
            // the reply.
            sendPackageReport();
        }




        // Looks up the toolbar by id "toolb" and gives it a back-arrow icon; it is not set as the
        // support action bar.
        toolbar = (Toolbar)findViewById(R.id.toolb);
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_black_24dp);

        // The toolbar arrow behaves like the back key. It starts MainActivity and does not finish
        // this activity.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent= new Intent(Show_earn_activity.this, MainActivity.class);
                startActivity(intent);
            }
        });

        // setStatusBarColor exists only from API 21 (Lollipop), so older devices keep the status
        // bar colour from their theme.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.setStatusBarColor(ContextCompat.getColor(this,R.color.statusbar));
        }

        rupeeText = (TextView) findViewById(R.id.rupee1);
        coinText = (TextView) findViewById(R.id.coin1);

        // Opens the local transaction database helper only to read the running total for the two
        // balance labels.
        TransactionDbHelper db = new TransactionDbHelper(Show_earn_activity.this);

        // Any exception in this block is swallowed, and the rest of onCreate still runs. For
        // example, Double.valueOf throws on a null or non-numeric total, which leaves both labels
        // with their layout text.
        try {
            balanceText = db.getTotalAmount();
            balance = Double.valueOf(balanceText);
            if (balanceText != null) {
                coinText.setText(balanceText);
            }
            // Multiplying by 500 and dividing by 20000 is the same as dividing by 40, so a balance
            // of 2000 shows 50.0 and a balance of 100 shows 2.5.
            Double rupees =(balance * 500) / (20000);
            // Concatenating with "" turns the values into strings. The Double prints through
            // Double.toString, so whole amounts keep a trailing ".0", as in 50.0.
            coinText.setText("" + balanceText);
            rupeeText.setText("" + rupees);
            // Logs the raw total at error level under the tag "incom".
            Log.e("incom", "onCreate: " + balanceText);
        } catch (Exception e) {

        }



        // Card and overlay lookups must run before the listeners below, which use these fields.
        // Every id must exist in show_earn_activity; a missing one leaves the field null, and the
        // later setOnClickListener or setVisibility call throws.
        watchCard1 = (CardView) findViewById(R.id.watch1);
        watchCard2 = (CardView) findViewById(R.id.watch2);
        watchCard3 = (CardView) findViewById(R.id.watch3);
        watchCard4 = (CardView) findViewById(R.id.watch4);
        watchCard5 = (CardView) findViewById(R.id.watch5);
        watchCard6 = (CardView) findViewById(R.id.watch6);
        watchCard7 = (CardView) findViewById(R.id.watch7);
        watchCard8 = (CardView) findViewById(R.id.watch8);
        watchCard9 = (CardView) findViewById(R.id.watch9);
        watchCard10 = (CardView) findViewById(R.id.watch10);
        hideLayout1 = (LinearLayout) findViewById(R.id.hide1);
        hideLayout2 = (LinearLayout) findViewById(R.id.hide2);
        hideLayout3 = (LinearLayout) findViewById(R.id.hide3);
        hideLayout4 = (LinearLayout) findViewById(R.id.hide4);
        hideLayout5 = (LinearLayout) findViewById(R.id.hide5);
        hideLayout6 = (LinearLayout) findViewById(R.id.hide6);
        hideLayout7 = (LinearLayout) findViewById(R.id.hide7);
        hideLayout8 = (LinearLayout) findViewById(R.id.hide8);
        hideLayout9 = (LinearLayout) findViewById(R.id.hide9);
        hideLayout10 = (LinearLayout) findViewById(R.id.hide10);

        // Second group of ten: cards and overlays 11 to 20, matched by number.
        watchCard11 = (CardView) findViewById(R.id.watch11);
        watchCard12 = (CardView) findViewById(R.id.watch12);
        watchCard13 = (CardView) findViewById(R.id.watch13);
        watchCard14 = (CardView) findViewById(R.id.watch14);
        watchCard15 = (CardView) findViewById(R.id.watch15);
        watchCard16 = (CardView) findViewById(R.id.watch16);
        watchCard17 = (CardView) findViewById(R.id.watch17);
        watchCard18 = (CardView) findViewById(R.id.watch18);
        watchCard19 = (CardView) findViewById(R.id.watch19);
        watchCard20 = (CardView) findViewById(R.id.watch20);
        hideLayout11 = (LinearLayout) findViewById(R.id.hide11);
        hideLayout12 = (LinearLayout) findViewById(R.id.hide12);
        hideLayout13 = (LinearLayout) findViewById(R.id.hide13);
        hideLayout14 = (LinearLayout) findViewById(R.id.hide14);
        hideLayout15 = (LinearLayout) findViewById(R.id.hide15);
        hideLayout16 = (LinearLayout) findViewById(R.id.hide16);
        hideLayout17 = (LinearLayout) findViewById(R.id.hide17);
        hideLayout18 = (LinearLayout) findViewById(R.id.hide18);
        hideLayout19 = (LinearLayout) findViewById(R.id.hide19);
        hideLayout20 = (LinearLayout) findViewById(R.id.hide20);

        // Third group: cards and overlays 21 to 30, matched by number.
        watchCard21 = (CardView) findViewById(R.id.watch21);
        watchCard22 = (CardView) findViewById(R.id.watch22);
        watchCard23 = (CardView) findViewById(R.id.watch23);
        watchCard24 = (CardView) findViewById(R.id.watch24);
        watchCard25 = (CardView) findViewById(R.id.watch25);
        watchCard26 = (CardView) findViewById(R.id.watch26);
        watchCard27 = (CardView) findViewById(R.id.watch27);
        watchCard28 = (CardView) findViewById(R.id.watch28);
        watchCard29 = (CardView) findViewById(R.id.watch29);
        watchCard30 = (CardView) findViewById(R.id.watch30);
        hideLayout21 = (LinearLayout) findViewById(R.id.hide21);
        hideLayout22 = (LinearLayout) findViewById(R.id.hide22);
        hideLayout23 = (LinearLayout) findViewById(R.id.hide23);
        hideLayout24 = (LinearLayout) findViewById(R.id.hide24);
        hideLayout25 = (LinearLayout) findViewById(R.id.hide25);
        hideLayout26 = (LinearLayout) findViewById(R.id.hide26);
        hideLayout27 = (LinearLayout) findViewById(R.id.hide27);
        hideLayout28 = (LinearLayout) findViewById(R.id.hide28);
        hideLayout29 = (LinearLayout) findViewById(R.id.hide29);
        hideLayout30 = (LinearLayout) findViewById(R.id.hide30);



        // Last group: cards and overlays 31 to 40. Adding a card means a new field, a lookup here,
        // a flag in both reset blocks, a restore check and a listener, and also changing the 40
        // written to "left".
        watchCard31 = (CardView) findViewById(R.id.watch31);
        watchCard32 = (CardView) findViewById(R.id.watch32);
        watchCard33 = (CardView) findViewById(R.id.watch33);
        watchCard34 = (CardView) findViewById(R.id.watch34);
        watchCard35 = (CardView) findViewById(R.id.watch35);
        watchCard36 = (CardView) findViewById(R.id.watch36);
        watchCard37 = (CardView) findViewById(R.id.watch37);
        watchCard38 = (CardView) findViewById(R.id.watch38);
        watchCard39 = (CardView) findViewById(R.id.watch39);
        watchCard40 = (CardView) findViewById(R.id.watch40);
        hideLayout31 = (LinearLayout) findViewById(R.id.hide31);
        hideLayout32 = (LinearLayout) findViewById(R.id.hide32);
        hideLayout33 = (LinearLayout) findViewById(R.id.hide33);
        hideLayout34 = (LinearLayout) findViewById(R.id.hide34);
        hideLayout35 = (LinearLayout) findViewById(R.id.hide35);
        hideLayout36 = (LinearLayout) findViewById(R.id.hide36);
        hideLayout37 = (LinearLayout) findViewById(R.id.hide37);
        hideLayout38 = (LinearLayout) findViewById(R.id.hide38);
        hideLayout39 = (LinearLayout) findViewById(R.id.hide39);
        hideLayout40 = (LinearLayout) findViewById(R.id.hide40);


        // Declared final so the anonymous listeners can use it. Keys in "mypref5" are "date" (day
        // of the last reset), "left" (taps remaining today) and "load1" to "load40" (1 once that
        // card was tapped today, else 0).
        final SharedPreferences prefs = getSharedPreferences("mypref5", Context.MODE_PRIVATE);

        // One editor serves both reset blocks and all forty listeners. Each commit writes what has
        // been put so far, and the editor can still take further puts afterwards.
        SharedPreferences.Editor editor = prefs.edit();
        // Formatted in the default locale and time zone, so the day changes at local midnight. The
        // code only compares the string for equality with the stored one, never for order.
        String currentDate = new SimpleDateFormat("dd-MM-yyyy").format(new Date());
        // Reset the daily watch counters on first run and whenever the day changes
        String storedDate = prefs.getString("date", "Aa");
        // When no date is stored, getString returns the "Aa" default given here. This branch then
        // seeds today's date, a count of 40 and a zero flag for each card.
        if (storedDate == "Aa") {
            editor.putString("date", currentDate);
            // 40 matches the number of cards, so the count reaches 0 only after every card has
            // been tapped once today.
            editor.putInt("left", 40);

            // Zeroes the per-card flags so that no overlay is restored and every card accepts a
            // tap.
            editor.putInt("load1", 0);
            editor.putInt("load2", 0);
            editor.putInt("load3", 0);
            editor.putInt("load4", 0);
            editor.putInt("load5", 0);
            editor.putInt("load6", 0);
            editor.putInt("load7", 0);
            editor.putInt("load8", 0);
            editor.putInt("load9", 0);
            editor.putInt("load10", 0);

            editor.putInt("load11", 0);
            editor.putInt("load12", 0);
            editor.putInt("load13", 0);
            editor.putInt("load14", 0);
            editor.putInt("load15", 0);
            editor.putInt("load16", 0);
            editor.putInt("load17", 0);
            editor.putInt("load18", 0);
            editor.putInt("load19", 0);
            editor.putInt("load20", 0);

            editor.putInt("load21", 0);
            editor.putInt("load22", 0);
            editor.putInt("load23", 0);
            editor.putInt("load24", 0);
            editor.putInt("load25", 0);
            editor.putInt("load26", 0);
            editor.putInt("load27", 0);
            editor.putInt("load28", 0);
            editor.putInt("load29", 0);
            editor.putInt("load30", 0);

            editor.putInt("load31", 0);
            editor.putInt("load32", 0);
            editor.putInt("load33", 0);
            editor.putInt("load34", 0);
            editor.putInt("load35", 0);
            editor.putInt("load36", 0);
            editor.putInt("load37", 0);
            editor.putInt("load38", 0);
            editor.putInt("load39", 0);
            editor.putInt("load40", 0);
            // Commit writes the seeded values before the date comparison below reads them.
            editor.commit();
        }
        // A first run also enters this branch, because "Aa" never equals a formatted date, and it
        // rewrites the same values. On later launches, any stored date string that differs from
        // today's, including after a clock change in either direction, resets the count and all
        // forty flags.
        if (!storedDate.equals(currentDate)) {
            editor.putString("date", currentDate);
            editor.putInt("left", 40);

            editor.putString("date", currentDate);
            editor.putInt("left", 40);
            // Clearing every flag lets each card be tapped again on the new day.
            editor.putInt("load1", 0);
            editor.putInt("load2", 0);
            editor.putInt("load3", 0);
            editor.putInt("load4", 0);
            editor.putInt("load5", 0);
            editor.putInt("load6", 0);
            editor.putInt("load7", 0);
            editor.putInt("load8", 0);
            editor.putInt("load9", 0);
            editor.putInt("load10", 0);

            editor.putInt("load11", 0);
            editor.putInt("load12", 0);
            editor.putInt("load13", 0);
            editor.putInt("load14", 0);
            editor.putInt("load15", 0);
            editor.putInt("load16", 0);
            editor.putInt("load17", 0);
            editor.putInt("load18", 0);
            editor.putInt("load19", 0);
            editor.putInt("load20", 0);

            editor.putInt("load21", 0);
            editor.putInt("load22", 0);
            editor.putInt("load23", 0);
            editor.putInt("load24", 0);
            editor.putInt("load25", 0);
            editor.putInt("load26", 0);
            editor.putInt("load27", 0);
            editor.putInt("load28", 0);
            editor.putInt("load29", 0);
            editor.putInt("load30", 0);

            editor.putInt("load31", 0);
            editor.putInt("load32", 0);
            editor.putInt("load33", 0);
            editor.putInt("load34", 0);
            editor.putInt("load35", 0);
            editor.putInt("load36", 0);
            editor.putInt("load37", 0);
            editor.putInt("load38", 0);
            editor.putInt("load39", 0);
            editor.putInt("load40", 0);
            // Committed before the flag reads below, so those reads see the reset values rather
            // than yesterday's.
            editor.commit();
        }
        // Restores today's state on screen: a flag of 1 shows the card's overlay, and a flag of 0
        // leaves the visibility set in the layout.
        if (prefs.getInt("load1", 0) == 1) {
            hideLayout1.setVisibility(View.VISIBLE);
        }
        if (prefs.getInt("load2", 0) == 1) {
            hideLayout2.setVisibility(View.VISIBLE);
        }
        if (prefs.getInt("load3", 0) == 1) {
            hideLayout3.setVisibility(View.VISIBLE);
        }
        if (prefs.getInt("load4", 0) == 1) {
            hideLayout4.setVisibility(View.VISIBLE);
        }
        if (prefs.getInt("load5", 0) == 1) {
            hideLayout5.setVisibility(View.VISIBLE);
        }
        if (prefs.getInt("load6", 0) == 1) {
            hideLayout6.setVisibility(View.VISIBLE);
        }
        if (prefs.getInt("load7", 0) == 1) {
            hideLayout7.setVisibility(View.VISIBLE);
        }
        if (prefs.getInt("load8", 0) == 1) {
            hideLayout8.setVisibility(View.VISIBLE);
        }
        if (prefs.getInt("load9", 0) == 1) {
            hideLayout9.setVisibility(View.VISIBLE);
        }
        if (prefs.getInt("load10", 0) == 1) {
            hideLayout10.setVisibility(View.VISIBLE);
        }

        // Same restore check for cards 11 to 20, each keyed on its own "loadN" value.
        if (prefs.getInt("load11", 0) == 1) {
            hideLayout11.setVisibility(View.VISIBLE);
        }
        if (prefs.getInt("load12", 0) == 1) {
            hideLayout12.setVisibility(View.VISIBLE);
        }
        if (prefs.getInt("load13", 0) == 1) {
            hideLayout13.setVisibility(View.VISIBLE);
        }
        if (prefs.getInt("load14", 0) == 1) {
            hideLayout14.setVisibility(View.VISIBLE);
        }
        if (prefs.getInt("load15", 0) == 1) {
            hideLayout15.setVisibility(View.VISIBLE);
        }
        if (prefs.getInt("load16", 0) == 1) {
            hideLayout16.setVisibility(View.VISIBLE);
        }
        if (prefs.getInt("load17", 0) == 1) {
            hideLayout17.setVisibility(View.VISIBLE);
        }
        if (prefs.getInt("load18", 0) == 1) {
            hideLayout18.setVisibility(View.VISIBLE);
        }
        if (prefs.getInt("load19", 0) == 1) {
            hideLayout19.setVisibility(View.VISIBLE);
        }
        if (prefs.getInt("load20", 0) == 1) {
            hideLayout20.setVisibility(View.VISIBLE);
        }
        // Restore checks for cards 21 to 30.
        if (prefs.getInt("load21", 0) == 1) {
            hideLayout21.setVisibility(View.VISIBLE);
        }
        if (prefs.getInt("load22", 0) == 1) {
            hideLayout22.setVisibility(View.VISIBLE);
        }
        if (prefs.getInt("load23", 0) == 1) {
            hideLayout23.setVisibility(View.VISIBLE);
        }
        if (prefs.getInt("load24", 0) == 1) {
            hideLayout24.setVisibility(View.VISIBLE);
        }
        if (prefs.getInt("load25", 0) == 1) {
            hideLayout25.setVisibility(View.VISIBLE);
        }
        if (prefs.getInt("load26", 0) == 1) {
            hideLayout26.setVisibility(View.VISIBLE);
        }
        if (prefs.getInt("load27", 0) == 1) {
            hideLayout27.setVisibility(View.VISIBLE);
        }
        if (prefs.getInt("load28", 0) == 1) {
            hideLayout28.setVisibility(View.VISIBLE);
        }
        if (prefs.getInt("load29", 0) == 1) {
            hideLayout29.setVisibility(View.VISIBLE);
        }
        if (prefs.getInt("load30", 0) == 1) {
            hideLayout30.setVisibility(View.VISIBLE);
        }
        // Restore checks for cards 31 to 40, the last group.
        if (prefs.getInt("load31", 0) == 1) {
            hideLayout31.setVisibility(View.VISIBLE);
        }
        if (prefs.getInt("load32", 0) == 1) {
            hideLayout32.setVisibility(View.VISIBLE);
        }
        if (prefs.getInt("load33", 0) == 1) {
            hideLayout33.setVisibility(View.VISIBLE);
        }
        if (prefs.getInt("load34", 0) == 1) {
            hideLayout34.setVisibility(View.VISIBLE);
        }
        if (prefs.getInt("load35", 0) == 1) {
            hideLayout35.setVisibility(View.VISIBLE);
        }
        if (prefs.getInt("load36", 0) == 1) {
            hideLayout36.setVisibility(View.VISIBLE);
        }
        if (prefs.getInt("load37", 0) == 1) {
            hideLayout37.setVisibility(View.VISIBLE);
        }
        if (prefs.getInt("load38", 0) == 1) {
            hideLayout38.setVisibility(View.VISIBLE);
        }
        if (prefs.getInt("load39", 0) == 1) {
            hideLayout39.setVisibility(View.VISIBLE);
        }
        if (prefs.getInt("load40", 0) == 1) {
            hideLayout40.setVisibility(View.VISIBLE);
        }
        // The -1 default applies only if "left" was never written. Both reset blocks write it
        // whenever they write the date, so on a normal run this reads a value from 40 down to 0.
        remainingWatches = prefs.getInt("left", -1);
        // The limit is tested only here, when the screen is created. With forty cards each usable
        // once a day, forty taps take "left" from 40 to 0, and the next visit that day shows this
        // alert.
        if (remainingWatches == 0) {
            // Not cancellable, so OK is the only way out of the dialog; it starts MainActivity and
            // does not finish this activity.
            new AlertDialog.Builder(Show_earn_activity.this).setTitle("Alert").setCancelable(false).setPositiveButton("OK", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                   Intent intent = new Intent(Show_earn_activity.this, MainActivity.class);
                    startActivity(intent);
                }
            }).setMessage("Today Your Watch Limit Is Over , Better Luck Tomorrow.").show();
        }


        // Pattern shared by all forty listeners: check the card's flag, show its overlay,
        // decrement the shared count, commit the count and flag together, then show the timed
        // dialog. The check reads the preference, not the overlay, so a second tap on the same
        // card today does nothing.
        watchCard1.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (prefs.getInt("load1", 0) != 1) {

                    // The overlay is shown at once, so the card looks used before the dialog
                    // appears.
                    hideLayout1.setVisibility(View.VISIBLE);
                    // remainingWatches is shared by every listener, so taps on different cards
                    // count down one number, for example 40, then 39 after card 1, then 38 after
                    // card 2.
                    remainingWatches -= 1;
                    editor.putInt("left", remainingWatches);
                    editor.putInt("load1", 1);
                    // Writing the count and the flag in one commit means that after a restart, the
                    // card is still marked and the count is still reduced.
                    editor.commit();

                    // This dialog cannot be cancelled by the user; prepareHandler() closes it.
                    progressDialog = ProgressDialog.show(Show_earn_activity.this, "AdLoding...", "Please Wait Ad Is Loding...", false, false);
                    // ProgressDialog.show already displayed the dialog as non-cancellable; the
                    // following calls set its state again on the same instance.
                    progressDialog.setCancelable(false);
                    progressDialog.setIndeterminate(false);
                    // The maximum of 100 and progress of 0 are never updated, so the dialog acts
                    // only as a one-second wait.
                    progressDialog.setMax(100);
                    progressDialog.setProgress(0);
                    progressDialog.show();
                    // Starts the one-second timer that closes the dialog just assigned to
                    // progressDialog.
                    prepareHandler();
                }

            }
        });

        // Same flow as card 1, keyed on "load2" and hideLayout2. Card, overlay and key numbers
        // must agree, or a tap marks the wrong card.
        watchCard2.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (prefs.getInt("load2", 0) != 1) {
                    hideLayout2.setVisibility(View.VISIBLE);
                    remainingWatches -= 1;
                    // Writes the count already lowered on the shared field, not a value read back
                    // from the preferences.
                    editor.putInt("left", remainingWatches);
                    editor.putInt("load2", 1);
                    editor.commit();

                    // Replaces the field's reference. A timer still pending from an earlier tap
                    // will dismiss this newer dialog when it fires.
                    progressDialog = ProgressDialog.show(Show_earn_activity.this, "AdLoding...", "Please Wait Ad Is Loding...", false, false);
                    progressDialog.setCancelable(false);
                    progressDialog.setIndeterminate(false);
                    progressDialog.setMax(100);
                    progressDialog.setProgress(0);
                    progressDialog.show();
                    prepareHandler();

                }

            }
        });

        // Card 3, keyed on "load3" and hideLayout3.
        watchCard3.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (prefs.getInt("load3", 0) != 1) {
                    hideLayout3.setVisibility(View.VISIBLE);
                    remainingWatches -= 1;
                    editor.putInt("left", remainingWatches);
                    editor.putInt("load3", 1);
                    // After this commit, onCreate will show hideLayout3 on any later visit the
                    // same day.
                    editor.commit();

                    progressDialog = ProgressDialog.show(Show_earn_activity.this, "AdLoding...", "Please Wait Ad Is Loding...", false, false);
                    progressDialog.setCancelable(false);
                    progressDialog.setIndeterminate(false);
                    progressDialog.setMax(100);
                    progressDialog.setProgress(0);
                    progressDialog.show();

                    prepareHandler();

                }
            }
        });

        // Card 4, keyed on "load4" and hideLayout4.
        watchCard4.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (prefs.getInt("load4", 0) != 1) {
                    hideLayout4.setVisibility(View.VISIBLE);
                    // Each first tap costs exactly one from the shared count, whatever card it is.
                    remainingWatches -= 1;
                    editor.putInt("left", remainingWatches);
                    editor.putInt("load4", 1);
                    editor.commit();

                    progressDialog = ProgressDialog.show(Show_earn_activity.this, "AdLoding...", "Please Wait Ad Is Loding...", false, false);
                    progressDialog.setCancelable(false);
                    progressDialog.setIndeterminate(false);
                    progressDialog.setMax(100);
                    progressDialog.setProgress(0);
                    progressDialog.show();

                    prepareHandler();

                }
            }
        });

        // Card 5, keyed on "load5" and hideLayout5.
        watchCard5.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (prefs.getInt("load5", 0) != 1) {
                    hideLayout5.setVisibility(View.VISIBLE);
                    remainingWatches -= 1;
                    editor.putInt("left", remainingWatches);
                    // The flag is 1 only for the used card; the reset blocks set it back to 0 on a
                    // new day.
                    editor.putInt("load5", 1);
                    editor.commit();

                    progressDialog = ProgressDialog.show(Show_earn_activity.this, "AdLoding...", "Please Wait Ad Is Loding...", false, false);
                    progressDialog.setCancelable(false);
                    progressDialog.setIndeterminate(false);
                    progressDialog.setMax(100);
                    progressDialog.setProgress(0);
                    progressDialog.show();

                    prepareHandler();

                }
            }
        });

        // Card 6, keyed on "load6" and hideLayout6.
        watchCard6.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (prefs.getInt("load6", 0) != 1) {
                    hideLayout6.setVisibility(View.VISIBLE);
                    remainingWatches -= 1;
                    editor.putInt("left", remainingWatches);
                    editor.putInt("load6", 1);
                    editor.commit();

                    progressDialog = ProgressDialog.show(Show_earn_activity.this, "AdLoding...", "Please Wait Ad Is Loding...", false, false);
                    progressDialog.setCancelable(false);
                    progressDialog.setIndeterminate(false);
                    progressDialog.setMax(100);
                    progressDialog.setProgress(0);
                    progressDialog.show();

                    prepareHandler();

                }
            }
        });

        // Card 7, keyed on "load7" and hideLayout7.
        watchCard7.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (prefs.getInt("load7", 0) != 1) {
                    hideLayout7.setVisibility(View.VISIBLE);
                    remainingWatches -= 1;
                    editor.putInt("left", remainingWatches);
                    editor.putInt("load7", 1);
                    editor.commit();

                    progressDialog = ProgressDialog.show(Show_earn_activity.this, "AdLoding...", "Please Wait Ad Is Loding...", false, false);
                    progressDialog.setCancelable(false);
                    progressDialog.setIndeterminate(false);
                    progressDialog.setMax(100);
                    progressDialog.setProgress(0);
                    progressDialog.show();

                    prepareHandler();

                }
            }
        });

        // Card 8, keyed on "load8" and hideLayout8.
        watchCard8.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (prefs.getInt("load8", 0) != 1) {
                    hideLayout8.setVisibility(View.VISIBLE);
                    remainingWatches -= 1;
                    editor.putInt("left", remainingWatches);
                    editor.putInt("load8", 1);
                    editor.commit();

                    progressDialog = ProgressDialog.show(Show_earn_activity.this, "AdLoding...", "Please Wait Ad Is Loding...", false, false);
                    progressDialog.setCancelable(false);
                    progressDialog.setIndeterminate(false);
                    progressDialog.setMax(100);
                    progressDialog.setProgress(0);
                    progressDialog.show();

                    prepareHandler();
                }

            }
        });

        // Card 9, keyed on "load9" and hideLayout9.
        watchCard9.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (prefs.getInt("load9", 0) != 1) {
                    hideLayout9.setVisibility(View.VISIBLE);
                    remainingWatches -= 1;
                    editor.putInt("left", remainingWatches);
                    editor.putInt("load9", 1);
                    editor.commit();

                    progressDialog = ProgressDialog.show(Show_earn_activity.this, "AdLoding...", "Please Wait Ad Is Loding...", false, false);
                    progressDialog.setCancelable(false);
                    progressDialog.setIndeterminate(false);
                    progressDialog.setMax(100);
                    progressDialog.setProgress(0);
                    progressDialog.show();

                    prepareHandler();
                }
            }
        });

        // Card 10, the last of the first group, keyed on "load10" and hideLayout10.
        watchCard10.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (prefs.getInt("load10", 0) != 1) {
                    hideLayout10.setVisibility(View.VISIBLE);
                    remainingWatches -= 1;
                    editor.putInt("left", remainingWatches);
                    editor.putInt("load10", 1);
                    editor.commit();

                    progressDialog = ProgressDialog.show(Show_earn_activity.this, "AdLoding...", "Please Wait Ad Is Loding...", false, false);
                    progressDialog.setCancelable(false);
                    progressDialog.setIndeterminate(false);
                    progressDialog.setMax(100);
                    progressDialog.setProgress(0);
                    progressDialog.show();

                    prepareHandler();
                }
            }
        });

        // Card 11, keyed on "load11" and hideLayout11.
        watchCard11.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // A tap on a card already marked today skips the whole block: no count change, no
                // commit and no dialog.
                if (prefs.getInt("load11", 0) != 1) {
                    hideLayout11.setVisibility(View.VISIBLE);
                    remainingWatches -= 1;
                    editor.putInt("left", remainingWatches);
                    editor.putInt("load11", 1);
                    editor.commit();

                    progressDialog = ProgressDialog.show(Show_earn_activity.this, "AdLoding...", "Please Wait Ad Is Loding...", false, false);
                    progressDialog.setCancelable(false);
                    progressDialog.setIndeterminate(false);
                    progressDialog.setMax(100);
                    progressDialog.setProgress(0);
                    progressDialog.show();

                    prepareHandler();

                }
            }
        });

        // Card 12, keyed on "load12" and hideLayout12.
        watchCard12.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (prefs.getInt("load12", 0) != 1) {
                    hideLayout12.setVisibility(View.VISIBLE);
                    remainingWatches -= 1;
                    editor.putInt("left", remainingWatches);
                    editor.putInt("load12", 1);
                    editor.commit();

                    progressDialog = ProgressDialog.show(Show_earn_activity.this, "AdLoding...", "Please Wait Ad Is Loding...", false, false);
                    progressDialog.setCancelable(false);
                    progressDialog.setIndeterminate(false);
                    progressDialog.setMax(100);
                    progressDialog.setProgress(0);
                    progressDialog.show();

                    prepareHandler();

                }
            }
        });

        // Card 13, keyed on "load13" and hideLayout13.
        watchCard13.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (prefs.getInt("load13", 0) != 1) {
                    hideLayout13.setVisibility(View.VISIBLE);
                    remainingWatches -= 1;
                    editor.putInt("left", remainingWatches);
                    editor.putInt("load13", 1);
                    editor.commit();

                    progressDialog = ProgressDialog.show(Show_earn_activity.this, "AdLoding...", "Please Wait Ad Is Loding...", false, false);
                    progressDialog.setCancelable(false);
                    progressDialog.setIndeterminate(false);
                    progressDialog.setMax(100);
                    progressDialog.setProgress(0);
                    progressDialog.show();

                    prepareHandler();

                }
            }
        });

        // Card 14, keyed on "load14" and hideLayout14.
        watchCard14.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (prefs.getInt("load14", 0) != 1) {
                    hideLayout14.setVisibility(View.VISIBLE);
                    remainingWatches -= 1;
                    editor.putInt("left", remainingWatches);
                    editor.putInt("load14", 1);
                    editor.commit();

                    progressDialog = ProgressDialog.show(Show_earn_activity.this, "AdLoding...", "Please Wait Ad Is Loding...", false, false);
                    progressDialog.setCancelable(false);
                    progressDialog.setIndeterminate(false);
                    progressDialog.setMax(100);
                    progressDialog.setProgress(0);
                    progressDialog.show();

                    prepareHandler();

                }
            }
        });

        // Card 15, keyed on "load15" and hideLayout15.
        watchCard15.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (prefs.getInt("load15", 0) != 1) {
                    hideLayout15.setVisibility(View.VISIBLE);
                    remainingWatches -= 1;
                    editor.putInt("left", remainingWatches);
                    editor.putInt("load15", 1);
                    editor.commit();

                    progressDialog = ProgressDialog.show(Show_earn_activity.this, "AdLoding...", "Please Wait Ad Is Loding...", false, false);
                    progressDialog.setCancelable(false);
                    progressDialog.setIndeterminate(false);
                    progressDialog.setMax(100);
                    progressDialog.setProgress(0);
                    progressDialog.show();

                    prepareHandler();

                }
            }
        });

        // Card 16, keyed on "load16" and hideLayout16.
        watchCard16.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (prefs.getInt("load16", 0) != 1) {
                    hideLayout16.setVisibility(View.VISIBLE);
                    remainingWatches -= 1;
                    editor.putInt("left", remainingWatches);
                    editor.putInt("load16", 1);
                    editor.commit();

                    progressDialog = ProgressDialog.show(Show_earn_activity.this, "AdLoding...", "Please Wait Ad Is Loding...", false, false);
                    progressDialog.setCancelable(false);
                    progressDialog.setIndeterminate(false);
                    progressDialog.setMax(100);
                    progressDialog.setProgress(0);
                    progressDialog.show();

                    prepareHandler();

                }
            }
        });

        // Card 17, keyed on "load17" and hideLayout17.
        watchCard17.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (prefs.getInt("load17", 0) != 1) {
                    hideLayout17.setVisibility(View.VISIBLE);
                    remainingWatches -= 1;
                    editor.putInt("left", remainingWatches);
                    editor.putInt("load17", 1);
                    editor.commit();

                    progressDialog = ProgressDialog.show(Show_earn_activity.this, "AdLoding...", "Please Wait Ad Is Loding...", false, false);
                    progressDialog.setCancelable(false);
                    progressDialog.setIndeterminate(false);
                    progressDialog.setMax(100);
                    progressDialog.setProgress(0);
                    progressDialog.show();

                    prepareHandler();

                }
            }
        });

        // Card 18, keyed on "load18" and hideLayout18.
        watchCard18.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (prefs.getInt("load18", 0) != 1) {
                    hideLayout18.setVisibility(View.VISIBLE);
                    remainingWatches -= 1;
                    editor.putInt("left", remainingWatches);
                    editor.putInt("load18", 1);
                    editor.commit();

                    progressDialog = ProgressDialog.show(Show_earn_activity.this, "AdLoding...", "Please Wait Ad Is Loding...", false, false);
                    progressDialog.setCancelable(false);
                    progressDialog.setIndeterminate(false);
                    progressDialog.setMax(100);
                    progressDialog.setProgress(0);
                    progressDialog.show();

                    prepareHandler();

                }
            }
        });

        // Card 19, keyed on "load19" and hideLayout19.
        watchCard19.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (prefs.getInt("load19", 0) != 1) {
                    hideLayout19.setVisibility(View.VISIBLE);
                    remainingWatches -= 1;
                    editor.putInt("left", remainingWatches);
                    editor.putInt("load19", 1);
                    editor.commit();

                    progressDialog = ProgressDialog.show(Show_earn_activity.this, "AdLoding...", "Please Wait Ad Is Loding...", false, false);
                    progressDialog.setCancelable(false);
                    progressDialog.setIndeterminate(false);
                    progressDialog.setMax(100);
                    progressDialog.setProgress(0);
                    progressDialog.show();

                    prepareHandler();

                }
            }
        });

        // Card 20, keyed on "load20" and hideLayout20.
        watchCard20.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (prefs.getInt("load20", 0) != 1) {
                    hideLayout20.setVisibility(View.VISIBLE);
                    remainingWatches -= 1;
                    editor.putInt("left", remainingWatches);
                    editor.putInt("load20", 1);
                    editor.commit();

                    progressDialog = ProgressDialog.show(Show_earn_activity.this, "AdLoding...", "Please Wait Ad Is Loding...", false, false);
                    progressDialog.setCancelable(false);
                    progressDialog.setIndeterminate(false);
                    progressDialog.setMax(100);
                    progressDialog.setProgress(0);
                    progressDialog.show();

                    prepareHandler();

                }
            }
        });

        // Card 21, keyed on "load21" and hideLayout21.
        watchCard21.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (prefs.getInt("load21", 0) != 1) {
                    hideLayout21.setVisibility(View.VISIBLE);
                    remainingWatches -= 1;
                    editor.putInt("left", remainingWatches);
                    // The shared editor still holds earlier puts until commit, so this commit
                    // writes the count and this flag together.
                    editor.putInt("load21", 1);
                    editor.commit();

                    progressDialog = ProgressDialog.show(Show_earn_activity.this, "AdLoding...", "Please Wait Ad Is Loding...", false, false);
                    progressDialog.setCancelable(false);
                    progressDialog.setIndeterminate(false);
                    progressDialog.setMax(100);
                    progressDialog.setProgress(0);
                    progressDialog.show();

                    prepareHandler();

                }
            }
        });

        // Card 22, keyed on "load22" and hideLayout22.
        watchCard22.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (prefs.getInt("load22", 0) != 1) {
                    hideLayout22.setVisibility(View.VISIBLE);
                    remainingWatches -= 1;
                    editor.putInt("left", remainingWatches);
                    editor.putInt("load22", 1);
                    editor.commit();

                    progressDialog = ProgressDialog.show(Show_earn_activity.this, "AdLoding...", "Please Wait Ad Is Loding...", false, false);
                    progressDialog.setCancelable(false);
                    progressDialog.setIndeterminate(false);
                    progressDialog.setMax(100);
                    progressDialog.setProgress(0);
                    progressDialog.show();

                    prepareHandler();

                }
            }
        });

        // Card 23, keyed on "load23" and hideLayout23.
        watchCard23.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (prefs.getInt("load23", 0) != 1) {
                    hideLayout23.setVisibility(View.VISIBLE);
                    remainingWatches -= 1;
                    editor.putInt("left", remainingWatches);
                    editor.putInt("load23", 1);
                    editor.commit();

                    progressDialog = ProgressDialog.show(Show_earn_activity.this, "AdLoding...", "Please Wait Ad Is Loding...", false, false);
                    progressDialog.setCancelable(false);
                    progressDialog.setIndeterminate(false);
                    progressDialog.setMax(100);
                    progressDialog.setProgress(0);
                    progressDialog.show();

                    prepareHandler();

                }
            }
        });

        // Card 24, keyed on "load24" and hideLayout24.
        watchCard24.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (prefs.getInt("load24", 0) != 1) {
                    hideLayout24.setVisibility(View.VISIBLE);
                    remainingWatches -= 1;
                    editor.putInt("left", remainingWatches);
                    editor.putInt("load24", 1);
                    editor.commit();

                    progressDialog = ProgressDialog.show(Show_earn_activity.this, "AdLoding...", "Please Wait Ad Is Loding...", false, false);
                    progressDialog.setCancelable(false);
                    progressDialog.setIndeterminate(false);
                    progressDialog.setMax(100);
                    progressDialog.setProgress(0);
                    progressDialog.show();

                    prepareHandler();


                }
            }
        });

        // Card 25, keyed on "load25" and hideLayout25.
        watchCard25.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (prefs.getInt("load25", 0) != 1) {
                    hideLayout25.setVisibility(View.VISIBLE);
                    remainingWatches -= 1;
                    editor.putInt("left", remainingWatches);
                    editor.putInt("load25", 1);
                    editor.commit();

                    progressDialog = ProgressDialog.show(Show_earn_activity.this, "AdLoding...", "Please Wait Ad Is Loding...", false, false);
                    progressDialog.setCancelable(false);
                    progressDialog.setIndeterminate(false);
                    progressDialog.setMax(100);
                    progressDialog.setProgress(0);
                    progressDialog.show();

                    prepareHandler();

                }
            }
        });

        // Card 26, keyed on "load26" and hideLayout26.
        watchCard26.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (prefs.getInt("load26", 0) != 1) {
                    hideLayout26.setVisibility(View.VISIBLE);
                    remainingWatches -= 1;
                    editor.putInt("left", remainingWatches);
                    editor.putInt("load26", 1);
                    editor.commit();

                    progressDialog = ProgressDialog.show(Show_earn_activity.this, "AdLoding...", "Please Wait Ad Is Loding...", false, false);
                    progressDialog.setCancelable(false);
                    progressDialog.setIndeterminate(false);
                    progressDialog.setMax(100);
                    progressDialog.setProgress(0);
                    progressDialog.show();

                    prepareHandler();

                }
            }
        });

        // Card 27, keyed on "load27" and hideLayout27.
        watchCard27.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (prefs.getInt("load27", 0) != 1) {
                    hideLayout27.setVisibility(View.VISIBLE);
                    remainingWatches -= 1;
                    editor.putInt("left", remainingWatches);
                    editor.putInt("load27", 1);
                    editor.commit();

                    progressDialog = ProgressDialog.show(Show_earn_activity.this, "AdLoding...", "Please Wait Ad Is Loding...", false, false);
                    progressDialog.setCancelable(false);
                    progressDialog.setIndeterminate(false);
                    progressDialog.setMax(100);
                    progressDialog.setProgress(0);
                    progressDialog.show();

                    prepareHandler();

                }
            }
        });

        // Card 28, keyed on "load28" and hideLayout28.
        watchCard28.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (prefs.getInt("load28", 0) != 1) {
                    hideLayout28.setVisibility(View.VISIBLE);
                    remainingWatches -= 1;
                    editor.putInt("left", remainingWatches);
                    editor.putInt("load28", 1);
                    editor.commit();

                    progressDialog = ProgressDialog.show(Show_earn_activity.this, "AdLoding...", "Please Wait Ad Is Loding...", false, false);
                    progressDialog.setCancelable(false);
                    progressDialog.setIndeterminate(false);
                    progressDialog.setMax(100);
                    progressDialog.setProgress(0);
                    progressDialog.show();

                    prepareHandler();

                }
            }
        });

        // Card 29, keyed on "load29" and hideLayout29.
        watchCard29.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (prefs.getInt("load29", 0) != 1) {
                    hideLayout29.setVisibility(View.VISIBLE);
                    remainingWatches -= 1;
                    editor.putInt("left", remainingWatches);
                    editor.putInt("load29", 1);
                    editor.commit();

                    progressDialog = ProgressDialog.show(Show_earn_activity.this, "AdLoding...", "Please Wait Ad Is Loding...", false, false);
                    progressDialog.setCancelable(false);
                    progressDialog.setIndeterminate(false);
                    progressDialog.setMax(100);
                    progressDialog.setProgress(0);
                    progressDialog.show();

                    prepareHandler();

                }
            }
        });

        // Card 30, keyed on "load30" and hideLayout30.
        watchCard30.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (prefs.getInt("load30", 0) != 1) {
                    hideLayout30.setVisibility(View.VISIBLE);
                    remainingWatches -= 1;
                    editor.putInt("left", remainingWatches);
                    editor.putInt("load30", 1);
                    editor.commit();

                    progressDialog = ProgressDialog.show(Show_earn_activity.this, "AdLoding...", "Please Wait Ad Is Loding...", false, false);
                    progressDialog.setCancelable(false);
                    progressDialog.setIndeterminate(false);
                    progressDialog.setMax(100);
                    progressDialog.setProgress(0);
                    progressDialog.show();

                    prepareHandler();

                }
            }
        });

        // Card 31, keyed on "load31" and hideLayout31.
        watchCard31.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (prefs.getInt("load31", 0) != 1) {
                    hideLayout31.setVisibility(View.VISIBLE);
                    remainingWatches -= 1;
                    editor.putInt("left", remainingWatches);
                    editor.putInt("load31", 1);
                    editor.commit();

                    progressDialog = ProgressDialog.show(Show_earn_activity.this, "AdLoding...", "Please Wait Ad Is Loding...", false, false);
                    progressDialog.setCancelable(false);
                    progressDialog.setIndeterminate(false);
                    progressDialog.setMax(100);
                    progressDialog.setProgress(0);
                    progressDialog.show();

                    prepareHandler();

                }
            }
        });

        // Card 32, keyed on "load32" and hideLayout32.
        watchCard32.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (prefs.getInt("load32", 0) != 1) {
                    hideLayout32.setVisibility(View.VISIBLE);
                    remainingWatches -= 1;
                    editor.putInt("left", remainingWatches);
                    editor.putInt("load32", 1);
                    editor.commit();

                    progressDialog = ProgressDialog.show(Show_earn_activity.this, "AdLoding...", "Please Wait Ad Is Loding...", false, false);
                    progressDialog.setCancelable(false);
                    progressDialog.setIndeterminate(false);
                    progressDialog.setMax(100);
                    progressDialog.setProgress(0);
                    progressDialog.show();

                    prepareHandler();

                }
            }
        });

        // Card 33, keyed on "load33" and hideLayout33.
        watchCard33.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (prefs.getInt("load33", 0) != 1) {
                    hideLayout33.setVisibility(View.VISIBLE);
                    remainingWatches -= 1;
                    editor.putInt("left", remainingWatches);
                    editor.putInt("load33", 1);
                    editor.commit();

                    progressDialog = ProgressDialog.show(Show_earn_activity.this, "AdLoding...", "Please Wait Ad Is Loding...", false, false);
                    progressDialog.setCancelable(false);
                    progressDialog.setIndeterminate(false);
                    progressDialog.setMax(100);
                    progressDialog.setProgress(0);
                    progressDialog.show();

                    prepareHandler();

                }
            }
        });

        // Card 34, keyed on "load34" and hideLayout34.
        watchCard34.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (prefs.getInt("load34", 0) != 1) {
                    hideLayout34.setVisibility(View.VISIBLE);
                    remainingWatches -= 1;
                    editor.putInt("left", remainingWatches);
                    editor.putInt("load34", 1);
                    editor.commit();

                    progressDialog = ProgressDialog.show(Show_earn_activity.this, "AdLoding...", "Please Wait Ad Is Loding...", false, false);
                    progressDialog.setCancelable(false);
                    progressDialog.setIndeterminate(false);
                    progressDialog.setMax(100);
                    progressDialog.setProgress(0);
                    progressDialog.show();

                    prepareHandler();

                }
            }
        });

        // Card 35, keyed on "load35" and hideLayout35.
        watchCard35.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (prefs.getInt("load35", 0) != 1) {
                    hideLayout35.setVisibility(View.VISIBLE);
                    remainingWatches -= 1;
                    editor.putInt("left", remainingWatches);
                    editor.putInt("load35", 1);
                    editor.commit();

                    progressDialog = ProgressDialog.show(Show_earn_activity.this, "AdLoding...", "Please Wait Ad Is Loding...", false, false);
                    progressDialog.setCancelable(false);
                    progressDialog.setIndeterminate(false);
                    progressDialog.setMax(100);
                    progressDialog.setProgress(0);
                    progressDialog.show();

                    prepareHandler();

                }
            }
        });

        // Card 36, keyed on "load36" and hideLayout36.
        watchCard36.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (prefs.getInt("load36", 0) != 1) {
                    hideLayout36.setVisibility(View.VISIBLE);
                    remainingWatches -= 1;
                    editor.putInt("left", remainingWatches);
                    editor.putInt("load36", 1);
                    editor.commit();

                    progressDialog = ProgressDialog.show(Show_earn_activity.this, "AdLoding...", "Please Wait Ad Is Loding...", false, false);
                    progressDialog.setCancelable(false);
                    progressDialog.setIndeterminate(false);
                    progressDialog.setMax(100);
                    progressDialog.setProgress(0);
                    progressDialog.show();

                    prepareHandler();

                }
            }
        });

        // Card 37, keyed on "load37" and hideLayout37.
        watchCard37.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (prefs.getInt("load37", 0) != 1) {
                    hideLayout37.setVisibility(View.VISIBLE);
                    remainingWatches -= 1;
                    editor.putInt("left", remainingWatches);
                    editor.putInt("load37", 1);
                    editor.commit();

                    progressDialog = ProgressDialog.show(Show_earn_activity.this, "AdLoding...", "Please Wait Ad Is Loding...", false, false);
                    progressDialog.setCancelable(false);
                    progressDialog.setIndeterminate(false);
                    progressDialog.setMax(100);
                    progressDialog.setProgress(0);
                    progressDialog.show();

                    prepareHandler();

                }
            }
        });

        // Card 38, keyed on "load38" and hideLayout38.
        watchCard38.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (prefs.getInt("load38", 0) != 1) {
                    hideLayout38.setVisibility(View.VISIBLE);
                    remainingWatches -= 1;
                    editor.putInt("left", remainingWatches);
                    editor.putInt("load38", 1);
                    editor.commit();

                    progressDialog = ProgressDialog.show(Show_earn_activity.this, "AdLoding...", "Please Wait Ad Is Loding...", false, false);
                    progressDialog.setCancelable(false);
                    progressDialog.setIndeterminate(false);
                    progressDialog.setMax(100);
                    progressDialog.setProgress(0);
                    progressDialog.show();

                    prepareHandler();

                }
            }
        });

        // Card 39, keyed on "load39" and hideLayout39.
        watchCard39.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (prefs.getInt("load39", 0) != 1) {
                    hideLayout39.setVisibility(View.VISIBLE);
                    remainingWatches -= 1;
                    editor.putInt("left", remainingWatches);
                    editor.putInt("load39", 1);
                    editor.commit();

                    progressDialog = ProgressDialog.show(Show_earn_activity.this, "AdLoding...", "Please Wait Ad Is Loding...", false, false);
                    progressDialog.setCancelable(false);
                    progressDialog.setIndeterminate(false);
                    progressDialog.setMax(100);
                    progressDialog.setProgress(0);
                    progressDialog.show();

                    prepareHandler();

                }
            }
        });

        // Card 40, the last one. Once all forty are tapped in a day, "left" is 0, and the alert in
        // onCreate blocks the screen on the next visit until the date changes.
        watchCard40.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (prefs.getInt("load40", 0) != 1) {
                    hideLayout40.setVisibility(View.VISIBLE);
                    remainingWatches -= 1;
                    editor.putInt("left", remainingWatches);
                    // "load40" is the highest key; the reset blocks and restore checks cover load1
                    // through load40 and no others.
                    editor.putInt("load40", 1);
                    editor.commit();

                    progressDialog = ProgressDialog.show(Show_earn_activity.this, "AdLoding...", "Please Wait Ad Is Loding...", false, false);
                    progressDialog.setCancelable(false);
                    progressDialog.setIndeterminate(false);
                    progressDialog.setMax(100);
                    progressDialog.setProgress(0);
                    progressDialog.show();

                    // As with every card, the dialog closes after the fixed one-second delay,
                    // whatever else happens on screen.
                    prepareHandler();

                }
            }
        });

    }

    // Reports the package name once; the flag is stored when the server confirms
    void sendPackageReport() {
        // The endpoint comes from a string resource.
        String url = getResources().getString(R.string.url_plus_one);
        // A POST whose body comes from getParams below; Volley delivers both the success and error
        // callbacks on the main thread.
        StringRequest request = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    // Parses the whole reply as a JSON object; a non-JSON body throws
                    // JSONException, and the catch below swallows it.
                    JSONObject jsonObject = new JSONObject(response);
                    // getString throws if "status" is missing. The comparison ignores case, so
                    // "true" and "TRUE" both set the flag, and any other value leaves it at 0.
                    if (jsonObject.getString("status").equalsIgnoreCase("true")) {

                        // The same "my_pref" file and "isadd_indownload" key that onCreate checks,
                        // so setting it stops the report on later launches.
                        SharedPreferences settingsforadrep = getSharedPreferences("my_pref", MODE_PRIVATE);
                        SharedPreferences.Editor editor1 = settingsforadrep.edit();
                        editor1.putInt("isadd_indownload", 1);
                        editor1.commit();
                    }
                } catch (JSONException e) {
                }
            }
        }, new Response.ErrorListener() {
            // Network and server errors are ignored. The flag stays 0, so the next onCreate sends
            // the report again.
            @Override
            public void onErrorResponse(VolleyError error) {
            }
        }) {
            // Volley calls this when it builds the POST body and form-encodes the returned map.
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                // The only field sent is this app's package name, taken from the running context.
                params.put("package_name", getPackageName());
                return params;
            }
        };

        // Adds the request to the queue exposed by ApplicationClass.getInstance(); it runs later,
        // not within this call.
        ApplicationClass.getInstance().addToRequestQueue(request);
    }
}
