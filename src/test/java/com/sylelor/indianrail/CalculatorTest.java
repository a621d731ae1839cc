/*
 * Robolectric tests that open the calculator tab through EmiActivityTest.tab and press its keys by
 * label. press maps each label to its grid position through KEYS and taps it. The tests then read
 * the expression and result fields and the latest toast. @Before opens a fresh screen for each
 * test, so no test sees another's input.
 */
package com.sylelor.indianrail;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;

/**
 * The calculator tab, opened from the drawer, driven through its keys.
 */
@RunWith(RobolectricTestRunner.class)
public class CalculatorTest {

    /** Key labels by grid position, x for multiply and / for divide. */
    private static final List<String> KEYS = Arrays.asList("C", "back", "%", "/", "7", "8", "9", "x",
            "4", "5", "6", "-", "1", "2", "3", "+", "0", "00", ".", "=");

    private GridView keys;
    private EditText expression;
    private EditText result;

    @Before
    public void openCalculator() {
        // Starts the main screen, picks the calculator drawer item, follows the activity that this
        // starts and returns the view of its first page.
        View tab = EmiActivityTest.tab(R.id.nav_calculator, 0);
        keys = tab.findViewById(R.id.gridview);
        expression = tab.findViewById(R.id.maintv);
        result = tab.findViewById(R.id.resulttv);
    }

    @Test
    public void expressionShowsItsLiveResult() {
        // The live result follows operator precedence: 12 + 7 × 3 is 12 + 21 = 33, not 19 × 3 =
        // 57. The expression shows a spaced × even though the key label is x.
        press("1", "2", "+", "7", "x", "3");
        assertEquals("12 + 7 × 3", expression.getText().toString());
        assertEquals("33", result.getText().toString());
        press("=");
        assertEquals("33", result.getText().toString());
    }

    @Test
    public void equalsAgainRepeatsTheLastOperation() {
        // Each further = applies + 3 once more: 8 gives 11, then 14.
        press("5", "+", "3", "=");
        assertEquals("8", result.getText().toString());
        press("=");
        assertEquals("11", result.getText().toString());
        press("=");
        assertEquals("14", result.getText().toString());
        // A digit after "=" starts a new expression.
        press("2");
        assertEquals("2", expression.getText().toString());

        // The folded 1+3 after a minus is positive: 10-1+3 is 12, and the repeat gives 15.
        press("C", "1", "0", "-", "1", "+", "3", "=", "=");
        assertEquals("15", result.getText().toString());
    }

    @Test
    public void divisionByZeroNeitherRepeatsNorTakesAPercent() {
        // A division by zero leaves the expression unchanged, both on the second = and on %.
        press("5", "/", "0", "=", "=");
        assertEquals("5 ÷ 0", expression.getText().toString());
        press("%");
        assertEquals("5 ÷ 0", expression.getText().toString());
    }

    @Test
    public void percentAfterEachOperator() {
        // 50+20% is 50 plus 20% of 50; 50-20% is 50 less 20% of 50; 50x20% is 20% of 50;
        // 50/20% is 50 as a percentage of 20.
        String[][] cases = {{"+", "60"}, {"-", "40"}, {"x", "10"}, {"/", "250"}};
        // Each case starts with C so that cases do not carry over. The loop ends on the / case,
        // whose result of 50 / 0.2 = 250 is the start for the lines after it.
        for (String[] c : cases) {
            press("C", "5", "0", c[0], "2", "0", "%");
            assertEquals("50" + c[0] + "20%", c[1], result.getText().toString());
        }
        // An operator after a percent goes on from its result.
        press("+", "5");
        assertEquals("250 + 5", expression.getText().toString());
        assertEquals("255", result.getText().toString());
    }

    @Test
    public void secondOperatorReplacesTheTrailingOne() {
        // Only the last operator survives, so 5 × 2 gives 10.
        press("5", "+", "-", "x");
        assertEquals("5 × ", expression.getText().toString());
        press("2");
        assertEquals("10", result.getText().toString());

        // Back that leaves an operator at the end: the next operator replaces it as well.
        press("C", "5", "+", "3", "back", "x", "2");
        assertEquals("5 × 2", expression.getText().toString());
        assertEquals("10", result.getText().toString());
    }

    @Test
    public void backLongPressBackAndClear() {
        // Back on an operator removes it together with its spaces: "12 + " becomes "12" and then
        // "1". Back on the last digit leaves "0" in both fields.
        press("1", "2", "+", "3");
        press("back");
        assertEquals("12 + ", expression.getText().toString());
        press("back", "back");
        assertEquals("1", expression.getText().toString());
        press("back");
        assertEquals("0", expression.getText().toString());
        assertEquals("0", result.getText().toString());

        press("4", "5");
        AdapterView.OnItemLongClickListener longPress = keys.getOnItemLongClickListener();
        // Calls the long-click listener directly at the back key's position, and that clears the
        // whole expression.
        longPress.onItemLongClick(keys, null, KEYS.indexOf("back"), 0);
        assertEquals("0", expression.getText().toString());

        press("6", "x", "7", "C");
        assertEquals("0", expression.getText().toString());
        press("8");
        assertEquals("8", expression.getText().toString());
    }

    @Test
    public void zerosAndDecimalPointRules() {
        // 00 or 0 on an empty expression keeps a single 0. A second point in one operand is
        // ignored, giving 0.52. A point or 00 right after an operator gives "0." or "0".
        press("00", "0");
        assertEquals("0", expression.getText().toString());
        press(".", "5", ".", "2");
        assertEquals("0.52", expression.getText().toString());
        press("+", ".");
        assertEquals("0.52 + 0.", expression.getText().toString());
        press("C", "7", "00", ".", "5");
        assertEquals("700.5", expression.getText().toString());
        press("x", "00");
        assertEquals("700.5 × 0", expression.getText().toString());
    }

    @Test
    public void operandsStopAtFifteenDigitsAndOverlongResultsReset() {
        // The sixteenth 9 is refused with the toast. The result groups the fifteen nines with four
        // commas, 19 characters in all.
        for (int i = 0; i < 16; i++) {
            press("9");
        }
        assertEquals("Only 15 Digit Allowed", ShadowToast.getTextOfLatestToast());
        assertEquals("999,999,999,999,999", result.getText().toString());

        // Five such operands multiply to a 75-digit result, 99 characters with its commas.
        for (int operand = 1; operand < 5; operand++) {
            press("x");
            for (int i = 0; i < 15; i++) {
                press("9");
            }
        }
        assertEquals(99, result.getText().length());
        // Times 9 the product reaches 76 digits, 101 characters with 25 commas. It is rejected
        // with the toast, and both fields reset to "0".
        press("x", "9");
        assertEquals("Invalid Result", ShadowToast.getTextOfLatestToast());
        assertEquals("0", result.getText().toString());
        assertEquals("0", expression.getText().toString());
    }

    /**
     * Labels must match KEYS exactly, since indexOf returns the grid position that gets tapped.
     */
    private void press(String... labels) {
        for (String label : labels) {
            int position = KEYS.indexOf(label);
            Screens.tap(keys, position);
        }
    }
}
