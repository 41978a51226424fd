/*
 * Lets the signed-in user change their name and address and sends the result through
 * UserViewModel.updateProfile. onCreate fills the form from User, keeps a working AddressInfo in
 * the address field, and registers a receiver for broadcasts whose action is
 * LocationSearchActivity's class name; onDestroy unregisters it. The receiver copies the picked
 * location from UserViewModel into the form and that field. Submit validates the three editable
 * fields, then builds the request from them, the working address and User; closing after a save
 * goes through CommonViewModel's close-class name.
 */
package com.callanor;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.callanor.api.UserRquest;
import com.callanor.databinding.ActivityEditProfileBinding;
import com.callanor.model.AddressInfo;
import com.callanor.model.LocationAddress;
import com.callanor.model.User;
import com.callanor.utils.Alert;
import com.callanor.utils.LocaleHelper;
import com.callanor.utils.Utils;
import com.callanor.viewmodel.CommonViewModel;
import com.callanor.viewmodel.UserViewModel;

/**
 * Edits the signed-in user's first and last name and address. The address field opens the location
 * search, whose pick fills the address. Email and mobile number are shown only. Saved, the screen
 * closes.
 */
public class EditProfileActivity extends AppCompatActivity {

    private ActivityEditProfileBinding binding;
    private UserViewModel userViewModel;
    private CommonViewModel commonViewModel;
    private AddressInfo address;

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(LocaleHelper.onAttach(base));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityEditProfileBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        userViewModel = new ViewModelProvider(this).get(UserViewModel.class);
        commonViewModel = new ViewModelProvider(this).get(CommonViewModel.class);

        binding.editTextFirstName.setText(User.getFirstName());
        binding.editTextLastName.setText(User.getLastName());
        address = new AddressInfo(User.getAddress());
        binding.editTextAddress.setText(address.getAddressLine1());
        binding.editTextAddress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Utils.avoidDoubleClick(v);
                // The "page" extra carries this class's name into the search screen.
                startActivity(new Intent(EditProfileActivity.this, LocationSearchActivity.class).putExtra("page", EditProfileActivity.class.getName()));
            }
        });
        // Registered in onCreate and unregistered in onDestroy, so the receiver stays active while
        // the search screen is on top of this one.
        registerReceiver(broadcastReceiver, new IntentFilter(LocationSearchActivity.class.getName()));
        binding.editTextEmail.setText(User.getEmail());
        // Email, country code and mobile are filled but disabled, so only name and address can be
        // edited.
        binding.editTextEmail.setEnabled(false);
        binding.countryCodePicker.setCountryForNameCode(User.getCountryCode());
        binding.countryCodePicker.setEnabled(false);
        binding.editTextMobileNumber.setText(User.getAddress().getMobile());
        binding.editTextMobileNumber.setEnabled(false);

        binding.imageButtonBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        binding.buttonSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Utils.avoidDoubleClick(v);
                Utils.hideKeyBoard(EditProfileActivity.this);
                String firstName = Utils.leftRightTrim(binding.editTextFirstName.getText().toString());
                String lastName = Utils.leftRightTrim(binding.editTextLastName.getText().toString());
                String addressLine1 = Utils.leftRightTrim(binding.editTextAddress.getText().toString());
                // Checks run in the order first name, last name, address, and only the first empty
                // one is reported; nothing is sent until all three are non-empty after trimming.
                if (firstName.length() == 0) {
                    Alert.alertCustomDone(EditProfileActivity.this, null, getString(R.string.enter_first_name));
                } else if (lastName.length() == 0) {
                    Alert.alertCustomDone(EditProfileActivity.this, null, getString(R.string.enter_last_name));
                } else if (addressLine1.length() == 0) {
                    Alert.alertCustomDone(EditProfileActivity.this, null, getString(R.string.enter_address));
                } else {
                    UserRquest.UpdateProfile profile = new UserRquest.UpdateProfile(EditProfileActivity.this);
                    profile.userInfo.uuid = User.getUuid();
                    profile.userInfo.firstName = firstName;
                    profile.userInfo.lastName = lastName;
                    // Email comes from User, not from the disabled field.
                    profile.userInfo.email = User.getEmail();
                    profile.address = new AddressInfo(address);
                    profile.address.setAddressLine1(addressLine1);
                    // The class name travels with the request; the observer below finishes the
                    // screen when CommonViewModel reports that same name.
                    userViewModel.updateProfile(EditProfileActivity.this, profile, commonViewModel, EditProfileActivity.class.getName());
                }
            }
        });

        commonViewModel.getCloseActivityClassName().observe(this, new Observer<String>() {
            @Override
            public void onChanged(String className) {
                if (className.equalsIgnoreCase(EditProfileActivity.class.getName())) {
                    commonViewModel.setCloseActivityClassName("");
                    finish();
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Balances the registerReceiver in onCreate, before the activity is torn down.
        unregisterReceiver(broadcastReceiver);
        super.onDestroy();
    }

    /**
     * The location search's pick: the address UserViewModel holds fills the address.
     */
    private final BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            LocationAddress picked = userViewModel.getLocationAddress().getValue();
            binding.editTextAddress.setText(picked.getAddressLine1());
            address.setAddressLine2(picked.getAddressLine2());
            address.setCity(picked.getCity());
            address.setState(picked.getState());
            address.setCountry(picked.getCountry());
            address.setZipCode(picked.getZipCode());
        }
    };
}
