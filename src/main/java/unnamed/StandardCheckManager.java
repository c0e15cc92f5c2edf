/*
 * Tracks three check items, each with a granted flag, and shows a dialog listing them. The items
 * live in a lazily created singleton, and static helpers find them by level. runPeriodicCheck is
 * polled with an activity: it does nothing while checks are disabled and starts a timer on its
 * first call. Once more than 20 seconds have passed, it reads a stored flag; if the flag is unset,
 * it shows the dialog when some item is ungranted and then sets the flag.
 */
package unnamed;

import android.app.Activity;
import android.os.SystemClock;

import com.xiang.yun.standard.CheckStandardDialog;

import java.util.ArrayList;
import java.util.List;

public class StandardCheckManager {

    //region 单例
    private static volatile StandardCheckManager instance;
    /**
     * Three items with ids 1 to 3 at levels 0 to 2, all starting ungranted; the level is the key
     * that the static helpers search by.
     */
    private StandardCheckManager() {
        items.add(new CheckItem(1,0,Strings.decode(""), Strings.decode(""),false));
        items.add(new CheckItem(2,1,Strings.decode(""),Strings.decode(""),false));
        items.add(new CheckItem(3,2,Strings.decode(""),Strings.decode(""),false));
    }
    /**
     * Double-checked locking; the volatile field makes the fully built instance visible to threads
     * that skip the lock.
     */
    public static StandardCheckManager getInstance() {
        if (instance == null) {
            synchronized (StandardCheckManager.class) {
                if (instance == null) {
                    instance = new StandardCheckManager();
                }
            }
        }
        return instance;
    }
    //endregion

    //region 状态
    public interface CheckState{
        int STATE_NONE      = 0;
        int STATE_CHECKED   = 1;
        int STATE_FAILED    = 2;
    }

    public class CheckItem{
        private int id;
        private int level;
        private String title;
        private String description;
        private boolean granted = false;
        public CheckItem(int id , int level ,String title,String description,boolean state){
            this.id = id;
            this.level = level;
            this.title = title;
            this.description = description;
            this.granted = state;
        }

        public void grant(){
            this.granted = true;
        }
        public static boolean isGranted(CheckItem item){
            return item.granted;
        }
        public static int getLevel(CheckItem item){
            return item.level;
        }
        @Override
        public String toString() {
            StringBuffer sb = new StringBuffer();
            sb.append(this.id);
            sb.append(Strings.decode(""));
            sb.append(this.title);
            sb.append(Strings.decode(""));
            sb.append(granted ? Strings.decode("") : Strings.decode(""));
            if (!granted) {
                sb.append("\n ");
                sb.append(this.description);
            }
            return sb.toString();
        }
    }

    private List<CheckItem> items = new ArrayList<>();
    /**
     * Grants only the first item at the given level; a level with no item changes nothing.
     */
    public static void markGranted(int level){
        StandardCheckManager mger = StandardCheckManager.getInstance();
        for (CheckItem item : mger.items){
            if (CheckItem.getLevel(item) == level){
                item.grant();
                break;
            }
        }
    }
    /**
     * An unknown level reports true, as if it were granted.
     */
    public static boolean isItemGranted(int level){
        StandardCheckManager mger = StandardCheckManager.getInstance();
        for (CheckItem item : mger.items){
            if (CheckItem.getLevel(item) == level){
                return CheckItem.isGranted(item);
            }
        }
        return true;
    }
    public boolean allItemsGranted(){
        for (CheckItem item : items){
            if ( !CheckItem.isGranted(item)){
                return false;
            }
        }
        return true;
    }
    /**
     * Joins each item's toString with newlines between them and none at the end; an ungranted item
     * adds its description on an extra indented line.
     */
    public static String describeItems(){
        StandardCheckManager mger = StandardCheckManager.getInstance();
        StringBuffer sb = new StringBuffer();
        boolean first = true;
        for(CheckItem item:mger.items){
            if (!first){
                sb.append("\n");
            }
            first = false;
            sb.append(item.toString());
        }
        return sb.toString();
    }
    //endregion

    //region 流程管理
    private long lastCheckTime = -1;
    private boolean checkPassed = false;
    public static void runPeriodicCheck(Activity activity){
        if (!AppEnv.isCheckEnabled()){
            return;
        }
        StandardCheckManager mger = StandardCheckManager.getInstance();
        if (mger.checkPassed){
            return;
        }
        // Zero or below means the timer hasn't started, so the first call only records the time;
        // elapsedRealtime counts from boot and isn't moved by wall-clock changes.
        if (mger.lastCheckTime <= 0){
            mger.lastCheckTime = SystemClock.elapsedRealtime();
        }else if (SystemClock.elapsedRealtime() - mger.lastCheckTime > 20 * 1000){
            PreferenceStore pdper = new PreferenceStore(activity.getApplicationContext(), Strings.decode(""));
            boolean dialogShowed = pdper.getBoolean(Strings.decode(""));
            // A stored true means the dialog step already ran in an earlier run, so the early
            // return above skips every later call.
            mger.checkPassed = dialogShowed;
            if (!mger.checkPassed){
                // Marked passed before any dialog, so this step runs once per process whether or
                // not every item is granted.
                mger.checkPassed = true;
                if(! mger.allItemsGranted()){
                    CheckStandardDialog dialog = new CheckStandardDialog(activity);
                    dialog.showMessage(StandardCheckManager.describeItems());
                }
                // The flag is stored even when no dialog was needed.
                pdper.putBoolean(Strings.decode(""),true);
            }
        }
    }
    //endregion
}
