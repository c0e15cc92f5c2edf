/*
 * A bottom-anchored dialog that fills the screen on a transparent background and guides the user
 * to turn on a permission. The window attributes are set first, then the title bar is removed and
 * the content layout is set. Both close controls only dismiss the dialog. The confirm button
 * dismisses it and then calls the ConfirmListener, but only if one was set through
 * setConfirmListener, which returns the dialog so calls can be chained.
 */
package com.elteren.wp.dynamic.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatDialog;

import com.elteren.wp.R;

import org.jetbrains.annotations.NotNull;

/**
 * 引导开启权限确认框
 */
public class GuideLivePermissionOpenDialog extends AppCompatDialog {

    private ConfirmListener confirmListener;

    private final TextView confirmButton;

    public GuideLivePermissionOpenDialog(@NonNull @NotNull Context context) {
        super(context);
        Window window = getWindow();
        // Clearing the decor view's padding lets the content reach the window edges.
        window.getDecorView().setPadding(0, 0, 0, 0);
        // 设置窗口显示在底部,宽高全屏
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.gravity = Gravity.BOTTOM;
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.height = ViewGroup.LayoutParams.MATCH_PARENT;
        window.setBackgroundDrawableResource(android.R.color.transparent);
        window.setAttributes(lp);

        // Window features must be requested before setContentView, so this call has to stay ahead
        // of the next line.
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_guide_permission_open);

        ImageView imageView = findViewById(R.id.imageView10);
        imageView.setImageResource(R.drawable.icon_live_permission);

        findViewById(R.id.iv_close1).setOnClickListener(this::onCloseIconClick);
        findViewById(R.id.iv_close2).setOnClickListener(this::onCloseTextClick);

        // An empty listener makes the container consume taps, so touching the dialog body does
        // nothing.
        findViewById(R.id.cl_dialog).setOnClickListener((view) -> {
        });

        confirmButton = findViewById(R.id.tv_confirm);
        confirmButton.setOnClickListener((this::onConfirmClick));
    }

    private void onCloseIconClick(View view) {
        dismiss();
    }

    private void onCloseTextClick(View view) {
        dismiss();
    }

    private void onConfirmClick(View view) {
        // With no listener set, confirm does nothing and the dialog stays open. With one, the
        // dialog is dismissed before the callback runs.
        if (confirmListener != null) {
            dismiss();
            confirmListener.onConfirm();
        }
    }

    public GuideLivePermissionOpenDialog setConfirmListener(ConfirmListener confirmListener) {
        this.confirmListener = confirmListener;
        return this;
    }

    @Override
    public void show() {
        super.show();

    }

    public interface ConfirmListener {
        void onConfirm();
    }
}
