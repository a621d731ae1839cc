/*
 * Builds a loan calculator screen with four numeric inputs (principal, annual rate, years, months)
 * plus calculate and reset buttons. Text watchers check input as it is typed: each collapses a
 * typed "00" to "0", rate, years and months are capped by dropping the last character, and the
 * principal gets digit grouping. The year and month watchers also copy their text into the year2
 * and month2 views, which read "0" while the field is empty. The calculate handler validates in
 * field order, then chains exp4j expressions built as strings and writes three formatted amounts.
 * Reset clears the inputs, and through the watchers this also zeroes the mirrors.
 */
package com.sylelor.indianrail;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.DigitsKeyListener;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import java.math.BigDecimal;
import java.text.DecimalFormat;

import net.objecthunter.exp4j.Expression;
import net.objecthunter.exp4j.ExpressionBuilder;

/**
 * Views are looked up once in onCreateView and kept in package-private fields, so the anonymous
 * listeners created there can reach them.
 */
public class EmiLOANFragment extends Fragment {

    private static final String TAG = "EmiLOANFragment";

    /**
     * Input fields. amount may hold grouping commas added by its own watcher, so the calculate
     * handler strips them before parsing.
     */
    EditText amount,rate,year,month;
    /**
     * Mirrors of the year and month fields. They hold "0" while the source field is empty or a lone
     * ".", and the calculation reads the tenure from these rather than from the edit texts.
     */
    TextView year2,month2;
    /**
     * Result views. Only the calculate handler writes amounts here, with a currency prefix; reset
     * sets them back to a bare "0".
     */
    TextView emiamount,total,totalinterest;
    Button calculate,reset;

     /**
      * All wiring happens here. The listeners capture the view fields and the final limit
      * constants below, so no checking or calculating works until this method has run.
      */
     @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            View rootView = inflater.inflate(R.layout.emi_loan_fragment, container, false);

         amount=(EditText)rootView.findViewById(R.id.amount);
         rate=(EditText)rootView.findViewById(R.id.rate);
         year=(EditText)rootView.findViewById(R.id.year);
         month=(EditText)rootView.findViewById(R.id.month);
         year2=(TextView) rootView.findViewById(R.id.year2);
         month2=(TextView) rootView.findViewById(R.id.month2);

         //results
         emiamount=(TextView)rootView.findViewById(R.id.emiamount);
         totalinterest=(TextView)rootView.findViewById(R.id.totalinterest);
         total=(TextView)rootView.findViewById(R.id.total);
         reset=(Button) rootView.findViewById(R.id.reset);

         // getInstance(false, true) allows no sign and allows a decimal point, so these fields
         // accept only digits and a point and a minus can never be typed.
         amount.setKeyListener(DigitsKeyListener.getInstance(false, true));
         rate.setKeyListener(DigitsKeyListener.getInstance(false, true));
         year.setKeyListener(DigitsKeyListener.getInstance(false, true));
         month.setKeyListener(DigitsKeyListener.getInstance(false, true));

         // Upper limits: 500 for rate, 100 for years and 600 for months. minCheck is the lower
         // bound, so rate and tenure must be strictly greater than 0.
         final double rateCheck = 500;
         final  double yearCheck = 100;
         final double monCheck = 600;
         final  double minCheck = 0;

