/*
 * Inflates the view_wallpaper_preview layout into this ConstraintLayout from each constructor, and
 * adds no behaviour beyond that.
 */
package com.elteren.wp.dynamic.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.elteren.wp.R;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

import org.jetbrains.annotations.NotNull;

public class WallpaperPreviewView extends ConstraintLayout {

    /**
     * Month-day and 24-hour time patterns built with the default locale; SimpleDateFormat is not
     * thread-safe, so each view keeps its own instances.
     */
    private SimpleDateFormat dateFormat = new SimpleDateFormat("MM月dd日");
    private SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm");
    /**
     * The Calendar is created once at construction, so it holds that moment's time until it is set
     * again.
     */
    private Calendar calendar = Calendar.getInstance(Locale.CHINESE);

    public WallpaperPreviewView(@NonNull @NotNull Context context) {
        super(context);
        initView(context);
    }

    public WallpaperPreviewView(@NonNull @NotNull Context context, @Nullable @org.jetbrains.annotations.Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public WallpaperPreviewView(@NonNull @NotNull Context context, @Nullable @org.jetbrains.annotations.Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        // Inflating with this view as root attaches the layout's views directly under it.
        ViewGroup.inflate(context, R.layout.view_wallpaper_preview, this);
    }

}
