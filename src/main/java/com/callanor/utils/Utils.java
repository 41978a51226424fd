/*
 * Static helpers for formatting numbers, prices, durations and dates with US digit symbols, and
 * for turning server codes into localized labels, colors, drawables and sort ranks. The codes
 * cover charger types, connectors, port statuses, card brands and units. Small view, keyboard and
 * error-screen routines sit alongside them. The class keeps no fields, so calls share no state
 * beyond Android services and the process default Locale, which the date converters reset to
 * English. Some helpers build on others: portPrice combines fromHtml, currencyFormat and string,
 * decodeDrawable sizes through convertDpToPixel, and siteCurrentTiming matches days through
 * dayOfWeek.
 */
package com.callanor.utils;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.PorterDuff;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.Html;
import android.text.Spanned;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.core.text.HtmlCompat;
import androidx.core.view.ViewCompat;

import com.callanor.ChargingActivityActivity;
import com.callanor.ChargingSessionActivity;
import com.callanor.EVListActivity;
import com.callanor.FavoriteListActivity;
import com.callanor.ManageCardActivity;
import com.callanor.NearMeActivity;
import com.callanor.PromoCodeActivity;
import com.callanor.R;
import com.callanor.RFIDListActivity;
import com.callanor.RatingsAndReviewsActivity;
import com.callanor.ReservationListActivity;
import com.callanor.SearchResultActivity;
import com.callanor.SiteInfoActivity;
import com.callanor.StationInfoActivity;
import com.callanor.TransactionHistoryActivity;
import com.callanor.model.ErrorIdentifier;
import com.callanor.model.SiteToStation;
import com.callanor.model.Station;
import com.callanor.model.User;
import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.material.tabs.TabLayout;

import java.io.IOException;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.SocketTimeoutException;
import java.nio.charset.StandardCharsets;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

/**
 * All members are static and the class declares no fields, so callers use it as Utils.method(...)
 * without creating instances.
 */
public class Utils {

    //current time in milliseconds
    public static String timestamp() {
        // Returns the epoch time in milliseconds as a decimal string, so it follows the device
        // clock and moves backwards if the user sets the clock back.
        return String.valueOf(System.currentTimeMillis());
    }

    //generate random request code
    public static int randomRequestCode() {
        long time = System.currentTimeMillis();
        // Masking with 0xfffffff keeps the low 28 bits of the clock, so the code is never negative
        // and stays below 268,435,456. It repeats about every 74.6 hours, and two calls in the
        // same millisecond return the same value.
        return (int) (time & 0xfffffff);
    }

    //convert two digit
    public static String twoDigitFormat(final String value) {
        // Pattern "00" forces at least two integer digits and no fraction, so "5" gives "05",
        // "7.6" gives "08" and "123" stays "123". US symbols keep ASCII digits whatever the device
        // locale is. A non-numeric string makes Double.valueOf throw NumberFormatException.
        DecimalFormat df = new DecimalFormat("00", new DecimalFormatSymbols(Locale.US));
        return df.format(Double.valueOf(value));
    }

    //convert one digit
    public static String rating(final Float rating) {
        // One fixed fraction digit with DecimalFormat's default HALF_EVEN rounding. For example 3f
        // gives "3.0", and 4.25f, which a float holds exactly, gives "4.2" rather than "4.3". The
        // leading '#' signs do not cap the integer digits.
        DecimalFormat df = new DecimalFormat("#####0.0", new DecimalFormatSymbols(Locale.US));
        return df.format(rating);
    }

    //convert no digit format
    public static String numberFormat(final String number) {
        // Whole numbers with HALF_EVEN rounding on the parsed double, so "2.5" gives "2" and "3.5"
        // gives "4". The string must parse as a double, otherwise Double.valueOf throws
        // NumberFormatException.
        DecimalFormat df = new DecimalFormat("#####0", new DecimalFormatSymbols(Locale.US));
        return df.format(Double.valueOf(number));
    }

    /**
     * Same pattern and rounding as the String overload but without parsing, so 7.5 gives "8" and
     * 6.5 gives "6".
     */
    public static String numberFormat(final Double number) {
        DecimalFormat df = new DecimalFormat("#####0", new DecimalFormatSymbols(Locale.US));
        return df.format(number);
    }

    /**
     * Float variant of the same whole-number format; 0.5f is exact in binary, so it still rounds
     * half to even and gives "0".
     */
    public static String numberFormat(final Float number) {
        DecimalFormat df = new DecimalFormat("#####0", new DecimalFormatSymbols(Locale.US));
        return df.format(number);
    }

    /**
     * Output is identical to numberFormat(Double): whole numbers, HALF_EVEN, US digits, so an
     * entered 19.5 shows as "20".
     */
    public static String inputAmountFormat(final Double value) {
        DecimalFormat df = new DecimalFormat("#####0", new DecimalFormatSymbols(Locale.US));
        return df.format(value);
    }

    //convert two digit to percentage format
    public static String percentage(final Double value) {
        // Exactly two decimals with HALF_EVEN rounding, for example 0.5 gives "0.50" and 33.333
        // gives "33.33". No percent sign is added.
        DecimalFormat df = new DecimalFormat("#####0.00", new DecimalFormatSymbols(Locale.US));
        return df.format(value);
    }

    //number to percentage
    public static Integer percentage(final Integer value, final Long totalValue) {
        // Starts at 0 so any failure inside the try yields 0. The product value * 100L is computed
        // in long, so counts above Integer.MAX_VALUE / 100 (about 21.4 million) do not overflow
        // before dividing.
        Integer percentage = 0;
        try {
            // Rounded half up in whole numbers: 2 of 3 gives 67. A zero total throws
            // ArithmeticException and a null argument throws on unboxing; both are swallowed and
            // give 0.
            percentage = BigDecimal.valueOf(value * 100L).divide(BigDecimal.valueOf(totalValue), RoundingMode.HALF_UP).intValue();
        } catch (Exception ex) {

        }
        return percentage;
    }

    //convert digit to short form like 20M, 6K
    public static String shortNumber(final Integer count) {
        // Counts below 1000, negatives included, come back unchanged as plain digits. A null count
        // throws NullPointerException on unboxing.
        if (count < 1000) return "" + count;
        // The exponent is the base-1000 logarithm truncated to int and picks the suffix letter at
        // index exp - 1. For example 25,000 gives exp 1 and "25.0 k", and 2,500,000 gives exp 2
        // and "2.5 M". String.format uses the default locale, so the decimal separator follows it,
        // and a space separates number and letter.
        final int exp = (int) (Math.log(count) / Math.log(1000));
        return String.format("%.1f %c",
                count / Math.pow(1000, exp),
                "kMGTPE".charAt(exp - 1));
    }

    //avoid repeatable click problem
    public static void avoidDoubleClick(final View view) {
        // While disabled, a second tap inside the window is ignored. The runnable is queued on the
        // view's UI thread and re-enables it after 1000 ms. Repeated calls queue more re-enables,
        // and the first one to fire turns the view back on.
        view.setEnabled(false);
        view.postDelayed(new Runnable() {
            public void run() {
                view.setEnabled(true);
            }
        }, 1000);
    }

    //avoid fast clicking problem
    public static void avoidFastDoubleClick(final View view) {
        // Same disable-and-repost sequence as avoidDoubleClick, but with a 500 ms window.
        view.setEnabled(false);
        view.postDelayed(new Runnable() {
            public void run() {
                view.setEnabled(true);
            }
        }, 500);
    }

    //convert iso code to unicode or html code
    public static String currencySymbol(@Nullable String currencyCode) {
        // Matches five codes case-insensitively to HTML entity strings meant for fromHtml; the CRC
        // entry is a Java escape character that fromHtml passes through as plain text. Any other
        // code is returned unchanged and null returns null, so an unmapped code passes through as
        // text.
        if (currencyCode != null) {
            if (currencyCode.equalsIgnoreCase("USD")) {
                currencyCode = "&#36;"; //&#128; for euro symbol
            } else if (currencyCode.equalsIgnoreCase("CAD")) {
                currencyCode = "C&#36;";
            } else if (currencyCode.equalsIgnoreCase("INR")) {
                currencyCode = "&#x20B9;";
            } else if (currencyCode.equalsIgnoreCase("CRC")) {
                currencyCode = "\u20A1";
            } else if (currencyCode.equalsIgnoreCase("EUR")) {
                currencyCode = "&#128;";
            }
        }
        return currencyCode;
    }

