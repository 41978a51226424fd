package com.rilixtech.widget.countrycodepicker;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Stand-in for the rilixtech CountryCodePicker library, which is not served here: a text view
 * showing the selected country's dialling code; a tap opens a list of the offered countries to
 * choose from. It knows the countries the app deals in.
 */
public class CountryCodePicker extends TextView {

    public interface OnCountryChangeListener {
        void onCountrySelected(Country selectedCountry);
    }

    private static final List<Country> COUNTRIES = Arrays.asList(
            new Country("US", "1", "United States"),
            new Country("CA", "1", "Canada"),
            new Country("IN", "91", "India"),
            new Country("CR", "506", "Costa Rica"),
            new Country("IL", "972", "Israel"),
            new Country("AE", "971", "United Arab Emirates"),
            new Country("BZ", "501", "Belize"),
            new Country("DE", "49", "Germany"));

    private List<Country> masterCountries = COUNTRIES;
    private Country selectedCountry;
    private OnCountryChangeListener onCountryChangeListener;

    public CountryCodePicker(Context context) {
        this(context, null);
    }

    public CountryCodePicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        select(COUNTRIES.get(0));
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                showCountryList();
            }
        });
    }

    /**
     * Limits the offered countries to these ISO name codes, comma separated, any case; unknown
     * codes are skipped and an empty list offers every known country. A selection outside the new
     * list moves to its first country.
     */
    public void setCustomMasterCountries(String nameCodes) {
        List<Country> countries = new ArrayList<>();
        for (String code : nameCodes == null ? new String[0] : nameCodes.split(",")) {
            Country country = find(COUNTRIES, code.trim());
            if (country != null && !countries.contains(country)) {
                countries.add(country);
            }
        }
        masterCountries = countries.isEmpty() ? COUNTRIES : countries;
        if (!masterCountries.contains(selectedCountry)) {
            select(masterCountries.get(0));
        }
    }

    /**
     * Selects the offered country with this ISO name code, any case; an unknown code changes
     * nothing.
     */
    public void setCountryForNameCode(String nameCode) {
        Country country = find(masterCountries, nameCode);
        if (country != null) {
            select(country);
        }
    }

    /**
     * @return e.g. "+91"
     */
    public String getSelectedCountryCodeWithPlus() {
        return "+" + selectedCountry.getPhoneCode();
    }

    public void setOnCountryChangeListener(OnCountryChangeListener onCountryChangeListener) {
        this.onCountryChangeListener = onCountryChangeListener;
    }

    private static Country find(List<Country> countries, String nameCode) {
        for (Country country : countries) {
            if (country.getNameCode().equalsIgnoreCase(nameCode)) {
                return country;
            }
        }
        return null;
    }

    private void select(Country country) {
        selectedCountry = country;
        setText(country.getNameCode() + " +" + country.getPhoneCode());
    }

    private void showCountryList() {
        String[] names = new String[masterCountries.size()];
        for (int i = 0; i < names.length; i++) {
            names[i] = masterCountries.get(i).getName() + " (+" + masterCountries.get(i).getPhoneCode() + ")";
        }
        new AlertDialog.Builder(getContext()).setItems(names, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                select(masterCountries.get(which));
                if (onCountryChangeListener != null) {
                    onCountryChangeListener.onCountrySelected(selectedCountry);
                }
            }
        }).show();
    }
}
