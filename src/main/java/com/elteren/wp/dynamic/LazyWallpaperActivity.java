/*
 * Shows wallpapers as a vertical pager. It reads launch extras, loads records through
 * WallpaperViewModel, keeps only records of type 1 or 2 and passes them to LazyWallpaperAdapter,
 * while WallpaperLayoutManager reports page changes back through onPageChanged. Each page change
 * makes that page currentWallpaper, moves the one shared VideoPlayView into type 1 pages, and asks
 * for more records unless pushType is 1 or dataLoaded is set. Set and download requests arrive as
 * EventBus events, which are acted on only between onStart and onStop and are carried out by
 * WallpaperController. Results come back through onActivityResult or onSetWallpaperResult.
 */
package com.elteren.wp.dynamic;

import app.common.util.KeyValueStore;
import app.common.util.Loading;
import app.common.util.PermissionHelper;
import app.common.util.StatusBarHelper;
import app.wallpaper.core.event.CallShowSettingEvent;
import app.wallpaper.core.event.BackEvent;
import app.wallpaper.core.event.DownloadEvent;
import app.wallpaper.core.event.SetWallpaperEvent;
import app.wallpaper.core.event.UserGuideEvent;
import app.wallpaper.core.page.view.WallpaperPage;
import app.wallpaper.core.manager.WallpaperRecordManager;
import app.wallpaper.core.setter.WallpaperHelper;
import app.setter.core.listener.WallpaperSetListener;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.viewbinding.ViewBinding;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.IntentUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.RomUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.google.base.BaseActivity;
import com.google.base.data.WallPaperSourceBean;
import com.elteren.wp.R;
import com.elteren.wp.databinding.ActivityWallpaperDetailsBinding;
import com.elteren.wp.dynamic.control.LazyControlImpl;
import com.elteren.wp.dynamic.dialog.GuideLivePermissionOpenDialog;
import com.elteren.wp.dynamic.model.WallpaperViewModel;
import com.elteren.wp.dynamic.view.LazyDynamicWallpaperView;
import com.elteren.wp.dynamic.view.LazyStaticWallpaperView;
import com.elteren.wp.dynamic.view.VideoPlayView;
import com.elteren.wp.localwp.WallpaperController;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import tv.danmaku.ijk.media.player.IjkMediaPlayer;

@Route(path = "/fake/LazyWallpaperActivity")
public class LazyWallpaperActivity extends BaseActivity<ActivityWallpaperDetailsBinding> implements WallpaperLayoutManager.PageChangeListener, WallpaperSetListener {

    public static final int REQUEST_LOGIN_OR_SETTING = 1000;
    public static final int REQUEST_SETTING_SUCCESS = 1002;
    /**
     * Looked at only on Xiaomi devices, together with request code 101.
     */
    public static final int REQUEST_XIAOMI_PERMISSION = 100;
    public static final int REQUEST_PERMISSION_EXTRA = 0X22B8;
    private static final int REQUEST_CODE_UNUSED = 1024;
    /**
     * onActivityResult answers this code by passing the current record to WallpaperController for
     * download and set.
     */
    public static final int REQUEST_SET_WALLPAPER = 666;

    /**
     * Of these, only PAGE_TYPE_TWO changes behaviour here: an empty result then sets dataLoaded
     * and stops paging.
     */
    public static final int PAGE_TYPE_NONE = 0;
    public static final int PAGE_TYPE_ONE = 1;
    public static final int PAGE_TYPE_TWO = 2;
    public static final int PAGE_TYPE_THREE = 3;
    public static final int PAGE_TYPE_FOUR = 4;

