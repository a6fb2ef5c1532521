/*
 * Draws the supplied categories into llCategories as one flat column: a header row, then one
 * tappable row for each of its countries. Choosing a country stores it as JSON under
 * current_country and finishes, so the screen underneath resumes and can read the choice.
 */
package com.android.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.model.Category;
import com.android.model.Country;
import com.google.gson.Gson;
import com.vpn.vpnlib.R;
import com.vpn.vpnlib.Saver;

import java.util.List;

/**
 * Lists each country group (flag and name) with its servers; tapping a server chooses it and goes
 * back.
 */
public abstract class LibSelectCountryActivity extends LibBaseActivity {

    protected void setCategories(List<Category> categories) {
        LinearLayout llCategories = findViewById(R.id.llCategories);
        // Clearing first means a second call replaces the list instead of adding to it.
        llCategories.removeAllViews();
        for (Category category : categories) {
            View header = getLayoutInflater().inflate(R.layout.lib_item_category, llCategories, false);
            ((ImageView) header.findViewById(R.id.ivFlag)).setImageDrawable(category.getFlag());
            ((TextView) header.findViewById(R.id.tvName)).setText(category.getName());
            llCategories.addView(header);
            for (Country country : category.getCountries()) {
                TextView row = (TextView) getLayoutInflater().inflate(R.layout.lib_item_country, llCategories, false);
                row.setText(country.getName());
                row.setOnClickListener(v -> {
                    // Gson writes the Country's name and ip fields into the stored string.
                    Saver.write(this, "current_country", new Gson().toJson(country));
                    finish();
                });
                llCategories.addView(row);
            }
        }
    }
}
