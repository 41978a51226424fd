/*
 * Shows the signed-in user's account screen and keeps it tied to the session. onCreate builds the
 * one-page wallet pager, the two stacked menu lists and the buttons that open other screens, then
 * observes UserViewModel's change signal. showUser redraws the profile card, and it finishes the
 * activity when User.session() is false; it runs from onResume and on every change signal.
 * onResume also calls UserViewModel.accountBalance each time the screen comes back to the front.
 */
package com.callanor;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.ConcatAdapter;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.callanor.adapter.MenuAdapter;
import com.callanor.databinding.ActivityAccountBinding;
import com.callanor.model.Menu;
import com.callanor.model.User;
import com.callanor.ui.WalletFragment;
import com.callanor.utils.LocaleHelper;
import com.callanor.utils.Utils;
import com.callanor.viewmodel.CommonViewModel;
import com.callanor.viewmodel.UserViewModel;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

import java.util.ArrayList;

/**
 * The signed-in user's account: the profile card, the wallet tab, the favourite, RFID card and
 * reservation buttons and the menu. It closes once the user is signed out.
 */
public class AccountActivity extends AppCompatActivity {

    /**
     * Kept as a field because showUser writes to its text views long after onCreate has returned.
     */
    private ActivityAccountBinding binding;
    /**
     * Scoped to this activity; the same instance goes to the first MenuAdapter and to
     * accountBalance in onResume.
     */
    private UserViewModel userViewModel;

    @Override
    protected void attachBaseContext(Context base) {
        // The base context is wrapped by LocaleHelper.onAttach before the activity attaches, so
        // the activity's resources are resolved through the context that helper returns.
        super.attachBaseContext(LocaleHelper.onAttach(base));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityAccountBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        userViewModel = new ViewModelProvider(this).get(UserViewModel.class);
        CommonViewModel commonViewModel = new ViewModelProvider(this).get(CommonViewModel.class);

        // The pager holds a single page, so the adapter returns a new WalletFragment for any
        // position and reports a count of one; adding a page means raising the count and branching
        // on position here and in the tab labels.
        binding.viewPager.setAdapter(new FragmentStateAdapter(this) {
            @NonNull
            @Override
            public Fragment createFragment(int position) {
                return WalletFragment.newInstance();
            }

            @Override
            public int getItemCount() {
                return 1;
            }
        });
        // attach() makes one tab per pager page, and the strategy gives every tab the my_wallet
        // title whatever its position.
        new TabLayoutMediator(binding.tabLayout, binding.viewPager, new TabLayoutMediator.TabConfigurationStrategy() {
            @Override
            public void onConfigureTab(@NonNull TabLayout.Tab tab, int position) {
                tab.setText(R.string.my_wallet);
            }
        }).attach();

        // Rows of layout 2 open their screen, FAQ, sharing, support chat or sign-out; rows of
        // layout 5 the information pages.
        ArrayList<Menu> menu = new ArrayList<>();
        menu.add(new Menu(android.R.drawable.ic_menu_recent_history, getString(R.string.charging_activity), ChargingActivityActivity.class));
        menu.add(new Menu(android.R.drawable.ic_menu_agenda, getString(R.string.transaction_history), TransactionHistoryActivity.class));
        menu.add(new Menu(R.drawable.ic_credit_card, getString(R.string.manage_cards), ManageCardActivity.class));
        menu.add(new Menu(R.drawable.ic_promocode, getString(R.string.promocode), PromoCodeActivity.class));
        menu.add(new Menu(android.R.drawable.ic_menu_directions, getString(R.string.my_ev), EVListActivity.class));
        menu.add(new Menu(android.R.drawable.ic_menu_help, getString(R.string.faq), null));
        menu.add(new Menu(android.R.drawable.ic_menu_share, getString(R.string.share_app), null));
        menu.add(new Menu(android.R.drawable.sym_action_chat, getString(R.string.live_support), null));
        menu.add(new Menu(android.R.drawable.ic_lock_power_off, getString(R.string.logout), null));
        ArrayList<Menu> info = new ArrayList<>();
        info.add(new Menu(getString(R.string.whats_new), null));
        info.add(new Menu(getString(R.string.software_license), null));
        info.add(new Menu(getString(R.string.tc), null));
        info.add(new Menu(getString(R.string.privacy_policy), null));
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // ConcatAdapter shows the menu rows first and the info rows after them in one list; only
        // the menu adapter is built with the two view models, while the info adapter gets just the
        // context, rows and layout.
        binding.recyclerView.setAdapter(new ConcatAdapter(new MenuAdapter(this, menu, R.layout.layout_menu_item_2, commonViewModel, userViewModel),
                new MenuAdapter(this, info, R.layout.layout_menu_item_5)));

        binding.imageButtonBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        binding.cardViewProfile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Utils.avoidDoubleClick(v);
                startActivity(new Intent(AccountActivity.this, EditProfileActivity.class));
            }
        });
        binding.buttonFavourite.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Utils.avoidDoubleClick(v);
                startActivity(new Intent(AccountActivity.this, FavoriteListActivity.class));
            }
        });
        binding.buttonRFIDCards.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Utils.avoidDoubleClick(v);
                startActivity(new Intent(AccountActivity.this, RFIDListActivity.class));
            }
        });
        binding.buttonReservation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Utils.avoidDoubleClick(v);
                startActivity(new Intent(AccountActivity.this, ReservationListActivity.class));
            }
        });

        // Balance, profile edits and sign-out all signal here.
        userViewModel.getUserDataChanges().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean changed) {
                // The Boolean is not read: any emission, true or false, redraws the card, and if
                // it came from a sign-out showUser finishes the screen instead.
                showUser();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Because showUser runs on every return to the front, a session that ended while another
        // screen was on top closes this activity here; the balance is requested again on each
        // resume.
        showUser();
        UserViewModel.accountBalance(this, userViewModel);
    }

    private void showUser() {
        // With no session there is nothing to show, so the activity finishes and returns before
        // any User field is read.
        if (!User.session()) {
            finish();
            return;
        }
        // The profile image is a text view whose text Utils.profileImage derives from the full
        // name.
        binding.textViewProfileImage.setText(Utils.profileImage(User.fullName()));
        binding.textViewProfileName.setText(User.fullName());
        binding.textViewProfileEmail.setText(User.getEmail());
    }
}