    @Autowired
    public String detailId;
    @Autowired
    public int pushType = -1;
    @Autowired
    public int pageNumber = -1;
    /**
     * Written by the pageNumberLiveData observer and by initData, and read in onChanged to restore
     * the scroll position.
     */
    @Autowired
    public volatile int lastPagePosition = -1;
    @Autowired
    public int listType = -1;
    @Autowired
    public int wallpaperType = -1;
    @Autowired
    public String paperId = "";
    @Autowired
    public int style = 1;
    @Autowired
    public int pageType = PAGE_TYPE_TWO;
    @Autowired
    public String searchText = "";
    @Autowired
    public String scrollId = "";
    @Autowired
    public Long noAdPaperId = -1L;
    @Autowired
    public boolean isCharge = false;
    @Autowired
    public boolean backToChosen = false;
    @Autowired
    public boolean backToMain = false;
    @Autowired
    public String openEntrance = "";
    @Autowired
    public boolean isNewUser = false;
    @Autowired
    public boolean isFromCallShowList = false;
    /**
     * Index of the page last reported by onPageChanged, also written back into the intent as
     * lastPagePosition.
     */
    private int pagePosition = -1;

    /**
     * Filtered records for the pager. The adapter copies this list on every replace or append, so
     * edits here reach the screen only through one of those calls.
     */
    private List<WallPaperSourceBean.RecordsBean> wallpapers = new ArrayList<>();
    private LazyWallpaperAdapter adapter;
    private WallpaperLayoutManager layoutManager;
    /**
     * True outside onStart..onStop. The event handlers return early while it is set, so a stopped
     * instance ignores broadcast events.
     */
    private boolean stopped = true;
    private WallpaperViewModel viewModel;
    private long lastTimestamp = 0;
    private boolean flagF0 = false;
    private boolean flagG0 = false;
    private boolean flagH0 = false;
    private boolean flagI0 = false;
    private WallpaperPage currentWallpaper;
    private TextView infoText;
    private int pendingPosition = -1;
    private WallpaperController wallpaperController;
    /**
     * Last SetWallpaperEvent type: 4 goes to resetState, every other value to playCurrent.
     */
    private int settingResult = -1;
    private ImageView infoImage;
    /**
     * Set once playCurrent applies a wallpaper. onDestroy stores it in the intent as isSetting.
     */
    private boolean settingChanged = false;
    private boolean flagM0 = false;
    private String wpEntry;
    /**
     * Once true, onPageChanged stops requesting further pages. It is set by an empty PAGE_TYPE_TWO
     * result or through setDataLoaded.
     */
    private boolean dataLoaded;

    /**
     * paperId is sent as a String because initData reads it with getStringExtra. The activity is
     * started for a result with request code 1, and a null caller does nothing.
     */
    public static void launch(Activity activity, int lastPagePosition, int listType, int pageNumber, int paperId, int wallpaperType, int style, int pageType) {
        if (activity == null) return;
        Intent intent = new Intent(activity, LazyWallpaperActivity.class);
        intent.putExtra("paperId", paperId + "");
        intent.putExtra("pageNumber", pageNumber);
        intent.putExtra("lastPagePosition", lastPagePosition);
        intent.putExtra("listType", listType);
        intent.putExtra("wallpaperType", wallpaperType);
        intent.putExtra("style", style);
        intent.putExtra("pageType", pageType);
        activity.startActivityForResult(intent, 0x1);
    }

    private void showTwoButtonDialog(String title, String content, String positive, String negative, Runnable onPositiveClick) {

    }

    /**
     * Refreshes the text only while the info view is visible and a page with data is selected.
     * Otherwise the old text stays.
     */
    private void updateInfoText() {
        if (currentWallpaper != null && currentWallpaper.getData() != null && infoText.getVisibility() == View.VISIBLE) {
            infoText.setText(String.format("壁纸信息：\n分类：%s\nID：%s\n名称：%s\n链接：%s", currentWallpaper.getData().getCategoryName(), currentWallpaper.getData().getId(), currentWallpaper.getData().getTitle(), currentWallpaper.getData().getSourceUrl()));
        }
    }

    private LazyControlImpl control;
    private VideoPlayView videoView;