            // amount validation and grouping
        amount.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // Only the exact two-character text "00" is collapsed. Calling setText here runs
                // the watchers again with "0", and with this watcher still attached.
                if(amount.getText().toString().length()==2 && amount.getText().toString().startsWith("00")){
                    amount.setText("0");
                    amount.setSelection(amount.getText().length());
                }
            }
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }
            @Override
            public void afterTextChanged(Editable s) {
                amount.removeTextChangedListener(this);
                try {
                    String orginalString = s.toString();
                    Long longval;
                    if (orginalString.contains(",")) {
                        orginalString = orginalString.replaceAll(",", "");
                    }
                    // Commas from earlier formatting are removed first, so "1,234" parses as 1234.
                    // Text with a decimal point such as "12.5", or empty text, throws
                    // NumberFormatException and is left as typed.
                    longval = Long.parseLong(orginalString);
                    // This pattern inserts grouping separators and allows at most two fraction
                    // digits. Because the value is a whole long, no fraction ever shows here.
                    DecimalFormat formatter = new DecimalFormat("#,##,###.##");
                      String formattedString = formatter.format(longval);
                    amount.setText(formattedString);
                    // Moves the cursor to the end, because setText replaces the text and would
                    // otherwise move the caret.
                    amount.setSelection(amount.getText().length());
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }catch (Exception e) {
                e.printStackTrace();
                }
                amount.addTextChangedListener(this);
            }
        });





