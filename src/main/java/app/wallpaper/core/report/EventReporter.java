// Stand-in for the app's analytics reporting (no analytics service here): each report is logged only.
package app.wallpaper.core.report;

import com.blankj.utilcode.util.LogUtils;
import com.google.base.data.WallPaperSourceBean;

public class EventReporter {
    public static String defaultSource = "";

    /**
     * Created when the class loads; getInstance always returns this one object.
     */
    private static final EventReporter INSTANCE = new EventReporter();

    public static EventReporter getInstance() {
        return INSTANCE;
    }

    public void report(WallPaperSourceBean.RecordsBean record, PlayState playState, boolean isPlay, String source) {
        // The line holds id, play state, isPlay and source separated by spaces; a null record
        // prints null for the id instead of throwing.
        LogUtils.d("EventReporter", (record == null ? null : record.getId()) + " " + playState + " " + isPlay + " " + source);
    }
}
