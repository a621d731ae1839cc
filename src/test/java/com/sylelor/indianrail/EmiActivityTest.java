/*
 * Robolectric tests of the screen that the drawer's calculator, EMI and loan items open, each on
 * its own tab. open starts the main screen, picks the drawer item and follows the activity
 * started. tab then returns one page's view, and CalculatorTest uses it as well. Fields are filled
 * through type, which inserts one character at a time, so the text watchers that cap a field react
 * to each key as they would to typing. Results are read as displayed text, and field errors
 * through EditText.getError.
 */
package com.sylelor.indianrail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The monthly EMI and loan amount tabs, opened from the drawer, filled in key by key.
 */
@RunWith(RobolectricTestRunner.class)
public class EmiActivityTest {

    /**
     * The rupee sign and two spaces prefix each result. After reset, each result shows a plain
     * "0".
     */
    private static final String RUPEE = "\u20b9  ";

    @Test
    public void opensOnTheTabThatTheDrawerItemNames() {
        // Drawer item i opens the screen on tab i.
        int[] items = {R.id.nav_calculator, R.id.nav_emi, R.id.nav_loan};
        for (int tab = 0; tab < 3; tab++) {
            EMIActivity emi = open(items[tab]);
            assertEquals(tab, ((ViewPager) emi.findViewById(R.id.container)).getCurrentItem());
        }
    }

    @Test
    public void monthlyEmiTotalAndInterest() {
        View tab = tab(R.id.nav_emi, 1);
        // r = 12/1200 = 0.01 a month over n = 12 months; 1.01^12 = 1.1268250301.
        // EMI = 100000 x 0.01 x 1.1268250301 / 0.1268250301 = 8884.8788678;
        // total = 12 x EMI = 106618.5464; interest = total - 100000 = 6618.5464.
        fill(tab, "100000", "12", "1", "");
        click(tab, R.id.calculate);
        // After calculate, the amount field is rewritten with grouping commas.
        assertEquals("100,000", text(tab, R.id.amount));
        // Results are rounded to two decimals with trailing zeros dropped, so 8884.8788678 shows
        // as 8,884.88 and 6098.2047895 below as 6,098.2.
        assertResults(tab, RUPEE + "8,884.88", RUPEE + "106,618.55", RUPEE + "6,618.55");

        // 1 year and 6 months are 18 months: 1.01^18 = 1.1961474759, so
        // EMI = 1000 x 1.1961474759 / 0.1961474759 = 6098.2047895, total = 18 x EMI.
        type(tab, R.id.month, "6");
        ((EditText) tab.findViewById(R.id.month)).onEditorAction(EditorInfo.IME_ACTION_GO);
        // GO on the month field calculates just as the button does.
        assertResults(tab, RUPEE + "6,098.2", RUPEE + "109,767.69", RUPEE + "9,767.69");

        // Half a year and 6.0 months are the 12 months of the first case.
        type(tab, R.id.year, "0.5");
        // Years and months may be fractional and are added as months: 0.5 × 12 + 6.0 = 12.
        type(tab, R.id.month, "6.0");
        click(tab, R.id.calculate);
        assertResults(tab, RUPEE + "8,884.88", RUPEE + "106,618.55", RUPEE + "6,618.55");

        click(tab, R.id.reset);
        for (int field : new int[]{R.id.amount, R.id.rate, R.id.year, R.id.month}) {
            assertEquals("", text(tab, field));
        }
        // Reset empties all four inputs and sets the three results to "0".
        assertResults(tab, "0", "0", "0");
    }

    @Test
    public void monthlyEmiChecksItsFields() {
        assertChecks(tab(R.id.nav_emi, 1));
    }

    @Test
    public void loanAmountTotalAndInterest() {
        View tab = tab(R.id.nav_loan, 2);
        // With 1.01^12 = 1.1268250301, an EMI of 10000 repays
        // 10000 x 0.1268250301 / (0.01 x 1.1268250301) = 112550.7747 over 12 months:
        // total = 12 x 10000 = 120000, interest = 120000 - 112550.7747 = 7449.2253.
        fill(tab, "10000", "12", "1", "");
        ((EditText) tab.findViewById(R.id.month)).onEditorAction(EditorInfo.IME_ACTION_GO);
        // On the loan tab, the first result is the principal that the EMI repays, and total is EMI
        // × months.
        assertResults(tab, RUPEE + "112,550.77", RUPEE + "120,000", RUPEE + "7,449.23");

        // Half a year and 6.0 months are the same 12 months.
        type(tab, R.id.year, "0.5");
        type(tab, R.id.month, "6.0");
        click(tab, R.id.calculate);
        assertResults(tab, RUPEE + "112,550.77", RUPEE + "120,000", RUPEE + "7,449.23");

        click(tab, R.id.reset);
        assertEquals("", text(tab, R.id.amount));
        assertResults(tab, "0", "0", "0");
    }

