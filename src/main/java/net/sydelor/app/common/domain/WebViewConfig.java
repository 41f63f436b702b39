package net.sydelor.app.common.domain;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * WebViewConfig abstract parent
 *
 *
 */
public abstract class WebViewConfig implements Serializable {

    /**
     * Read from the JSON key "urlconfig". Null when that key is absent.
     */
    @SerializedName("urlconfig")
    private List<UrlConfig> urlConfigs;

    public List<UrlConfig> getUrlConfigs() {
        return urlConfigs;
    }

    /**
     * @return Module url path.
     * Url of the module with file name
     */
    public abstract String getModuleUrl();


}
