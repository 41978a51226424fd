/*
 * Shows the account balance, with its currency symbol, from the static User state, and opens
 * WalletActivity from the add-money button. The text is written when the view is built and again
 * each time the activity-scoped UserViewModel's user-data LiveData emits. onResume posts to that
 * LiveData, so every return to this screen redraws the balance from the current User values.
 */
package com.callanor.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.callanor.WalletActivity;
import com.callanor.databinding.FragmentWalletBinding;
import com.callanor.model.User;
import com.callanor.utils.Utils;
import com.callanor.viewmodel.UserViewModel;

public class WalletFragment extends Fragment {

    private FragmentWalletBinding fragmentBinding;
    private UserViewModel userViewModel;

    public static WalletFragment newInstance() {
        return new WalletFragment();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // Scoped to the activity, so any screen in the same activity that calls setUserDataChanges
        // also refreshes the balance shown here.
        userViewModel = new ViewModelProvider(requireActivity()).get(UserViewModel.class);
        fragmentBinding = FragmentWalletBinding.inflate(inflater, container, false);

        // Decodes the stored symbol from HTML, then appends the balance formatted by
        // Utils.currencyFormat.
        fragmentBinding.textViewBalance.setText(Utils.fromHtml(User.getCurrencySymbol()) + Utils.currencyFormat(User.getAccountBalance()));

        // The fragment's view owns this observer, so it is removed with the view and each new
        // view adds one.
        userViewModel.getUserDataChanges().observe(getViewLifecycleOwner(), new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean change) {
                try{
                    // Any failure is swallowed, and the previous balance text stays on screen.
                    fragmentBinding.textViewBalance.setText(Utils.fromHtml(User.getCurrencySymbol()) + Utils.currencyFormat(User.getAccountBalance()));
                }catch (Exception e){}
            }
        });

        fragmentBinding.buttonAddMoney.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Utils.avoidDoubleClick(v);
                startActivity(new Intent(getActivity(), WalletActivity.class));
            }
        });

        return fragmentBinding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
        // userViewModel is already set, because onCreateView runs before onResume. The post makes
        // the observer re-read User after screens opened from here, such as WalletActivity, change
        // the balance.
        userViewModel.setUserDataChanges(true);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dropping the binding stops the fragment holding the destroyed view tree. The next
        // onCreateView inflates a fresh one.
        fragmentBinding = null;
    }
}
