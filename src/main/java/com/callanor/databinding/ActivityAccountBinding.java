/*
 * Binds the views of the activity_account layout to typed fields so callers reach them without
 * their own lookups. Both inflate overloads inflate the layout and hand the result to bind, which
 * resolves fifteen child views by ID in a fixed order and stops at the first one that is absent.
 * On success one instance holds the root and all fifteen views in final fields. On failure bind
 * throws a NullPointerException naming the missing ID, so a layout that drops or renames an ID
 * fails at binding time rather than later.
 */
package com.callanor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.callanor.R;
import com.google.android.material.tabs.TabLayout;

public final class ActivityAccountBinding implements ViewBinding {
    /**
     * Root of the inflated layout, returned by getRoot; it is the view passed to bind, cast to
     * ConstraintLayout.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final AppCompatButton buttonFavourite;

    @NonNull
    public final AppCompatButton buttonRFIDCards;

    @NonNull
    public final AppCompatButton buttonReservation;

    @NonNull
    public final CardView cardViewProfile;

    @NonNull
    public final ConstraintLayout constraintLayoutActionBar;

    @NonNull
    public final ConstraintLayout constraintLayoutProfile;

    @NonNull
    public final ImageButton imageButtonBack;

    @NonNull
    public final ImageView imageViewArrow;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final TabLayout tabLayout;

    @NonNull
    public final TextView textViewActionBarTitle;

    @NonNull
    public final TextView textViewProfileEmail;

    @NonNull
    public final TextView textViewProfileImage;

    @NonNull
    public final TextView textViewProfileName;

    @NonNull
    public final ViewPager2 viewPager;

    /**
     * Private, so instances come only from bind after every view has been found; since the fields
     * are final, the bound views never change afterwards.
     */
    private ActivityAccountBinding(@NonNull ConstraintLayout rootView,
            @NonNull AppCompatButton buttonFavourite, @NonNull AppCompatButton buttonRFIDCards,
            @NonNull AppCompatButton buttonReservation, @NonNull CardView cardViewProfile,
            @NonNull ConstraintLayout constraintLayoutActionBar,
            @NonNull ConstraintLayout constraintLayoutProfile, @NonNull ImageButton imageButtonBack,
            @NonNull ImageView imageViewArrow, @NonNull RecyclerView recyclerView,
            @NonNull TabLayout tabLayout, @NonNull TextView textViewActionBarTitle,
            @NonNull TextView textViewProfileEmail, @NonNull TextView textViewProfileImage,
            @NonNull TextView textViewProfileName, @NonNull ViewPager2 viewPager) {
        this.rootView = rootView;
        this.buttonFavourite = buttonFavourite;
        this.buttonRFIDCards = buttonRFIDCards;
        this.buttonReservation = buttonReservation;
        this.cardViewProfile = cardViewProfile;
        this.constraintLayoutActionBar = constraintLayoutActionBar;
        this.constraintLayoutProfile = constraintLayoutProfile;
        this.imageButtonBack = imageButtonBack;
        this.imageViewArrow = imageViewArrow;
        this.recyclerView = recyclerView;
        this.tabLayout = tabLayout;
        this.textViewActionBarTitle = textViewActionBarTitle;
        this.textViewProfileEmail = textViewProfileEmail;
        this.textViewProfileImage = textViewProfileImage;
        this.textViewProfileName = textViewProfileName;
        this.viewPager = viewPager;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent and no attachment, so the root gets no layout parameters derived
     * from a parent.
     */
    @NonNull
    public static ActivityAccountBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityAccountBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false even when attaching is requested: the parent is still used to
        // build the root's layout parameters, and attachment is done explicitly below so that root
        // stays the inflated layout rather than the parent an attaching inflate would return.
        View root = inflater.inflate(R.layout.activity_account, parent, false);
        // When attachToParent is true, parent must be non-null; when it is false, parent may be
        // null.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityAccountBinding bind(@NonNull View rootView) {
        // Holds the ID being looked up; after a break out of the labeled block it still names the
        // view that was not found, which the error message then reports.
        int id;
        // Each lookup assigns id first and breaks on null, so the first absent view in this order
        // ends the search and later views are not checked. For example, if only tabLayout were
        // missing, the nine earlier lookups succeed and the message names tabLayout.
        missingId: {
            id = R.id.buttonFavourite;
            AppCompatButton buttonFavourite = ViewBindings.findChildViewById(rootView, id);
            if (buttonFavourite == null) {
                break missingId;
            }

            id = R.id.buttonRFIDCards;
            AppCompatButton buttonRFIDCards = ViewBindings.findChildViewById(rootView, id);
            if (buttonRFIDCards == null) {
                break missingId;
            }

            id = R.id.buttonReservation;
            AppCompatButton buttonReservation = ViewBindings.findChildViewById(rootView, id);
            if (buttonReservation == null) {
                break missingId;
            }

            id = R.id.cardViewProfile;
            CardView cardViewProfile = ViewBindings.findChildViewById(rootView, id);
            if (cardViewProfile == null) {
                break missingId;
            }

            id = R.id.constraintLayoutActionBar;
            ConstraintLayout constraintLayoutActionBar = ViewBindings.findChildViewById(rootView, id);
            if (constraintLayoutActionBar == null) {
                break missingId;
            }

            id = R.id.constraintLayoutProfile;
            ConstraintLayout constraintLayoutProfile = ViewBindings.findChildViewById(rootView, id);
            if (constraintLayoutProfile == null) {
                break missingId;
            }

            id = R.id.imageButtonBack;
            ImageButton imageButtonBack = ViewBindings.findChildViewById(rootView, id);
            if (imageButtonBack == null) {
                break missingId;
            }

            id = R.id.imageViewArrow;
            ImageView imageViewArrow = ViewBindings.findChildViewById(rootView, id);
            if (imageViewArrow == null) {
                break missingId;
            }

            id = R.id.recyclerView;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.tabLayout;
            TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
            if (tabLayout == null) {
                break missingId;
            }

            id = R.id.textViewActionBarTitle;
            TextView textViewActionBarTitle = ViewBindings.findChildViewById(rootView, id);
            if (textViewActionBarTitle == null) {
                break missingId;
            }

            id = R.id.textViewProfileEmail;
            TextView textViewProfileEmail = ViewBindings.findChildViewById(rootView, id);
            if (textViewProfileEmail == null) {
                break missingId;
            }

            id = R.id.textViewProfileImage;
            TextView textViewProfileImage = ViewBindings.findChildViewById(rootView, id);
            if (textViewProfileImage == null) {
                break missingId;
            }

            id = R.id.textViewProfileName;
            TextView textViewProfileName = ViewBindings.findChildViewById(rootView, id);
            if (textViewProfileName == null) {
                break missingId;
            }

            id = R.id.viewPager;
            ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
            if (viewPager == null) {
                break missingId;
            }

            // Reached only when all fifteen lookups succeeded; the cast requires the layout's root
            // to be a ConstraintLayout, otherwise a ClassCastException is thrown instead.
            return new ActivityAccountBinding((ConstraintLayout) rootView, buttonFavourite,
                    buttonRFIDCards, buttonReservation, cardViewProfile, constraintLayoutActionBar,
                    constraintLayoutProfile, imageButtonBack, imageViewArrow, recyclerView,
                    tabLayout, textViewActionBarTitle, textViewProfileEmail, textViewProfileImage,
                    textViewProfileName, viewPager);
        }
        // Turns the numeric ID into its resource name so the exception identifies the view by its
        // layout name rather than by an integer.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
