package com.stripe.android.view;

import android.content.Context;
import android.text.InputType;
import android.util.AttributeSet;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.stripe.android.model.CardParams;

import java.util.Calendar;
import java.util.Locale;

/**
 * Stand-in for the Stripe Android SDK, which is not served here: a row of three plain fields
 * (card number, expiry MM/YY, CVC) that a user or a test fills in.
 */
public class CardInputWidget extends LinearLayout {

    private final EditText cardNumberEditText;
    private final EditText expiryDateEditText;
    private final EditText cvcEditText;

    public CardInputWidget(Context context) {
        this(context, null);
    }

    public CardInputWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        cardNumberEditText = addField(context, "Card number", InputType.TYPE_CLASS_NUMBER, 3f);
        expiryDateEditText = addField(context, "MM/YY", InputType.TYPE_CLASS_DATETIME | InputType.TYPE_DATETIME_VARIATION_DATE, 1f);
        cvcEditText = addField(context, "CVC", InputType.TYPE_CLASS_NUMBER, 1f);
    }

    private EditText addField(Context context, String hint, int inputType, float weight) {
        EditText editText = new EditText(context);
        editText.setHint(hint);
        editText.setSingleLine(true);
        editText.setInputType(inputType);
        addView(editText, new LayoutParams(0, LayoutParams.WRAP_CONTENT, weight));
        return editText;
    }

    public void setCardNumber(String cardNumber) {
        cardNumberEditText.setText(cardNumber);
    }

    /**
     * @param year two or four digits
     */
    public void setExpiryDate(int month, int year) {
        expiryDateEditText.setText(String.format(Locale.US, "%02d/%02d", month, year % 100));
    }

    public void setCvcCode(String cvc) {
        cvcEditText.setText(cvc);
    }

    /**
     * The entered card, or null when it is incomplete or invalid: a number of 13 to 19 digits
     * passing the Luhn check, an expiry MM/YY not in the past, and a CVC of 3 or 4 digits.
     */
    public CardParams getCardParams() {
        String number = cardNumberEditText.getText().toString().replaceAll("[\\s-]", "");
        String expiry = expiryDateEditText.getText().toString().replaceAll("\\s", "");
        String cvc = cvcEditText.getText().toString().trim();
        if (!number.matches("\\d{13,19}") || !luhn(number) || !cvc.matches("\\d{3,4}")
                || !expiry.matches("\\d{2}/?\\d{2}")) {
            return null;
        }
        int month = Integer.parseInt(expiry.substring(0, 2));
        int year = 2000 + Integer.parseInt(expiry.substring(expiry.length() - 2));
        Calendar now = Calendar.getInstance();
        int thisYear = now.get(Calendar.YEAR);
        if (month < 1 || month > 12 || year < thisYear
                || (year == thisYear && month < now.get(Calendar.MONTH) + 1)) {
            return null;
        }
        return new CardParams(number, month, year);
    }

    private static boolean luhn(String number) {
        int sum = 0;
        for (int i = 0; i < number.length(); i++) {
            int digit = number.charAt(number.length() - 1 - i) - '0';
            if (i % 2 == 1) {
                digit = digit * 2 > 9 ? digit * 2 - 9 : digit * 2;
            }
            sum += digit;
        }
        return sum % 10 == 0;
    }
}
