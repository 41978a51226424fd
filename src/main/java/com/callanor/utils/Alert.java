package com.callanor.utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.callanor.PreLoginActivity;
import com.callanor.R;
import com.callanor.WalletActivity;
import com.callanor.databinding.LayoutAlertCancelReservationBinding;
import com.callanor.databinding.LayoutAlertNeedHelpBinding;
import com.callanor.databinding.LayoutAlertPriceInfoBinding;
import com.callanor.databinding.LayoutAlertYesNoBinding;
import com.callanor.model.User;
import com.callanor.viewmodel.CommonViewModel;
import com.google.android.material.snackbar.Snackbar;

import java.util.ArrayList;

/**
 * App-wide dialogs, the progress overlay and the snackbar. Every dialog uses R.style.AlertDialogStyle.
 */
public class Alert {

    /**
     * The one progress overlay on screen. showProgress replaces it, so overlays never stack.
     */
    private static Dialog progressDialog;

    /**
     * One-button message. type null shows no heading; AppKeyValue.SUCCESS shows the success icon
     * and heading; any other type is shown as the heading under the warning icon.
     */
    public static void alertCustomDone(Context context, String type, String message) {
        alertCustomDone(context, type, message, null, null);
    }

    /**
     * As the 3-argument form. When className is given, Done hands it to
     * commonViewModel.setCloseActivityClassName, which closes that screen.
     */
    public static void alertCustomDone(final Context context, String type, String message, final CommonViewModel commonViewModel, final String className) {
        try {
            final Dialog dialog = new Dialog(context, R.style.AlertDialogStyle);
            dialog.setContentView(R.layout.layout_alert_done);
            ImageView imageView = dialog.findViewById(R.id.imageView);
            TextView textViewHeading = dialog.findViewById(R.id.textViewHeading);
            if (type == null) {
                imageView.setImageResource(R.drawable.img_warning);
                textViewHeading.setVisibility(View.GONE);
            } else if (type.equals(AppKeyValue.SUCCESS)) {
                imageView.setImageResource(R.drawable.img_success);
                textViewHeading.setText(R.string.success);
            } else {
                imageView.setImageResource(R.drawable.img_warning);
                textViewHeading.setText(type);
            }
            ((TextView) dialog.findViewById(R.id.textViewMessage)).setText(message);
            Button buttonDone = dialog.findViewById(R.id.buttonDone);
            buttonDone.setText(R.string.done);
            buttonDone.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    if (commonViewModel != null && className != null) {
                        commonViewModel.setCloseActivityClassName(className);
                    }
                }
            });
            dialog.show();
        } catch (Exception e) {
        }
    }

    /**
     * The session is over: the user is signed out at once, and the dialog only tells why. Done
     * closes the screen named by className, if any.
     */
    public static void alertCustomForceLogout(Context context, String type, String message, CommonViewModel commonViewModel, String className) {
        User.clear(context);
        alertCustomDone(context, type, message, commonViewModel, className);
    }

    /**
     * Asks the user to sign in. The sign-in screen gets classNames, the screens it closes once
     * signed in.
     */
    public static void alertRequestToLogin(final Context context, String message, final ArrayList<String> classNames) {
        try {
            final Dialog dialog = new Dialog(context, R.style.AlertDialogStyle);
            LayoutAlertYesNoBinding binding = layoutBinding(dialog, message, context.getString(R.string.login), context.getString(R.string.cancel));
            binding.imageView.setImageResource(R.drawable.img_info);
            binding.buttonPostiive.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Utils.avoidDoubleClick(v);
                    dialog.dismiss();
                    context.startActivity(new Intent(context, PreLoginActivity.class).putStringArrayListExtra("classNames", classNames));
                }
            });
            dialog.show();
        } catch (Exception e) {
        }
    }

    /**
     * For failures already reported to the server: besides OK, offers the support options of
     * needHelpAlert.
     */
    public static void alertWithReportIssue(final Context context, String message) {
        try {
            final Dialog dialog = new Dialog(context, R.style.AlertDialogStyle);
            LayoutAlertYesNoBinding binding = layoutBinding(dialog, message, context.getString(R.string.need_help_), context.getString(R.string.ok));
            binding.imageView.setImageResource(R.drawable.img_warning);
            binding.buttonPostiive.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Utils.avoidDoubleClick(v);
                    dialog.dismiss();
                    needHelpAlert((Activity) context);
                }
            });
            dialog.show();
        } catch (Exception e) {
        }
    }

    /**
     * Low wallet balance: the positive button opens WalletActivity to add money.
     */
    public static void alertAddAmount(final Context context, String message) {
        try {
            final Dialog dialog = new Dialog(context, R.style.AlertDialogStyle);
            LayoutAlertYesNoBinding binding = layoutBinding(dialog, message, context.getString(R.string.add_money_to_wallet), context.getString(R.string.cancel));
            binding.imageView.setImageResource(R.drawable.img_warning);
            binding.buttonPostiive.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Utils.avoidDoubleClick(v);
                    dialog.dismiss();
                    context.startActivity(new Intent(context, WalletActivity.class));
                }
            });
            dialog.show();
        } catch (Exception e) {
        }
    }

    /**
     * A permission was denied: the positive button opens this app's system settings, with
     * requestCode as the activity request code.
     */
    public static void alertPermission(final Activity activity, String message, final int requestCode) {
        try {
            final Dialog dialog = new Dialog(activity, R.style.AlertDialogStyle);
            LayoutAlertYesNoBinding binding = layoutBinding(dialog, message, activity.getString(R.string.settings), activity.getString(R.string.cancel));
            binding.imageView.setImageResource(R.drawable.img_warning);
            binding.buttonPostiive.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    activity.startActivityForResult(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                            Uri.fromParts("package", activity.getPackageName(), null)), requestCode);
                }
            });
            dialog.show();
        } catch (Exception e) {
        }
    }

    /**
     * Support options: dial the configured support number or open the support chat.
     */
    public static void needHelpAlert(final Activity activity) {
        try {
            final Dialog dialog = new Dialog(activity, R.style.AlertDialogStyle);
            LayoutAlertNeedHelpBinding binding = LayoutAlertNeedHelpBinding.inflate(dialog.getLayoutInflater());
            dialog.setContentView(binding.getRoot());
            binding.buttonCall.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    activity.startActivity(new Intent(Intent.ACTION_DIAL, Uri.fromParts("tel", AppConfig.CONFIG.getSupportMobileNumber(), null)));
                }
            });
            binding.buttonChat.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    FreshChat.openChat(activity);
                }
            });
            binding.buttonCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
            dialog.show();
        } catch (Exception e) {
        }
    }

    /**
     * Yes/no layout with the message and both button texts set. The negative button only closes
     * the dialog until the caller sets its own listener. The caller calls dialog.show().
     */
    public static LayoutAlertYesNoBinding layoutBinding(final Dialog dialog, String message, String positiveText, String negativeText) {
        LayoutAlertYesNoBinding binding = LayoutAlertYesNoBinding.inflate(dialog.getLayoutInflater());
        dialog.setContentView(binding.getRoot());
        binding.textViewMessage.setText(message);
        binding.buttonPostiive.setText(positiveText);
        binding.buttonNegative.setText(negativeText);
        binding.buttonNegative.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        return binding;
    }

    /**
     * Cancel-reservation confirmation showing message; the caller wires both buttons.
     */
    public static LayoutAlertCancelReservationBinding layoutBinding(Dialog dialog, String message) {
        LayoutAlertCancelReservationBinding binding = LayoutAlertCancelReservationBinding.inflate(dialog.getLayoutInflater());
        dialog.setContentView(binding.getRoot());
        binding.textViewMessage.setText(message);
        return binding;
    }

    /**
     * Empty price breakdown; the caller fills it in.
     */
    public static LayoutAlertPriceInfoBinding layoutBinding(Dialog dialog) {
        LayoutAlertPriceInfoBinding binding = LayoutAlertPriceInfoBinding.inflate(dialog.getLayoutInflater());
        dialog.setContentView(binding.getRoot());
        return binding;
    }

    public static void showProgress(Context context) {
        progress(context, R.layout.layout_progress_dialog);
    }

    /**
     * The progress overlay shown while a charging start request waits for the charger.
     */
    public static void showProgressConnecting(Context context) {
        progress(context, R.layout.layout_progress_dialog_charger_connecting);
        ((TextView) progressDialog.findViewById(R.id.textViewMessage)).setText(R.string.connecting_);
    }

    /**
     * Safe to call when nothing is shown, or after the screen that showed it is gone.
     */
    public static void hideProgress() {
        try {
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
        } catch (Exception e) {
        }
        progressDialog = null;
    }

    /**
     * Message with an OK action; it stays until OK is tapped or another snackbar replaces it.
     */
    public static void snackbarOk(View view, String message) {
        final Snackbar snackbar = Snackbar.make(view, message, Snackbar.LENGTH_INDEFINITE);
        snackbar.setAction(R.string.ok, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                snackbar.dismiss();
            }
        });
        snackbar.show();
    }

    private static void progress(Context context, int layout) {
        hideProgress();
        progressDialog = new Dialog(context, R.style.AlertDialogStyle);
        progressDialog.setContentView(layout);
        progressDialog.setCancelable(false);
        try {
            progressDialog.show();
        } catch (Exception e) {
        }
    }
}
