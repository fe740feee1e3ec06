package com.zenmedex.massarh;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;

public class NetworkUtils {

    /**
     * Returns true if there is an active network and it is connected.
     */
    public static boolean isNetworkConnected(Context context) {
        ConnectivityManager cm = (ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm != null) {
            NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
            return activeNetwork != null && activeNetwork.isConnected();
        } else return false;
    }

    /**
     * Returns true if the origin's host is one of the app's own domains (or under one).
     */
    public static boolean isAppOrigin(Context context, String origin) {
        String host = origin == null ? null : Uri.parse(origin).getHost();
        if (host == null) return false;
        host = host.toLowerCase();
        for (int id : new int[]{R.string.domain, R.string.domain2}) {
            String domain = context.getString(id);
            String domainHost = Uri.parse(domain.contains("://") ? domain : "http://" + domain).getHost();
            if (domainHost == null || domainHost.isEmpty()) continue;
            domainHost = domainHost.toLowerCase();
            if (host.equals(domainHost) || host.endsWith("." + domainHost)) return true;
        }
        return false;
    }
}
