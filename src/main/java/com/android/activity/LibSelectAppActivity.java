/*
 * Keeps an in-memory set of excluded package names. initView loads it from storage, and every
 * checkbox or select-all change writes it back. A background thread queries launcher activities
 * and hands the result to the UI thread, where it is added to apps and drawn; until then apps is
 * empty. showApps rebuilds every row from apps and the current search text, and showState tells
 * the subclass which select-all state to draw.
 */
package com.android.activity;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.vpn.vpnlib.R;
import com.vpn.vpnlib.Saver;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

/**
 * Lists the launchable apps, each with a checkbox; unchecked apps are kept out of the VPN. They are
 * stored as "notSelectedApp", a JSON list of package names. Typing filters the list by name.
 */
public abstract class LibSelectAppActivity extends LibBaseActivity implements TextWatcher {

    protected ImageView ivSelectAll;
    private LinearLayout llApps;
    private EditText etSearch;
    private final List<AppItem> apps = new ArrayList<>();
    /**
     * Package names of unchecked apps; LinkedHashSet keeps insertion order and holds each name
     * once, so adding the same package twice stores it once.
     */
    private Set<String> notSelected;

    private static class AppItem {
        final String packageName;
        final String name;
        final Drawable icon;

        AppItem(String packageName, String name, Drawable icon) {
            this.packageName = packageName;
            this.name = name;
            this.icon = icon;
        }
    }

    @Override
    protected void initView() {
        ivSelectAll = findViewById(R.id.ivSelectAll);
        llApps = findViewById(R.id.llApps);
        etSearch = findViewById(R.id.etSearch);
        etSearch.addTextChangedListener(this);
        String saved = Saver.readString(this, "notSelectedApp", "");
        // When nothing has been saved yet, the set starts empty and every app starts checked.
        notSelected = saved.isEmpty() ? new LinkedHashSet<>()
                : new Gson().fromJson(saved, new TypeToken<LinkedHashSet<String>>() {}.getType());
        ivSelectAll.setOnClickListener(v -> {
            // All checked: unchecks all; otherwise checks all.
            if (notSelected.isEmpty()) {
                // Adds only the apps loaded so far; before the background load finishes, apps is
                // empty and nothing is added.
                for (AppItem app : apps) notSelected.add(app.packageName);
            } else {
                notSelected.clear();
            }
            // save stores the set and updates the select-all state, then showApps redraws the
            // checkboxes to match.
            save();
            showApps();
        });
        showLoading();
        new Thread(() -> {
            PackageManager pm = getPackageManager();
            Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
            List<AppItem> loaded = new ArrayList<>();
            // queryIntentActivities returns one entry per launcher activity, so a package with two
            // such activities gets two rows sharing one package name.
            for (ResolveInfo info : pm.queryIntentActivities(launcher, 0)) {
                loaded.add(new AppItem(info.activityInfo.packageName, info.loadLabel(pm).toString(), info.loadIcon(pm)));
            }
            // The apps list and the views are changed only on the UI thread; the worker thread
            // fills its own list.
            runOnUiThread(() -> {
                apps.addAll(loaded);
                showApps();
                showState();
                hideLoading();
            });
        }).start();
    }

    private void save() {
        Saver.write(this, "notSelectedApp", new Gson().toJson(notSelected));
        showState();
    }

    private void showState() {
        if (notSelected.isEmpty()) setStateSelectAll();
        else setStateUnSelectAll();
    }

    private void showApps() {
        llApps.removeAllViews();
        // Matching is a case-insensitive substring test, and an empty search matches every app:
        // "ma" matches both "Maps" and "Gmail".
        String query = etSearch.getText().toString().toLowerCase(Locale.ROOT);
        for (AppItem app : apps) {
            if (!app.name.toLowerCase(Locale.ROOT).contains(query)) continue;
            View row = getLayoutInflater().inflate(getItemSearchAppLayoutId(), llApps, false);
            ((ImageView) row.findViewById(R.id.ivIcon)).setImageDrawable(app.icon);
            ((TextView) row.findViewById(R.id.tvName)).setText(app.name);
            CheckBox cbApp = row.findViewById(R.id.cbApp);
            // The checked state is set before the listener is attached, so drawing a row does not
            // trigger save.
            cbApp.setChecked(!notSelected.contains(app.packageName));
            cbApp.setOnCheckedChangeListener((button, checked) -> {
                if (checked) notSelected.remove(app.packageName);
                else notSelected.add(app.packageName);
                save();
            });
            llApps.addView(row);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Each edit rebuilds the rows from the full apps list, so deleting text brings
        // filtered-out apps back.
        showApps();
    }

    protected abstract void setStateSelectAll();

    protected abstract void setStateUnSelectAll();

    protected abstract void showLoading();

    protected abstract void hideLoading();

    protected abstract int getItemSearchAppLayoutId();
}
