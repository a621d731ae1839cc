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
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import java.math.BigDecimal;
import java.text.DecimalFormat;

import net.objecthunter.exp4j.Expression;
import net.objecthunter.exp4j.ExpressionBuilder;

/*
@param x = total no. of months to run this loan period
@param r = monthly rate of interest, and remember, rate should be monthly i.e. r = annual interest/(12 * 100)
@param p = principal amount
@return emi = Equated monthly installment
 */

//A tab for the monthly EMI calculation

public class EmiEMIFragment extends Fragment {

    private static final String TAG = "EmiEMIFragment";

    EditText amount, rate, year, month;
    TextView year2, month2;
    TextView emiamount, totalinterest, total;
    Button calculate, reset;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        //During EMIFragment is Active set the property here.
        View view = inflater.inflate(R.layout.emi_emi_fragment, container, false);

        //Find views (Fragment)
        amount = (EditText) view.findViewById(R.id.amount);
        rate = (EditText) view.findViewById(R.id.rate);
        year = (EditText) view.findViewById(R.id.year);
        month = (EditText) view.findViewById(R.id.month);
        year2 = (TextView) view.findViewById(R.id.year2);
        month2 = (TextView) view.findViewById(R.id.month2);

        emiamount = (TextView) view.findViewById(R.id.emiamount); //EMI Output
        totalinterest = (TextView) view.findViewById(R.id.totalinterest); //Total Interest Output
        total = (TextView) view.findViewById(R.id.total); //Principal + Interest Output

        reset = (Button) view.findViewById(R.id.reset); //Reset the value to 0 and create NEW Transaction

        amount.setKeyListener(DigitsKeyListener.getInstance(false, true));
        rate.setKeyListener(DigitsKeyListener.getInstance(false, true));
        year.setKeyListener(DigitsKeyListener.getInstance(false, true));
        month.setKeyListener(DigitsKeyListener.getInstance(false, true));

        // Limits for the watchers below: rate 500%, 100 years and 600 months; minCheck (0) is
        // the floor that rate and tenure must exceed.
        final double rateCheck = 500;
        final double yearCheck = 100;
        final double monCheck = 600;
        final double minCheck = 0;