    //html text to html parser
    public static Spanned fromHtml(String htmlCode) {
        // From Android N on, entities and tags are parsed once. Before N the text is parsed twice,
        // so escaped markup such as "&lt;b&gt;" becomes formatting only on those older versions.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // FROM_HTML_MODE_LEGACY separates block-level elements with two newlines, matching the
            // single-argument parsing used on older versions.
            return HtmlCompat.fromHtml(htmlCode, HtmlCompat.FROM_HTML_MODE_LEGACY);
        } else {
            return Html.fromHtml(Html.fromHtml(htmlCode).toString());
        }
    }

    //minutes to readable duration
    public static String time(final Context context, final Double minutes) {
        // Converts minutes to milliseconds (totalSecs holds milliseconds), then removes whole
        // hours, minutes and seconds in turn. Example: 75.5 minutes is 4,530,000 ms, which gives 1
        // hour, leaves 930,000 ms for 15 minutes, and leaves 30,000 ms for 30 seconds. Math.round
        // drops parts below a millisecond, and a null argument throws on unboxing.
        final Long totalSecs = Math.round(minutes * 60 * 1000);
        long hours = TimeUnit.MILLISECONDS.toHours(totalSecs);
        final Long remainMins = totalSecs - TimeUnit.HOURS.toMillis(hours);
        long minutesPart = TimeUnit.MILLISECONDS.toMinutes(remainMins);
        final Long remainSecs = remainMins - TimeUnit.MINUTES.toMillis(minutesPart);
        long seconds = TimeUnit.MILLISECONDS.toSeconds(remainSecs);
        // Chooses the two largest units that apply. With any hours, seconds are dropped, so 75.5
        // prints d_hr_d_min with 1 and 15 and 120 gives d_hr with 2. Below an hour, 2.5 gives
        // d_min_d_sec with 2 and 30, 3 gives d_min, 0.75 gives d_sec with 45, and 0 gives d_sec
        // with 0.
        return hours > 0 ? minutesPart > 0 ?
                String.format(context.getString(R.string.d_hr_d_min), hours, minutesPart) :
                String.format(context.getString(R.string.d_hr), hours) :
                minutesPart > 0 ? seconds > 0 ? String.format(context.getString(R.string.d_min_d_sec), minutesPart, seconds) :
                        String.format(context.getString(R.string.d_min), minutesPart) :
                        String.format(context.getString(R.string.d_sec), seconds);
    }

    //minutes to readable hour and minute duration
    public static String timeToHourMinute(final Context context, final Double minutes) {
        // Same millisecond split as time, but it stops at minutes, which toMinutes truncates. For
        // example 59.9 gives 3,594,000 ms and d_min with 59, 90 gives d_hr_d_min with 1 and 30,
        // and anything under a minute gives d_min with 0.
        final Long totalSecs = Math.round(minutes * 60 * 1000);
        long hours = TimeUnit.MILLISECONDS.toHours(totalSecs);
        final Long remainMins = totalSecs - TimeUnit.HOURS.toMillis(hours);
        long minutesPart = TimeUnit.MILLISECONDS.toMinutes(remainMins);
        return hours > 0 ? minutesPart > 0 ?
                String.format(context.getString(R.string.d_hr_d_min), hours, minutesPart) :
                String.format(context.getString(R.string.d_hr), hours) :
                String.format(context.getString(R.string.d_min), minutesPart);
    }

    /**
     * DAY_OF_WEEK runs from Calendar.SUNDAY (1) to Calendar.SATURDAY (7) in the default time zone.
     * siteCurrentTiming compares this number with each timing's day position.
     */
    public static int dayOfWeek() {
        Calendar calendar = Calendar.getInstance();
        Date date = new Date();
        calendar.setTime(date);
        return calendar.get(Calendar.DAY_OF_WEEK);
    }

    //screen width
    public static int getScreenWidth(final Context context) {
        int screenWidth;
        // The cast assumes an Activity context. An application or service context throws
        // ClassCastException, caught below, and the width falls back to a fixed 300 pixels.
        try {
            DisplayMetrics metric = new DisplayMetrics();
            ((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(metric);
            screenWidth = metric.widthPixels;
        } catch (Exception ex) {
            screenWidth = 300;
        }
        return screenWidth;
    }

    //status bar height
    public static int getStatusBarHeight(final Context context) {
        int result = 0;
        try {
            Resources resources = context.getResources();
            // Reads the framework's own status_bar_height dimension by name. getIdentifier returns
            // 0 when the name is absent, which sends control to the estimate branch.
            int resourceId = resources.getIdentifier("status_bar_height", "dimen", "android");
            if (resourceId > 0) {
                result = resources.getDimensionPixelSize(resourceId);
            } else {
                // Estimates 24 dp from Android M onward and 25 dp before, rounded up to pixels: at
                // density 2.625, 24 dp gives 63 px. This branch returns the estimate directly
                // instead of going through result.
                int heightDp = Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ? 24 : 25;
                int heightPx = (int) Math.ceil(heightDp * resources.getDisplayMetrics().density);
                return heightPx;
            }
        } catch (Exception ex) {
            // Any exception during the lookup yields a fixed 72 pixels, not scaled by density.
            result = 72;
        }
        return result;
    }

    //navigation bar height
    public static int getNavigationBarHeight(final Context context) {
        int result = 0;
        try {
            Resources resources = context.getResources();
            // Same lookup as the status bar but with no estimate, so a missing resource or any
            // exception leaves 0.
            int resourceId = resources.getIdentifier("navigation_bar_height", "dimen", "android");
            if (resourceId > 0) {
                result = resources.getDimensionPixelSize(resourceId);
            }
        } catch (Exception ex) {

        }
        return result;
    }

    //convert dp to pixel
    public static int convertDpToPixel(float dp) {
        // Uses the system-wide Resources rather than a context, so the scale is the device's
        // densityDpi divided by 160. For example 24 dp at 420 dpi gives Math.round(24 × 2.625) =
        // 63 px.
        final float scale = Resources.getSystem().getDisplayMetrics().densityDpi;
        return Math.round(dp * (scale / DisplayMetrics.DENSITY_DEFAULT));
    }

    //metrics for all screen
    public static DisplayMetrics getDisplayMetrics(final Activity activity) {
        // A failure is swallowed and the caller gets the metrics object without the display's
        // values filled in, so callers must tolerate unset sizes.
        DisplayMetrics metric = new DisplayMetrics();
        try {
            activity.getWindowManager().getDefaultDisplay().getMetrics(metric);
        } catch (Exception ex) {

        }
        return metric;
    }

    //get filtered drawable
    public static Drawable getFilteredDrawable(final Context context, final int drawable, final int color) {
        // A non-zero color is tried first as a color resource id through getColor. If that lookup
        // throws, the same int is used directly as an ARGB value, so either form can be passed.
        // SRC_ATOP keeps the drawable's alpha and paints the color over its visible pixels. Zero
        // skips tinting and returns the drawable as loaded.
        Drawable mDrawable = ContextCompat.getDrawable(context, drawable);
        if (color != 0) {
            try {
                mDrawable.setColorFilter(getColor(context, color), PorterDuff.Mode.SRC_ATOP);
            } catch (Exception ex) {
                mDrawable.setColorFilter(color, PorterDuff.Mode.SRC_ATOP);
            }
        }
        return mDrawable;
    }

    //get color
    @ColorInt
    public static int getColor(final Context context, final int id) {
        // Resolves the resource against the context's theme where the platform supports it. An
        // unknown id throws Resources.NotFoundException, which the catch in getFilteredDrawable
        // turns into the raw-color path.
        return ContextCompat.getColor(context, id);
    }

    //colorstateList
    public static ColorStateList colorStateList(final Context context, final int color) {
        // A single entry whose state set is empty matches every view state, so the list gives the
        // same color whether pressed, disabled or focused.
        return new ColorStateList(new int[][]{new int[]{}}, new int[]{getColor(context, color)});
    }

    //hide soft keyboard
    public static void hideKeyBoard(final Activity activity) {
        // Only the currently focused view supplies a window token; with nothing focused the method
        // does nothing.
        View view = activity.getCurrentFocus();
        if (view != null) {
            InputMethodManager inputManager = (InputMethodManager) activity.
                    getSystemService(Context.INPUT_METHOD_SERVICE);
            inputManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    //show soft keyboard
    public static void showKeyBoard(final Activity activity, View view) {
        // Closes any open keyboard and focuses the target before asking for the keyboard again.
        hideKeyBoard(activity);
        view.requestFocus();
        // The SOFT_INPUT_STATE_VISIBLE mode stays on the activity window after this call returns.
        activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        // Posting runs the request after the current UI-thread message, once the focus change has
        // been handled. Focus is requested again inside so the view holds it when showSoftInput
        // runs.
        view.post(new Runnable() {
            @Override
            public void run() {
                InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null) {
                    view.requestFocus();
                    imm.showSoftInput(view, 0);
                }
            }
        });
    }

    //keyboard switch
    public static void switchKeyBoard(final Activity activity, final View view) {
        // Like showKeyBoard, but waits 100 ms and leaves the window's soft-input mode untouched.
        // It uses SHOW_IMPLICIT, which marks the request as not coming directly from the user, so
        // the system may decline it.
        hideKeyBoard(activity);
        view.requestFocus();
        view.postDelayed(new Runnable() {
            @Override
            public void run() {
                InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null) {
                    imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
                }
            }
        }, 100);
    }

    //validation number length
    public static int mobileNumberLength(final String dialCode) {
        // Expected subscriber-number length for a few dial codes, accepted with or without a
        // leading "+". For example "+971" and "972" give 9 and "49" gives 11. Any other code gives
        // 10, and a null code throws NullPointerException.
        if (dialCode.equalsIgnoreCase("501") || dialCode.equalsIgnoreCase("+501")) {
            return 7;
        } else if (dialCode.equalsIgnoreCase("506") || dialCode.equalsIgnoreCase("+506")) {
            return 8;
        } else if (dialCode.equalsIgnoreCase("971") || dialCode.equalsIgnoreCase("+971")) {
            return 9;
        } else if (dialCode.equalsIgnoreCase("972") || dialCode.equalsIgnoreCase("+972")) {
            return 9;
        } else if (dialCode.equalsIgnoreCase("49") || dialCode.equalsIgnoreCase("+49")) {
            return 11;
        } else {
            return 10;
        }
    }

    //left right trim with space
    public static String leftRightTrim(final String s) {
        // Two anchored regexes strip leading and then trailing whitespace, so "  a b \n" becomes
        // "a b" and inner spaces stay. With default flags \s matches only ASCII whitespace, so a
        // non-breaking space at either end is kept.
        return s.replaceAll("^\\s+", "").replaceAll("\\s+$", "");
    }

    //all space trim
    public static String trim(final String s) {
        // Removes every plain space anywhere in the string but no other whitespace, so "12 34\t"
        // becomes "1234\t".
        return s.replaceAll(" ", "");
    }

    //last three digit
    public static String last3Digits(final String digit) {
        // Keeps the last three characters of any kind, not only digits: "123456" gives "456".
        // Strings of length three or less, including "", come back whole.
        if (digit.length() >= 3) {
            return digit.substring(digit.length() - 3);
        } else {
            return digit;
        }
    }

    //last three digit of email
    public static String last3DigitsOfEmail(final String string) {
        // Keeps the last three characters of the part before the first "@" plus everything after
        // it; with a seven-character local part the result starts at index 4. A string without
        // "@", or with a local part of three or fewer characters, is returned whole. Splitting
        // drops trailing empty pieces, so "abcd@" yields one part and comes back unchanged.
        final String[] parts = string.split("@");
        if (parts.length > 1 && parts[0].length() > 3) {
            return string.substring(parts[0].length() - 3);
        } else {
            return string;
        }
    }

    //update tab background
    public static void setTabBackground(@NonNull final TabLayout tabLayout, @NonNull final int tabLeft, @NonNull final int tabRight) {
        // getPaddingStart and getPaddingEnd need API 17, so older devices keep the default tab
        // look. Child 0 of the TabLayout is taken as the strip holding the tab views, and only its
        // first two tabs are styled.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            final ViewGroup tabStrip = (ViewGroup) tabLayout.getChildAt(0);
            final View tabLeftView = tabStrip.getChildAt(0);
            final View tabRightView = tabStrip.getChildAt(1);
            if (tabLeftView != null) {
                final int paddingStart = tabLeftView.getPaddingStart();
                final int paddingTop = tabLeftView.getPaddingTop();
                final int paddingEnd = tabLeftView.getPaddingEnd();
                final int paddingBottom = tabLeftView.getPaddingBottom();
                // Setting a background can replace the view's padding with the drawable's own
                // padding, so the four values saved above are reapplied right after.
                ViewCompat.setBackground(tabLeftView, AppCompatResources.getDrawable(tabLeftView.getContext(), tabLeft));
                ViewCompat.setPaddingRelative(tabLeftView, paddingStart, paddingTop, paddingEnd, paddingBottom);
            }
            if (tabRightView != null) {
                final int paddingStart = tabRightView.getPaddingStart();
                final int paddingTop = tabRightView.getPaddingTop();
                final int paddingEnd = tabRightView.getPaddingEnd();
                final int paddingBottom = tabRightView.getPaddingBottom();
                // Same save, replace and restore sequence for the second tab, using the tabRight
                // drawable.
                ViewCompat.setBackground(tabRightView, AppCompatResources.getDrawable(tabRightView.getContext(), tabRight));
                ViewCompat.setPaddingRelative(tabRightView, paddingStart, paddingTop, paddingEnd, paddingBottom);
            }
        }
    }

    //card resource
    public static int cardResource(final String type) {
        // Lower-cases the type and tests substrings in a fixed order, returning at the first
        // match, so order decides overlaps: a type containing both "visa" and "mc" gets the Visa
        // image. The short "mc" test matches any type containing those two letters together.
        // Unmatched types, including "", get the default card image, and null throws.
        if (type.toLowerCase().contains("visa")) {
            return R.drawable.credit_card_visa;
        } else if (type.toLowerCase().contains("mastercard") || type.toLowerCase().contains("master card") || type.toLowerCase().contains("mc")) {
            return R.drawable.credit_card_master_card;
        } else if (type.toLowerCase().contains("american express") || type.toLowerCase().contains("amex")) {
            return R.drawable.credit_card_american_express;
        } else if (type.toLowerCase().contains("discover")) {
            return R.drawable.credit_card_discover;
        } else if (type.toLowerCase().contains("unionpay") || type.toLowerCase().contains("union pay")) {
            return R.drawable.credit_card_union_pay;
        } else if (type.toLowerCase().contains("diners club") || type.toLowerCase().contains("diners")) {
            return R.drawable.credit_card_diners_club;
        } else if (type.toLowerCase().contains("jcb") || type.toLowerCase().contains("japan credit bureau")) {
            return R.drawable.credit_card_jcb;
        } else if (type.toLowerCase().contains("interac")) {
            return R.drawable.credit_card_interac;
        } else if (type.toLowerCase().contains("cartes bancaires")) {
            return R.drawable.credit_card_cartes_bancaires;
        } else if (type.toLowerCase().contains("rupay")) {
            return R.drawable.credit_card_rupay;
        } else if (type.toLowerCase().contains("maestro")) {
            return R.drawable.credit_card_maestro;
        } else {
            return R.drawable.credit_card_default;
        }
    }

    //local date time
    public static String localDateTime(final String dateTimeText) {
        // Setting the default Locale affects the whole process, not only this call, and the
        // formatters below take no locale argument, so they use it. The input is parsed with
        // DATE_FORMAT_UTC in SERVER_TIME_ZONE and rewritten with OUTPUT_DATE_TIME_FORMAT in the
        // device zone. New formatter instances per call avoid sharing SimpleDateFormat, which is
        // not thread-safe.
        Locale.setDefault(new Locale("en"));
        //date time instance
        final SimpleDateFormat simpleDateFormat = new SimpleDateFormat(AppKeyValue.DATE_FORMAT_UTC);
        simpleDateFormat.setTimeZone(TimeZone.getTimeZone(AppKeyValue.SERVER_TIME_ZONE));
        //local date time converter
        final SimpleDateFormat simpleDateFormatLocal = new SimpleDateFormat(AppKeyValue.OUTPUT_DATE_TIME_FORMAT);
        simpleDateFormatLocal.setTimeZone(TimeZone.getDefault());
        //server time to local time conversion
        try {
            return simpleDateFormatLocal.format(simpleDateFormat.parse(dateTimeText));
        } catch (ParseException ex) {
            ex.printStackTrace();
        }
        // On a ParseException the stack trace is printed and the original text is returned
        // unchanged, so the caller gets the server string rather than an error.
        return dateTimeText;
    }

    //local date
    public static String localDate(final String dateText) {
        // Same conversion as localDateTime, including the default Locale reset, but the output
        // uses OUTPUT_DATE_FORMAT. An unparsable input is returned as given.
        Locale.setDefault(new Locale("en"));
        //date time instance
        final SimpleDateFormat simpleDateFormat = new SimpleDateFormat(AppKeyValue.DATE_FORMAT_UTC);
        simpleDateFormat.setTimeZone(TimeZone.getTimeZone(AppKeyValue.SERVER_TIME_ZONE));
        //local date converter
        final SimpleDateFormat simpleDateFormatLocal = new SimpleDateFormat(AppKeyValue.OUTPUT_DATE_FORMAT);
        simpleDateFormatLocal.setTimeZone(TimeZone.getDefault());
        //server time to local time conversion
        try {
            return simpleDateFormatLocal.format(simpleDateFormat.parse(dateText));
        } catch (ParseException ex) {
            ex.printStackTrace();
        }
        return dateText;
    }

    //local date to server date time with start or end of day
    public static String localDateToUTCDateTime(final String dateText, final String format, final Boolean isEndTime) {
        // Works in the reverse direction: it parses a device-local date with DATE_FORMAT_LOCAL,
        // moves it to the start or end of that local day and formats it in SERVER_TIME_ZONE. A
        // null isEndTime throws on unboxing.
        Locale.setDefault(new Locale("en"));
        //local simple date format
        SimpleDateFormat simpleDateFormatLocal = new SimpleDateFormat(AppKeyValue.DATE_FORMAT_LOCAL);
        simpleDateFormatLocal.setTimeZone(TimeZone.getDefault());
        //date format in server time zone
        SimpleDateFormat simpleDateFormatUTC = new SimpleDateFormat(format);
        simpleDateFormatUTC.setTimeZone(TimeZone.getTimeZone(AppKeyValue.SERVER_TIME_ZONE));
        //convert the local day's start or end to the server time zone
        String localTime = dateText;
        try {
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(simpleDateFormatLocal.parse(dateText));
            // Start of day is 00:00:01 rather than midnight, and milliseconds stay as parsed. With
            // a device zone two hours ahead of the server zone, the start of a day formats as
            // 22:00:01 on the previous date and the end as 21:59:59 on the same date.
            calendar.set(Calendar.HOUR_OF_DAY, isEndTime ? 23 : 0);
            calendar.set(Calendar.MINUTE, isEndTime ? 59 : 0);
            calendar.set(Calendar.SECOND, isEndTime ? 59 : 1);
            simpleDateFormatUTC.applyPattern(format + " HH:mm:ss");
            return simpleDateFormatUTC.format(calendar.getTime());
        } catch (ParseException ex) {
            ex.printStackTrace();
        }
        // If parsing failed, the unconverted input gets the suffix. Example: "2024-01-05" as
        // end time becomes "2024-01-05 23:59:59" when the pattern is a plain date.
        return isEndTime ? localTime + " 23:59:59" : localTime + " 00:00:01";
    }

    //currency convert based on user session
    public static Double currencyConvert(final Double currencyAmount, final Double currencyConvertFactor) {
        // Multiplies only when a user session exists and the factor is positive: 10.0 with factor
        // 0.75 gives 7.5. A factor of 0 or below, or no session, returns the amount unchanged.
        // Because && short-circuits, a null factor throws on unboxing only when a session exists.
        return (User.session() && currencyConvertFactor > 0) ? currencyAmount * currencyConvertFactor : currencyAmount;
    }

    //mini view power graph
    public static Drawable chargerType(final Context context, final String chargeType, final Double serviceCapacity) {
        // Picks one of three power-level icons by capacity, with inclusive lower bounds. AC at 9.6
        // or 11 gets level 2 and AC at 15 gets level 3. Any type other than AC uses the DC scale,
        // where 50 gets level 1, 75 level 2 and 150 level 3.
        if (chargeType.equalsIgnoreCase(AppKeyValue.AC)) {
            if (serviceCapacity >= 15) {
                return ContextCompat.getDrawable(context, R.drawable.ic_power_ac_3);
            } else if (serviceCapacity >= 9.6) {
                return ContextCompat.getDrawable(context, R.drawable.ic_power_ac_2);
            } else {
                return ContextCompat.getDrawable(context, R.drawable.ic_power_ac_1);
            }
        } else {
            if (serviceCapacity >= 150) {
                return ContextCompat.getDrawable(context, R.drawable.ic_power_dc_3);
            } else if (serviceCapacity >= 75) {
                return ContextCompat.getDrawable(context, R.drawable.ic_power_dc_2);
            } else {
                return ContextCompat.getDrawable(context, R.drawable.ic_power_dc_1);
            }
        }
    }

    //charger type detail
    public static String chargerType(final Context context, final String type) {
        // DC_CHARGER_TYPE() is read on each comparison and needs at least three entries. Its
        // entries 1 and 2 select the two specific DC labels, and every other non-AC type falls to
        // the generic DC label.
        if (type.equalsIgnoreCase(AppKeyValue.AC)) {
            return context.getString(R.string.ac);
        } else if (type.equalsIgnoreCase(AppKeyValue.DC_CHARGER_TYPE().get(1))) {
            return context.getString(R.string.dc_standalone);
        } else if (type.equalsIgnoreCase(AppKeyValue.DC_CHARGER_TYPE().get(2))) {
            return context.getString(R.string.dc_dispenser);
        } else {
            return context.getString(R.string.dc);
        }
    }

    //charger type simple view
    public static String chargerTypeMiniView(final Context context, final String type) {
        // Two-way reduction of the same types: AC keeps its label, and every other value,
        // including the specific DC variants, shows the generic DC label.
        if (type.equalsIgnoreCase(AppKeyValue.AC)) {
            return context.getString(R.string.ac);
        } else {
            return context.getString(R.string.dc);
        }
    }

    //localized unit string
    public static String string(final Context context, final String string) {
        // Turns case-insensitive unit codes into localized words. "otf" becomes "", so a price
        // built by portPrice ends in a bare "/" for it. Unknown codes pass through untouched, and
        // a null code throws NullPointerException.
        if (string.equalsIgnoreCase("hr")) {
            return context.getString(R.string.hr);
        } else if (string.equalsIgnoreCase("min")) {
            return context.getString(R.string.min);
        } else if (string.equalsIgnoreCase("kwh")) {
            return context.getString(R.string.kwh);
        } else if (string.equalsIgnoreCase("otf")) {
            return "";
        } else if (string.equalsIgnoreCase("other")) {
            return context.getString(R.string.other);
        } else {
            return string;
        }
    }

    //port cost
    public static String portPrice(final Context context, final String tariffDisplay, final String currencySymbol, final Station.Port port) {
        // A tariff display equal to FREEVEN leaves the text empty, which the last step turns into
        // the free label regardless of the port's prices.
        String portPrice = "";
        if (tariffDisplay.equalsIgnoreCase(AppKeyValue.FREEVEN)) {
            portPrice = "";
        } else {
            // "Com" joins two components with a line break and "& ". Example: a currency symbol of
            // "&#36;", price1 1.5 per "kwh" and price2 0.25 per "min" give "$1.50/" plus the kwh
            // label, then a new line, then "& $0.25/" plus the min label. Concatenating the
            // Spanned from fromHtml keeps only its text.
            if (port.getPortPriceUnit().equalsIgnoreCase("Com")) {
                portPrice = port.getPortPriceUnit1().length() > 0 ?
                        fromHtml(currencySymbol) + Utils.currencyFormat(port.getPortPrice1()) + "/" + Utils.string(context, port.getPortPriceUnit1()) :
                        fromHtml(currencySymbol) + Utils.currencyFormat(port.getPortPrice1());
                portPrice = port.getPortPriceUnit2().length() > 0 ? portPrice.length() > 0 ?
                        portPrice + "\n& " + fromHtml(currencySymbol) + Utils.currencyFormat(port.getPortPrice2()) + "/" +
                                Utils.string(context, port.getPortPriceUnit2()) :
                        fromHtml(currencySymbol) + Utils.currencyFormat(port.getPortPrice2()) + "/" + Utils.string(context, port.getPortPriceUnit2()) :
                        portPrice.length() > 0 ?
                                portPrice + "\n& " + fromHtml(currencySymbol) + Utils.currencyFormat(port.getPortPrice2()) :
                                fromHtml(currencySymbol) + Utils.currencyFormat(port.getPortPrice2());
            } else {
                // A single-component price is the symbol, the truncated two-decimal amount and,
                // when the unit is non-empty, "/" and its localized unit. For example a price of
                // 2.999 per "hr" shows 2.99 followed by the hour label.
                portPrice = port.getPortPriceUnit().length() > 0 ? fromHtml(currencySymbol) + Utils.currencyFormat(port.getPortPrice()) + "/" + Utils.string(context, port.getPortPriceUnit()) :
                        fromHtml(currencySymbol) + Utils.currencyFormat(port.getPortPrice());
            }
        }
        // Only the FREEVEN branch leaves the text empty, because every priced branch includes
        // currencyFormat's digits. A zero price therefore shows "0.00" with the symbol, not the
        // free label.
        portPrice = portPrice.length() == 0 ? context.getString(R.string.free) : portPrice;
        return portPrice;
    }

    //port price zero validation
    public static Boolean hasPortPrice(final Station.Port port) {
        // For "Com" pricing, either component above zero counts. Otherwise a positive base price
        // counts, and a base price of exactly 0 counts only with advance pricing and a positive
        // post-time-limit price; a negative base price does not count. Example: base 0, advance
        // pricing on and post-limit 0.5 give true.
        if (port.getPortPriceUnit().equalsIgnoreCase("Com")) {
            return port.getPortPrice1() > 0 || port.getPortPrice2() > 0;
        } else {
            return port.getPortPrice() > 0 ? true : port.getPortPrice() == 0 && port.getAdvancePricing() ? port.getPostTimeLimitPrice() > 0 : false;
        }
    }

    //iso code from currency code
    public static String iso(final String currencyCode) {
        // Maps five currency codes to two-letter country codes. Null and every other code, USD and
        // EUR among them, give "US".
        if (currencyCode != null) {
            if (currencyCode.equalsIgnoreCase("CAD")) {
                return "CA";
            } else if (currencyCode.equalsIgnoreCase("INR")) {
                return "IN";
            } else if (currencyCode.equalsIgnoreCase("CRC")) {
                return "CR";
            } else if (currencyCode.equalsIgnoreCase("ILS")) {
                return "IL";
            } else if (currencyCode.equalsIgnoreCase("AED")) {
                return "AE";
            } else {
                return "US";
            }
        } else {
            return "US";
        }
    }

    //port cost currency format
    public static String currencyFormat(final Double value) {
        // Two fixed decimals with RoundingMode.DOWN, which truncates toward zero instead of
        // rounding. For example 1.239 gives "1.23", -1.239 gives "-1.23" and 2 gives "2.00". The
        // '#' count does not cap integer digits.
        DecimalFormat df = new DecimalFormat("#####0.00", new DecimalFormatSymbols(Locale.US));
        df.setRoundingMode(RoundingMode.DOWN);
        return df.format(value);
    }

    //distance format
    public static String distance(final Double value) {
        // Same truncating two-decimal output as currencyFormat, so 12.349 gives "12.34". The
        // longer run of '#' changes nothing, because patterns without an exponent do not limit
        // integer digits.
        DecimalFormat df = new DecimalFormat("########0.00", new DecimalFormatSymbols(Locale.US));
        df.setRoundingMode(RoundingMode.DOWN);
        return df.format(value);
    }

    //kw format
    public static String kWFormat(final Double value) {
        // One decimal truncated toward zero: 7.49 gives "7.4" and 22 gives "22.0".
        DecimalFormat df = new DecimalFormat("#####0.0", new DecimalFormatSymbols(Locale.US));
        df.setRoundingMode(RoundingMode.DOWN);
        return df.format(value);
    }

    //kwh format
    public static String kWhFormat(final Double value) {
        // Four decimals truncated toward zero: 12.345678 gives "12.3456" and 3 gives "3.0000".
        DecimalFormat df = new DecimalFormat("#####0.0000", new DecimalFormatSymbols(Locale.US));
        df.setRoundingMode(RoundingMode.DOWN);
        return df.format(value);
    }

    //station current status
    public static String portStatus(final Context context, final String status, final boolean selfCharging) {
        // Compares status codes case-insensitively in a fixed order, with several codes sharing
        // one label. PLANNED and PREPARING show the initiating label when the user is
        // self-charging and the connected label otherwise. Any unmatched status gives the
        // unavailable label, and null throws.
        if (status.equalsIgnoreCase(AppKeyValue.AVAILABLE)) {
            return context.getString(R.string.available);
        } else if (status.equalsIgnoreCase(AppKeyValue.PLANNED) || status.equalsIgnoreCase(AppKeyValue.PREPARING)) {
            return selfCharging ? context.getString(R.string.initiating) : context.getString(R.string.connected);
        } else if (status.equalsIgnoreCase(AppKeyValue.CHARGING)) {
            return context.getString(R.string.inuse);
        } else if (status.equalsIgnoreCase(AppKeyValue.REMOVED) || status.equalsIgnoreCase(AppKeyValue.FINISHING)) {
            return context.getString(R.string.finished);
        } else if (status.equalsIgnoreCase(AppKeyValue.RESERVED)) {
            return context.getString(R.string.reserved);
        } else if (status.equalsIgnoreCase(AppKeyValue.BLOCKED) || status.equalsIgnoreCase(AppKeyValue.SUSPENDED_EV) || status.equalsIgnoreCase(AppKeyValue.SUSPENDED_EVSE)) {
            return context.getString(R.string.fault);
        } else if (status.equalsIgnoreCase(AppKeyValue.COMPLETED)) {
            return context.getString(R.string.completed);
        } else {
            return context.getString(R.string.unavailable);
        }
    }

    //station current status
    public static String portStatusForChargingSession(final Context context, final String status) {
        // Differs from portStatus in three places: AVAILABLE shows the completed label, PLANNED
        // and PREPARING always show the initiating label, and CHARGING shows the charging label
        // instead of the in-use one.
        if (status.equalsIgnoreCase(AppKeyValue.AVAILABLE)) {
            return context.getString(R.string.completed);
        } else if (status.equalsIgnoreCase(AppKeyValue.PLANNED) || status.equalsIgnoreCase(AppKeyValue.PREPARING)) {
            return context.getString(R.string.initiating);
        } else if (status.equalsIgnoreCase(AppKeyValue.CHARGING)) {
            return context.getString(R.string.charging);
        } else if (status.equalsIgnoreCase(AppKeyValue.REMOVED) || status.equalsIgnoreCase(AppKeyValue.FINISHING)) {
            return context.getString(R.string.finished);
        } else if (status.equalsIgnoreCase(AppKeyValue.RESERVED)) {
            return context.getString(R.string.reserved);
        } else if (status.equalsIgnoreCase(AppKeyValue.BLOCKED) || status.equalsIgnoreCase(AppKeyValue.SUSPENDED_EV) || status.equalsIgnoreCase(AppKeyValue.SUSPENDED_EVSE)) {
            return context.getString(R.string.fault);
        } else if (status.equalsIgnoreCase(AppKeyValue.COMPLETED)) {
            return context.getString(R.string.completed);
        } else {
            return context.getString(R.string.unavailable);
        }
    }

    //station status color
    public static int portColor(final Context context, final String status) {
        // Colors follow the same groups as portStatus, but COMPLETED has no branch here, so it
        // gets the inoperative color like any unmatched status.
        if (status.equalsIgnoreCase(AppKeyValue.AVAILABLE)) {
            return ContextCompat.getColor(context, R.color.available);
        } else if (status.equalsIgnoreCase(AppKeyValue.PLANNED) || status.equalsIgnoreCase(AppKeyValue.PREPARING)) {
            return ContextCompat.getColor(context, R.color.planned);
        } else if (status.equalsIgnoreCase(AppKeyValue.CHARGING)) {
            return ContextCompat.getColor(context, R.color.charging);
        } else if (status.equalsIgnoreCase(AppKeyValue.REMOVED) || status.equalsIgnoreCase(AppKeyValue.FINISHING)) {
            return ContextCompat.getColor(context, R.color.removed);
        } else if (status.equalsIgnoreCase(AppKeyValue.RESERVED)) {
            return ContextCompat.getColor(context, R.color.reserved);
        } else if (status.equalsIgnoreCase(AppKeyValue.BLOCKED) || status.equalsIgnoreCase(AppKeyValue.SUSPENDED_EV) || status.equalsIgnoreCase(AppKeyValue.SUSPENDED_EVSE)) {
            return ContextCompat.getColor(context, R.color.blocked);
        } else {
            return ContextCompat.getColor(context, R.color.inoperative);
        }
    }

    //station connector resource
    public static int connectorTypeResource(final String connectorType, final String chagerType) {
        // Only GBT looks at the charger type: a literal "AC" in any case picks the AC icon, and
        // null or any other value picks the DC icon. IEC_62196_T1 and every unmatched code,
        // including IEC_62196_T3A, IEC_62196_T3C and TESLA_R, share the ic_connector_saej711
        // image.
        if (connectorType.equalsIgnoreCase(AppKeyValue.GBT)) {
            if (chagerType != null) {
                if (chagerType.equalsIgnoreCase("AC")) {
                    return R.drawable.connector_gbt_ac;
                } else {
                    return R.drawable.ic_connector_gbt_dc;
                }
            } else {
                return R.drawable.ic_connector_gbt_dc;
            }
        } else if (connectorType.equalsIgnoreCase(AppKeyValue.TYPE2)) {
            return R.drawable.ic_connector_type2;
        } else if (connectorType.equalsIgnoreCase(AppKeyValue.CCS1)) {
            return R.drawable.ic_connector_ccs1;
        } else if (connectorType.equalsIgnoreCase(AppKeyValue.CCS2) || connectorType.equalsIgnoreCase(AppKeyValue.CCS2_COMBO)) {
            return R.drawable.ic_connector_combo_ccs2;
        } else if (connectorType.equalsIgnoreCase(AppKeyValue.CHADEMO)) {
            return R.drawable.ic_connector_chademo;
        } else if (connectorType.equalsIgnoreCase(AppKeyValue.TESLA)) {
            return R.drawable.ic_connector_tesla;
        } else if (connectorType.equalsIgnoreCase(AppKeyValue.DOMESTIC_A)) {
            return R.drawable.connector_domestic_a;
        } else if (connectorType.equalsIgnoreCase(AppKeyValue.DOMESTIC_B)) {
            return R.drawable.connector_domestic_b;
        } else if (connectorType.equalsIgnoreCase(AppKeyValue.DOMESTIC_C)) {
            return R.drawable.connector_domestic_c;
        } else if (connectorType.equalsIgnoreCase(AppKeyValue.DOMESTIC_D)) {
            return R.drawable.connector_domestic_d;
        } else if (connectorType.equalsIgnoreCase(AppKeyValue.DOMESTIC_E)) {
            return R.drawable.connector_domestic_e;
        } else if (connectorType.equalsIgnoreCase(AppKeyValue.DOMESTIC_F)) {
            return R.drawable.connector_domestic_f;
        } else if (connectorType.equalsIgnoreCase(AppKeyValue.DOMESTIC_G)) {
            return R.drawable.connector_domestic_g;
        } else if (connectorType.equalsIgnoreCase(AppKeyValue.DOMESTIC_H)) {
            return R.drawable.connector_domestic_h;
        } else if (connectorType.equalsIgnoreCase(AppKeyValue.DOMESTIC_I)) {
            return R.drawable.connector_domestic_i;
        } else if (connectorType.equalsIgnoreCase(AppKeyValue.DOMESTIC_J)) {
            return R.drawable.connector_domestic_j;
        } else if (connectorType.equalsIgnoreCase(AppKeyValue.DOMESTIC_K)) {
            return R.drawable.connector_domestic_k;
        } else if (connectorType.equalsIgnoreCase(AppKeyValue.DOMESTIC_L)) {
            return R.drawable.connector_domestic_l;
        } else if (connectorType.equalsIgnoreCase(AppKeyValue.IEC_60309_2_single_16)) {
            return R.drawable.connector_iec_60309_2_single_16;
        } else if (connectorType.equalsIgnoreCase(AppKeyValue.IEC_60309_2_three_16)) {
            return R.drawable.connector_iec_60309_2_three_16;
        } else if (connectorType.equalsIgnoreCase(AppKeyValue.IEC_60309_2_three_32)) {
            return R.drawable.connector_iec_60309_2_three_32;
        } else if (connectorType.equalsIgnoreCase(AppKeyValue.IEC_60309_2_three_64)) {
            return R.drawable.connector_iec_60309_2_three_64;
        } else if (connectorType.equalsIgnoreCase(AppKeyValue.IEC_62196_T1)) {
            return R.drawable.ic_connector_saej711;
        } else if (connectorType.equalsIgnoreCase(AppKeyValue.IEC_62196_T1_COMBO)) {
            return R.drawable.connector_iec_62196_t1_combo;
        } else if (connectorType.equalsIgnoreCase(AppKeyValue.IEC_62196_T2)) {
            return R.drawable.connector_iec_62196_t2;
        } else if (connectorType.equalsIgnoreCase(AppKeyValue.IEC_62196_T2_COMBO)) {
            return R.drawable.connector_iec_62196_t2_combo;
        } else if (connectorType.equalsIgnoreCase(AppKeyValue.TESLA_S)) {
            return R.drawable.connector_tesla_s;
        } else {
            return R.drawable.ic_connector_saej711;
        }
    }

    //station connector type
    public static String connectorType(final Context context, final String type) {
        // CCS2 and CCS2_COMBO share one label, and unmatched codes get the IEC_62196_T1 label, so
        // several codes can display the same text.
        if (type.equalsIgnoreCase(AppKeyValue.GBT)) {
            return context.getString(R.string.gbt);
        } else if (type.equalsIgnoreCase(AppKeyValue.TYPE2)) {
            return context.getString(R.string.type2);
        } else if (type.equalsIgnoreCase(AppKeyValue.CCS1)) {
            return context.getString(R.string.ccs1);
        } else if (type.equalsIgnoreCase(AppKeyValue.CCS2) || type.equalsIgnoreCase(AppKeyValue.CCS2_COMBO)) {
            return context.getString(R.string.ccs2_combo);
        } else if (type.equalsIgnoreCase(AppKeyValue.CHADEMO)) {
            return context.getString(R.string.chademo);
        } else if (type.equalsIgnoreCase(AppKeyValue.TESLA)) {
            return context.getString(R.string.tesla);
        } else if (type.equalsIgnoreCase(AppKeyValue.DOMESTIC_A)) {
            return context.getString(R.string.DOMESTIC_A);
        } else if (type.equalsIgnoreCase(AppKeyValue.DOMESTIC_B)) {
            return context.getString(R.string.DOMESTIC_B);
        } else if (type.equalsIgnoreCase(AppKeyValue.DOMESTIC_C)) {
            return context.getString(R.string.DOMESTIC_C);
        } else if (type.equalsIgnoreCase(AppKeyValue.DOMESTIC_D)) {
            return context.getString(R.string.DOMESTIC_D);
        } else if (type.equalsIgnoreCase(AppKeyValue.DOMESTIC_E)) {
            return context.getString(R.string.DOMESTIC_E);
        } else if (type.equalsIgnoreCase(AppKeyValue.DOMESTIC_F)) {
            return context.getString(R.string.DOMESTIC_F);
        } else if (type.equalsIgnoreCase(AppKeyValue.DOMESTIC_G)) {
            return context.getString(R.string.DOMESTIC_G);
        } else if (type.equalsIgnoreCase(AppKeyValue.DOMESTIC_H)) {
            return context.getString(R.string.DOMESTIC_H);
        } else if (type.equalsIgnoreCase(AppKeyValue.DOMESTIC_I)) {
            return context.getString(R.string.DOMESTIC_I);
        } else if (type.equalsIgnoreCase(AppKeyValue.DOMESTIC_J)) {
            return context.getString(R.string.DOMESTIC_J);
        } else if (type.equalsIgnoreCase(AppKeyValue.DOMESTIC_K)) {
            return context.getString(R.string.DOMESTIC_K);
        } else if (type.equalsIgnoreCase(AppKeyValue.DOMESTIC_L)) {
            return context.getString(R.string.DOMESTIC_L);
        } else if (type.equalsIgnoreCase(AppKeyValue.IEC_60309_2_single_16)) {
            return context.getString(R.string.IEC_60309_2_single_16);
        } else if (type.equalsIgnoreCase(AppKeyValue.IEC_60309_2_three_16)) {
            return context.getString(R.string.IEC_60309_2_three_16);
        } else if (type.equalsIgnoreCase(AppKeyValue.IEC_60309_2_three_32)) {
            return context.getString(R.string.IEC_60309_2_three_32);
        } else if (type.equalsIgnoreCase(AppKeyValue.IEC_60309_2_three_64)) {
            return context.getString(R.string.IEC_60309_2_three_64);
        } else if (type.equalsIgnoreCase(AppKeyValue.IEC_62196_T1)) {
            return context.getString(R.string.IEC_62196_T1);
        } else if (type.equalsIgnoreCase(AppKeyValue.IEC_62196_T1_COMBO)) {
            return context.getString(R.string.IEC_62196_T1_COMBO);
        } else if (type.equalsIgnoreCase(AppKeyValue.IEC_62196_T2)) {
            return context.getString(R.string.IEC_62196_T2);
        } else if (type.equalsIgnoreCase(AppKeyValue.IEC_62196_T2_COMBO)) {
            return context.getString(R.string.IEC_62196_T2_COMBO);
        } else if (type.equalsIgnoreCase(AppKeyValue.IEC_62196_T3A)) {
            return context.getString(R.string.IEC_62196_T3A);
        } else if (type.equalsIgnoreCase(AppKeyValue.IEC_62196_T3C)) {
            return context.getString(R.string.IEC_62196_T3C);
        } else if (type.equalsIgnoreCase(AppKeyValue.TESLA_R)) {
            return context.getString(R.string.TESLA_R);
        } else if (type.equalsIgnoreCase(AppKeyValue.TESLA_S)) {
            return context.getString(R.string.TESLA_S);
        } else {
            return context.getString(R.string.IEC_62196_T1);
        }
    }

    //connector type converter
    public static String connectorTypeCode(final Context context, final String connectorTypeName) {
        // Reverses connectorType by comparing against the labels in the current resources. The
        // shared CCS2 label maps back to CCS2_COMBO. A label from another language matches nothing
        // and, like any unknown name, gives IEC_62196_T1. If two resources held the same text, the
        // earlier branch would win.
        if (connectorTypeName.equalsIgnoreCase(context.getString(R.string.gbt))) {
            return AppKeyValue.GBT;
        } else if (connectorTypeName.equalsIgnoreCase(context.getString(R.string.type2))) {
            return AppKeyValue.TYPE2;
        } else if (connectorTypeName.equalsIgnoreCase(context.getString(R.string.ccs1))) {
            return AppKeyValue.CCS1;
        } else if (connectorTypeName.equalsIgnoreCase(context.getString(R.string.ccs2_combo))) {
            return AppKeyValue.CCS2_COMBO;
        } else if (connectorTypeName.equalsIgnoreCase(context.getString(R.string.chademo))) {
            return AppKeyValue.CHADEMO;
        } else if (connectorTypeName.equalsIgnoreCase(context.getString(R.string.tesla))) {
            return AppKeyValue.TESLA;
        } else if (connectorTypeName.equalsIgnoreCase(context.getString(R.string.DOMESTIC_A))) {
            return AppKeyValue.DOMESTIC_A;
        } else if (connectorTypeName.equalsIgnoreCase(context.getString(R.string.DOMESTIC_B))) {
            return AppKeyValue.DOMESTIC_B;
        } else if (connectorTypeName.equalsIgnoreCase(context.getString(R.string.DOMESTIC_C))) {
            return AppKeyValue.DOMESTIC_C;
        } else if (connectorTypeName.equalsIgnoreCase(context.getString(R.string.DOMESTIC_D))) {
            return AppKeyValue.DOMESTIC_D;
        } else if (connectorTypeName.equalsIgnoreCase(context.getString(R.string.DOMESTIC_E))) {
            return AppKeyValue.DOMESTIC_E;
        } else if (connectorTypeName.equalsIgnoreCase(context.getString(R.string.DOMESTIC_F))) {
            return AppKeyValue.DOMESTIC_F;
        } else if (connectorTypeName.equalsIgnoreCase(context.getString(R.string.DOMESTIC_G))) {
            return AppKeyValue.DOMESTIC_G;
        } else if (connectorTypeName.equalsIgnoreCase(context.getString(R.string.DOMESTIC_H))) {
            return AppKeyValue.DOMESTIC_H;
        } else if (connectorTypeName.equalsIgnoreCase(context.getString(R.string.DOMESTIC_I))) {
            return AppKeyValue.DOMESTIC_I;
        } else if (connectorTypeName.equalsIgnoreCase(context.getString(R.string.DOMESTIC_J))) {
            return AppKeyValue.DOMESTIC_J;
        } else if (connectorTypeName.equalsIgnoreCase(context.getString(R.string.DOMESTIC_K))) {
            return AppKeyValue.DOMESTIC_K;
        } else if (connectorTypeName.equalsIgnoreCase(context.getString(R.string.DOMESTIC_L))) {
            return AppKeyValue.DOMESTIC_L;
        } else if (connectorTypeName.equalsIgnoreCase(context.getString(R.string.IEC_60309_2_single_16))) {
            return AppKeyValue.IEC_60309_2_single_16;
        } else if (connectorTypeName.equalsIgnoreCase(context.getString(R.string.IEC_60309_2_three_16))) {
            return AppKeyValue.IEC_60309_2_three_16;
        } else if (connectorTypeName.equalsIgnoreCase(context.getString(R.string.IEC_60309_2_three_32))) {
            return AppKeyValue.IEC_60309_2_three_32;
        } else if (connectorTypeName.equalsIgnoreCase(context.getString(R.string.IEC_60309_2_three_64))) {
            return AppKeyValue.IEC_60309_2_three_64;
        } else if (connectorTypeName.equalsIgnoreCase(context.getString(R.string.IEC_62196_T1))) {
            return AppKeyValue.IEC_62196_T1;
        } else if (connectorTypeName.equalsIgnoreCase(context.getString(R.string.IEC_62196_T1_COMBO))) {
            return AppKeyValue.IEC_62196_T1_COMBO;
        } else if (connectorTypeName.equalsIgnoreCase(context.getString(R.string.IEC_62196_T2))) {
            return AppKeyValue.IEC_62196_T2;
        } else if (connectorTypeName.equalsIgnoreCase(context.getString(R.string.IEC_62196_T2_COMBO))) {
            return AppKeyValue.IEC_62196_T2_COMBO;
        } else if (connectorTypeName.equalsIgnoreCase(context.getString(R.string.IEC_62196_T3A))) {
            return AppKeyValue.IEC_62196_T3A;
        } else if (connectorTypeName.equalsIgnoreCase(context.getString(R.string.IEC_62196_T3C))) {
            return AppKeyValue.IEC_62196_T3C;
        } else if (connectorTypeName.equalsIgnoreCase(context.getString(R.string.TESLA_R))) {
            return AppKeyValue.TESLA_R;
        } else if (connectorTypeName.equalsIgnoreCase(context.getString(R.string.TESLA_S))) {
            return AppKeyValue.TESLA_S;
        } else {
            return AppKeyValue.IEC_62196_T1;
        }
    }

    //port indicator
    public static String portName(final Context context, final int position) {
        // Positions 0 to 25 index the indicator array directly, which must hold at least 26
        // entries. Above 25, the first indicator is joined with the one-based number, so 30 gives
        // the first entry followed by "31". A negative position throws IndexOutOfBoundsException.
        final List<String> list = Arrays.asList(context.getResources().getStringArray(R.array.list_of_port_indicators));
        if (position > 25) {
            return String.format(context.getString(R.string.port_s), list.get(0) + String.valueOf(position + 1));
        } else {
            return String.format(context.getString(R.string.port_s), list.get(position));
        }
    }

    //parse port indicator
    public static String portName(final Context context, final String portNumber) {
        // Only "Port-1" to "Port-3" map to entries 0 to 2. Every other non-null text, such as
        // "Port-7", uses entry 3, and null uses entry 0. The array is loaded even when the branch
        // taken uses a fixed index.
        final List<String> list = Arrays.asList(context.getResources().getStringArray(R.array.list_of_port_indicators));
        if (portNumber != null) {
            if (portNumber.equalsIgnoreCase("Port-1")) {
                return String.format(context.getString(R.string.port_s), list.get(0));
            } else if (portNumber.equalsIgnoreCase("Port-2")) {
                return String.format(context.getString(R.string.port_s), list.get(1));
            } else if (portNumber.equalsIgnoreCase("Port-3")) {
                return String.format(context.getString(R.string.port_s), list.get(2));
            } else {
                return String.format(context.getString(R.string.port_s), list.get(3));
            }
        } else {
            return String.format(context.getString(R.string.port_s), list.get(0));
        }
    }

    //profile image initials
    public static String profileImage(final String nameText) {
        // Builds up to two upper-case initials from the first two space-separated words, so "mary
        // ann smith" gives "MA". Null input gives "NA" and a single word gives one letter. Empty
        // input or a leading space drops the first initial, so "" gives "" and " x" gives "X".
        String fileName = "NA";
        if (nameText != null) {
            try {
                String[] names = nameText.split(" ");
                String firstName = names[0];
                String lastName = "";
                try {
                    // A one-word name has no second element; the resulting exception is swallowed
                    // and the last name stays empty.
                    lastName = names[1];
                } catch (Exception ex) {

                }
                fileName = firstName.length() > 0 ? firstName.substring(0, 1) : "";
                fileName = lastName.length() > 0 ? fileName + lastName.substring(0, 1) : fileName;

            } catch (Exception ex) {
                fileName = "NA";
            }
        } else {
            fileName = "NA";
        }
        return fileName.toUpperCase();
    }

    //gms bitmap from drawable
    public static BitmapDescriptor bitmapFromVector(final Context context, int vectorResId) {
        // Renders the drawable at its intrinsic size into an ARGB_8888 bitmap for a map marker
        // descriptor. A drawable without an intrinsic size reports -1, which makes createBitmap
        // throw IllegalArgumentException. An unknown resource id fails earlier, in the drawable
        // lookup.
        final Drawable vectorDrawable = ContextCompat.getDrawable(context, vectorResId);
        vectorDrawable.setBounds(0, 0, vectorDrawable.getIntrinsicWidth(), vectorDrawable.getIntrinsicHeight());
        Bitmap bitmap = Bitmap.createBitmap(vectorDrawable.getIntrinsicWidth(), vectorDrawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        vectorDrawable.draw(canvas);
        return BitmapDescriptorFactory.fromBitmap(bitmap);
    }

    //base64 decoder
    public static String decode(String encodedString) {
        // Decodes Base64 and reads the bytes as UTF-8. Malformed Base64 raises
        // IllegalArgumentException, which is caught here, and the input string is returned as it
        // came.
        try {
            byte[] decodedValue = Base64.decode(encodedString, Base64.DEFAULT);
            return new String(decodedValue, StandardCharsets.UTF_8);
        } catch (Exception ex) {
            return encodedString;
        }
    }

    //base64 image to 24dp drawable
    public static Drawable decodeDrawable(Context context, String base64String) {
        // Decodes Base64 to image bytes and scales them to a 24 dp square using system density,
        // for example 63 by 63 px at 420 dpi, ignoring aspect ratio and without filtering. Bytes
        // that are not an image make decodeByteArray return null, the scaling call then throws,
        // and the method returns null, as it does for bad Base64.
        try {
            byte[] decodedString = Base64.decode(base64String, Base64.DEFAULT);
            final Bitmap bitmap = BitmapFactory.decodeByteArray(decodedString, 0, decodedString.length);
            final Bitmap scaledBitmap = Bitmap.createScaledBitmap(bitmap, Utils.convertDpToPixel(24f), Utils.convertDpToPixel(24f), false);
            return new BitmapDrawable(context.getResources(), scaledBitmap);
        } catch (Exception ex) {
            return null;
        }

    }

    //station current status sort order
    public static int sortOrderByStatus(final String status) {
        // Lower numbers come first when sorted ascending, with available ports at 1. REMOVED and
        // FINISHING share 2, and PREPARING and PLANNED share 5. Any status not listed, COMPLETED
        // and SUSPENDED_EV among them, gets 9 and sorts last. Null throws.
        if (status.equalsIgnoreCase(AppKeyValue.AVAILABLE)) {
            return 1;
        } else if (status.equalsIgnoreCase(AppKeyValue.REMOVED) || status.equalsIgnoreCase(AppKeyValue.FINISHING)) {
            return 2;
        } else if (status.equalsIgnoreCase(AppKeyValue.RESERVED)) {
            return 3;
        } else if (status.equalsIgnoreCase(AppKeyValue.CHARGING)) {
            return 4;
        } else if (status.equalsIgnoreCase(AppKeyValue.PREPARING) || status.equalsIgnoreCase(AppKeyValue.PLANNED)) {
            return 5;
        } else if (status.equalsIgnoreCase(AppKeyValue.INOPERATIVE) || status.equalsIgnoreCase(AppKeyValue.UNAVAILABLE)) {
            return 6;
        } else if (status.equalsIgnoreCase(AppKeyValue.FAULTED) || status.equalsIgnoreCase(AppKeyValue.BLOCKED)) {
            return 7;
        } else if (status.equalsIgnoreCase(AppKeyValue.OUT_OF_ORDER)) {
            return 8;
        } else {
            return 9;
        }
    }

    //error data loading handler
    public static void errorHandler(@NonNull final Context context, @NonNull final ErrorIdentifier errorIdentifier, @Nullable View linearLayout, final ProgressBar progressBar, final ConstraintLayout constraintLayoutError, final ImageView imageViewError, final TextView textViewError, final Button buttonErrorRetry) {
        // Everything is hidden first. The error panel is then shown for the first flag set, in the
        // order network, server, timeout, record-not-found. The retry button appears only for
        // network and timeout errors. If no flag is set, content, progress and panel all stay
        // hidden.
        if (linearLayout != null)
            linearLayout.setVisibility(View.GONE);
        progressBar.setVisibility(View.GONE);
        constraintLayoutError.setVisibility(View.GONE);
        if (errorIdentifier.isNetworkFailed()) {
            constraintLayoutError.setVisibility(View.VISIBLE);
            buttonErrorRetry.setVisibility(View.VISIBLE);
            imageViewError.setImageResource(R.drawable.img_network_failed);
            textViewError.setText(context.getString(R.string.no_internet_connection_info));
        } else if (errorIdentifier.isServerFailed()) {
            constraintLayoutError.setVisibility(View.VISIBLE);
            buttonErrorRetry.setVisibility(View.GONE);
            imageViewError.setImageResource(R.drawable.img_server_failed);
            textViewError.setText(context.getString(R.string.server_failed_info));
        } else if (errorIdentifier.isConnectionTimeout()) {
            constraintLayoutError.setVisibility(View.VISIBLE);
            buttonErrorRetry.setVisibility(View.VISIBLE);
            imageViewError.setImageResource(R.drawable.img_connection_timeout);
            textViewError.setText(context.getString(R.string.connection_timeout));
        } else if (errorIdentifier.isRecordNotFound()) {
            constraintLayoutError.setVisibility(View.VISIBLE);
            buttonErrorRetry.setVisibility(View.GONE);
            // Picks the empty-state image and text by the exact runtime class name of the context.
            // A subclass of one of these activities, or a wrapped context, matches no branch, and
            // the panel then shows whatever image and text it already held.
            if (context.getClass().getName().equalsIgnoreCase(NearMeActivity.class.getName())) {
                imageViewError.setImageResource(R.drawable.img_site_not_found);
                textViewError.setText(context.getString(R.string.record_not_found_in_site_list));
            } else if (context.getClass().getName().equalsIgnoreCase(PromoCodeActivity.class.getName())) {
                imageViewError.setImageResource(R.drawable.img_promocode_not_found);
                textViewError.setText(context.getString(R.string.record_not_found_in_promocode_history_list));
            } else if (context.getClass().getName().equalsIgnoreCase(RFIDListActivity.class.getName())) {
                imageViewError.setImageResource(R.drawable.img_rfid_card_not_found);
                textViewError.setText(context.getString(R.string.record_not_found_in_rfid_list));
            } else if (context.getClass().getName().equalsIgnoreCase(SearchResultActivity.class.getName())) {
                imageViewError.setImageResource(R.drawable.img_station_not_found);
                textViewError.setText(context.getString(R.string.record_not_found_in_search_result));
            } else if (context.getClass().getName().equalsIgnoreCase(EVListActivity.class.getName())) {
                imageViewError.setImageResource(R.drawable.img_ev_not_found);
                textViewError.setText(context.getString(R.string.record_not_found_in_ev_list));
            } else if (context.getClass().getName().equalsIgnoreCase(SiteInfoActivity.class.getName())) {
                imageViewError.setImageResource(R.drawable.img_station_not_found);
                textViewError.setText(context.getString(R.string.record_not_found_in_station_list));
            } else if (context.getClass().getName().equalsIgnoreCase(StationInfoActivity.class.getName())) {
                imageViewError.setImageResource(R.drawable.img_station_not_found);
                textViewError.setText(context.getString(R.string.record_not_found_in_station_info));
            } else if (context.getClass().getName().equalsIgnoreCase(FavoriteListActivity.class.getName())) {
                imageViewError.setImageResource(R.drawable.img_favorite_not_found);
                textViewError.setText(context.getString(R.string.record_not_found_in_fav_list));
            } else if (context.getClass().getName().equalsIgnoreCase(ReservationListActivity.class.getName())) {
                imageViewError.setImageResource(R.drawable.img_reservation_not_found);
                textViewError.setText(context.getString(R.string.record_not_found_in_reservation_list));
            } else if (context.getClass().getName().equalsIgnoreCase(RatingsAndReviewsActivity.class.getName())) {
                imageViewError.setImageResource(R.drawable.img_review_not_found);
                textViewError.setText(context.getString(R.string.record_not_found_in_ratings_reviews_list));
            } else if (context.getClass().getName().equalsIgnoreCase(ManageCardActivity.class.getName())) {
                imageViewError.setImageResource(R.drawable.img_credit_card_not_found);
                textViewError.setText(context.getString(R.string.record_not_found_in_credit_card_list));
            } else if (context.getClass().getName().equalsIgnoreCase(ChargingActivityActivity.class.getName())) {
                imageViewError.setImageResource(R.drawable.img_charging_activity_not_found);
                textViewError.setText(context.getString(R.string.record_not_found_in_charging_activity));
            } else if (context.getClass().getName().equalsIgnoreCase(ChargingSessionActivity.class.getName())) {
                imageViewError.setImageResource(R.drawable.img_charging_session_not_found);
                textViewError.setText(context.getString(R.string.record_not_found_in_charging_session));
            } else if (context.getClass().getName().equalsIgnoreCase(TransactionHistoryActivity.class.getName())) {
                imageViewError.setImageResource(R.drawable.img_transaction_history_not_found);
                textViewError.setText(context.getString(R.string.record_not_found_in_transaction_history));
            }
        }
    }

    //api response error handler
    public static void errorHandler(@NonNull final Context context, @NonNull final Throwable throwable) {
        // SocketTimeoutException is a subclass of IOException and is tested first. Both branches
        // pass the same connection-timeout text to Alert.alertCustomDone, and any other throwable
        // gets the server-failure text.
        if (throwable instanceof SocketTimeoutException) {
            Alert.alertCustomDone(context, null, context.getString(R.string.connection_timeout));
        } else if (throwable instanceof IOException) {
            Alert.alertCustomDone(context, null, context.getString(R.string.connection_timeout));
        } else {
            Alert.alertCustomDone(context, null, context.getString(R.string.server_failed));
        }
    }

    //expand and collapse animation
    public static void expandOrColapse(final View targetView, int targetHeightTo) {

        // Starts from the height of the last measure pass, which is 0 for a view never measured.
        // Each animated value is written into the layout params, so the view is laid out again on
        // every frame. The view keeps the final pixel height afterwards instead of a wrap or match
        // setting. Example: 0 to 300 px over 500 ms with ValueAnimator's default
        // accelerate-decelerate timing.
        int prevHeight = targetView.getMeasuredHeight();

        ValueAnimator valueAnimator = ValueAnimator.ofInt(prevHeight, targetHeightTo);
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int animatedValue = (int) animation.getAnimatedValue();
                ViewGroup.LayoutParams lp = targetView.getLayoutParams();
                lp.height = animatedValue;
                targetView.setLayoutParams(lp);
            }
        });
        valueAnimator.setDuration(500);
        valueAnimator.start();

    }

    //set height in a view
    public static void setHeight(final View targetView, int height) {
        // Writes a fixed pixel height. The view must already have layout params, as a view added
        // to a parent does; otherwise getLayoutParams returns null and this line throws.
        ViewGroup.LayoutParams lp = targetView.getLayoutParams();
        lp.height = height;
        targetView.setLayoutParams(lp);
    }

    //set menu counter
    public static void setMenuCounter(final View itemList, final TextView menuCounter, final Integer counter) {
        // Counts above 9 display "9+". The badge view is visible only for a positive count. Zero
        // or a negative count hides it but still sets the text, and null hides it without touching
        // the text.
        if (counter != null) {
            if (counter > 9) {
                menuCounter.setText("9+");
            } else {
                menuCounter.setText(String.valueOf(counter));
            }
            if (counter > 0) {
                itemList.setVisibility(View.VISIBLE);
            } else {
                itemList.setVisibility(View.GONE);
            }
        } else {
            itemList.setVisibility(View.GONE);
        }
    }

    //set margin in a tab layout
    public static void setTabLayoutItemMargin(TabLayout tabLayout) {
        // Reads the TabLayout's first child as the container of the tab views and gives each tab 4
        // px left and right margins in raw pixels, not dp. requestLayout makes the new margins
        // take effect on the next layout pass. Any exception, such as params that are not
        // MarginLayoutParams, stops the loop silently and leaves earlier tabs already changed.
        try {
            for (int i = 0; i < tabLayout.getTabCount(); i++) {
                ViewGroup tabViewGroup = (ViewGroup) tabLayout.getChildAt(0);
                View tabViewChild = tabViewGroup.getChildAt(i);
                ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) tabViewChild.getLayoutParams();
                layoutParams.setMargins(4, 0, 4, 0);
                tabViewChild.requestLayout();
            }
        } catch (Exception ex) {

        }
    }

    //site current timings
    public static String siteCurrentTiming(final Context context, ArrayList<SiteToStation.SiteTiming> siteTimings, final Calendar calendar) {
        // Returns the closed label unless some opening slot for today contains the given time. The
        // day comes from dayOfWeek, which reads the current clock, while the comparison uses the
        // passed calendar's time. The start and end calendars take today's date and current
        // seconds from Calendar.getInstance; only hour and minute are replaced from the "HH:mm"
        // text.
        String timing = context.getString(R.string.closed);
        try {
            if (siteTimings.size() > 0) {
                for (int index = 0; index < siteTimings.size(); index++) {
                    if (dayOfWeek() == siteTimings.get(index).getDayPosition()) {
                        Calendar startCalendar = Calendar.getInstance();
                        Calendar endCalendar = Calendar.getInstance();
                        // Every slot of a matching day is checked, a later match overwrites an
                        // earlier one, and both bounds are inclusive. Example: slots 08:00-12:00
                        // and 13:00-18:00 with the calendar at 14:30 today give "13:00 - 18:00". A
                        // time without ":" or with non-numeric parts throws, and the catch keeps
                        // whatever text was found so far.
                        for (int timingIndex = 0; timingIndex < siteTimings.get(index).getTimings().size(); timingIndex++) {
                            SiteToStation.SiteTiming.Timing timingItem = siteTimings.get(index).getTimings().get(timingIndex);
                            startCalendar.set(Calendar.HOUR_OF_DAY, Integer.valueOf(timingItem.getOpeningTime().split(":")[0]));
                            startCalendar.set(Calendar.MINUTE, Integer.valueOf(timingItem.getOpeningTime().split(":")[1]));
                            endCalendar.set(Calendar.HOUR_OF_DAY, Integer.valueOf(timingItem.getClosingTime().split(":")[0]));
                            endCalendar.set(Calendar.MINUTE, Integer.valueOf(timingItem.getClosingTime().split(":")[1]));
                            if (calendar.getTimeInMillis() < startCalendar.getTimeInMillis() || calendar.getTimeInMillis() > endCalendar.getTimeInMillis()) {
                            } else {
                                timing = timingItem.getOpeningTime() + " - " + timingItem.getClosingTime();
                            }
                        }
                    }
                }
            }
        } catch (Exception ex) {

        }
        return timing;
    }

    //station display name
    public static String stationDisplayName(final String ocpiId, final String siteName) {
        // fromHtml decodes entities in the site name: "A1" and "Main &amp; 5th" give "A1 (Main &
        // 5th)".
        return ocpiId + " (" + Utils.fromHtml(siteName) + ")";
    }

    //show station access type
    public static String access(final Context context, final boolean anyBody, final boolean invitedOnly, final boolean fleet) {
        // Flags are checked in the order anyBody, invitedOnly, fleet, so a station marked both
        // invitedOnly and fleet shows the private label. With no flag set, the public label is
        // returned.
        if (anyBody) {
            return context.getString(R.string.public_);
        } else if (invitedOnly) {
            return context.getString(R.string.private_);
        } else if (fleet) {
            return context.getString(R.string.fleet_);
        } else {
            return context.getString(R.string.public_);
        }
    }

    //station network image
    public static int networkResource(final long orgId) {
        // Exact matches on a fixed set of organization ids select bundled network images. Every
        // other id, including 0 and negatives, gets the ic_stat_ic_notification drawable.
        if (orgId == 1L) {
            return R.drawable.img_org_1;
        } else if (orgId == 62L) {
            return R.drawable.img_org_62;
        } else if (orgId == 200L) {
            return R.drawable.img_org_200;
        } else if (orgId == 261L) {
            return R.drawable.img_org_261;
        } else if (orgId == 53L) {
            return R.drawable.img_org_53;
        } else if (orgId == 59L) {
            return R.drawable.img_org_59;
        } else if (orgId == 392L) {
            return R.drawable.img_org_392;
        } else if (orgId == 425L) {
            return R.drawable.img_org_425;
        } else if (orgId == 426L) {
            return R.drawable.img_org_426;
        } else if (orgId == 427L) {
            return R.drawable.img_org_427;
        } else if (orgId == 745L) {
            return R.drawable.img_org_745;
        } else if (orgId == 446L) {
            return R.drawable.img_org_446;
        } else if (orgId == 748L) {
            return R.drawable.img_org_748;
        } else if (orgId == 176L) {
            return R.drawable.img_org_176;
        } else if (orgId == 309L) {
            return R.drawable.img_org_309;
        } else if (orgId == 711L) {
            return R.drawable.img_org_711;
        } else if (orgId == 761L) {
            return R.drawable.img_org_761;
        } else if (orgId == 632L) {
            return R.drawable.img_org_632;
        } else if (orgId == 462L) {
            return R.drawable.img_org_462;
        } else if (orgId == 459L) {
            return R.drawable.img_org_459;
        } else if (orgId == 356L) {
            return R.drawable.img_org_356;
        } else if (orgId == 671L) {
            return R.drawable.img_org_671;
        } else if (orgId == 723L) {
            return R.drawable.img_org_723;
        } else if (orgId == 981L) {
            return R.drawable.img_org_981;
        } else if (orgId == 885L) {
            return R.drawable.img_org_885;
        } else if (orgId == 1006L) {
            return R.drawable.img_org_1006;
        } else if (orgId == 835L) {
            return R.drawable.img_org_835;
        } else {
            return R.drawable.ic_stat_ic_notification;
        }
    }

}