// rate validation

        rate.addTextChangedListener(new TextWatcher() {
                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    if(rate.getText().toString().length()==2 && rate.getText().toString().startsWith("00")){
                        rate.setText("0");
                        rate.setSelection(rate.getText().length());
                    }
                    // The length > 1 guard keeps Double.parseDouble off a lone "." or a single
                    // digit. Example: typing "5001" gives 5001 > 500, so the text becomes "500"
                    // and the error is shown.
                    if(rate.getText().toString().length()>1 && Double.parseDouble(rate.getText().toString())>rateCheck){
                        String strNumber = rate.getText().toString();
                        String finString=strNumber.substring(0, strNumber.length()-1);
                        rate.setText(finString);
                        rate.setSelection(rate.getText().length());
                        rate.setError("Allowed Maximum Rate up to 500%");
                    }
                }

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });


        // Year month Validation


        year.addTextChangedListener(new TextWatcher() {
                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    if(year.getText().toString().length()==2 && year.getText().toString().startsWith("00")){
                        year.setText("0");
                        year.setSelection(year.getText().length());
                    }
                    // The same cap applies to years. Example: typing "101" gives 101 > 100, so the
                    // text is trimmed to "10".
                    if(year.getText().toString().length()>1 && Double.parseDouble(year.getText().toString())>yearCheck){
                        String strNumber = year.getText().toString();
                        String finString=strNumber.substring(0, strNumber.length()-1);
                        year.setText(finString);
                        year.setSelection(year.getText().length());
                        year.setError("Allowed Maximum up to 100 Year");
                    }

                    // Keeps year2 in step on every edit, including deleting the field to empty; a
                    // lone "." counts as empty. The month watcher does the same for month2.
                    if(year.getText().toString().replace(".", "").length()<1){
                        year2.setText("0");
                    }else
                    year2.setText(year.getText().toString());
                }

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });



        month.addTextChangedListener(new TextWatcher() {
                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                    if(month.getText().toString().length()==2 && month.getText().toString().startsWith("00")){
                        month.setText("0");
                        month.setSelection(month.getText().length());
                    }
                    // Months cap. Example: typing "6001" gives 6001 > 600, so the text becomes
                    // "600". Typing "601" gives "60".
                    if(month.getText().toString().length()>1  && Double.parseDouble(month.getText().toString())>monCheck){
                        String strNumber = month.getText().toString();
                        String finString=strNumber.substring(0, strNumber.length()-1);
                        month.setText(finString);
                        month.setSelection(month.getText().length());
                        month.setError("Allowed Maximum up to 600 Month");
                    }

                    if(month.getText().toString().replace(".", "").length()<1){
                        month2.setText("0");
                    }else
                    month2.setText(month.getText().toString());
                }

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }



                @Override
                public void afterTextChanged(Editable s) {

                }
            });

        // When the keyboard reports action id 2 on the month field, the same click handler as the
        // calculate button runs, and the event counts as consumed.
        month.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == 2) {
                    calculate.performClick();
                    return true;
                }
                return false;
            }
        });
                // calculate is assigned only after the editor listener above is registered. This
                // works because performClick runs on a later key action, after onCreateView has
                // finished.
                calculate = (Button) rootView.findViewById(R.id.calculate);

            calculate.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {




                    // Raw strings are read before validating. The mirror strings getyear2 and
                    // getmonth2 are used in the tenure formula, so an empty year or month field is
                    // taken as 0 there.
                    String getamount = amount.getText().toString().replace(",","");
                    String getrate = rate.getText().toString();
                    String getyear = year.getText().toString();
                    String getmonth = month.getText().toString();

                    String getyear2 = year2.getText().toString();
                    String getmonth2= month2.getText().toString();
                    // Used only to force the keyboard open on the first failed check. The later
                    // rate and tenure value checks only set an error and focus.
                    InputMethodManager inputManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);

                    // Checks run in field order and stop at the first failure, which gets focus
                    // and the keyboard. Tenure counts as missing only when both years and months
                    // are empty. A lone "." counts as an empty principal or rate.
                    if (TextUtils.isEmpty(getamount.replace(".", ""))) {
                        amount.setError("Enter Principal Amount");
                        amount.requestFocus();
                        inputManager.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
                    } else if (TextUtils.isEmpty(getrate.replace(".", ""))) {
                        rate.setError("Rate of Interest");
                        rate.requestFocus();
                        inputManager.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
                    } else if (TextUtils.isEmpty(getyear) && TextUtils.isEmpty(getmonth)) {
                        year.setError("Loan Tenure");
                        year.requestFocus();
                        inputManager.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
                    }else{


                        // The empty and lone "." cases have been rejected, so this parses text
                        // such as "12" or "12.5".
                        double pr = Double.parseDouble(getrate);
                        // The sum of the two mirrors serves only as a zero test: it is zero only
                        // when both parts are zero.
                        double months = Double.parseDouble(year2.getText().toString())+Double.parseDouble(month2.getText().toString());
                                // A rate that parses to 0, for example "0" or "0.0", fails here,
                                // because minCheck is 0 and the test is <=.
                                if(pr<=minCheck){
                                    rate.setError("Valid Rate of Interest");
                                    rate.requestFocus();
                                }else if(months<=minCheck){
                                    year.setError("Valid Loan Tenure");
                                    year.requestFocus();
                                }else {

                        // Errors are cleared on all four fields only on a successful run, so an
                        // error from an earlier attempt stays until then.
                        amount.setError(null);
                        rate.setError(null);
                        year.setError(null);
                        month.setError(null);



                    ((InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(getView().getWindowToken(), 0);

                        // monthly interest rate
                        String rateFormula = getrate+"/1200";
                    // Turns the annual percentage into a monthly fraction. Example: rate "12"
                    // gives "12/1200", which is 0.01.
                    ExpressionBuilder expressionBuilder = new ExpressionBuilder(rateFormula);
                    Expression expression = expressionBuilder.build();
                    double result = expression.evaluate();
                        // Each double is wrapped in a BigDecimal so its toString can be put into
                        // the next exp4j expression string. r1 keeps the monthly rate as text for
                        // later formulas.
                        BigDecimal r=     BigDecimal.valueOf(result);
                      String r1 = r.toString();

                        // Adds one to the monthly rate: "0.01+1" gives 1.01, kept as r3.
                        String r1r1 = r1+"+1";
                        ExpressionBuilder expressionBuilder2 = new ExpressionBuilder(r1r1);
                        Expression expression2 = expressionBuilder2.build();
                    double result2 = expression2.evaluate();
                        BigDecimal r2=     BigDecimal.valueOf(result2);
                    String r3 = r2.toString();


                    // tenure in months
                    String monthsFormula = getyear2+"*12"+"+"+getmonth2;
                        // Example: year2 "2" and month2 "6" give "2*12+6", which is 30 months,
                        // kept as the BigDecimal r4 and the text r5.
                        ExpressionBuilder expressionBuilder4 = new ExpressionBuilder(monthsFormula);
                        Expression expression4 = expressionBuilder4.build();
                    double result4= expression4.evaluate();
                        BigDecimal r4=     BigDecimal.valueOf(result4);
                      String r5 = r4.toString();

                    // Raises (1 + monthly rate) to the month count. Example: "1.01^30".
                    String formula5 = r3+"^"+r5;
                        ExpressionBuilder expressionBuilder5 = new ExpressionBuilder(formula5);
                        Expression expression5 = expressionBuilder5.build();
                    double result5= expression5.evaluate();
                        BigDecimal r6=     BigDecimal.valueOf(result5);
                        String r9 = r6.toString();

                        // r7 is that power minus one. The formula below uses both r6, the power
                        // itself, and r7.
                        String r9r9 = r9+"-1";
                        ExpressionBuilder expressionBuilder7 = new ExpressionBuilder(r9r9);
                        Expression expression7 = expressionBuilder7.build();
                        double result7 = expression7.evaluate();
                        BigDecimal r7=     BigDecimal.valueOf(result7);





                        // One shared formatter is used for all three outputs, with grouping and at
                        // most two fraction digits.
                        DecimalFormat formatter = new DecimalFormat("#,##,###.##");

                        // With monthly rate m, month count n and principal P, this evaluates
                        // P·((1+m)^n − 1)/(m·(1+m)^n). The result r10 is shown as the monthly
                        // amount.
                        String formula = "("+r7+"*"+getamount+")"+"/("+r1+"*"+r6+")";
                        ExpressionBuilder expressionBuildernew = new ExpressionBuilder(formula);
                        Expression expressionnew = expressionBuildernew.build();
                        double resultnew = expressionnew.evaluate();
                        BigDecimal r10=    BigDecimal.valueOf(resultnew);
                      String monthlyamount = formatter.format(r10);

                                        String formula2 = r10+"*"+r1+"*"+r6+"/"+r7;
                                        ExpressionBuilder expressionBuildernew2 = new ExpressionBuilder(formula2);
                                        Expression expressionnew2 = expressionBuildernew2.build();
                                        double resultnew2 = expressionnew2.evaluate();
                                        String formula3 = BigDecimal.valueOf(resultnew2)+"*"+r4;
                                        ExpressionBuilder expressionBuildernew3 = new ExpressionBuilder(formula3);
                                        Expression expressionnew3 = expressionBuildernew3.build();
                                        double resultnew3 = expressionnew3.evaluate();
                        BigDecimal r100=    BigDecimal.valueOf(resultnew3);
                        String totalamount = formatter.format(r100);

                                // The value shown as interest is r100 minus the monthly amount
                                // r10.
                                String formula4 = r100+"-"+r10;
                                ExpressionBuilder expressionBuildernew4 = new ExpressionBuilder(formula4);
                                Expression expressionnew4 = expressionBuildernew4.build();
                                double resultnew4 = expressionnew4.evaluate();
                                BigDecimal r1000=    BigDecimal.valueOf(resultnew4);

                                String interest = formatter.format(r1000);








                            // Each result gets the rupee sign and two spaces in front of the
                            // formatted number.
                            emiamount.setText("\u20b9  "+monthlyamount);
                            total.setText("\u20b9  "+totalamount);
                            totalinterest.setText("\u20b9  "+interest);

                                }}

                }
            });

            // Reset does not check anything. It clears all four inputs, restores the result views
            // and removes any errors.
            reset.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // Clearing year and month fires their watchers with empty text, so year2 and
                    // month2 go back to "0". Clearing amount makes Long.parseLong throw inside its
                    // watcher, and the empty text stays.
                    amount.setText("");
                    rate.setText("");
                    year.setText("");
                    month.setText("");

                    emiamount.setText("0");
                    totalinterest.setText("0");
                    total.setText("0");
                    amount.setError(null);
                    rate.setError(null);
                    year.setError(null);
                    month.setError(null);
                    ((InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(getView().getWindowToken(), 0);
                }
            });
            return rootView;
        }

    public void calculateEMI() {



    }

        }
