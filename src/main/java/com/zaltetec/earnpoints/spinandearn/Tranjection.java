/*
 * Shows the coin history. onCreate reads the total and every row from TransactionDbHelper, and
 * displays the total both in coins and converted to rupees. It then copies each cursor row into a
 * TransactionRecord list, which the inner adapter renders. A native banner ad is loaded alongside
 * and shown by showNativeBannerAd when its onAdLoaded fires, and onDestroy releases it.
 */
package com.zaltetec.earnpoints.spinandearn;

import android.content.Intent;
import android.database.Cursor;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdIconView;
import com.facebook.ads.AdOptionsView;
import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeAdListener;
import com.facebook.ads.NativeBannerAd;
import com.inmobiappa.earnpoints.spinandearn.R;

import java.util.ArrayList;
import java.util.List;

public class Tranjection extends AppCompatActivity {

    /**
     * Filled once in onCreate before the adapter is attached; the adapter reads it by position.
     */
    List<TransactionRecord> transactions;
    private  String  totalIncome;
    /**
     * Numeric form of totalIncome, used only for the rupee conversion.
     */
    private  Double  totalIncomeAmount;
    private Toolbar toolbar;

    private NativeBannerAd nativeBannerAd;
    private NativeAdLayout nativeAdContainer;
    private LinearLayout adView;

    /**
     * Builds the banner the same way as the spin screen: it inflates nativ_banner_custom1 into the
     * container, adds the AdChoices view, fills in the text and registers the title and button as
     * clickable. It runs only from the banner listener's onAdLoaded.
     */
    private void showNativeBannerAd(NativeBannerAd nativeBannerAd) {
        // Unregister last ad
        nativeBannerAd.unregisterView();

        // Add the Ad view into the ad container.
        nativeAdContainer = (NativeAdLayout) findViewById(R.id.native_banner_ad_container);
        LayoutInflater inflater = LayoutInflater.from(Tranjection.this);
        // Inflate the Ad view.
        adView = (LinearLayout) inflater.inflate(R.layout.nativ_banner_custom1, nativeAdContainer, false);
        // The inflate used attachToRoot false, so the view is attached to the container here.
        nativeAdContainer.addView(adView);

        // Add the AdOptionsView
        RelativeLayout adChoicesContainer = (RelativeLayout) adView.findViewById(R.id.ad_choices_container);
        AdOptionsView adOptionsView = new AdOptionsView(Tranjection.this, nativeBannerAd, nativeAdContainer);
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
        // INVISIBLE keeps the button's space when the ad has no call to action.
        nativeAdCallToAction.setVisibility(
                nativeBannerAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        nativeAdTitle.setText(nativeBannerAd.getAdvertiserName());
        nativeAdSocialContext.setText(nativeBannerAd.getAdSocialContext());
        sponsoredLabel.setText(nativeBannerAd.getSponsoredTranslation());

        // Specify the clickable areas.
        List<View> clickableViews = new ArrayList<>();
        clickableViews.add(nativeAdTitle);
        clickableViews.add(nativeAdCallToAction);
        nativeBannerAd.registerViewForInteraction(
                adView,
                nativeAdIconView,
                clickableViews);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tranjection);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = this.getWindow();

// change the status bar color
            window.setStatusBarColor(ContextCompat.getColor(this, R.color.statusbar));
        }

        // Instantiate a NativeBannerAd object.
        nativeBannerAd = new NativeBannerAd(Tranjection.this, getResources().getString(R.string.fb_nbanner));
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

            // Callbacks for any ad other than the current nativeBannerAd field are ignored.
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


        toolbar=(Toolbar)findViewById(R.id.toolb);

        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_black_24dp);


        // Set a click listener
        toolbar.setNavigationOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                Intent i = new Intent(Tranjection.this, MainActivity.class);
                startActivity(i);
            }
        });
        TransactionDbHelper mDbHelper = new TransactionDbHelper(this);
        final TextView rupee=(TextView)findViewById(R.id.rupee);
        final TextView coin=(TextView)findViewById(R.id.coin);


        try {
            // getTotalAmount returns the total as a string. Double.valueOf throws on null or
            // non-numeric text, and the empty catch below then leaves both labels as the layout
            // set them.
            totalIncome = mDbHelper.getTotalAmount();

            totalIncomeAmount =Double.valueOf(totalIncome);

            if(totalIncome!=null) {
                coin.setText(totalIncome);
            }

            // Converts at 500 rupees per 20000 coins, which is one rupee per 40 coins: 2000 coins
            // gives 2000*500/20000 = 50.0.
            Double rupees=totalIncomeAmount*500/20000;



            coin.setText(""+totalIncome);
            rupee.setText(""+rupees);

            Log.e("incom", "onCreate: "+totalIncome );


        }
        catch (Exception e){

        }

        transactions = new ArrayList<TransactionRecord>();

        // Columns are read by index (0 id, 1 type, 2 amount, 3 date, 4 time), so the helper's
        // query must return them in that order.
        Cursor c =mDbHelper.getAllTransactions();

        // On an empty cursor getCount is 0 and the loop body never runs.
        c.moveToFirst();
        for (int i = 0; i < c.getCount(); i++)
        {

            String s_id=c.getString(0);
            String s_type=c.getString(1);
            String s_amount=c.getString(2);
            String s_date=c.getString(3);
            String s_time=c.getString(4);

            TransactionRecord record = new TransactionRecord();
            record.setId(s_id);
            record.setMainCategory(s_type);
            record.setAmount(s_amount);
            record.setDate(s_date);
            record.setTime(s_time);

            transactions.add(record);


            c.moveToNext();

        }
        // The cursor is closed after copying; every value the list needs now lives in
        // TransactionRecord objects.
        c.close();

        ListView list = (ListView)findViewById(R.id.list);


        // The adapter is an inner class, so it reads this activity's transactions field directly.
        list.setAdapter(new TransactionAdapter());



    }

    @Override
    protected void onDestroy() {
        // Releases the banner ad created in onCreate.
        nativeBannerAd.destroy();
        super.onDestroy();
    }



    /**
     * Renders one tran_custom row per TransactionRecord. getItem returns null and getItemId
     * returns 0, so the list gets no item objects and no stable ids from it.
     */
    class TransactionAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return transactions.size();
        }

        @Override
        public Object getItem(int i) {
            return null;
        }

        @Override
        public long getItemId(int i) {
            return 0;
        }

        @Override
        public View getView(int position, View v, ViewGroup parent) {

            // A new row view is inflated on every call; the view passed in for reuse is ignored.
            v = getLayoutInflater().inflate(R.layout.tran_custom, null);


            TextView cat =(TextView)v.findViewById(R.id.cat);
            TextView id =(TextView)v.findViewById(R.id.id);
            TextView amount =(TextView)v.findViewById(R.id.amount);
            TextView date  =(TextView)v.findViewById(R.id.date);
            TextView time =(TextView)v.findViewById(R.id.time);

             // The stored id must be an integer string or parseInt throws. It is parsed and
             // printed back, so a value such as "007" is shown as 7.
             int realId=Integer.parseInt(transactions.get(position).getId());

            cat.setText(transactions.get(position).getMainCategory());
            id.setText(""+realId);
            amount.setText(transactions.get(position).getAmount());
            date.setText(transactions.get(position).getDate());
            time.setText(transactions.get(position).getTime());


            return v;
        }
    }

}