        //Setting the number format with TextWatcher
        amount.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // Collapses a typed "00" into "0"; the shorter text re-enters this watcher but no
                // longer matches, so it does not loop.
                if (amount.getText().toString().length() == 2 && amount.getText().toString().startsWith("00")) {
                    amount.setText("0");
                    amount.setSelection(amount.getText().length());
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Unregister self before update

                amount.removeTextChangedListener(this);
                try {
                    String originalString = s.toString();

                    Long longval;
                    if (originalString.contains(",")) {
                        originalString = originalString.replaceAll(",", "");
                    }
                    // Decimal or empty text throws here and is caught, leaving the field
                    // unformatted.
                    longval = Long.parseLong(originalString);

                    // This pattern groups in threes with up to two decimals, e.g. 1234567 shows as
                    // 1,234,567.
                    DecimalFormat formatter = new DecimalFormat("#,##,###.##");
                    String formattedString = formatter.format(longval);

                    // Setting text after format to EditText
                    amount.setText(formattedString);
                    amount.setSelection(amount.getText().length());
                } catch (NumberFormatException nfe) {
                    nfe.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // Re-register self after update
                amount.addTextChangedListener(this);
            }
        });

        rate.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                //Handling Value from "00" to "0"
                if (rate.getText().toString().length() == 2 && rate.getText().toString().startsWith("00")) {
                    rate.setText("0");
                    rate.setSelection(rate.getText().length());
                }

                //Check Maximum Rate Allowed up to 500%
                if (rate.getText().toString().length() > 1 && Double.parseDouble(rate.getText().toString()) > rateCheck) {
                    String str = rate.getText().toString(); // input String from txt
                    String pass = str.substring(0, str.length() - 1);
                    rate.setText(pass);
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

        year.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (year.getText().toString().length() == 2 && year.getText().toString().startsWith("00")) {
                    year.setText("0");
                    year.setSelection(year.getText().length());
                }

                //Check Maximum Loan Allowed up to 100 Year
                if (year.getText().toString().length() > 1 && Double.parseDouble(year.getText().toString()) > yearCheck) {
                    String str = year.getText().toString(); // input String from txt
                    String pass = str.substring(0, str.length() - 1);
                    year.setText(pass);
                    year.setSelection(year.getText().length());
                    year.setError("Allowed Maximum up to 100 Year");
                }

                //For Showing in Calculation Details; a lone "." counts as empty, as it has no value
                if (year.getText().toString().replace(".", "").length() < 1) {
                    year2.setText("0");
                } else {
                    year2.setText(year.getText().toString());
                }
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
                if (month.getText().toString().length() == 2 && month.getText().toString().startsWith("00")) {
                    month.setText("0");
                    month.setSelection(month.getText().length());
                }

                //Check Maximum Loan Allowed up to 600 Month ( Equivalent to 50 Year )
                if (month.getText().toString().length() > 1 && Double.parseDouble(month.getText().toString()) > monCheck) {
                    String str = month.getText().toString(); // input String from txt
                    String pass = str.substring(0, str.length() - 1);
                    month.setText(pass);
                    month.setSelection(month.getText().length());
                    month.setError("Allowed Maximum up to 600 Month");
                }

                //For Showing in Calculation Details; a lone "." counts as empty, as it has no value
                if (month.getText().toString().replace(".", "").length() < 1) {
                    month2.setText("0");
                } else {
                    month2.setText(month.getText().toString());
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        //When Go is Clicked on EditText Month, click a Button
        month.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if(actionId == EditorInfo.IME_ACTION_GO){
                    calculate.performClick();
                    return true;
                }
                return false;
            }
        });

        calculate = (Button) view.findViewById(R.id.calculate);
        calculate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Grouping commas added by the amount watcher are stripped so the number parses
                // inside the expressions.
                String getamount = amount.getText().toString().replace(",", "");
                String getrate = rate.getText().toString();
                String getyear = year.getText().toString();
                String getmonth = month.getText().toString();
                String getyear2 = year2.getText().toString();
                String getmonth2 = month2.getText().toString();

                InputMethodManager imm = (InputMethodManager) EmiEMIFragment.this.getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);

                //Check Principal Field is Empty; a lone "." counts as empty in it and in Rate
                if (TextUtils.isEmpty(getamount.replace(".", ""))) {
                    amount.setError("Enter Principal Amount");
                    amount.requestFocus(); //Set focus in the editText Principal
                    imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0); //To show the keyboard
                } else if (TextUtils.isEmpty(getrate.replace(".", ""))) {
                    rate.setError("Rate of Interest");
                    rate.requestFocus(); //Set focus in the editText Rate
                    imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0); //To show the keyboard
                } else if (TextUtils.isEmpty(getyear) && TextUtils.isEmpty(getmonth)) {
                    year.setError("Loan Tenure");
                    year.requestFocus(); //Set focus in the editText years
                    imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0); //To show the keyboard
                } else {

                    double rateCheck = Double.parseDouble(getrate);

                    // Years and months are only compared with zero: their sum is above zero
                    // whenever either field is nonzero.
                    double months = Double.parseDouble(year2.getText().toString()) + Double.parseDouble(month2.getText().toString());

                    //Check Valid, if zero or not
                    if (rateCheck <= minCheck) {
                        rate.setError("Valid Rate of Interest");
                        rate.requestFocus(); //Set focus in the editText Rate

                    } else if (months <= minCheck) {
                        year.setError("Valid Loan Tenure");
                        year.requestFocus(); //Set focus in the editText years
                    } else {

                        amount.setError(null);
                        rate.setError(null);
                        year.setError(null);
                        month.setError(null);

                        //To disable keyboard on EditText
                        InputMethodManager imn = (InputMethodManager) EmiEMIFragment.this.getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                        imn.hideSoftInputFromWindow(EmiEMIFragment.this.getView().getWindowToken(), 0);

                        //calculate Giving formula to the ExpressionBuilder, so it will solve
                        String formula = getrate + "/1200"; //r
                        ExpressionBuilder query = new ExpressionBuilder(formula);
                        Expression expression = query.build();
                        double result = expression.evaluate();
                        String rate1 = BigDecimal.valueOf(result).toString();

                        String formula2 = rate1 + "+1"; //1+r
                        ExpressionBuilder query2 = new ExpressionBuilder(formula2);
                        Expression expression2 = query2.build();
                        double result2 = expression2.evaluate();
                        String rate2 = BigDecimal.valueOf(result2).toString();

                        // Total months, e.g. 2 years and 6 months give 2*12+6 = 30.
                        String formula3 = getyear2 + "*12+" + getmonth2; //x
                        ExpressionBuilder query3 = new ExpressionBuilder(formula3);
                        Expression expression3 = query3.build();
                        double result3 = expression3.evaluate();
                        String rate3 = BigDecimal.valueOf(result3).toString();

                        String formula4 = rate2 + "^" + rate3; //(1+r)^x
                        ExpressionBuilder query4 = new ExpressionBuilder(formula4);
                        Expression expression4 = query4.build();
                        double result4 = expression4.evaluate();
                        String rate4 = BigDecimal.valueOf(result4).toString();

                        String formula5 = rate4 + "-1"; //(1+r)^x - 1
                        ExpressionBuilder query5 = new ExpressionBuilder(formula5);
                        Expression expression5 = query5.build();
                        double result5 = expression5.evaluate();
                        String rate5 = BigDecimal.valueOf(result5).toString();

                        //EMI Formula for decimal output
                        DecimalFormat df2 = new DecimalFormat("#,##,###.##");

                        // EMI = P*r*(1+r)^x/((1+r)^x-1). Example: P 100000, 12% and 12 months give
                        // 1.01^12 ≈ 1.126825, so 100000*0.01*1.126825/0.126825 ≈ 8884.88.
                        String formula6 = getamount + "*" + rate1 + "*" + rate4 + "/" + rate5;
                        ExpressionBuilder query6 = new ExpressionBuilder(formula6);
                        Expression expression6 = query6.build();
                        BigDecimal result6 = BigDecimal.valueOf(expression6.evaluate());
                        String emi = df2.format(result6);

                        //Total formula for decimal output
                        String formula7 = result6 + "*" + rate3; //EMI x total months
                        ExpressionBuilder query7 = new ExpressionBuilder(formula7);
                        Expression expression7 = query7.build();
                        BigDecimal result7 = BigDecimal.valueOf(expression7.evaluate());
                        String total2 = df2.format(result7);

                        //Interest formula for decimal output
                        String formula8 = result7 + "-" + getamount; //(Total(EMI x months)) - Principal
                        ExpressionBuilder query8 = new ExpressionBuilder(formula8);
                        Expression expression8 = query8.build();
                        BigDecimal result8 = BigDecimal.valueOf(expression8.evaluate());
                        String interest = df2.format(result8);

                        //Indian Rupee sign
                        String inr = "\u20b9";

                        //To pass formula results(String) and value(TextView) ;
                        emiamount.setText(inr + "  " + emi);
                        total.setText(inr + "  " + total2);
                        totalinterest.setText(inr + "  " + interest);

                    }
                }

            }
        });

        reset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                amount.setText("");
                rate.setText("");
                // Clearing year and month fires their watchers, which set year2 and month2 back to
                // "0".
                year.setText("");
                month.setText("");

                //Reset the results shown in the TextViews
                emiamount.setText("0");
                totalinterest.setText("0");
                total.setText("0");

                amount.setError(null);
                rate.setError(null);
                year.setError(null);
                month.setError(null);

                //To disable keyboard on EditText
                InputMethodManager imn = (InputMethodManager) EmiEMIFragment.this.getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                imn.hideSoftInputFromWindow(EmiEMIFragment.this.getView().getWindowToken(), 0);

            }
        });

        return view;
    }

}
