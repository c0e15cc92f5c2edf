/*
 * Overlay control panel for a wallpaper detail page. It inflates widget_control_view into itself,
 * adds the button layout into the flControlBtn container and wires the buttons. Most actions only
 * post EventBus events (BackEvent, DownloadEvent, or SetWallpaperEvent with 3 or 4) for other code
 * to handle. bindData fills the panel from a record: VIP icon, title, tag chips that open a search
 * route, category name and call-show controls. Two static flags shared by every instance decide
 * whether the call-show layout replaces the default one; initViews, bindData and refreshCallShow
 * read callShowExpanded to pick the layout. The hardware back key is routed to the back button's
 * click handler.
 */
package com.elteren.wp.dynamic.view;

import app.common.util.KeyValueStore;
import app.wallpaper.core.event.BackEvent;
import app.wallpaper.core.event.DownloadEvent;
import app.wallpaper.core.event.SetWallpaperEvent;
import app.wallpaper.core.page.view.ControlPanel;
import app.wallpaper.core.util.TagUtils;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.base.data.WallPaperSourceBean;
import com.elteren.wp.R;
import com.elteren.wp.databinding.WidgetControlViewBinding;

import java.util.List;
import java.util.Random;

import org.greenrobot.eventbus.EventBus;

/**
 * 控件容器
 * 关联各种控件
 * WidgetControlViewBinding。
 */
public class LazyControlView extends ConstraintLayout implements ControlPanel {
    private View favoriteIcon;
    private View downloadIcon;
    private TextView favoriteText;
    private TextView downloadText;
    private TextView nameText;
    private TextView setWallpaperText;
    private TextView setChargeWallpaperText;
    private View chargeIcon;
    private TextView chargeText;
    private TextView titleText;
    private LinearLayout tagContainer;
    private LinearLayout vipContainer;
    private View vipIcon;
    private WidgetControlViewBinding binding;
    private String entrance = "";
    private int count;
    private ConstraintLayout extraLayout;
    private ConstraintLayout defaultLayout;

    private View callShowIcon;
    private TextView callShowText;
    private View callShowLayout;
    private LinearLayout setCallShowContainer;
    private LinearLayout callShowVoiceContainer;
    private ImageView callShowVoiceIcon;
    private boolean enabled;
    private boolean showUserGuide = true;
    /**
     * Static, so expanding the call-show layout in one panel changes which layout every panel
     * shows on its next init, bind or refresh.
     */
    private static boolean callShowExpanded;
    /**
     * When true, back posts BackEvent at once instead of first collapsing the call-show layout.
     */
    private static boolean callShowEntranceEnabled;
    private LinearLayout callShowSettingContainer;
    /**
     * Mirrors the bound record's type. It starts at 1, and the voice container is shown again only
     * when it is 1.
     */
    private int contentType = 1;
    private View.OnClickListener callShowGuideClickListener = view -> onCallShowGuideClick(view);

    public LazyControlView(@NonNull Context context) {
        super(context);
        initViews();
    }

