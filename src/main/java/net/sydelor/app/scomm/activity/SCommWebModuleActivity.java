/*
 * Web page activity for the scomm feature. After Dagger fills its fields, it asks SCommService for
 * an SCommConfig in the background, sorts the config's URL entries, and loads the module URL
 * without a leading slash. The base class's JavaScript hooks get strings from resources. Any
 * download request shows an alert instead of starting a download.
 */
package net.sydelor.app.scomm.activity;

import android.os.Bundle;
import android.os.Message;

import java.util.Collections;

import javax.inject.Inject;

import net.sydelor.app.R;
import net.sydelor.app.common.activity.AbstractWebModuleActivity;
import net.sydelor.app.common.util.handler.DefaultMessageHandler;
import net.sydelor.app.scomm.domain.SCommConfig;
import net.sydelor.app.scomm.service.SCommService;
import net.sydelor.app.util.StringUtils;

/**
 * Activity for providing app page for accessing S-Comm.
 */
public class SCommWebModuleActivity extends AbstractWebModuleActivity {

    @Inject
    SCommService scommService;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Injection has to come before the retrieveSCommConfig call below, because scommService
        // stays null until inject runs.
        getAppComponent()
                .getSCommSubcomponentFactory()
                .create()
                .inject(SCommWebModuleActivity.this);

        scommService.retrieveSCommConfig(new DefaultMessageHandler(this) {
            @Override
            public void onSuccess(Message msg) {
                SCommConfig sCommConfig = ((SCommConfig) msg.obj);
                // The list is sorted in place by its elements' natural ordering, so the ordered
                // list is what loadUrl receives.
                Collections.sort(sCommConfig.getUrlConfigs());

                loadUrl(removeFirstSlash(sCommConfig.getModuleUrl()), sCommConfig.getUrlConfigs());
            }
        });

    }

    @Override
    public String getJavaScriptPopup() {
        return getString(R.string.scomm_java_script_popup);
    }

    @Override
    public String getJavaScriptPage() {
        return getString(R.string.scomm_java_script_page);
    }

    @Override
    public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
        // None of the download arguments are used.
        showAlert(SCommWebModuleActivity.this);
    }

    private String removeFirstSlash(String path) {
        // The isNotEmpty check keeps charAt(0) from running on an empty string; for example
        // "/inbox" is passed on as "inbox", while "inbox" is returned unchanged.
        return StringUtils.isNotEmpty(path) && path.charAt(0) == '/' ? StringUtils.removeFirstChar(path) : path;
    }

}