    @Test
    public void loanAmountChecksItsFields() {
        assertChecks(tab(R.id.nav_loan, 2));
    }

    /** The checks that both tabs make, each on its own field. */
    private static void assertChecks(View tab) {
        // The checks run in a fixed order: empty amount, then empty rate, then empty tenure, then
        // a zero rate, then a zero tenure.
        click(tab, R.id.calculate);
        assertEquals("Enter Principal Amount", error(tab, R.id.amount));

        type(tab, R.id.amount, "5000");
        click(tab, R.id.calculate);
        assertEquals("Rate of Interest", error(tab, R.id.rate));

        type(tab, R.id.rate, "0");
        click(tab, R.id.calculate);
        // A rate of 0 passes the empty check, so the missing tenure is reported first.
        assertEquals("Loan Tenure", error(tab, R.id.year));

        type(tab, R.id.year, "0");
        click(tab, R.id.calculate);
        // With both filled, a zero rate is reported before the zero tenure.
        assertEquals("Valid Rate of Interest", error(tab, R.id.rate));

        // Typed key by key, 501 would exceed 500 at the last key, so that key is dropped, the
        // field stays 50 and the limit error shows.
        type(tab, R.id.rate, "501");
        assertEquals("50", text(tab, R.id.rate));
        assertEquals("Allowed Maximum Rate up to 500%", error(tab, R.id.rate));
        click(tab, R.id.calculate);
        // With rate 50 valid, the zero year is rejected and no result is calculated, so the first
        // result stays "0".
        assertEquals("Valid Loan Tenure", error(tab, R.id.year));
        assertEquals("0", text(tab, R.id.emiamount));

        // The same per-key caps hold for years (101 becomes 10, limit 100) and months (601 becomes
        // 60, limit 600).
        type(tab, R.id.year, "101");
        assertEquals("10", text(tab, R.id.year));
        assertEquals("Allowed Maximum up to 100 Year", error(tab, R.id.year));
        type(tab, R.id.month, "601");
        assertEquals("60", text(tab, R.id.month));
        assertEquals("Allowed Maximum up to 600 Month", error(tab, R.id.month));
        click(tab, R.id.calculate);
        // Ten years and 60 months are within the limits, and calculating clears the year's error.
        assertNull(((EditText) tab.findViewById(R.id.year)).getError());

        // A lone "." counts as an empty field: the 60 months alone are calculated.
        type(tab, R.id.year, ".");
        click(tab, R.id.calculate);
        assertNull(((EditText) tab.findViewById(R.id.year)).getError());
        // A lone point in the amount or the rate fails the same check as an empty field.
        type(tab, R.id.amount, ".");
        click(tab, R.id.calculate);
        assertEquals("Enter Principal Amount", error(tab, R.id.amount));
        type(tab, R.id.amount, "5000");
        type(tab, R.id.rate, ".");
        click(tab, R.id.calculate);
        assertEquals("Rate of Interest", error(tab, R.id.rate));
    }

    private static EMIActivity open(int drawerItem) {
        MainActivity main = Screens.launch();
        Screens.drawerItem(main, drawerItem);
        return Screens.follow(main);
    }

    /** Tab {@code index} of the screen that a drawer item opens. */
    static View tab(int drawerItem, int index) {
        // Package-private so that CalculatorTest can open its tab the same way.
        return Screens.page(open(drawerItem), index).getView();
    }

    private static void fill(View tab, String amount, String rate, String years, String months) {
        type(tab, R.id.amount, amount);
        type(tab, R.id.rate, rate);
        type(tab, R.id.year, years);
        type(tab, R.id.month, months);
    }

    /** Clears the field and types the text into it one key at a time. */
    private static void type(View tab, int field, String text) {
        EditText edit = tab.findViewById(field);
        // The field is cleared first so the new text does not join what was there, and each key
        // goes in at the cursor.
        edit.setText("");
        for (char key : text.toCharArray()) {
            edit.getText().insert(edit.getSelectionEnd(), String.valueOf(key));
        }
    }

    private static void click(View tab, int button) {
        tab.findViewById(button).performClick();
    }

    private static String text(View tab, int id) {
        return ((TextView) tab.findViewById(id)).getText().toString();
    }

    private static String error(View tab, int id) {
        CharSequence error = ((EditText) tab.findViewById(id)).getError();
        // null when the field shows no error.
        return error == null ? null : error.toString();
    }

    /** The three results as shown. */
    private static void assertResults(View tab, String first, String total, String interest) {
        assertEquals(first, text(tab, R.id.emiamount));
        assertEquals(total, text(tab, R.id.total));
        assertEquals(interest, text(tab, R.id.totalinterest));
    }
}
