/*
 * The base web screen that hands any URL containing the payment marker substring to Payment,
 * tagged with pageSource orderConfirm, and then finishes itself so Back does not return here.
 */
package com.zenmedex.massarh;

import android.content.Intent;

public class OrderConfirmActivity extends A2F {

    @Override
    protected String pageTitle() {
        return "تأكيد الحجز";
    }

    @Override
    protected boolean openLink(String url) {
        if (url.contains("thawani")) {
            Intent intent = new Intent(OrderConfirmActivity.this, Payment.class);
            intent.putExtra("payment", url);
            intent.putExtra("pageSource", "orderConfirm");
            startActivity(intent);
            finish();
            return true;
        }
        return false;
    }
}
