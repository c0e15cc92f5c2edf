/*
 * A borderless dialog with a title and one button: the constructor inflates the layout and makes
 * the button dismiss, and bindData sets the two texts, before or after show.
 */
package com.wk.wallpaper.realpage.dialog;

import android.app.Activity;
import android.view.Window;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatDialog;

import com.beckonandroid.server.ctseligib.a.R;

/**
 * Result dialog that may carry an ad: a title and one button that closes it. The ad slot ids given
 * to bindData go to the ad service, which never has an ad, so only the title and button show.
 */
public class AdAskDialog extends AppCompatDialog {

    private final TextView titleView;
    private final TextView buttonView;

    public AdAskDialog(@NonNull Activity activity, String page, String source) {
        super(activity);
        // AppCompat throws if a window feature is requested after content is set, so this call has
        // to stay ahead of setContentView.
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_ad_ask);
        // The transparent window background leaves the layout's own background as the only visible
        // shape.
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        titleView = findViewById(R.id.tv_ad_ask_title);
        buttonView = findViewById(R.id.tv_ad_ask_button);
        buttonView.setOnClickListener(v -> dismiss());
    }

    /**
     * type 1 is a live wallpaper, 2 an image; the two ids name the ad slots for that type.
     */
    public void bindData(int type, String title, String buttonText, String adId, String backupAdId) {
        titleView.setText(title);
        buttonView.setText(buttonText);
    }
}