    @Override
    public void initData() {
        paperId = getIntent().getStringExtra("paperId");
        wallpaperType = getIntent().getIntExtra("wallpaperType", -1);
        pageNumber = getIntent().getIntExtra("pageNumber", -1);
        lastPagePosition = getIntent().getIntExtra("lastPagePosition", -1);
        listType = getIntent().getIntExtra("listType", -1);
        pageType = getIntent().getIntExtra("pageType", PAGE_TYPE_TWO);
        pushType = getIntent().getIntExtra("pushType", -1);
        detailId = getIntent().getStringExtra("detailId");
        isCharge = getIntent().getBooleanExtra("isCharge", false);
        LogUtils.d("xmwallpaper", "initData ,viewModel.pageNumber=" + pageNumber + ",detailId=" + detailId + ",pushType=" + pushType + ",,listType=" + listType);
        viewModel = new WallpaperViewModel(LazyWallpaperActivity.this, pageNumber);
        // Handles each batch of records from the view model, either replacing the pager contents
        // or appending to them.
        viewModel.recordsLiveData.observe(this, new Observer<List<WallPaperSourceBean.RecordsBean>>() {
            @Override
            public void onChanged(List<WallPaperSourceBean.RecordsBean> records) {
                // A null emission is ignored and the current list kept.
                if (records == null) return;
                List<WallPaperSourceBean.RecordsBean> beans = new ArrayList<>();
                for (WallPaperSourceBean.RecordsBean bean : records) {
                    // Only type 1 (dynamic) and type 2 (static) records are kept. For example,
                    // types [1, 3, 2] leave two beans.
                    if (bean.getType() == 2 || bean.getType() == 1) {
                        beans.add(bean);
                    }
                }
                LogUtils.d("xmwallpaper", "onChanged ,viewModel.pageNumber=" + viewModel.pageNumber + ",detailId=" + detailId + ",pushType=" + pushType + ",,listType=" + listType);
                if (beans.size() > 0) {
                    // pushType 1 always replaces the whole list. It never pages, because
                    // onPageChanged skips requestNextPage for that push type.
                    if (pushType == 1) {
                        wallpapers.clear();
                        wallpapers.addAll(beans);
                        layoutManager.setPendingSnap(true);
                        adapter.replaceItems(wallpapers);
                    } else {
                        // Page 0 or 1 starts a fresh list. Later pages are appended to wallpapers,
                        // and the adapter is then given the whole list. For example, 20 items plus
                        // 20 new ones become 40, and the adapter inserts positions 20 to 39.
                        if (viewModel.pageNumber <= 1) {
                            wallpapers.clear();
                            wallpapers.addAll(beans);
                            layoutManager.setPendingSnap(true);
                            adapter.replaceItems(wallpapers);
                        } else {
                            wallpapers.addAll(beans);
                            adapter.appendItems(wallpapers);
                        }
                        // The scroll position is restored only when it lies within the list and is
                        // not already first visible. For example, lastPagePosition 25 with 40
                        // items and first visible 0 scrolls to 25. With 20 items nothing moves.
                        if (viewModel.totalPages == 0) {
                            if (lastPagePosition >= 0 && lastPagePosition != layoutManager.findFirstVisibleItemPosition()) {
                                if (lastPagePosition < layoutManager.getItemCount()) {
                                    if (!viewModel.dataLoaded) {
                                        binding.videoRecyclerView.scrollToPosition(lastPagePosition);
                                    }
                                }
                            }
                        }
                    }
                } else {
                    // An empty filtered batch counts as the end of data only for PAGE_TYPE_TWO.
                    // Other page types keep requesting.
                    if (pageType == PAGE_TYPE_TWO) {
                        dataLoaded = true;
                    }
                }
            }
        });
        // For pushType 1 neither the cached load nor the page number observer is set up; only the
        // loading indicator is shown.
        if (pushType == 1) {
            if (!LazyWallpaperActivity.this.isFinishing()) {
                Loading.show(this);
            }
        } else {
            // Keeps lastPagePosition in step with the page number the view model publishes.
            viewModel.pageNumberLiveData.observe(this, (Integer position) -> {
                setLastPagePosition(position);
            });
            viewModel.loadCachedRecords(lastPagePosition);
        }
        wallpaperController = new WallpaperController(this);
        wallpaperController.attach(noAdPaperId, style, listType, 0);
    }

