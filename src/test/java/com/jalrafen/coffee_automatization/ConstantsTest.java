/*
 * Pins the backend endpoint constants and input patterns without Android: format templates fill
 * their placeholders left to right, and the patterns must match whole strings.
 */
package com.jalrafen.coffee_automatization;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class ConstantsTest {

    @Test
    public void endpointsComeFromTheBaseUrlAndTemplatesFillInOrder() {
        assertEquals("https://backend.example/api/company/info", Constants.ABOUT_COMPANY_URL);
        // The client id comes first and the phone second; swapping the arguments swaps them in the
        // query.
        assertEquals("https://backend.example/api/wallet/balance?client_id=12&phone=79001234567",
                String.format(Constants.WALLET_BALANCE_URL, "12", "79001234567"));
        assertEquals("https://backend.example/api/venues?ll=59.93,30.32",
                String.format(Constants.VENUES_WITH_COORDINATES_URL, "59.93", "30.32"));
    }

    @Test
    public void inputPatternsTakeExactlyTheirShape() {
        // String.matches anchors the whole input, so three-digit and five-digit PINs fail.
        assertTrue("0421".matches(Constants.REG_EXP_SMS_PIN));
        assertFalse("421".matches(Constants.REG_EXP_SMS_PIN));
        assertFalse("04210".matches(Constants.REG_EXP_SMS_PIN));
        assertTrue("1234#5678".matches(Constants.REG_EXP_PROMOCODE));
        assertFalse("1234-5678".matches(Constants.REG_EXP_PROMOCODE));
    }
}
