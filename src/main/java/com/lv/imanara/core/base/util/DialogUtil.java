/*
 * Builds and shows AlertDialogs for an activity: a network-error message, plain alerts with up to
 * three buttons, a themed variant, an OK-only alert, and a username and password prompt for
 * WebView HTTP authentication. The short overloads fill in the OK label from resources, pass the
 * remaining parts as null and funnel into the ten-argument showAlertDialog. Every method builds
 * and shows its dialog at once, so callers need an Activity that can still show a window and
 * should call from the UI thread.
 */
package com.lv.imanara.core.base.util;

import android.app.Activity;
import android.content.DialogInterface;
import android.text.InputType;
import android.webkit.HttpAuthHandler;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.seldedex.ma2.R;

/**
 * Dialog表示に関するユーティリティクラス
 */
public class DialogUtil {

    /**
     * ネットワークエラーのAlert表示
     */
    public static void showNoNetworkDialog(final Activity activity) {
        // Title and message come from the activity's string resources, so the text follows the
        // current locale.
        showAlertDialog(activity,
                activity.getResources().getString(R.string.lion_network_error_title),
                activity.getResources().getString(R.string.lion_network_error_message));
    }

    /**
     * タイトル、メッセージ指定の1ボタンタイプのAlert表示
     */
    public static void showAlertDialog(Activity activity, String title, String message) {
        // Only an OK button with no listener is added; tapping it just closes the dialog, and
        // cancelable true also lets Back or an outside tap close it.
        showAlertDialog(activity, title, message, activity.getResources().getString(R.string.lion_ok), null, null, null, null, null, true);
    }

    public static void showAlertDialog(Activity activity, String message) {
        // Same as above but with a null title, so only the message and the OK button appear.
        showAlertDialog(activity, null, message, activity.getResources().getString(R.string.lion_ok), null, null, null, null, null, true);
    }

    public static void showAlertDialog(Activity activity,
            String title, String message,
            String positiveButtonLabel, DialogInterface.OnClickListener positiveButtonListener,
            String negativeButtonLabel, DialogInterface.OnClickListener negativeButtonListener,
            String neutralButtonLabel, DialogInterface.OnClickListener neutralButtonListener,
            boolean cancelable) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        // Each part is added only when it is not null, so a null label leaves that button out
        // entirely, while a label with a null listener gives a button that only dismisses.
        if (title != null) {
            builder.setTitle(title);
        }
        if (message != null) {
            builder.setMessage(message);
        }
        if (positiveButtonLabel != null) {
            builder.setPositiveButton(positiveButtonLabel, positiveButtonListener);
        }
        if (negativeButtonLabel != null) {
            builder.setNegativeButton(negativeButtonLabel, negativeButtonListener);
        }
        if (neutralButtonLabel != null) {
            builder.setNeutralButton(neutralButtonLabel, neutralButtonListener);
        }
        // With cancelable false, Back and outside taps are ignored and only a button can close the
        // dialog.
        builder.setCancelable(cancelable);

        AlertDialog alertDialog = builder.create();
        alertDialog.show();
    }

    // テーマ指定ありのAlert表示
    public static void showAlertDialogAddStyle(Activity activity,int style_id,
                                  String title, String message,
                                  String positiveButtonLabel, DialogInterface.OnClickListener positiveButtonListener,
                                  String negativeButtonLabel, DialogInterface.OnClickListener negativeButtonListener,
                                  String neutralButtonLabel, DialogInterface.OnClickListener neutralButtonListener,
                                  boolean cancelable) {
        // The style_id theme resource is passed to the builder; everything after this matches the
        // unthemed showAlertDialog.
        AlertDialog.Builder builder = new AlertDialog.Builder(activity, style_id);
        if (title != null) {
            builder.setTitle(title);
        }
        if (message != null) {
            builder.setMessage(message);
        }
        if (positiveButtonLabel != null) {
            builder.setPositiveButton(positiveButtonLabel, positiveButtonListener);
        }
        if (negativeButtonLabel != null) {
            builder.setNegativeButton(negativeButtonLabel, negativeButtonListener);
        }
        if (neutralButtonLabel != null) {
            builder.setNeutralButton(neutralButtonLabel, neutralButtonListener);
        }
        builder.setCancelable(cancelable);

        AlertDialog alertDialog = builder.create();
        alertDialog.show();
    }

    /**
     * OKボタン1ボタンタイプのAlert表示
     */
    public static void showOKDialog(
            final Activity activity,
            String message,
            DialogInterface.OnClickListener listener) {
        // The listener runs only on an OK tap; because the dialog is cancelable, closing it with
        // Back or an outside tap skips the listener.
        showAlertDialog(activity, null, message, activity.getResources().getString(R.string.lion_ok), listener, null, null, null, null, true);
    }

    /**
     * Basic認証の問い合わせ入力ダイアログを表示
     */
    public static void showHttpAuthDialog(final Activity activity, final WebView view, final HttpAuthHandler handler, final String host, final String realm, final String p1, final String p2, final String p3) {
        // ユーザー名とパスワードの入力欄を準備
        final LinearLayout layout = new LinearLayout(activity);
        // Vertical orientation stacks label, field, label, field from top to bottom.
        layout.setOrientation(LinearLayout.VERTICAL);

        TextView usernameText = new TextView(activity);
        usernameText.setText("username");
        final EditText usernameEditText = new EditText(activity);
        TextView passwordText = new TextView(activity);
        passwordText.setText("password");
        final EditText passwordEditText = new EditText(activity);
        // The password variation masks typed characters; the username field keeps the default text
        // input.
        passwordEditText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        layout.addView(usernameText);
        layout.addView(usernameEditText);
        layout.addView(passwordText);
        layout.addView(passwordEditText);

        DialogInterface.OnClickListener okButtonListener;
        // Runs on OK: reads both fields, which may be empty strings, then answers the WebView's
        // request with them.
        okButtonListener = (dialog, whichButton) -> {
            final String username = usernameEditText.getText().toString();
            final String password = passwordEditText.getText().toString();
            // Stores the pair in the WebView for this host and realm before proceed resends the
            // request with the same credentials.
            view.setHttpAuthUsernamePassword(host, realm, username, password);
            handler.proceed(username, password);
        };

        DialogInterface.OnClickListener cancelButtonListener;
        // Cancel tells the handler to stop, so the WebView receives no credentials for this
        // request.
        cancelButtonListener = (dialog, whichButton) -> handler.cancel();

        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle("Basic Authentication");
        builder.setView(layout);
        // Non-cancelable, so Back cannot close the prompt without the handler getting proceed or
        // cancel from a button.
        builder.setCancelable(false);
        builder.setPositiveButton("OK", okButtonListener);
        builder.setNegativeButton("Cancel", cancelButtonListener);
        builder.create().show();
    }
}
