package com.callanor;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.callanor.api.UserRquest;
import com.callanor.databinding.ActivityEditProfileBinding;
import com.callanor.model.AddressInfo;
import com.callanor.model.User;
import com.callanor.utils.Alert;
import com.callanor.utils.LocaleHelper;
import com.callanor.utils.Utils;
import com.callanor.viewmodel.CommonViewModel;
import com.callanor.viewmodel.UserViewModel;

/**
 * Edits the signed-in user's first and last name and address (its first line). Email and mobile
 * number are shown only. Saved, the screen closes.
 */
public class EditProfileActivity extends AppCompatActivity {

    private ActivityEditProfileBinding binding;
    private UserViewModel userViewModel;
    private CommonViewModel commonViewModel;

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
        binding.editTextAddress.setText(User.getAddress().getAddressLine1());
        binding.editTextEmail.setText(User.getEmail());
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
                String address = Utils.leftRightTrim(binding.editTextAddress.getText().toString());
                if (firstName.length() == 0) {
                    Alert.alertCustomDone(EditProfileActivity.this, null, getString(R.string.enter_first_name));
                } else if (lastName.length() == 0) {
                    Alert.alertCustomDone(EditProfileActivity.this, null, getString(R.string.enter_last_name));
                } else if (address.length() == 0) {
                    Alert.alertCustomDone(EditProfileActivity.this, null, getString(R.string.enter_address));
                } else {
                    UserRquest.UpdateProfile profile = new UserRquest.UpdateProfile(EditProfileActivity.this);
                    profile.userInfo.uuid = User.getUuid();
                    profile.userInfo.firstName = firstName;
                    profile.userInfo.lastName = lastName;
                    profile.userInfo.email = User.getEmail();
                    profile.address = new AddressInfo(User.getAddress());
                    profile.address.setAddressLine1(address);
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
}
