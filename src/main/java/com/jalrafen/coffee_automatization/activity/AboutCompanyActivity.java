/*
 * Shows the company's name, a scrollable description and the company site, all read from
 * CompanyData. It also offers three click handlers that hand off to other apps: dialing the
 * company phone, writing a support email with the company addresses in copy, and opening the site
 * in a browser. onCreate binds the views and sets up the toolbar, then calls loadData, so the
 * views must be bound before loadData runs. Leaving by the up button or the back key plays the
 * stay/right slide-out transition, which the base class skips on ASUS devices.
 */
package com.jalrafen.coffee_automatization.activity;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.method.ScrollingMovementMethod;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import com.jalrafen.Finals;
import com.jalrafen.coffee_automatization.AnalyticsTracker;
import com.jalrafen.coffee_automatization.R;
import com.jalrafen.coffee_automatization.cache.CompanyData;
import com.jalrafen.coffee_automatization.util.Helper;

import java.util.List;

/**
 * Text fields are bound once in onCreate and are only written by loadData.
 */
public class AboutCompanyActivity extends BaseAppCompatActivity {

    private TextView textViewText;
    private TextView textViewCompany;
    private TextView footer;
    private Toolbar toolbar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about_company);

        textViewText = (TextView) findViewById(R.id.textViewText);
        textViewCompany = (TextView) findViewById(R.id.textViewCompanyName);
        footer = (TextView) findViewById(R.id.footer);


        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // The toolbar is looked up by id and may be absent from the layout, so the up button and
        // brand coloring are applied only when it exists.
        if (toolbar != null) {

            getSupportActionBar().setDisplayShowHomeEnabled(true);
            getSupportActionBar().setHomeButtonEnabled(true);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);

            coloringToolbar(this, toolbar);
        }

        // Under this brand check, the action bar gets a layer of the company action color over
        // transparent, and on Lollipop and later the status bar gets that same color.
        if ("samplebrand".equalsIgnoreCase("demo")) {
            int color = Color.parseColor(CompanyData.getActionColor(this));
            ColorDrawable mBackground = new ColorDrawable(color);
            ColorDrawable mTransparent = new ColorDrawable(getResources().getColor(android.R.color.transparent));
            Drawable[] mDrawableArray = {mBackground, mTransparent};
            LayerDrawable mLayer = new LayerDrawable(mDrawableArray);
            getSupportActionBar().setBackgroundDrawable(mLayer);

            Window window = getWindow();
            // clear FLAG_TRANSLUCENT_STATUS flag:
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);


            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                window.setStatusBarColor(color);
            }
        }

        loadData();
    }

    private void loadData() {
        // The scrolling method lets a long description scroll inside its own TextView without a
        // surrounding ScrollView.
        textViewText.setMovementMethod(new ScrollingMovementMethod());

        textViewCompany.setText(CompanyData.getAppName(this));
        textViewText.setText(CompanyData.getDescription(this));
        footer.setText(CompanyData.getSite(this));
    }

    /**
     * Handler for a view's click that opens the dialer with the company phone filled in, without
     * placing the call.
     */
    public void callTo(View v) {
        try {
            Helper.logError("PHONE", CompanyData.getPhone(this));
            Intent callIntent = new Intent(Intent.ACTION_DIAL);
            String phone = CompanyData.getPhone(this);
            // A leading plus is added only when the number has none, so "79001234567" becomes
            // "tel:+79001234567" and "+7900..." is kept as it is.
            if (phone.contains("+")) {
                callIntent.setData(Uri.parse("tel:" + phone));
            } else {
                callIntent.setData(Uri.parse("tel:+" + phone));
            }
            startActivity(callIntent);
            overridePendingTransition(R.anim.stay, R.anim.right);
        } catch (Exception e) {
            Toast.makeText(this, String.format(getString(R.string.cantCall), CompanyData.getPhone(this)), Toast.LENGTH_LONG).show();
        }
    }

    public void sendTo(View v) {
        // The company addresses are copied into an array because EXTRA_CC takes a String array; an
        // empty list gives an empty CC.
        List<String> aMailList = CompanyData.getEmails(this);
        String[] aEmailList = new String[aMailList.size()];
        for (int i = 0; i < aMailList.size(); i++)
            aEmailList[i] = aMailList.get(i);

        Intent mIntent = new Intent(Intent.ACTION_SENDTO, Uri.fromParts(
                "mailto", "support+" + Finals.BASE_URL.substring(8, Finals.BASE_URL.indexOf(".")) + "@mail.example", null));

        mIntent.putExtra(Intent.EXTRA_CC, aEmailList);
        mIntent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.mail_subject));

        mIntent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);

        try {
            startActivity(mIntent);
            overridePendingTransition(R.anim.left, R.anim.stay);
        } catch (ActivityNotFoundException e) {
            Helper.toast(this, getString(R.string.noMailClient));
        }

        // The analytics event is sent even when no mail client was found.
        AnalyticsTracker.sendEvent(this, R.string.settingsScreen, "write_to_company_show", "");

    }

    /**
     * Opens the company site in a browser.
     */
    public void openSite(View v) {
        String url = CompanyData.getSite(this);
        if (!url.startsWith("http://") && !url.startsWith("https://")) {
            url = "http://" + url;
        }
        Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        startActivity(browserIntent);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {
            case android.R.id.home:
                // Calls the superclass back handling directly and then plays the same exit
                // animation as onBackPressed below.
                super.onBackPressed();
                overridePendingTransition(R.anim.stay, R.anim.right);
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onDestroy() {
        // Marks the activity's result as cancelled before it is torn down.
        setResult(RESULT_CANCELED);
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(R.anim.stay, R.anim.right);
    }
}
