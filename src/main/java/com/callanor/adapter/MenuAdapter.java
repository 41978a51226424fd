/*
 * Renders a list of Menu items as rows in one of several item layouts and turns a row tap into an
 * action. The layout resource id decides both which views the holder looks up and which click path
 * runs. layout_menu_item_5 opens info pages, web links or the item's activity. Layouts 3 and 4
 * report the tapped item to CommonViewModel. The other layouts dispatch by title to a FAQ link, a
 * share chooser, live chat, a logout confirmation or the item's activity. The view models come
 * only from the longer constructors, and only the paths that use them need them.
 */
package com.callanor.adapter;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.app.ShareCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.callanor.InfoActivity;
import com.callanor.R;
import com.callanor.databinding.LayoutAlertYesNoBinding;
import com.callanor.model.Menu;
import com.callanor.utils.Alert;
import com.callanor.utils.AppConfig;
import com.callanor.utils.FreshChat;
import com.callanor.utils.Utils;
import com.callanor.viewmodel.CommonViewModel;
import com.callanor.viewmodel.UserViewModel;

import java.util.ArrayList;

public class MenuAdapter extends RecyclerView.Adapter<MenuAdapter.MenuViewHolder> {

    private Context context;
    private ArrayList<Menu> list = new ArrayList<>();
    /**
     * Layout inflated for every row; it also selects which views the holder finds and which click
     * branch runs, so it should be one of the layout_menu_item_* ids checked below.
     */
    private int layout;
    /**
     * Left null by the three-argument constructor, yet layouts 3 and 4 and the logout path call
     * into it, so those uses need a constructor that supplies it.
     */
    private CommonViewModel commonViewModel;
    /**
     * Set only by the five-argument constructor and used only after the logout dialog is
     * confirmed.
     */
    private UserViewModel userViewModel;

    public MenuAdapter(Context context, ArrayList<Menu> list, int layout) {
        this.context = context;
        this.list = list;
        this.layout = layout;
    }

    public MenuAdapter(Context context, ArrayList<Menu> list, int layout, CommonViewModel commonViewModel) {
        this.context = context;
        this.list = list;
        this.layout = layout;
        this.commonViewModel = commonViewModel;
    }

    public MenuAdapter(Context context, ArrayList<Menu> list, int layout, CommonViewModel commonViewModel, UserViewModel userViewModel) {
        this.context = context;
        this.list = list;
        this.layout = layout;
        this.commonViewModel = commonViewModel;
        this.userViewModel = userViewModel;
    }

