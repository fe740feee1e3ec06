/*
 * The base web screen with its own title and a fallback page URL; after super.onCreate has started
 * the load, it shows a payment-result toast.
 */
package com.zenmedex.massarh.Account;

import android.os.Bundle;
import android.widget.Toast;

import com.zenmedex.massarh.A2F;

public class VMB9128 extends A2F {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String doneMessage = getIntent().getStringExtra("doneMessage");
        // The constant is on the left, so a missing extra (null) shows no toast; only exactly "OK"
        // or "Error" shows one.
        if ("OK".equals(doneMessage)) {
            Toast.makeText(getApplicationContext(), "تمت عملية الدفع بنجاح", Toast.LENGTH_LONG).show();
        } else if ("Error".equals(doneMessage)) {
            Toast.makeText(getApplicationContext(), "لم تتم عملية الدفع، يرجى المحاولة مرة أخرى", Toast.LENGTH_LONG).show();
        }
    }

    @Override
    protected String pageTitle() {
        return "حجوزاتي";
    }

    // Payment opens this screen without a url: it shows the orders page that OrdersFragment loads
    @Override
    protected String pageUrl() {
        String url = getIntent().getStringExtra("userurl");
        return url != null ? url : "https://app.bookings.example/mb_app/v2.4/account/userorders.php";
    }
}
