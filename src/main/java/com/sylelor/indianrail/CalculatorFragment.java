/*
 * Runs a twenty-key calculator screen. A grid built from five parallel arrays feeds one click
 * handler. The handler edits a raw expression in mainet (using + - * /), evaluates it with exp4j
 * into resulttv, and mirrors it in maintv with display symbols. After every key the handler
 * re-splits the expression into hidden text views: the last operator, the operands on each side of
 * it, the prefix ahead of them and the operand being typed. The digit limits, the percent key and
 * repeated equals read these back. Two flag views carry state between clicks: getsigntv is "s"
 * after an operator key and "n" otherwise, and signtv holds "=" after equals or percent, which
 * decides whether the next key starts fresh or continues from the result.
 */
package com.sylelor.indianrail;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

import net.objecthunter.exp4j.Expression;
import net.objecthunter.exp4j.ExpressionBuilder;

public class CalculatorFragment  extends Fragment {
    private static final String TAG = "CalculatorFragment";
    /**
     * Hidden views holding the split of the expression made after each key: per_sign is the last
     * operator, per_after the operand after it, per_before the operand before it and per_be_fore
     * everything ahead of that; for "10-1+3" they hold "+", "3", "1" and "10-".
     */
    TextView per_before, per_be_fore, per_sign, per_after;
    /**
     * maintv shows the expression with spaced display symbols and resulttv the formatted result;
     * both have their cursor moved to the end after updates so the end of long text stays in view.
     */
    EditText maintv, resulttv;
    /**
     * mainet holds the raw expression that exp4j evaluates; signtv holds "=" while a finished
     * result is shown; getsigntv is "s" when the last key was an operator, so a second operator
     * replaces it instead of stacking.
     */
    TextView signtv, mainet, getsigntv;
    /**
     * Key font sizes handed to the adapter as text; txtsize picks one of these two per key.
     */
    String numSize = String.valueOf(33);

    /**
     * percent_sign is visible only while a percent result is shown; all_after holds the operand
     * being typed (the whole expression when it has no operator); minus_sign holds the operator
     * ahead of per_before during a repeated equals.
     */
    TextView percent_sign, all_after, minus_sign;

    /**
     * Operands of a repeated equals: per_before with its sign applied, and per_be_fore with that
     * sign cut off.
     */
    String perBefore, per_Be_forez;

    String signSize = String.valueOf(36);

    /**
     * Key background per grid position. backc, txtcolor, txtsize, values and getvalue have twenty
     * entries each and share one index, so a key's look, label and action line up; adding a key
     * means adding to all five.
     */
    int[] backc = new int[]{R.drawable.ripple_calculator_equal, R.drawable.ripple_calculator_sign, R.drawable.ripple_calculator_sign,
            R.drawable.ripple_calculator_sign, R.drawable.ripple_calculator_num, R.drawable.ripple_calculator_num,
            R.drawable.ripple_calculator_num, R.drawable.ripple_calculator_sign, R.drawable.ripple_calculator_num,
            R.drawable.ripple_calculator_num, R.drawable.ripple_calculator_num, R.drawable.ripple_calculator_sign,
            R.drawable.ripple_calculator_num, R.drawable.ripple_calculator_num, R.drawable.ripple_calculator_num,
            R.drawable.ripple_calculator_sign, R.drawable.ripple_calculator_num, R.drawable.ripple_calculator_num,
            R.drawable.ripple_calculator_num, R.drawable.ripple_calculator_equal
    };

    String[] txtcolor = new String[]{"#FFFFFF", "#FFFFFF", "#FFFFFF", "#FFFFFF", "#595959", "#595959", "#595959",
            "#FFFFFF", "#595959", "#595959", "#595959", "#FFFFFF", "#595959", "#595959", "#595959",
            "#FFFFFF", "#595959", "#595959", "#595959", "#FFFFFF", };

    String[] txtsize = new String[]{signSize, numSize, signSize,
            signSize, numSize, numSize,
            numSize, signSize, numSize,
            numSize, numSize, signSize,
            numSize, numSize, numSize,
            signSize, numSize, numSize, numSize, signSize, };