    @Override
    public void initView() {
        // Builds the pager: one shared video view, the layout manager with this activity as page
        // listener, and the adapter.
        control = new LazyControlImpl(this);
        videoView = new VideoPlayView(this);
        infoText = findViewById(R.id.tv_wallpaper_info);
        infoImage = findViewById(R.id.iv_wallpaper_info);
        layoutManager = new WallpaperLayoutManager(this, LinearLayoutManager.VERTICAL);
        layoutManager.setPageChangeListener(this);
        // Read from the intent before the adapter is built, because the adapter keeps the style it
        // is given and passes it to every bind.
        style = getIntent().getIntExtra("style", 1);
        adapter = new LazyWallpaperAdapter(this, style, openEntrance);
        binding.videoRecyclerView.setLayoutManager(layoutManager);
        binding.videoRecyclerView.setAdapter(adapter);
        // Maps pushType to an entry label that onPageChanged stamps on each selected record. Push
        // types not listed give an empty label.
        switch (pushType) {
            case 5:
                wpEntry = "搜索页";
                break;
            case 21:
                wpEntry = "动态壁纸tab";
                break;
            case 22:
                wpEntry = "静态壁纸tab";
                break;
            case 23:
                wpEntry = "微信来电秀";
                break;
            case 24:
                wpEntry = "精选合集";
                break;
            case 25:
                wpEntry = "限时免费";
                break;
            default:
                wpEntry = "";
                break;
        }
    }

    @Override
    public ActivityWallpaperDetailsBinding inflateBinding(@NonNull LayoutInflater layoutInflater) {
        return ActivityWallpaperDetailsBinding.inflate(layoutInflater);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // WallpaperHelper receives every result first, even when no page is selected.
        super.onActivityResult(requestCode, resultCode, data);
        WallpaperHelper.getInstance().onActivityResult(requestCode, resultCode);
        LogUtils.e("zxm", " requestCode ----- " + requestCode + ", " + resultCode);
        if (currentWallpaper == null) return;
        // 7788 is the code openAppSettings uses. Coming back from app settings retries
        // playCurrent, which checks the permission again.
        if (requestCode == 7788) {
            playCurrent();
        } else if (requestCode == REQUEST_SET_WALLPAPER) {
            wallpaperController.setWallpaperAndDownload(currentWallpaper.getData());
        } else {
            // On Xiaomi, only codes 100 and 101 with OK or CANCELED are handled. On other devices,
            // any code except 1024 cancels on CANCELED or FIRST_USER and succeeds on OK. Codes
            // 7788 and 666 are matched before either branch.
            if (RomUtils.isXiaomi()) {
                if (requestCode == REQUEST_XIAOMI_PERMISSION && resultCode == RESULT_OK) {
                    onSettingSuccess();
                } else if (requestCode == REQUEST_XIAOMI_PERMISSION && resultCode == RESULT_CANCELED) {
                    cancelSetting();
                } else if (requestCode == 101 && resultCode == RESULT_OK) {
                    onSettingSuccess();
                } else if (requestCode == 101 && resultCode == RESULT_CANCELED) {
                    cancelSetting();
                }
            } else {
                if (requestCode != REQUEST_CODE_UNUSED) {
                    if (resultCode == RESULT_CANCELED || resultCode == RESULT_FIRST_USER) {
                        cancelSetting();
                    } else if (resultCode == RESULT_OK) {
                        onSettingSuccess();
                    }
                }
            }
        }
    }

    /**
     * Records whose wallpaper type is not 2 need the permission PermissionHelper checks. Without
     * it a guide dialog opens app settings, and the 7788 result re-enters here. Otherwise the
     * wallpaper is applied and settingChanged is marked.
     */
    private void playCurrent() {
        if (currentWallpaper.getWallpaperType() != 2 && !PermissionHelper.isGranted(this)) {
            new GuideLivePermissionOpenDialog(LazyWallpaperActivity.this).setConfirmListener(() -> openAppSettings()).show();
        } else {
            settingChanged = true;
            wallpaperController.setWallpaperAndApply(currentWallpaper.getData());
        }
    }