    @Override
    public MenuViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MenuViewHolder(LayoutInflater.from(context).inflate(layout, parent, false));
    }

    @Override
    public void onBindViewHolder(final MenuViewHolder holder, final int position) {
        // Layouts 4 and 5 have no icon view, and the holder leaves imageViewIcon null for them, so
        // icons are set only for the other layouts.
        if (layout != R.layout.layout_menu_item_4 && layout != R.layout.layout_menu_item_5) {
            holder.imageViewIcon.setImageResource(list.get(position).getImage());
            // The card entry is redrawn tinted with the secondary color, and the google_pay entry
            // swaps in a fixed drawable; both replace the image set just above.
            if (list.get(position).getTitle().equals(context.getString(R.string.credit_debit_card))) {
                holder.imageViewIcon.setImageDrawable(Utils.getFilteredDrawable(context, list.get(position).getImage(), R.color.secondary));
            } else if (list.get(position).getTitle().equals(context.getString(R.string.google_pay))) {
                holder.imageViewIcon.setImageResource(R.drawable.ic_google_pay);
            }
        }
        holder.textViewTitle.setText(list.get(position).getTitle());
        // Only layout_menu_item_2 looks up textViewText; in every other layout it stays null.
        if (layout == R.layout.layout_menu_item_2) {
            holder.textViewText.setText(list.get(position).getDescription());
        }
        holder.constraintLayout.setId(position);
        holder.constraintLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Utils.avoidDoubleClick runs on every tap before any branch is taken.
                Utils.avoidDoubleClick(v);
                if (layout == R.layout.layout_menu_item_5) {
                    // Titles are matched against localized strings, so the Menu titles must come
                    // from the same resources; these two ignore case, while the later checks need
                    // an exact match.
                    if (list.get(position).getTitle().equalsIgnoreCase(context.getString(R.string.whats_new))) {
                        // Both info pages open InfoActivity and pass the page title in the "page"
                        // extra.
                        context.startActivity(new Intent(context, InfoActivity.class).putExtra("page", context.getString(R.string.whats_new)));
                    } else if (list.get(position).getTitle().equalsIgnoreCase(context.getString(R.string.software_license))) {
                        context.startActivity(new Intent(context, InfoActivity.class).putExtra("page", context.getString(R.string.software_license)));
                    } else if (list.get(position).getTitle().equals(context.getString(R.string.tc))) {
                        // Terms and privacy open their AppConfig URLs in whichever app handles
                        // ACTION_VIEW.
                        context.startActivity(new Intent(Intent.ACTION_VIEW).setData(Uri.parse(AppConfig.CONFIG.getTermsOfUseUrl())));
                    } else if (list.get(position).getTitle().equals(context.getString(R.string.privacy_policy))) {
                        context.startActivity(new Intent(Intent.ACTION_VIEW).setData(Uri.parse(AppConfig.CONFIG.getPrivacyUrl())));
                    } else {
                        try {
                            context.startActivity(new Intent(context, list.get(position).getClassObject()));
                        } catch (Exception e) {
                            // Items without a target activity are ignored
                        }
                    }
                } else {
                    // Layouts 4 and 3 do not navigate here; they hand the tapped Menu to
                    // setMenuSelected and leave the reaction to whatever observes CommonViewModel.
                    if (layout == R.layout.layout_menu_item_4) {
                        commonViewModel.setMenuSelected(list.get(position));
                    } else if (layout == R.layout.layout_menu_item_3) {
                        commonViewModel.setMenuSelected(list.get(position));
                    } else if (list.get(position).getTitle().equals(context.getString(R.string.faq))) {
                        context.startActivity(new Intent(Intent.ACTION_VIEW).setData(Uri.parse(AppConfig.CONFIG.getFaqUrl())));
                    } else if (list.get(position).getTitle().equals(context.getString(R.string.share_app))) {
                        // Opens the system share chooser with a plain-text store link built from
                        // this app's package name.
                        new ShareCompat.IntentBuilder(context)
                                .setType("text/plain")
                                .setChooserTitle(context.getString(R.string.share_with))
                                .setText("http://play.google.com/store/apps/details?id=" + context.getPackageName())
                                .startChooser();
                    } else if (list.get(position).getTitle().equals(context.getString(R.string.live_support))) {
                        // The cast means live support works only when the adapter's context is an
                        // Activity.
                        FreshChat.openChat((Activity) context);

                    } else if (list.get(position).getTitle().equals(context.getString(R.string.logout))) {
                        // Logout does not happen on the tap itself; it waits for confirmation in a
                        // dialog.
                        confirmLogout(context);
                    } else {
                        try {
                            context.startActivity(new Intent(context, list.get(position).getClassObject()));
                        } catch (Exception e) {
                            // Items without a target activity are ignored
                        }
                    }
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // The count follows the list reference passed to the constructor, which the adapter keeps
        // rather than copies.
        return list.size();
    }

    /**
     * Non-static inner class so it can read the adapter's layout field when choosing which views
     * to look up.
     */
    public class MenuViewHolder extends RecyclerView.ViewHolder {

        private ConstraintLayout constraintLayout;
        private TextView textViewTitle;
        private TextView textViewText;
        private ImageView imageViewIcon;

        public MenuViewHolder(View view) {
            super(view);
            constraintLayout = view.findViewById(R.id.constraintLayout);
            textViewTitle = view.findViewById(R.id.textViewTitle);
            // These lookups mirror the layout checks in onBindViewHolder; changing one without the
            // other leaves bind using a null view.
            if (layout == R.layout.layout_menu_item_2) {
                textViewText = view.findViewById(R.id.textViewText);
            }
            if (layout != R.layout.layout_menu_item_4 && layout != R.layout.layout_menu_item_5) {
                imageViewIcon = view.findViewById(R.id.imageViewIcon);
            }
        }
    }

    /**
     * Builds a yes/no alert through Alert.layoutBinding with a warning image. Only the positive
     * button gets a listener here, and it closes the dialog before calling UserViewModel.logout
     * with the shared CommonViewModel. Any exception while building or showing the dialog is
     * caught and dropped, so the tap then has no visible effect.
     */
    private void confirmLogout(Context context) {
        try {
            final Dialog dialog = new Dialog(context, R.style.AlertDialogStyle);
            LayoutAlertYesNoBinding binding = Alert.layoutBinding(dialog, context.getString(R.string.do_you_want_to_logout), context.getString(R.string.logout), context.getString(R.string.cancel));
            binding.imageView.setImageResource(R.drawable.img_warning);
            binding.buttonPostiive.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Utils.avoidDoubleClick(v);
                    dialog.cancel();
                    userViewModel.logout(context, commonViewModel);
                }
            });
            dialog.show();
        } catch (Exception e) {
        }
    }

}