    /**
     * Key labels; the labels of digits 1-9 are also appended to the expression directly from here.
     */
    String[] values = new String[]{"C", "⌫", "%", "÷", "7", "8", "9", "×", "4", "5", "6",
            "−", "1", "2", "3", "+", "0", "00", ".", "="};

    /**
     * Action names the click handler matches on; the digits 1-9 match none of its named checks and
     * fall to its last branch.
     */
    String[] getvalue = new String[]{"reset", "Back", "percent", "devide", "7", "8", "9",
            "multiply", "4", "5", "6", "minus",
            "1", "2", "3", "plus",
            "single", "double", "decimal", "equal"};

    GridView gridview;
    LinearLayout lin1;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.calculator_fragment, container, false);

        gridview = view.findViewById(R.id.gridview);
        mainet = view.findViewById(R.id.mainet);
        maintv = view.findViewById(R.id.maintv);
        resulttv = view.findViewById(R.id.resulttv);
        signtv = view.findViewById(R.id.signtv);
        getsigntv = view.findViewById(R.id.getsigntv);
        lin1 = view.findViewById(R.id.lin1);

        per_before = view.findViewById(R.id.per_before);
        per_sign = view.findViewById(R.id.per_sign);
        per_after = view.findViewById(R.id.per_after);
        per_be_fore = view.findViewById(R.id.per_be_fore);
        percent_sign = view.findViewById(R.id.percent_sign);
        minus_sign = view.findViewById(R.id.minus_sign);

        all_after = view.findViewById(R.id.all_after);

        GridViewAdapter.Calculator adapter = new GridViewAdapter.Calculator(getContext(), values, txtcolor, txtsize, backc);
        gridview.setAdapter(adapter);

        gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @SuppressLint("SetTextI18n")
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {

                // Each branch edits mainet and the flags; the shared code after the chain then
                // redraws maintv and recomputes the split views from the new expression, so every
                // branch must leave mainet in its final form.
                if (getvalue[position].equals("reset")) {

                    callReset();

                } else if (getvalue[position].equals("Back")) {

                    // Deleting normally leaves a digit last, so the operator flag is cleared
                    // before the check below may set it again.
                    getsigntv.setText("n");

                    String mainet_back = mainet.getText().toString();

                    // With one character or none left, the expression falls back to "0" rather
                    // than empty and lin1 is hidden.
                    if (mainet_back.length() > 1) {

                        String sub = mainet_back.substring(0, mainet_back.length() - 1);

                        mainet.setText(sub);

                        // A trailing operator left by the deletion counts as the last key, so the
                        // next operator replaces it rather than stacking.
                        if (sub.matches(".*[-+*/]")) {
                            getsigntv.setText("s");
                        }

                        try {
                            doResult();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    } else {
                        mainet.setText("0");
                        lin1.setVisibility(View.INVISIBLE);
                        doResult();
                    }

                    // Editing leaves the "=" state, so the next digit appends to the shortened
                    // expression instead of starting over.
                    callExceptEqual();

                    resultLength();

                } else if (getvalue[position].equals("percent")) {

                    // callPercent reads the split views left by the previous key, so it must run
                    // before they are recomputed below.
                    callPercent();

                    resultLength();

                } else if (getvalue[position].equals("devide")) {

                    // After equals or percent the shown result becomes the start of the new
                    // expression, with the "=" and grouping commas stripped so exp4j can parse it:
                    // a result "1,250" becomes "1250" and the operator is appended to that.
                    if (signtv.getText().toString().contains("=")) {

                        mainet.setText(resulttv.getText().toString().replace("=", ""));
                        mainet.setText(mainet.getText().toString().replace(",", ""));
                        callExceptEqual();

                    }

                    // After equals or percent getsigntv is "n", so the operator is appended rather
                    // than swapped.
                    callDevide();

                    resultLength();

                } else if (getvalue[position].equals("multiply")) {

                    // Same carry-over of the result as for divide.
                    if (signtv.getText().toString().contains("=")) {

                        mainet.setText(resulttv.getText().toString().replace("=", ""));
                        mainet.setText(mainet.getText().toString().replace(",", ""));
                        callExceptEqual();

                    }

                    callMultiply();

                    resultLength();

                } else if (getvalue[position].equals("minus")) {

                    // Same carry-over of the result as for divide.
                    if (signtv.getText().toString().contains("=")) {

                        mainet.setText(resulttv.getText().toString().replace("=", ""));
                        mainet.setText(mainet.getText().toString().replace(",", ""));
                        callExceptEqual();

                    }

                    callMinus();

                    resultLength();

                } else if (getvalue[position].equals("plus")) {

                    // Same carry-over of the result as for divide.
                    if (signtv.getText().toString().contains("=")) {

                        mainet.setText(resulttv.getText().toString().replace("=", ""));
                        mainet.setText(mainet.getText().toString().replace(",", ""));
                        callExceptEqual();

                    }

                    callPlus();

                    resultLength();

                } else if (getvalue[position].equals("single")) {

                    lin1.setVisibility(View.VISIBLE);

                    getsigntv.setText("n");

                    // A current operand of exactly "0" takes no more zeros, so it never grows to
                    // "00"; right after an operator the operand is empty and "5+" becomes "5+0".
                    if (!all_after.getText().toString().equals("0")) {

                        if (TextUtils.isEmpty(all_after.getText())) {

                            mainet.setText(mainet.getText().toString() + "0");

                        } else {

                            // After a result, a zero starts a new expression; callExceptEqual
                            // clears "=" so the next digit appends to it.
                            if (signtv.getText().toString().contains("=")) {

                                mainet.setText("0");
                                callExceptEqual();

                            } else if (all_after.getText().length() >= 15) {

                                // The limit counts every character of the current operand, the
                                // decimal point included.
                                Toast.makeText(getActivity(), "Only 15 Digit Allowed", Toast.LENGTH_SHORT).show();

                            } else {

                                mainet.setText(mainet.getText().toString() + "0");

                            }
                        }
                    }

                    doResult();

                    resultLength();

                } else if (getvalue[position].equals("double")) {

                    lin1.setVisibility(View.VISIBLE);

                    getsigntv.setText("n");

                    // Same rules as the zero key, except that two zeros are appended.
                    if (!all_after.getText().toString().equals("0")) {

                        if (TextUtils.isEmpty(all_after.getText())) {

                            mainet.setText(mainet.getText().toString() + "0");

                        } else {

                            if (signtv.getText().toString().contains("=")) {

                                mainet.setText("0");
                                callExceptEqual();

                            } else if (all_after.getText().length() >= 14) {

                                // "00" adds two characters, so it must leave room for both.
                                Toast.makeText(getActivity(), "Only 15 Digit Allowed", Toast.LENGTH_SHORT).show();

                            } else {

                                mainet.setText(mainet.getText().toString() + "00");

                            }
                        }


                    }

                    doResult();

                    resultLength();

                } else if (getvalue[position].equals("decimal")) {

                    lin1.setVisibility(View.VISIBLE);

                    getsigntv.setText("n");

                    // A second decimal point in one operand is ignored. An expression that is "0"
                    // or empty, a fresh start after a result, or a point typed right after an
                    // operator gets a leading zero, so "5+" becomes "5+0.".
                    if (!all_after.getText().toString().contains(".")) {

                        if (mainet.getText().toString().equals("0")) {

                            mainet.setText("0" + ".");

                        } else {

                            if (TextUtils.isEmpty(mainet.getText())) {

                                mainet.setText("0" + ".");

                            } else {

                                if (signtv.getText().toString().contains("=")) {

                                    mainet.setText("0" + ".");
                                    callExceptEqual();

                                } else {

                                    if (TextUtils.isEmpty(all_after.getText().toString())) {

                                        mainet.setText(mainet.getText().toString() + "0" + ".");

                                    } else {

                                        if (all_after.getText().toString().equals("0")) {

                                            mainet.setText(mainet.getText().toString() + ".");

                                        } else {

                                            mainet.setText(mainet.getText().toString() + ".");

                                        }


                                    }

                                }

                            }

                        }

                    }

                    doResult();

                    resultLength();

                } else if (getvalue[position].equals("equal")) {

                    getsigntv.setText("n");

                    // The result is enlarged and turned orange to mark it final, unless the
                    // expression is just "0"; callExceptEqual later restores size 40 and blue.
                    if (!mainet.getText().toString().equals("0")) {

                        resulttv.setTextSize(44);
                        resulttv.setTextColor(Color.parseColor("#ea5d11"));

                    }

                    // The first equals press only sets "=", since doResult has already shown the
                    // result. Each later press, unless a percent result is shown, folds the last
                    // two operands into one and keeps the last operator and operand, so "5+3" (8)
                    // becomes "8+3" and shows 11.
                    if (signtv.getText().toString().contains("=") &&
                            !TextUtils.isEmpty(per_before.getText().toString())) {

                        if (percent_sign.getVisibility() != View.VISIBLE) {

                            // The last operator in the prefix joins it to per_before, for example
                            // "-" in "10-"; with no operator there minus_sign ends up empty.
                            String sss = per_be_fore.getText().toString().replaceAll("[.0-9]", "");

                            if (sss.length() > 1) {

                                String lastString = sss.substring(sss.length() - 1, sss.length());

                                minus_sign.setText(lastString);

                            } else {

                                minus_sign.setText(sss);

                            }

                            // A minus belongs to per_before's value, so it moves from the prefix
                            // onto the operand before the two are combined.
                            if (minus_sign.getText().toString().equals("-")) {

                                perBefore = "-" + per_before.getText().toString();
                                // ff ends with that minus, which is cut here: "10-" becomes "10".
                                String ff = per_be_fore.getText().toString();
                                per_Be_forez = ff.substring(0, ff.length() - 1);

                            } else {

                                perBefore = per_before.getText().toString();
                                per_Be_forez = per_be_fore.getText().toString();

                            }

                            // Same number format as doResult.
                            DecimalFormat df = new DecimalFormat("#,##,###.########", DecimalFormatSymbols.getInstance(Locale.US));

                            // The last two operands with their operator, such as "-1+3" for
                            // "10-1+3".
                            String s = perBefore + per_sign.getText().toString() + per_after.getText().toString();

                            // A step that cannot be worked out, such as a division by zero, leaves
                            // the result as it was.
                            try {

                                Expression express = new ExpressionBuilder(s).build();

                                // Commas are stripped because this value is put back into the
                                // expression text.
                                String format = df.format(BigDecimal.valueOf(express.evaluate())).replace(",", "");

                                // With the minus cut, a fold that is not negative needs a plus:
                                // "10-1+3" gives "10+2+3".
                                if (minus_sign.getText().toString().equals("-") && !format.startsWith("-")) {
                                    format = "+" + format;
                                }

                                // The rebuilt expression replaces mainet, so the split views are
                                // recomputed from it below and the next equals folds again.
                                String ss = per_Be_forez + format + per_sign.getText().toString() + per_after.getText().toString();

                                mainet.setText(ss);

                                Expression expr = new ExpressionBuilder(ss).build();

                                String fr = df.format(BigDecimal.valueOf(expr.evaluate()));

                                // Here the grouping commas are kept, since this text is only
                                // displayed.
                                resulttv.setText(fr);

                                resulttv.setSelection(resulttv.getText().length());

                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                        }

                    }

                    signtv.setText("=");

                    resultLength();

                } else {

                    // Digits 1-9: a lone "0" is replaced, so "0" then 7 gives "7", and after a
                    // result the digit starts a new expression; otherwise it is appended unless
                    // the current operand already holds 15 characters.
                    getsigntv.setText("n");

                    lin1.setVisibility(View.VISIBLE);

                    if (mainet.getText().toString().equals("0")) {

                        mainet.setText(values[position]);

                    } else {

                        if (signtv.getText().toString().contains("=")) {

                            mainet.setText(values[position]);

                            callExceptEqual();

                        } else {

                            if (all_after.getText().length() >= 15) {

                                Toast.makeText(getActivity(), "Only 15 Digit Allowed", Toast.LENGTH_SHORT).show();

                            } else {

                                mainet.setText(mainet.getText().toString() + values[position]);

                            }

                        }

                    }

                    doResult();

                    resultLength();
                }

                // Display copy of the expression, in which ASCII operators become spaced display
                // symbols: "5*3" shows as "5 × 3".
                maintv.setText(mainet.getText().toString().replace("+", " + "));
                maintv.setText(maintv.getText().toString().replace("-", " − "));
                maintv.setText(maintv.getText().toString().replace("*", " × "));
                maintv.setText(maintv.getText().toString().replace("/", " ÷ "));

                String n = mainet.getText().toString();

                // Removing digits and dots leaves the operators in order, for example "-+" for
                // "10-1+3"; the last of them is the last operator in the text, so lastIndexOf
                // below finds its position.
                String sss = mainet.getText().toString().replaceAll("[.0-9]", "");

                if (sss.length() > 1) {

                    String lastString = sss.substring(sss.length() - 1, sss.length());

                    per_sign.setText(lastString);

                } else {

                    per_sign.setText(sss);

                }

                // per_after is the text after the last operator: "3" for "10-1+3", empty for "12+"
                // or when there is no operator.
                if (sss.length() == 1) {

                    String lastString = sss.substring(sss.length() - 1, sss.length());

                    int l = n.lastIndexOf(lastString) + 1;

                    String t = n.substring(l).trim();

                    per_after.setText(t);

                } else {

                    if (sss.length() > 1) {

                        String lastString = sss.substring(sss.length() - 1, sss.length());

                        int l = n.lastIndexOf(lastString) + 1;

                        String t = n.substring(l).trim();

                        per_after.setText(t);

                    } else {

                        per_after.setText("");

                    }

                }

                // all_after is the same tail, but the whole expression when there is no operator,
                // so it holds the operand being typed for the digit limits.
                if (sss.length() == 1) {

                    String lastString = sss.substring(sss.length() - 1, sss.length());

                    int l = n.lastIndexOf(lastString) + 1;

                    String t = n.substring(l).trim();

                    all_after.setText(t);

                } else {

                    if (sss.length() > 1) {

                        String lastString = sss.substring(sss.length() - 1, sss.length());

                        int l = n.lastIndexOf(lastString) + 1;

                        String t = n.substring(l).trim();

                        all_after.setText(t);

                    } else {

                        all_after.setText(n);

                    }

                }

                // per_before first drops per_sign and per_after from the end ("10-1+3" becomes
                // "10-1"), then keeps only what follows its own last operator ("1"); with no
                // trailing operand the whole expression is used, so "12+" gives an empty
                // per_before.
                if (TextUtils.isEmpty(per_after.getText().toString())) {

                    per_before.setText(n);

                } else {

                    int dd = per_sign.getText().toString()
                            .concat(per_after.getText().toString()).length();

                    String e = n.substring(0, n.length() - dd);

                    per_before.setText(e);

                }

                String per_sss = per_before.getText().toString().replaceAll("[.0-9]", "");

                String per = per_before.getText().toString();

                if (per_sss.length() == 1) {

                    String per_lastString = per_sss.substring(per_sss.length() - 1, per_sss.length());

                    int l = per.lastIndexOf(per_lastString) + 1;

                    String pe_t = per.substring(l).trim();

                    per_before.setText(pe_t);

                } else {

                    if (per_sss.length() > 1) {

                        String per_lastString = per_sss.substring(per_sss.length() - 1, per_sss.length());

                        int l = per.lastIndexOf(per_lastString) + 1;

                        String pe_t = per.substring(l).trim();

                        per_before.setText(pe_t);

                    } else {

                        per_before.setText(per);

                    }

                }

                // per_be_fore is what precedes per_before, per_sign and per_after, "10-" in the
                // example above; a failed split leaves its old text.
                try {

                    int dd_f = per_before.getText().toString()
                            .concat(per_sign.getText().toString())
                            .concat(per_after.getText().toString()).length();

                    String fore = n.substring(0, n.length() - dd_f);

                    per_be_fore.setText(fore);

                } catch (Exception e) {
                    e.printStackTrace();
                }

                maintv.setSelection(maintv.getText().length());

                // lin1 is shown only while the expression contains an operator.
                if (TextUtils.isEmpty(per_sign.getText().toString())) {

                    lin1.setVisibility(View.INVISIBLE);

                } else {

                    lin1.setVisibility(View.VISIBLE);

                }

            }

        });

        // Holding the back key clears everything; returning false leaves the long press
        // unconsumed.
        gridview.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View v, int position, long id) {

                if (getvalue[position].equals("Back")) {

                    callReset();

                }
                return false;
            }
        });
        return view;
    }

    /**
     * Evaluates the raw expression and shows it formatted in resulttv. An expression exp4j cannot
     * build or evaluate, such as "5+" with its trailing operator, or a division by zero, leaves
     * the previous result showing.
     */
    @SuppressLint("SetTextI18n")
    public void doResult() {

        try {

            // US symbols keep "," as the grouping sign and "." as the decimal point on any device
            // locale, and at most eight fraction digits are kept; BigDecimal.valueOf goes through
            // Double.toString, so 0.1+0.2 (0.30000000000000004) prints as 0.3.
            DecimalFormat df = new DecimalFormat("#,##,###.########", DecimalFormatSymbols.getInstance(Locale.US));

            String s = mainet.getText().toString();

            Expression express = new ExpressionBuilder(s).build();

            String format = df.format(BigDecimal.valueOf(express.evaluate()));

            resulttv.setText(format);

            resulttv.setSelection(resulttv.getText().length());

        } catch (Exception e) {

            e.printStackTrace();

        }

    }

    /**
     * Appends "+", or replaces the operator just typed when the flag is "s", so "5-" then plus
     * gives "5+"; this relies on mainet ending in an operator whenever the flag is "s". Any other
     * flag value leaves everything unchanged.
     */
    public void callPlus() {

        String mainet_back = mainet.getText().toString();

        if (getsigntv.getText().equals("s")) {

            String sub = mainet_back.substring(0, mainet_back.length() - 1);

            mainet.setText(sub + "+");

            getsigntv.setText("s");

        } else if (getsigntv.getText().equals("n")) {

            mainet.setText(mainet.getText().toString() + "+");

            getsigntv.setText("s");

        }
    }

    /**
     * Same as callPlus, with "-".
     */
    public void callMinus() {

        String mainet_back = mainet.getText().toString();

        if (getsigntv.getText().equals("s")) {

            String sub = mainet_back.substring(0, mainet_back.length() - 1);

            mainet.setText(sub + "-");

            getsigntv.setText("s");

        } else if (getsigntv.getText().equals("n")) {

            mainet.setText(mainet.getText().toString() + "-");

            getsigntv.setText("s");

        }
    }

    /**
     * Same as callPlus, with "*", except that an empty flag is only set to "s" and nothing is
     * appended.
     */
    public void callMultiply() {

        String mainet_back = mainet.getText().toString();

        if (getsigntv.getText().equals("s")) {

            String sub = mainet_back.substring(0, mainet_back.length() - 1);

            mainet.setText(sub + "*");

            getsigntv.setText("s");

        } else if (getsigntv.getText().equals("n")) {

            mainet.setText(mainet.getText().toString() + "*");

            getsigntv.setText("s");

        } else {

            if (getsigntv.getText().equals("")) {

                getsigntv.setText("s");

            }

        }
    }

    /**
     * Same as callMultiply, with "/".
     */
    public void callDevide() {

        String devide_back = mainet.getText().toString();

        if (getsigntv.getText().equals("s")) {

            String sub = devide_back.substring(0, devide_back.length() - 1);

            mainet.setText(sub + "/");

            getsigntv.setText("s");

        } else if (getsigntv.getText().equals("n")) {

            mainet.setText(mainet.getText().toString() + "/");

            getsigntv.setText("s");

        } else {

            if (getsigntv.getText().equals("")) {

                getsigntv.setText("s");

            }

        }

    }

    /**
     * Returns to the start state: expression and display "0", no result state and no pending
     * operator, with the percent marker and lin1 hidden.
     */
    public void callReset() {
        mainet.setText("0");
        maintv.setText("0");
        minus_sign.setText("");
        signtv.setText("");
        getsigntv.setText("n");
        callExceptEqual();
        percent_sign.setVisibility(View.GONE);
        lin1.setVisibility(View.INVISIBLE);
    }

    /**
     * Leaves the "=" state: clears signtv and returns the result to its normal size and blue. It
     * also hides the percent marker, so a later equals folds again.
     */
    public void callExceptEqual() {

        signtv.setText("");

        resulttv.setTextSize(40);
        resulttv.setTextColor(Color.parseColor("#114fab"));
        percent_sign.setVisibility(View.GONE);

    }

    /**
     * Percent applies only when an operand follows the last operator. It then marks the state as
     * "=" so the next key starts from this result. A division by zero leaves everything as it was.
     */
    public void callPercent() {

        DecimalFormat df = new DecimalFormat("#,##,###.########", DecimalFormatSymbols.getInstance(Locale.US));

        if (!TextUtils.isEmpty(per_after.getText().toString())) {

            try {

                // The base is the whole expression ahead of the last operator, bracketed: (10-1)
                // for "10-1+3".
                String numberStr1 = "(" + per_be_fore.getText().toString() + per_before.getText().toString() + ")";

                if (per_sign.getText().toString().contains("+")) {

                    // Plus adds the percentage: "200+10" gives (200)(10+100)/100 = 220.
                    String numberStr2 = numberStr1 + "(" + per_after.getText().toString() + "+" + "100)/100";

                    Expression expr = new ExpressionBuilder(numberStr2).build();

                    String s2 = df.format(BigDecimal.valueOf(expr.evaluate()));

                    resulttv.setText(s2);

                } else if (per_sign.getText().toString().contains("-")) {

                    // Minus takes the percentage off: "200-10" gives (200)(100-10)/100 = 180.
                    String numberStr2 = numberStr1 + "(" + "100-" + per_after.getText().toString() + ")/100";

                    Expression expr = new ExpressionBuilder(numberStr2).build();

                    String s2 = df.format(BigDecimal.valueOf(expr.evaluate()));

                    resulttv.setText(s2);

                } else if (per_sign.getText().toString().contains("*")) {

                    // Times gives the percentage itself: "200*10" gives 200*10/100 = 20.
                    String numberStr2 = numberStr1 + "*" + per_after.getText().toString() + "/100";

                    Expression expr = new ExpressionBuilder(numberStr2).build();

                    String s2 = df.format(BigDecimal.valueOf(expr.evaluate()));

                    resulttv.setText(s2);

                } else if (per_sign.getText().toString().contains("/")) {

                    // Divide gives the base as a percentage of the operand: "200/10" gives
                    // 200/10*100 = 2000.
                    String numberStr2 = numberStr1 + "/" + per_after.getText().toString() + "*100";

                    Expression expr = new ExpressionBuilder(numberStr2).build();

                    String s2 = df.format(BigDecimal.valueOf(expr.evaluate()));

                    resulttv.setText(s2);

                }

                // Marks the result final: the next digit starts fresh, the next operator continues
                // from this result, and the visible percent_sign makes a following equals skip its
                // fold.
                getsigntv.setText("n");

                signtv.setText("=");

                resulttv.setSelection(resulttv.getText().length());

                percent_sign.setVisibility(View.VISIBLE);

            } catch (Exception e) {
                e.printStackTrace();
            }

        }

    }

    /**
     * Resets when the result text reaches 100 characters, grouping commas included.
     */
    public void resultLength() {

        if (resulttv.getText().length() >= 100) {

            Toast.makeText(getActivity(), "Invalid Result", Toast.LENGTH_SHORT).show();
            callReset();
            // callReset does not touch the result text, so it is cleared here.
            resulttv.setText("0");

        }


    }

}