    public LazyControlView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initViews();
    }

    public LazyControlView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    private void initViews() {
        // A key listener gets events only while its view has focus, so the panel takes focus to
        // receive the back key.
        setFocusableInTouchMode(true);
        requestFocus();
        setOnKeyListener(new OnKeyListener() {
            @Override
            public boolean onKey(View view, int keyCode, KeyEvent event) {
                // Only ACTION_DOWN is handled, so one press fires one click. It returns true to
                // stop the key from going further. binding is assigned later in initViews but is
                // set by the time a key arrives.
                if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
                    binding.ivBack.performClick();
                    return true;
                }
                return false;
            }
        });
        // Passing this as the root attaches the layout to the panel and returns the panel itself,
        // which is then bound.
        View parentView = ViewGroup.inflate(getContext(), R.layout.widget_control_view, this);
        // Inflated with no root, so it is not attached here; it is added to flControlBtn below.
        // Every button lookup goes through contentView, not the binding.
        View contentView = ViewGroup.inflate(getContext(), R.layout.layout_setting_buttons_real, null);
        binding = WidgetControlViewBinding.bind(parentView);
        binding.flControlBtn.addView(contentView);
        favoriteIcon = contentView.findViewById(R.id.iv_favorite);
        downloadIcon = contentView.findViewById(R.id.iv_download);
        favoriteText = contentView.findViewById(R.id.tv_favorite);
        downloadText = contentView.findViewById(R.id.tv_download);
        nameText = contentView.findViewById(R.id.iv_name);
        setWallpaperText = contentView.findViewById(R.id.tv_set_wallpaper);
        setChargeWallpaperText = contentView.findViewById(R.id.tv_set_chargeWallpaper);
        chargeIcon = contentView.findViewById(R.id.iv_charge);
        chargeText = contentView.findViewById(R.id.tv_charge);
        titleText = contentView.findViewById(R.id.tv_title);
        tagContainer = contentView.findViewById(R.id.ll_container);
        vipContainer = contentView.findViewById(R.id.ll_is_vip);
        vipIcon = contentView.findViewById(R.id.iv_vip);
        callShowIcon = contentView.findViewById(R.id.iv_callshow);
        defaultLayout = contentView.findViewById(R.id.constraintLayout);
        callShowLayout = contentView.findViewById(R.id.cl_callshow);
        callShowSettingContainer = contentView.findViewById(R.id.ll_callshow_setting);
        callShowVoiceContainer = contentView.findViewById(R.id.ll_callshow_voice);
        setCallShowContainer = contentView.findViewById(R.id.ll_set_callshow);
        callShowVoiceIcon = contentView.findViewById(R.id.iv_callshow_voice);
        callShowText = contentView.findViewById(R.id.tv_callshow);

        // A new panel starts in whatever mode the static flag last held.
        if (callShowExpanded) {
            defaultLayout.setVisibility(View.GONE);
            callShowLayout.setVisibility(View.VISIBLE);
        } else {
            defaultLayout.setVisibility(View.VISIBLE);
            callShowLayout.setVisibility(View.GONE);
        }

        binding.ivBack.setOnClickListener(this::onBackClick);
        favoriteIcon.setOnClickListener(view -> {
        });
        downloadIcon.setOnClickListener(this::onDownloadClick);
        setWallpaperText.setOnClickListener(this::onSetWallpaperClick);
        binding.clGuideCharge.setOnClickListener(this::onChargeGuideClick);
        setChargeWallpaperText.setOnClickListener(this::onSetChargeWallpaperClick);

        // The icon and its text share one handler, so tapping either posts the same event.
        View.OnClickListener chargeClickListener = this::onChargeClick;
        chargeIcon.setOnClickListener(chargeClickListener);
        chargeText.setOnClickListener(chargeClickListener);

        binding.clickView.setOnClickListener(this::onCallShowSettingsClick);
    }

    private final Random random = new Random();

    public void setUserGuide(boolean showGuide) {
        updateUserGuide(showGuide, false);
    }

    public void updateUserGuide(boolean showGuide, boolean showQuestion) {
    }

    private void onBackClick(View view) {
        // Example: after setCallShowEntrance(true) both flags are true, so back posts BackEvent at
        // once. After onCallShowGuideClick only callShowExpanded is true, so the first back
        // collapses to the default layout and the next one posts BackEvent.
        if (callShowExpanded && !callShowEntranceEnabled) {
            callShowExpanded = false;
            defaultLayout.setVisibility(View.VISIBLE);
            callShowLayout.setVisibility(View.GONE);
            binding.ivBack.setVisibility(View.VISIBLE);

            return;
        }
        EventBus.getDefault().post(new BackEvent());
    }

    private void onDownloadClick(View view) {
        if (getContext() == null) {
            return;
        }

        EventBus.getDefault().post(new DownloadEvent());
    }

    /**
     * The record argument is not read. chargeText is made 1 pixel tall instead of being hidden,
     * while the charge icon and button are set to GONE.
     */
    private void hideChargeViews(WallPaperSourceBean.RecordsBean data) {
        setChargeWallpaperText.setVisibility(GONE);
        chargeIcon.setVisibility(GONE);
        chargeText.getLayoutParams().height = 1;
        setChargeWallpaperText.setVisibility(GONE);
    }

    public void hideAllForState(int state) {
        // Only state 3 hides the controls; any other value leaves the panel unchanged.
        if (state == 3) {
            binding.clGuideCharge.setVisibility(GONE);
            favoriteIcon.setVisibility(GONE);
            favoriteText.setVisibility(GONE);
            downloadIcon.setVisibility(GONE);
            downloadText.setVisibility(GONE);
            nameText.setVisibility(GONE);
            titleText.setVisibility(GONE);
            tagContainer.setVisibility(GONE);
            chargeIcon.setVisibility(GONE);
            chargeText.setVisibility(GONE);
            callShowLayout.setVisibility(View.GONE);
        }
    }


    private void onSetWallpaperClick(View view) {
        if (getContext() == null) {
            return;
        }
        // This button and the preview's ll_setting post 3, while every charge control posts 4.
        EventBus.getDefault().post(new SetWallpaperEvent(3));
    }

    /**
     * Sets both static flags to the same value, which affects every panel.
     */
    public static void setCallShowEntrance(boolean enabled) {
        callShowEntranceEnabled = enabled;
        callShowExpanded = enabled;
    }

    /**
     * 分类名称
     * 本地制作不显示名称
     *
     * @param recordData
     */
    private void setUserName(WallPaperSourceBean.RecordsBean recordData) {
        // Calling equals on the constant avoids a null category name throwing. Any other record
        // shows the name again.
        if ("本地制作".equals(recordData.getCategoryName())) {
            nameText.setVisibility(GONE);
        } else {
            nameText.setVisibility(VISIBLE);
        }
    }

    private void onChargeGuideClick(View view) {
        if (getContext() == null) {
            return;
        }
        binding.clGuideCharge.setVisibility(View.GONE);
        // The stored GUIDE_CHARGE flag records that the guide was tapped. After that, the same
        // event as the charge buttons is posted.
        KeyValueStore.putBoolean("GUIDE_CHARGE", true);
        EventBus.getDefault().post(new SetWallpaperEvent(4));
    }

    private void onSetChargeWallpaperClick(View view) {
        if (getContext() == null) {
            return;
        }
        EventBus.getDefault().post(new SetWallpaperEvent(4));
    }

    private void onChargeClick(View view) {
        if (getContext() == null) {
            return;
        }

        EventBus.getDefault().post(new SetWallpaperEvent(4));
    }

    private void onCallShowGuideClick(View view) {
        callShowExpanded = true;
        defaultLayout.setVisibility(View.GONE);
        callShowLayout.setVisibility(View.VISIBLE);
    }

    public void bindData(WallPaperSourceBean.RecordsBean recordData, String entrance) {
        // entrance is stored even for a null record. Everything else is skipped when the
        // record is null.
        this.entrance = entrance;
        if (recordData != null) {
            contentType = recordData.getType();
            // Type 10 hides the call-show controls; any other type calls setUserGuide(true), which
            // calls the empty updateUserGuide.
            if (recordData.getType() != 10) {
                setUserGuide(true);
            } else {
                callShowLayout.setVisibility(GONE);
                callShowText.setVisibility(GONE);
                callShowIcon.setVisibility(GONE);
            }
            // Only types 1 and 2 set the voice container. Any other type keeps the visibility from
            // the previous binding.
            if (recordData.getType() == 2) {
                callShowVoiceContainer.setVisibility(View.GONE);
            } else if (recordData.getType() == 1) {
                callShowVoiceContainer.setVisibility(View.VISIBLE);
            }
            if (recordData.isPayEnable()) {
                vipIcon.setVisibility(VISIBLE);
            } else {
                vipIcon.setVisibility(GONE);
            }
            hideChargeViews(recordData);

            if (!TextUtils.isEmpty(recordData.getTitle())) {
                titleText.setText(recordData.getTitle());
                titleText.setVisibility(VISIBLE);
            } else {
                titleText.setVisibility(GONE);
            }

            // Old chips are removed first, so binding again does not pile up tags.
            tagContainer.removeAllViews();

            if (!TextUtils.isEmpty(recordData.getTag())) {
                tagContainer.setVisibility(VISIBLE);
                String recordTag = recordData.getTag();
                // Each chip captures its own tag, so a tap searches for that tag only.
                final List<String> tags = TagUtils.split(recordTag); // 解析标签
                for (int i = 0; i < tags.size(); i++) {
                    final String tag = tags.get(i);
                    View tagView = LayoutInflater.from(binding.getRoot().getContext())
                            .inflate(R.layout.layout_tag_detail, binding.getRoot(), false);
                    TextView tagText = tagView.findViewById(R.id.tv_tag);
                    tagText.setText(tag);
                    tagContainer.addView(tagView);
                    tagText.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            ARouter.getInstance().build("/fake/searchActivity")
                                    .withString("keyword", tag).navigation();
                        }
                    });
                }
            } else {
                // INVISIBLE keeps the container's space in the layout, unlike GONE.
                tagContainer.setVisibility(INVISIBLE);
            }
            setUserName(recordData);

            // This runs after the type checks, so for type 10 with callShowExpanded true,
            // callShowLayout becomes visible again while its text and icon stay hidden.
            if (callShowExpanded) {
                defaultLayout.setVisibility(GONE);
                callShowLayout.setVisibility(View.VISIBLE);
            } else {
                defaultLayout.setVisibility(VISIBLE);
                callShowLayout.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    private void onCallShowSettingsClick(View view) {
        // When expanded, the click toggles the back button and the three call-show containers
        // together, using setCallShowContainer's visibility as the current state. The voice
        // container comes back only when contentType is 1.
        if (callShowExpanded) {
            if (setCallShowContainer.getVisibility() == View.VISIBLE) {
                binding.ivBack.setVisibility(View.INVISIBLE);

                setCallShowContainer.setVisibility(View.INVISIBLE);
                callShowVoiceContainer.setVisibility(View.INVISIBLE);
                callShowSettingContainer.setVisibility(View.INVISIBLE);
            } else {
                binding.ivBack.setVisibility(View.VISIBLE);
                setCallShowContainer.setVisibility(View.VISIBLE);
                if (contentType == 1)
                    callShowVoiceContainer.setVisibility(View.VISIBLE);
                callShowSettingContainer.setVisibility(View.VISIBLE);
            }
        } else {
            // Otherwise the click toggles preview mode. Showing the preview hides the buttons, the
            // back button and the top mask, and sets ll_setting's listener again each time.
            if (binding.viewPreview.getVisibility() != View.VISIBLE) {
                binding.viewPreview.setVisibility(View.VISIBLE);
                binding.flControlBtn.setVisibility(View.GONE);
                binding.ivBack.setVisibility(View.GONE);
                binding.viewMaskTop.setVisibility(View.GONE);
                binding.viewPreview.findViewById(R.id.ll_setting).setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        EventBus.getDefault().post(new SetWallpaperEvent(3));
                    }
                });
            } else {
                binding.viewPreview.setVisibility(View.GONE);
                binding.flControlBtn.setVisibility(View.VISIBLE);
                binding.ivBack.setVisibility(View.VISIBLE);
                binding.viewMaskTop.setVisibility(View.VISIBLE);

            }
        }
    }

    /**
     * Static accessor that returns the given panel's binding, for code that needs its views
     * directly.
     */
    public static WidgetControlViewBinding getBinding(LazyControlView instance) {
        return instance.binding;
    }

    @Override
    public void setFavorite(boolean selected) {
    }

    @Override
    public void setFavoriteNum(int favoriteNum) {
    }

    public void hide() {
    }

    public void reset() {
    }

    public void pause() {
    }

    public void loadPreview() {
    }

    /**
     * Applies the static mode again. When expanded, it also shows the back button and all
     * call-show containers, with voice only for contentType 1. The voice icon is set in both
     * cases.
     */
    public void refreshCallShow() {
        if (callShowExpanded) {
            defaultLayout.setVisibility(View.GONE);
            callShowLayout.setVisibility(View.VISIBLE);
            binding.ivBack.setVisibility(View.VISIBLE);

            setCallShowContainer.setVisibility(View.VISIBLE);
            if (contentType == 1)
                callShowVoiceContainer.setVisibility(View.VISIBLE);
            callShowSettingContainer.setVisibility(View.VISIBLE);
        } else {
            defaultLayout.setVisibility(View.VISIBLE);
            callShowLayout.setVisibility(View.GONE);
        }
        callShowVoiceIcon.setImageResource(R.drawable.selfmade_pic_sel);

    }

    /**
     * Leaves preview mode only when the preview is showing. It restores the button container but
     * not the back button or the top mask.
     */
    public void hideCallShowContainer() {
        if (binding.viewPreview.getVisibility() == VISIBLE) {
            binding.viewPreview.setVisibility(View.GONE);
            binding.flControlBtn.setVisibility(View.VISIBLE);
        }
    }

    public void setLoadingVisibility(boolean visible) {
        binding.llLoading.setVisibility(visible ? VISIBLE : GONE);
    }
}
