package com.google.android.material.bottomnavigation;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.TextView;

/**
 * Stand-in for Material's BottomNavigationView: shows the menu that the layout names (app:menu)
 * as a row of tabs; a tap on a tab, or setSelectedItemId, marks that tab and tells the listener.
 * The menu is inflated by the framework into a PopupMenu's menu.
 */
public class BottomNavigationView extends LinearLayout {

    public interface OnNavigationItemSelectedListener {
        boolean onNavigationItemSelected(MenuItem item);
    }

    private final Menu menu;
    private OnNavigationItemSelectedListener listener;

    public BottomNavigationView(Context context, AttributeSet attrs) {
        super(context, attrs);
        menu = new PopupMenu(context, this).getMenu();
        for (int a = 0; a < attrs.getAttributeCount(); a++) {
            if ("menu".equals(attrs.getAttributeName(a))) {
                new android.view.MenuInflater(context).inflate(attrs.getAttributeResourceValue(a, 0), menu);
            }
        }
        for (int t = 0; t < menu.size(); t++) {
            final MenuItem item = menu.getItem(t);
            item.setCheckable(true);
            TextView tab = new TextView(context);
            tab.setText(item.getTitle());
            tab.setGravity(Gravity.CENTER);
            tab.setOnClickListener(v -> setSelectedItemId(item.getItemId()));
            addView(tab, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        }
    }

    public void setOnNavigationItemSelectedListener(OnNavigationItemSelectedListener listener) {
        this.listener = listener;
    }

    /**
     * The tab is marked before the listener runs and its return value is ignored, whereas Material
     * leaves the selection unchanged when the listener returns false.
     */
    public void setSelectedItemId(int itemId) {
        for (int t = 0; t < menu.size(); t++) {
            MenuItem item = menu.getItem(t);
            item.setChecked(item.getItemId() == itemId);
            getChildAt(t).setSelected(item.getItemId() == itemId);
            getChildAt(t).setBackgroundColor(item.getItemId() == itemId ? 0xFFD7EDEA : 0xFFFFFFFF);
        }
        MenuItem selected = menu.findItem(itemId);
        if (selected != null && listener != null) {
            listener.onNavigationItemSelected(selected);
        }
    }
}
