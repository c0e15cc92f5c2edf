/*
 * Plain holder of config values that callers read and write directly; isEnabled picks the
 * effective enabled state, and ResultCode groups integer status codes.
 */
package unnamed;

import java.util.List;

public class ConfigBean {
    public String name;
    public String token;
    public int maxSize;
    public int retryCount;
    public boolean forceUpdate;
    public List<String> keywords;
    public RequestConfig config;
    public boolean debug;

    public long timestamp;

    /**
     * 若设置了本字段，则 defaultEnabled 无效
     */
    public Boolean enabledOverride;
    /**
     * 默认启用状态
     */
    public boolean defaultEnabled = true;
    public int version = 1;

    /**
     * The override is unboxed when present, so false there disables even though defaultEnabled
     * starts as true.
     */
    public boolean isEnabled(){
        if(enabledOverride != null){
            return enabledOverride;
        }

        return defaultEnabled;
    }

    public interface ResultCode{
        int FAILURE = -1;
        int TIMEOUT = -2;
        int SUCCESS = 200;
        int SERVER_ERROR = 500;
    }
}
