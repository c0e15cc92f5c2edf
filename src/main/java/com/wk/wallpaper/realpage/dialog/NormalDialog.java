/*
 * The constructor inflates the layout, finds the views once and wires all three tap targets; the
 * setters then fill texts and background. setCallback may come at any time before a tap, since
 * each listener reads the field when clicked.
 */
package com.wk.wallpaper.realpage.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatDialog;

import com.beckonandroid.server.ctseligib.a.R;

import unnamed.DialogCallback;

/**
 * Two-button message dialog: an optional heading (the constructor's title), the message set with
 * setTitle, a primary (highlighted) and a secondary button, and a close icon. Each button dismisses
 * the dialog, then tells the callback.
 */
public class NormalDialog extends AppCompatDialog {

    private final View content;
    private final TextView messageView;
    private final TextView primaryButton;
    private final TextView secondaryButton;
    /**
     * May stay null; a tap then only dismisses.
     */
    private DialogCallback callback;

    public NormalDialog(@NonNull Context context, String title) {
        super(context);
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_normal);
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);

        content = findViewById(R.id.ll_normal_dialog);
        TextView headingView = findViewById(R.id.tv_normal_heading);
        // An empty or null title leaves the heading as the layout declares it.
        if (!TextUtils.isEmpty(title)) {
            headingView.setText(title);
            headingView.setVisibility(View.VISIBLE);
        }
        messageView = findViewById(R.id.tv_normal_message);
        primaryButton = findViewById(R.id.tv_normal_primary);
        secondaryButton = findViewById(R.id.tv_normal_secondary);

        primaryButton.setOnClickListener(v -> {
            // dismiss runs first, so isShowing() is already false when the callback runs.
            dismiss();
            if (callback != null) {
                callback.onPrimaryClick();
            }
        });
        secondaryButton.setOnClickListener(v -> {
            dismiss();
            if (callback != null) {
                callback.onSecondaryClick();
            }
        });
        // Only these three taps report; a back press cancels the dialog without calling any
        // callback method.
        findViewById(R.id.iv_normal_close).setOnClickListener(v -> {
            dismiss();
            if (callback != null) {
                callback.onClose();
            }
        });
    }

    /** The dialog's message. */
    @Override
    public void setTitle(CharSequence title) {
        // Puts the text in the message view instead of the window title; Dialog.setTitle with a
        // resource id resolves the text and reaches this method too.
        messageView.setText(title);
    }

    public void setPrimaryButtonText(String text) {
        primaryButton.setText(text);
    }

    public void setSecondaryButtonText(String text) {
        secondaryButton.setText(text);
    }

    public void setCallback(DialogCallback callback) {
        this.callback = callback;
    }

    public void setBackgroundRes(int resId) {
        // Sets the background of the content container, replacing the one from the layout.
        content.setBackgroundResource(resId);
    }
}