    /**
     * Below API 23 nothing starts, so no 7788 result ever comes back.
     */
    private void openAppSettings() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            startActivityForResult(IntentUtils.getLaunchAppDetailsSettingsIntent(getPackageName()), 7788);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LogUtils.d("xmwallpaper", "onCreate=" + this.toString());
        // Injection runs after super.onCreate, so the @Autowired fields hold the route values from
        // here on.
        ARouter.getInstance().inject(this);
        StatusBarHelper.setDark(this, true);
        // Registration is matched by unregister in onDestroy. Until then this instance receives
        // every posted event, filtered by stopped.
        EventBus.getDefault().register(this);
        try {
            // Any exception from native library loading is swallowed, and the activity continues
            // without profiling.
            IjkMediaPlayer.loadLibrariesOnce(null);
            IjkMediaPlayer.native_profileBegin("libijkplayer.so");
        } catch (Exception e) {
        }
    }

    private void clearCache() {
    }

    private void releaseResources() {
    }

    /**
     * Besides the toast, removes the current record from WallpaperRecordManager.
     */
    private void cancelSetting() {
        Loading.dismiss();
        ToastUtils.showShort("取消设置");
        if (currentWallpaper != null && currentWallpaper.getData() != null) {
            WallpaperRecordManager.getInstance().removeRecord(currentWallpaper.getData());
        }
    }

    private void setLastPagePosition(Integer value) {
        lastPagePosition = value;
    }

    @Override
    public void onDestroy() {
        Loading.dismiss();
        LogUtils.d("xmwallpaper", "onDestroy");
        EventBus.getDefault().unregister(this);
        if (KeyValueStore.getBoolean("GUIDE_SHOULD_FINISH_ACTIVITY")) {
            KeyValueStore.putBoolean("GUIDE_SHOULD_FINISH_ACTIVITY", false);
        }
        // Stores whether a wallpaper was applied in this activity's intent under isSetting, the
        // key onPageChanged reads.
        getIntent().putExtra("isSetting", settingChanged);
        super.onDestroy();
    }

    /**
     * These static accessors expose private state to other classes. getWallpapers returns the live
     * list, not a copy.
     */
    public static LazyWallpaperAdapter getAdapter(LazyWallpaperActivity instance) {
        return instance.adapter;
    }

    public static ViewBinding getBinding(LazyWallpaperActivity instance) {
        return instance.binding;
    }

    public static WallpaperLayoutManager getLayoutManager(LazyWallpaperActivity instance) {
        return instance.layoutManager;
    }

    public static WallpaperViewModel getViewModel(LazyWallpaperActivity instance) {
        return instance.viewModel;
    }

    public static boolean setDataLoaded(LazyWallpaperActivity instance, boolean loaded) {
        instance.dataLoaded = loaded;
        return loaded;
    }

    public static List getWallpapers(LazyWallpaperActivity instance) {
        return instance.wallpapers;
    }

    /**
     * setIntent makes later getIntent calls see the new extras, and the fields are injected again
     * from them.
     */
    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        ARouter.getInstance().inject(this);
        LogUtils.d("xmwallpaper", "onNewIntent");
        if (viewModel != null) {
            // Resetting to 0 makes the next batch count as a first page, so onChanged clears the
            // list instead of appending.
            viewModel.pageNumber = 0;
        }
        LogUtils.d("xmwallpaper", "onNewIntent ,lastPagePosition=" + lastPagePosition + ",detailId=" + detailId + ",pushType=" + pushType);
        backToChosen = false;
        viewModel.loadCachedRecords(lastPagePosition);
    }

    /**
     * Ignored while stopped or with no selected record. Otherwise the current record is downloaded
     * and set.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public synchronized void onDownload(DownloadEvent event) {
        if (!stopped) {
            if (currentWallpaper == null || currentWallpaper.getData() == null) return;
            wallpaperController.setWallpaperAndDownload(currentWallpaper.getData());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public synchronized void onSetting(SetWallpaperEvent event) {
        if (stopped) return;
        settingResult = event.type;
        if (settingResult == 4) {
            resetState();
        } else {
            playCurrent();
        }
    }

    private void resetState() {

    }

    private void hideLoading() {

    }

    private void onSettingSuccess() {
        Loading.dismiss();
        ToastUtils.showShort("设置成功");
    }

    @Subscribe
    public void onUserGuide(UserGuideEvent event) {

    }

    @Override
    public Activity getContext() {
        return this;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCallShowSetting(CallShowSettingEvent event) {
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void closeActivity(BackEvent closeActivityEvent) {
        // Only a started instance reacts. A stopped one stays open.
        if (stopped) return;
        onBackPressed();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Together with onStop, this marks the window in which EventBus handlers act.
        stopped = false;
    }

    @Override
    public void onStop() {
        super.onStop();
        stopped = true;
        // Pairs with native_profileBegin in onCreate.
        IjkMediaPlayer.native_profileEnd();
    }

    private void logEvent(int style, String wallpaperId, String wallpaperName) {

    }

    @Override
    public void onSetWallpaperResult(boolean result) {
        Loading.dismiss();
        if (result){
            LogUtils.e("zxm", " onSetWallpaperResult success ----- " + result);
            onSettingSuccess();
        } else {
            ToastUtils.showShort("设置失败");
        }
    }

    @Override
    public void onPageChanged(WallpaperPage view, int page) {
        // Pages without data are ignored, leaving the previous selection and pagePosition
        // unchanged.
        if (view == null || view.getData() == null) return;
        pagePosition = page;
        getIntent().putExtra("lastPagePosition", pagePosition);
        currentWallpaper = view;
        currentWallpaper.getData().setWpEntry(wpEntry);
        updateInfoText();
        // Type 1 pages share one VideoPlayView. If it is already playing this record the method
        // returns here, skipping the page request and onSelectedChanged below.
        if (view.getData().getType() == 1) {
            if (videoView.isPlayingBean(view.getData())) {
                return;
            } else {
                removeVideoView();
                // The cast relies on the adapter giving type 1 records the dynamic layout.
                LazyDynamicWallpaperView dynamicView = (LazyDynamicWallpaperView) view;
                dynamicView.attachVideoPlayView(videoView, page);
                control.onPageSelected(dynamicView, page);
            }
        } else {
            removeVideoView();
            if (view instanceof LazyStaticWallpaperView) {
                ((LazyStaticWallpaperView) view).reload();
            }
        }
        // With dataLoaded set, no further page is requested; the page is still selected below.
        if (pushType != 1 && !dataLoaded) {
            // Passes the page index, the current list size and a page size of 20.
            viewModel.requestNextPage(paperId, page, wallpapers.size(), wallpaperType, listType, pageType, 20);
        }
        view.onSelectedChanged(true);
        LogUtils.e("zxm", "============== onPageSelected, play url = " + view.getData().getSourceUrl());
        // An isSetting extra on the intent shows the success message once, then the extra is
        // cleared so it does not repeat.
        if (getIntent().getBooleanExtra("isSetting", false)) {
            onSettingSuccess();
            getIntent().putExtra("isSetting", false);
        }
    }

    @Override
    public void onPageSelected(WallpaperPage view, int page) {
        if (view != null) {
            view.onSelectedChanged(false);
        }
    }

    /**
     * Stops the shared player and detaches it from its current page, since a View can have only
     * one parent before it is attached to the next dynamic page.
     */
    private void removeVideoView() {
        videoView.reset();
        ViewParent parent = videoView.getParent();
        if (parent instanceof ViewGroup) {
            ((ViewGroup) parent).removeView(videoView);
        }
    }
}
