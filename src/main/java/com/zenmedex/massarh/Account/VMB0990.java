/*
 * The base web screen, unchanged except for its fixed Arabic title.
 */
package com.zenmedex.massarh.Account;

import com.zenmedex.massarh.A2F;

public class VMB0990 extends A2F {

    @Override
    protected String pageTitle() {
        return "تفاصيل الحجز";
    }
}
