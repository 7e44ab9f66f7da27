/*
 * Pins the ZLFUtil rules for phone numbers, money and rates with concrete inputs. Phones pass only
 * with a 07 or 01 prefix and ten digits, or +254 followed by nine digits, and surrounding spaces
 * are ignored. Normalising gives "254…" or "+254…". Money is grouped with up to two decimals;
 * rates are not grouped and keep up to two decimals.
 */
package com.landalio.Farmer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.landalio.Farmer.Misc.ZLFUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The phone, money and rate rules of ZLFUtil that sign-up, the dashboard and the advances rest on. */
@RunWith(RobolectricTestRunner.class)
public class ZLFUtilTest {

    /**
     * One instance serves the instance methods; preparePhoneNumberToStartWithPLUS254 is called
     * statically.
     */
    private final ZLFUtil clsZLFUtil = new ZLFUtil();

    @Test
    public void phoneNumbersAreValidatedByPrefixAndLength() {
        // Rejected cases: an 08 prefix, nine or eleven digits after 0, +254 with eight or ten
        // digits, and 254 without the plus.
        assertTrue(clsZLFUtil.codeToValidatePhoneNumber("0712345678"));
        assertTrue(clsZLFUtil.codeToValidatePhoneNumber("0112345678"));
        assertTrue(clsZLFUtil.codeToValidatePhoneNumber(" +254712345678 "));
        assertFalse(clsZLFUtil.codeToValidatePhoneNumber("0812345678"));
        assertFalse(clsZLFUtil.codeToValidatePhoneNumber("071234567"));
        assertFalse(clsZLFUtil.codeToValidatePhoneNumber("07123456789"));
        assertFalse(clsZLFUtil.codeToValidatePhoneNumber("+25471234567"));
        assertFalse(clsZLFUtil.codeToValidatePhoneNumber("+2547123456789"));
        assertFalse(clsZLFUtil.codeToValidatePhoneNumber("254712345678"));
    }

    @Test
    public void phoneNumbersAreNormalisedTo254WithAndWithoutThePlus() {
        assertEquals("254712345678", clsZLFUtil.preparePhoneNumberToStartWith254NoPlus(" 0712345678 "));
        assertEquals("254712345678", clsZLFUtil.preparePhoneNumberToStartWith254NoPlus("+254712345678"));
        // Input that matches neither form gives "" here, while the +254 variant below gives null
        // for an 08 number.
        assertEquals("", clsZLFUtil.preparePhoneNumberToStartWith254NoPlus("712345678"));

        assertEquals("+254712345678", ZLFUtil.preparePhoneNumberToStartWithPLUS254("0712345678"));
        assertEquals("+254112345678", ZLFUtil.preparePhoneNumberToStartWithPLUS254("0112345678"));
        assertEquals("+254712345678", ZLFUtil.preparePhoneNumberToStartWithPLUS254(" +254712345678"));
        assertNull(ZLFUtil.preparePhoneNumberToStartWithPLUS254("0812345678"));
    }

    @Test
    public void moneyIsGroupedWithAtMostTwoDecimalsAndRatesKeepTwoDecimals() {
        // 1234567.891 rounds to two decimals with grouping, giving "1,234,567.89". Trailing zeros
        // are dropped, so 1500.50 becomes "1,500.5", and whole values print without a decimal
        // point.
        assertEquals("1,234,567.89", clsZLFUtil.codeToFormatMoneyValues(1234567.891));
        assertEquals("1,500.5", clsZLFUtil.codeToFormatMoneyValues(1500.50));
        assertEquals("0", clsZLFUtil.codeToFormatMoneyValues(0));
        assertEquals("-250", clsZLFUtil.codeToFormatMoneyValues(-250));
        // Rates are never grouped (1250 stays "1250"), and 12.3456 rounds to "12.35".
        assertEquals("5", clsZLFUtil.codeToFormatInterestRate(5));
        assertEquals("12.35", clsZLFUtil.codeToFormatInterestRate(12.3456));
        assertEquals("1250", clsZLFUtil.codeToFormatInterestRate(1250));
    }
}
