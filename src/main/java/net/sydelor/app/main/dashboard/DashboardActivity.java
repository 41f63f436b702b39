package net.sydelor.app.main.dashboard;

import static android.os.Build.VERSION.SDK_INT;
import static android.os.Build.VERSION_CODES.TIRAMISU;
import static android.provider.Settings.ACTION_APP_NOTIFICATION_SETTINGS;
import static android.provider.Settings.EXTRA_APP_PACKAGE;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.Menu;
import android.view.View;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;

import com.google.android.material.appbar.AppBarLayout;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.TimeZone;
import java.util.TreeMap;

import javax.inject.Inject;

import net.sydelor.app.R;
import net.sydelor.app.application.MainApplication;
import net.sydelor.app.auth.domain.AuthToken;
import net.sydelor.app.common.activity.SydelorSessionActivity;
import net.sydelor.app.common.customview.ThLoadingDialog;
import net.sydelor.app.common.database.DefaultDbResult;
import net.sydelor.app.common.domain.Profile;
import net.sydelor.app.common.firebase.NotificationClient;
import net.sydelor.app.common.network.Result;
import net.sydelor.app.common.service.CommonService;
import net.sydelor.app.common.service.LocationService;
import net.sydelor.app.common.util.error.ErrorDetails;
import net.sydelor.app.common.util.handler.DefaultMessageHandler;
import net.sydelor.app.common.util.handler.RequestStatus;
import net.sydelor.app.common.util.helper.LogoutHelper;
import net.sydelor.app.common.util.helper.MenuHelper;
import net.sydelor.app.common.util.helper.SydelorLinksHelper;
import net.sydelor.app.common.util.view.AppBarStateChangeListener;
import net.sydelor.app.databinding.ListDashboardBinding;
import net.sydelor.app.featuremodules.NotificationAlertModule;
import net.sydelor.app.featuremodules.PFinModule;
import net.sydelor.app.featuremodules.PasswordResetModule;
import net.sydelor.app.featuremodules.TLogModule;
import net.sydelor.app.featuremodules.TimeTrackingModule;
import net.sydelor.app.featuremodules.TimesheetModule;
import net.sydelor.app.featuremodules.VideoLibraryModule;
import net.sydelor.app.ispdata.IspDataModule;
import net.sydelor.app.ispdata.service.ImageHolder;
import net.sydelor.app.linkmodules.SydelorConnectLinkModule;
import net.sydelor.app.main.biometric.BiometricAuthentication;
import net.sydelor.app.main.biometric.BiometricLoginPayload;
import net.sydelor.app.main.dashboard.adapter.DashboardItemsAdapter;
import net.sydelor.app.main.dashboard.model.DashboardItem;
import net.sydelor.app.main.dashboard.model.DashboardItemPosition;
import net.sydelor.app.main.dashboard.model.DashboardItemType;
import net.sydelor.app.main.dashboard.model.DashboardLink;
import net.sydelor.app.main.dashboard.model.DashboardLocalModule;
import net.sydelor.app.main.dashboard.model.DashboardModule;
import net.sydelor.app.main.dashboard.model.DashboardNotification;
import net.sydelor.app.main.dashboard.model.DashboardTitle;
import net.sydelor.app.main.dashboard.model.EnabledSydelorModules;
import net.sydelor.app.mar.MarModule;
import net.sydelor.app.mar.ui.alertlink.MarPushNotificationActivity;
import net.sydelor.app.offline.database.OfflineRepository;
import net.sydelor.app.offline.service.OfflineService;
import net.sydelor.app.offline.util.OfflineUtils;
import net.sydelor.app.scheduling.ScheduleModule;
import net.sydelor.app.scomm.SCommModule;
import net.sydelor.app.settings.SettingsModule;
import net.sydelor.app.settings.activity.SettingsActivity;
import net.sydelor.app.util.CollectionUtils;
import net.sydelor.app.util.DateTimeUtils;
import net.sydelor.app.util.JWTUtils;
import net.sydelor.app.util.ResConfigUtils;
import net.sydelor.app.util.StringUtils;
import net.sydelor.app.util.SydelorConnectUtils;
import net.sydelor.app.util.UserSession;
import net.sydelor.app.util.view.DialogBuilder;
import net.sydelor.app.util.view.DialogExtKtKt;
import net.sydelor.app.util.view.SelectorBottomSheetDialog;
import net.sydelor.app.util.view.ThemeUtils;
import net.sydelor.app.util.view.selector.SelectorDialog;
import net.sydelor.core.analytics.Logger;
import net.sydelor.core.common.ObjectMapper;
import net.sydelor.core.common.utils.LocalDateTimeUtils;
import net.sydelor.core.common.utils.crypto.CryptoHelper;
import net.sydelor.core.db.model.OfflineSlot;
import net.sydelor.core.db.model.OfflineSlotEvent;
import net.sydelor.core.db.utils.ListUtils;
import net.sydelor.core.model.Login;
import net.sydelor.core.navigation.util.ActivityUtils;
import net.sydelor.core.network.helper.UrlResolver;
import net.sydelor.core.preferences.NotificationCachePreference;
import net.sydelor.core.preferences.SettingsPrefUtils;
import net.sydelor.core.preferences.SharedPrefsUtils;

public class DashboardActivity extends SydelorSessionActivity implements WebLoginTokenRetriever,
        ConnectLoginTokenRetriever {

    public static final String EXTRA_LOCATION_SERVICE_REQUIRED = "extra_location_service_required";
    public static final String EXTRA_MODULE_SPECIFIC_ACTIVITY = "module_activity";
    public static final String EXTRA_JWT_EXPIRY_TOMORROW_REMINDER_TIME = "extra_jwt_expiry_tomorrow_reminder";

    private static final Logger log = Logger.getLogger(DashboardActivity.class);

    private static final int BACK_PRESSED_FLAG_RESET_TIME_INTERVAL_MILLIS = 3500;
    private static final String PREF_PROFILE_LIST = "profile_list";
    private static final String PREF_ACTIVE_PROFILE_ID = "active_profile_id";

    private ListDashboardBinding viewBinding;

    private Map<DashboardItemPosition, DashboardItem> dashboardModuleMap;
    private GridLayoutManager layoutManager;
    private DashboardItemsAdapter adapter;
    private List<DashboardItem> dashboardItems;
    private DashboardViewModel viewModel;
    private ThLoadingDialog loadingDialog;
    private SettingsPrefUtils userPrefUtils;

    private boolean backButtonPressedOnce;

    @Inject
    OfflineRepository offlineRepository;
    @Inject
    OfflineService offlineService;
    @Inject
    SharedPrefsUtils sharedPrefsUtils;
    @Inject
    UserSession userSession;
    @Inject
    LocationService locationService;
    @Inject
    CommonService commonService;
    @Inject
    IspDataModule ispDataModule;
    @Inject
    TLogModule tLogModule;
    @Inject
    MarModule marModule;
    @Inject
    ScheduleModule scheduleModule;
    @Inject
    TimesheetModule timesheetModule;
    @Inject
    SCommModule scommModule;
    @Inject
    TimeTrackingModule timeTrackingModule;
    @Inject
    VideoLibraryModule videoLibraryModule;
    @Inject
    SettingsModule settingsModule;
    @Inject
    NotificationClient notificationClient;
    @Inject
    PFinModule pfinModule;
    @Inject
    PasswordResetModule passwordResetModule;
    @Inject
    NotificationAlertModule notificationAlertModule;
    @Inject
    ViewModelProvider.Factory viewModelFactory;
    @Inject
    ImageHolder imageHolder;

    private boolean refreshDashboardOnResume = false;
    private boolean hasRequestedPermission = false;

    // Opens the system settings when the permission was denied and can no longer be asked for
    private final ActivityResultLauncher<String[]> requestNotificationPermissionLauncher =
            registerForActivityResult(
                    new ActivityResultContracts.RequestMultiplePermissions(),
                    grantResults -> {
                        if (SDK_INT >= TIRAMISU) {
                            boolean isGranted = Boolean.TRUE
                                    .equals(grantResults.get(Manifest.permission.POST_NOTIFICATIONS));
                            boolean showRationale = shouldShowRequestPermissionRationale(
                                    Manifest.permission.POST_NOTIFICATIONS);
                            if (!isGranted && !showRationale) {
                                openNotificationSettings();
                            }
                        }
                    }
            );

    @Override
    public void onCreate(Bundle savedInstanceState) {
        ThemeUtils.setApplicableNoActionBarAppTheme(this);

        viewBinding = ListDashboardBinding.inflate(getLayoutInflater());
        setContentView(viewBinding.getRoot());

        super.onCreate(savedInstanceState);

        ((MainApplication) getApplication()).getAppComponent()
                .getDashboardSubcomponentFactory()
                .create(this)
                .inject(this);

        viewModel = new ViewModelProvider(this, viewModelFactory)
                .get(DashboardViewModel.class);

        Login loggedInUser = viewModel.getLoggedInUser(this);

        if (loggedInUser == null) {
            return;
        }

        userPrefUtils = SettingsPrefUtils.Companion
                .getUserSharedPref(this, loggedInUser.getLoginName(), loggedInUser.getProviderCode());

        loadingDialog = new ThLoadingDialog(this);

        loadObservers(loggedInUser);

        initAppBar();
        setProfile(loggedInUser);
        retrieveProfileList();
        initDashboard();
        checkJwtTokenExpiry(loggedInUser);

        handleLoginFromNotification();
    }

    private void loadObservers(Login loggedInUser) {
        viewModel.getLoadingState().observe(this, loading -> {
            if (loading) {
                loadingDialog.show();
            } else {
                loadingDialog.dismiss();
            }
        });

        viewModel.getAuthToken().observe(this, result -> {
            if (result instanceof Result.Success) {
                var authToken = ((Result.Success<AuthToken>) result).getValue();

                var biometricLoginPayload = new BiometricLoginPayload(
                        loggedInUser.getLoginName(),
                        loggedInUser.getProviderCode(),
                        authToken.getToken()
                );

                BiometricAuthentication.INSTANCE.enrollCredentialToKeystore(
                        this,
                        sharedPrefsUtils,
                        biometricLoginPayload,
                        () -> DialogBuilder.buildOkDialog(this, R.string.biometric_authentication_updated).show(),
                        () -> {
                        }
                );

                viewModel.clearStatesToIdle();
            } else if (result instanceof Result.Failure) {
                DialogBuilder.buildOkDialog(this, ((Result.Failure) result)
                        .getError().getErrorMsg()).show();
            }
        });

        viewModel.getVerifyPass().observe(this, verifyPassUIState -> {
            if (verifyPassUIState instanceof VerifyPassUIState.Success) {
                var biometricUniqueId = userPrefUtils.getString("biometric_unique_id");
                viewModel.refreshToken(biometricUniqueId);
            } else if (verifyPassUIState instanceof VerifyPassUIState.Error) {
                var errorVerifyPass = (VerifyPassUIState.Error) verifyPassUIState;
                log.debug(errorVerifyPass.getErrorMessage());
                Toast.makeText(this, errorVerifyPass.getErrorMessage(), Toast.LENGTH_LONG).show();
                viewModel.clearStatesToIdle();
            }
        });

        viewModel.getWebLoginToken().observe(this, webLoginTokenState -> {
            if (webLoginTokenState instanceof WebLoginTokenUIState.Success) {
                var webLoginToken = ((WebLoginTokenUIState.Success) webLoginTokenState).getWebLoginToken();
                var moduleCode = webLoginToken.getModuleCode();
                var token = webLoginToken.getToken();

                if (moduleCode.equals("scomm")) {
                    var loginToken = UrlResolver.resolveWithoutApiUrl(R.string.url_web_login_for_scomm, token);

                    ActivityUtils.openLinkInBrowser(this, loginToken);

                } else if (moduleCode.equals(getString(R.string.web_login))) {
                    var loginToken = UrlResolver.resolveWithoutApiUrl(R.string.url_web_login, token,
                            "therapmainandroidapp://launch");

                    ActivityUtils.openLinkInBrowser(this, loginToken);

                } else if (moduleCode.equals(getString(R.string.help))) {
                    var url = UrlResolver.resolveWithoutApiUrl(R.string.url_web_help_link, getString(R.string.url_salesforce_support
                            , ((DashboardLink) Objects.requireNonNull(dashboardModuleMap.get(DashboardItemPosition.HELP))).getLink()), token);

                    ActivityUtils.openLinkInBrowser(this, url);
                }

                viewModel.clearStatesToIdle();
            } else if (webLoginTokenState instanceof WebLoginTokenUIState.ConnectLoginTokenSuccess) {
                var connectToken = ((WebLoginTokenUIState.ConnectLoginTokenSuccess) webLoginTokenState).getToken();
                String encryptedToken = CryptoHelper.INSTANCE.encrypt(connectToken, "ENCRYPTION_KEY_PLACEHOLDER");

                Login currentUser = viewModel.getLoggedInUser(this);
                if (StringUtils.isNotEmpty(encryptedToken) && currentUser != null) {
                    SydelorConnectUtils.openConnectApp(this, currentUser.getLoginName(),
                            currentUser.getProviderCode(), encryptedToken);
                }

                viewModel.clearStatesToIdle();
            } else if (webLoginTokenState instanceof WebLoginTokenUIState.Error) {
                var errorMessage = ((WebLoginTokenUIState.Error) webLoginTokenState).getErrorMessage();

                log.debug(errorMessage);

                DialogBuilder.buildOkDialog(this, errorMessage, (dialogInterface, i) -> {
                    viewModel.clearStatesToIdle();
                    dialogInterface.dismiss();
                }).show();
            } else if (webLoginTokenState instanceof WebLoginTokenUIState.ErrorConnectBadGateWay) {
                log.debug(WebLoginTokenUIState.ErrorConnectBadGateWay.class.getSimpleName());

                DialogBuilder.buildOkDialog(this, getString(R.string.sydelor_connect_bad_gateway), (dialogInterface, i) -> {
                    viewModel.clearStatesToIdle();
                    dialogInterface.dismiss();
                }).show();
            }
        });
    }

    private void checkJwtTokenExpiry(Login loggedInUser) {
        BiometricAuthentication.OnDecryptionListener onDecryptionListener = biometricLoginPayloadList -> {
            for (var loginPayload : biometricLoginPayloadList) {
                if (loginPayload.getLoginName().equals(loggedInUser.getLoginName()) &&
                        loginPayload.getProviderCode().equals(loggedInUser.getProviderCode())) {
                    checkJwtTokenExpiryAlert(loginPayload.getJwtToken());
                    break;
                }
            }
        };

        BiometricAuthentication.INSTANCE.decryptCredential(
                this,
                sharedPrefsUtils,
                onDecryptionListener,
                () -> log.debug("Failed to load biometric credentials for expiry check"),
                false
        );
    }

    private void checkJwtTokenExpiryAlert(String jwtToken) {
        Date tokenValidity = JWTUtils.jwtExpireTimeInMillis(jwtToken);
        long tokenExpiryReminderTime = userPrefUtils
                .getLong(DashboardActivity.EXTRA_JWT_EXPIRY_TOMORROW_REMINDER_TIME, -1);

        if (StringUtils.isNotEmpty(jwtToken) &&
                JWTUtils.shouldShowExpiryAlert(tokenExpiryReminderTime, tokenValidity)) {
            long remainingTime =
                    tokenValidity.getTime() - Calendar.getInstance(TimeZone.getDefault()).getTimeInMillis();

            if (remainingTime > 0) {
                showOptionJwtTokenExpiryAlert(getString(R.string.jwt_token_expiry_alert,
                        DateTimeUtils.dateLongToUnitString(this, remainingTime)));
            }
        }
    }

    private void showOptionJwtTokenExpiryAlert(String message) {
        var selectorDialog = new SelectorDialog(this);
        selectorDialog.setTitle(R.string.warning);
        selectorDialog.setMessage(message);
        selectorDialog.setCancelable(false);

        selectorDialog.addItem(R.string.update_now, view -> {
            selectorDialog.dismiss();

            DialogExtKtKt.showInputEntryDialog(this, R.string.verification,
                    R.string.enter_your_password_to_verify, R.string.password,
                    129, (dialog, result) -> {
                        if (!TextUtils.isEmpty(result)) {
                            viewModel.verifyPassword(result);
                            dialog.dismiss();
                        } else {
                            Toast.makeText(this, R.string.pass_can_not_be_empty, Toast.LENGTH_LONG).show();
                        }
                    });
        });

        selectorDialog.addItem(R.string.remind_me_tomorrow, view -> {
            selectorDialog.dismiss();
            Calendar nextDay = LocalDateTimeUtils.loadNextDay();
            userPrefUtils.setLong(DashboardActivity.EXTRA_JWT_EXPIRY_TOMORROW_REMINDER_TIME,
                    nextDay.getTimeInMillis());
        });

        selectorDialog.addItem(R.string.dismiss, view -> {
            selectorDialog.dismiss();
            userPrefUtils.remove(DashboardActivity.EXTRA_JWT_EXPIRY_TOMORROW_REMINDER_TIME);
        });

        selectorDialog.show();
    }

    private void initAppBar() {
        viewBinding.appBarLayout.addOnOffsetChangedListener(new AppBarStateChangeListener() {
            @Override
            public void onStateChanged(AppBarLayout appBarLayout, State state) {
                if (state == null || appBarLayout == null) {
                    return;
                }

                switch (state) {
                    case COLLAPSED:
                        viewBinding.toolbar.setVisibility(View.VISIBLE);
                        break;
                    case EXPANDED:
                        viewBinding.toolbar.setVisibility(View.GONE);
                        break;
                }
            }
        });
    }

    private void initDashboard() {
        dashboardModuleMap = new TreeMap<>();

        initDashboardRecyclerView();

        viewBinding.swipeRefreshLayout.setColorSchemeResources(android.R.color.white);
        viewBinding.swipeRefreshLayout.setProgressBackgroundColorSchemeResource(R.color.sydelor_orange);
        viewBinding.swipeRefreshLayout.setOnRefreshListener(() -> refreshDashboard(true, true));
    }

    private void initNotificationDeviceToken() {
        notificationClient.getDeviceTokenAndInstallationId(
                ContextCompat.getMainExecutor(this),
                this::uploadDeviceToken
        );
    }

    private void deactivateDeviceToken() {
        notificationClient.getDeviceTokenAndInstallationId(
                ContextCompat.getMainExecutor(this),
                (deviceToken, deviceUniqueID) -> unregisterDeviceToken(deviceUniqueID)
        );
    }

    private void handleLoginFromNotification() {
        final NotificationCachePreference pref = new NotificationCachePreference(this);
        String notificationPayloadValue = pref.getString("BundleKey_redirect_from_notification_payload", "");
        pref.clear();

        if (notificationPayloadValue.isEmpty()) {
            return;
        }

        final Intent intent = new Intent(this, MarPushNotificationActivity.class);
        intent.putExtra("BundleKey_redirect_from_notification_clicked", true);
        intent.putExtra("BundleKey_redirect_from_notification_payload", notificationPayloadValue);

        ActivityUtils.startActivity(this, intent);
    }

    private void requestNotificationPermission() {
        hasRequestedPermission = true;
        initNotificationDeviceToken();

        if (!notificationClient.areNotificationsEnabled() &&
                userPrefUtils.getBoolean("notification_permission_enable", true)) {
            showNotificationPermissionRationaleDialog();
        }
    }

    private void showNotificationPermissionRationaleDialog() {
        DialogBuilder.buildYesNoDialogWithCustomLabels(this,
                getString(R.string.notification_permission),
                getString(R.string.notification_permission_dialog_body),
                getString(R.string.ok),
                getString(R.string.cancel),
                false,
                (dialog, which) -> launchNotificationPermission(),
                (dialog, which) -> {
                    userPrefUtils.setBoolean("notification_permission_enable", false);
                    dialog.dismiss();
                })
                .show();
    }

    @SuppressLint("AnnotateVersionCheck")
    private void launchNotificationPermission() {
        if (SDK_INT >= TIRAMISU) {
            requestNotificationPermissionLauncher
                    .launch(new String[]{Manifest.permission.POST_NOTIFICATIONS});
        } else {
            openNotificationSettings();
        }
    }

    private void openNotificationSettings() {
        var notificationIntent = new Intent(ACTION_APP_NOTIFICATION_SETTINGS);
        notificationIntent.putExtra(EXTRA_APP_PACKAGE, getPackageName());
        ActivityUtils.startActivityForImplicitIntent(this, notificationIntent,
                R.string.error_no_application_found);
    }

    private void uploadDeviceToken(String deviceToken, String deviceUniqueID) {
        log.debug("Firebase: " + deviceToken);
        log.debug("Firebase deviceUniqueID: " + deviceUniqueID);

        commonService.registerDeviceToken(deviceToken, deviceUniqueID, new DefaultMessageHandler(this, false, true) {

            @Override
            public void onSuccess(Message msg) {
                super.onSuccess(msg);
            }

            @Override
            public void onFailure(ErrorDetails errorDetails) {
            }
        });
    }

    private void unregisterDeviceToken(String deviceUniqueID) {
        log.debug("Firebase deviceUniqueID: " + deviceUniqueID);

        commonService.unregisterDeviceToken(deviceUniqueID, new DefaultMessageHandler(this, false, true) {

            @Override
            public void onSuccess(Message msg) {
                super.onSuccess(msg);
            }

            @Override
            public void onFailure(ErrorDetails errorDetails) {
            }
        });
    }

    private void initDashboardRecyclerView() {
        dashboardItems = new ArrayList<>(dashboardModuleMap.values());
        adapter = new DashboardItemsAdapter(dashboardItems, this, this, this);

        int spanCount = ResConfigUtils.isScreenOrientationPortrait(this) ? 2 : 3;
        layoutManager = new GridLayoutManager(this, spanCount);
        viewBinding.recyclerView.enableEmptyView(false);
        viewBinding.recyclerView.enableDivider(false);
        viewBinding.recyclerView.setHapticFeedbackEnabled(true);
        viewBinding.recyclerView.setAdapter(adapter);
        viewBinding.recyclerView.setLayoutManager(layoutManager);

        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                return adapter.getDashboardItemType(position) == DashboardItemType.TITLE ?
                        layoutManager.getSpanCount() : 1;
            }
        });
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            layoutManager.setSpanCount(3);
        } else {
            layoutManager.setSpanCount(2);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuHelper.addLogoutMenuItem(menu, this);

        return true;
    }

    @Override
    public void onBackPress() {
        if (backButtonPressedOnce) {
            LogoutHelper.cleanup(this);

            finish();
        } else {
            backButtonPressedOnce = true;
            Toast.makeText(this, getString(R.string.press_back_to_exit), Toast.LENGTH_LONG).show();

            resetBackPressedFlagOnIdle();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        if (refreshDashboardOnResume) {
            retrieveProfileList();
            refreshDashboard(false, true);
        } else {
            refreshDashboardOnResume = true;
        }

        if (OfflineUtils.isOfflineEnable()) {
            showOfflineSyncOption();
        }

        backButtonPressedOnce = false;
    }

    @Override
    protected void onStart() {
        super.onStart();
        cleanup();
    }

    public void onLogoutButtonClick(View view) {
        MenuHelper.showLogoutConfirmationDialog(this);
    }

    private void resetBackPressedFlagOnIdle() {
        Handler handler = new Handler(Looper.getMainLooper());
        handler.postDelayed(() -> backButtonPressedOnce = false, BACK_PRESSED_FLAG_RESET_TIME_INTERVAL_MILLIS);
    }

    private void showOfflineSyncOption() {
        viewModel.checkForOfflineSlotEvents(() -> {
            DialogBuilder.buildYesNoDialogWithCustomLabels(this,
                    getString(R.string.label_offline_upload),
                    getString(R.string.msg_offline_upload_acknowledgement),
                    getString(R.string.label_upload),
                    getString(R.string.cancel),
                    false,
                    (dialog, which) -> syncOfflineSlotEvents(),
                    null)
                    .show();
        });
    }

    private void syncOfflineSlotEvents() {
        offlineRepository.getOfflineSlotEvents(new DefaultDbResult<OfflineSlotEvent>(this) {
            @Override
            public void onSuccess(List<? extends OfflineSlotEvent> data) {
                super.onSuccess(data);
                List<OfflineSlotEvent> events = ListUtils.copy(data);

                offlineService.offlineSync(events, new DefaultMessageHandler(DashboardActivity.this) {
                            @Override
                            public void onSuccess(Message msg) {
                                super.onSuccess(msg);
                                clearOfflineEventFromDB(events);
                            }
                        }
                );
            }
        });
    }

    private void clearOfflineEventFromDB(List<OfflineSlotEvent> events) {
        offlineRepository.clearOfflineSlotEvents(new DefaultDbResult<OfflineSlotEvent>(this) {
            @Override
            public void onSuccess() {
                super.onSuccess();

              Map<String, Boolean> processedSlotIds = new HashMap<>();

                for (OfflineSlotEvent event : events) {
                    if (event.getSlotId() != null && !processedSlotIds.containsKey(event.getSlotId())) {
                        processedSlotIds.put(event.getSlotId(), true);
                        offlineRepository.removeOfflineSlot(event.getSlotId(),
                                new DefaultDbResult<OfflineSlot>(DashboardActivity.this) {
                                });
                    }
                }

                showSyncSuccessDialog();
            }
        });
    }

    private void showSyncSuccessDialog() {
        DialogBuilder.buildOkDialog(this, R.string.msg_offline_upload_successful).show();
    }

    private void retrieveProfileList() {
        commonService.retrieveProfileList(new DefaultMessageHandler(this) {

            @Override
            public void onSuccess(Message msg) {
                List<Profile> profileList = (List<Profile>) msg.obj;
                log.debug("retrieveProfileList onSuccess. profileList={}", profileList.size());

                if (!existsActiveProfile(profileList)) {
                    DialogBuilder.buildOkDialog(DashboardActivity.this, R.string.no_default_profile_selected,
                            false, (dialog, which) -> LogoutHelper.logoutAndStartLoginActivity(DashboardActivity.this)).show();
                    return;
                }

                Collections.sort(profileList);
                setProfileProperties(profileList);
                setActiveProfileInUserSession(profileList);
                setSelectedProfile(userSession.getInt(PREF_ACTIVE_PROFILE_ID), profileList);
                saveUserProfiles(profileList);
            }

            @Override
            public void onFailure(ErrorDetails errorDetails) {
                super.onFailure(errorDetails);

                List<Profile> profileList = getSavedUserProfiles();

                if (CollectionUtils.isEmpty(profileList)) {
                    return;
                }

                setProfileProperties(profileList);
                setSelectedProfile(userSession.getInt(PREF_ACTIVE_PROFILE_ID), profileList);
            }
        });
    }

    public List<Profile> getSavedUserProfiles() {
        Type type = new TypeToken<List<Profile>>() {
        }.getType();

        ObjectMapper mapper = new ObjectMapper();
        return mapper.readValue(userSession.getString(PREF_PROFILE_LIST), type);
    }

    public void saveUserProfiles(List<Profile> profileList) {
        final ObjectMapper mapper = new ObjectMapper();
        String value = mapper.writeValueAsString(profileList);
        userSession.putString(PREF_PROFILE_LIST, value);
    }

    private boolean existsActiveProfile(List<Profile> profileList) {
        for (Profile profile : profileList) {
            if (Boolean.TRUE.equals(profile.isActiveProfile())) {
                return true;
            }
        }

        return false;
    }

    private void setActiveProfileInUserSession(List<Profile> profileList) {
        for (Profile profile : profileList) {
            if (Boolean.TRUE.equals(profile.isActiveProfile())) {
                userSession.putInt(PREF_ACTIVE_PROFILE_ID, profile.getId());
                break;
            }
        }
    }

    private void setProfile(Login login) {
        viewBinding.profileName.setText(
                StringUtils.joinWithDelimiter(" ", login.getFirstName(), login.getLastName()));

        viewBinding.profileTitle.setText(login.getTitle());
    }

    private void setProfileProperties(List<Profile> profileList) {
        viewBinding.switchProfile.setOnClickListener(v -> showProfileListBottomSelector(profileList));
    }

    private void showProfileListBottomSelector(List<Profile> profileList) {
        SelectorBottomSheetDialog dialog = new SelectorBottomSheetDialog(this);
        dialog.setTitle(R.string.switch_profile);

        for (Profile profile : profileList) {
            dialog.addItem(profile.getName(), isProfileSelected(profile), v -> switchProfile(profile));
        }

        dialog.setCancel(R.string.cancel, v -> dialog.dismiss());
        dialog.show();
    }

    private boolean isProfileSelected(Profile profile) {
        return profile.getId() == userSession.getInt(PREF_ACTIVE_PROFILE_ID);
    }

    private void switchProfile(Profile selectedProfile) {
        log.debug("onNavigationItemSelected: selected profile={}", selectedProfile);

        if (isProfileSelected(selectedProfile)) {
            return;
        }

        commonService.switchToProfile(selectedProfile.getId(), new DefaultMessageHandler(this) {

            @Override
            public void onSuccess(Message msg) {
                log.debug("switchToProfile onSuccess. returned value={}", msg.obj);

                userSession.putInt(PREF_ACTIVE_PROFILE_ID, selectedProfile.getId());
                setSelectedProfile(selectedProfile);
            }

            @Override
            public void postErrorDisplay(ErrorDetails errorDetails) {
                log.debug("switchToProfile - postErrorDisplay:");
            }
        });
    }

    private void setSelectedProfile(int profileId, List<Profile> profileList) {
        for (Profile profile : profileList) {
            if (profile.getId() == profileId) {
                setSelectedProfile(profile);
                break;
            }
        }
    }

    private void setSelectedProfile(Profile profile) {
        viewBinding.switchProfileLabel.setText(profile.getName());
        refreshDashboard(false, false);
    }

    private void cleanup() {
        imageHolder.setImage(null);

        locationService.stopLocationUpdates();

        if (locationService.isLocationServiceDisabled()) {
            locationService.cleanup();
        }

        for (DashboardItem item : dashboardModuleMap.values()) {
            if (item instanceof DashboardModule) {
                DashboardModule dashboardModule = (DashboardModule) item;
                dashboardModule.getSydelorModule().cleanup();
            }
        }
    }

    private void initDashboardModules(List<String> enabledModuleList) {
        for (String moduleCode : enabledModuleList) {
            addDashboardModule(moduleCode);
        }
    }

    @SuppressLint("NonConstantResourceId")
    private void addDashboardModule(String moduleCode) {
        if (moduleCode.equals(ispDataModule.getCode())) {
            dashboardModuleMap.put(DashboardItemPosition.ISP_DATA,
                    new DashboardModule(ispDataModule, R.drawable.ic_isp_data));
        } else if (moduleCode.equals(tLogModule.getCode())) {
            dashboardModuleMap.put(DashboardItemPosition.T_LOG,
                    new DashboardModule(tLogModule, R.drawable.ic_tlog));
        } else if (moduleCode.equals(marModule.getCode())) {
            dashboardModuleMap.put(DashboardItemPosition.MAR,
                    new DashboardModule(marModule, R.drawable.ic_mar));
        } else if (moduleCode.equals(scheduleModule.getCode())) {
            dashboardModuleMap.put(DashboardItemPosition.SCHEDULING_EVV,
                    new DashboardModule(scheduleModule, R.drawable.ic_scheduling));
        } else if (moduleCode.equals(timesheetModule.getCode())) {
            dashboardModuleMap.put(DashboardItemPosition.TIMESHEET,
                    new DashboardModule(timesheetModule, R.drawable.ic_timesheet));
        } else if (moduleCode.equals(scommModule.getCode())) {
            dashboardModuleMap.put(DashboardItemPosition.S_COMM,
                    new DashboardModule(scommModule, R.drawable.ic_scomm));
        } else if (moduleCode.equals(timeTrackingModule.getCode())) {
            dashboardModuleMap.put(DashboardItemPosition.TIME_TRACKING,
                    new DashboardModule(timeTrackingModule, R.drawable.ic_time_tracking));
        } else if (moduleCode.equals(videoLibraryModule.getCode())) {
            dashboardModuleMap.put(DashboardItemPosition.VIDEO_LIBRARY,
                    new DashboardModule(videoLibraryModule, R.drawable.ic_video_library));
        } else if (moduleCode.equals(pfinModule.getCode())) {
            dashboardModuleMap.put(DashboardItemPosition.P_FIN,
                    new DashboardModule(pfinModule, R.drawable.ic_pfin));
        } else if (moduleCode.equals(passwordResetModule.getCode())) {
            dashboardModuleMap.put(DashboardItemPosition.PASSWORD_RESET,
                    new DashboardModule(passwordResetModule, R.drawable.ic_password_reset));
        }
    }

    private void addLocalModules() {
        Intent intent = new Intent(this, SettingsActivity.class);

        DashboardLocalModule localModule = new DashboardLocalModule(getString(R.string.title_settings),
                R.drawable.ic_settings, intent);

        dashboardModuleMap.put(DashboardItemPosition.SETTINGS, localModule);
    }

    @SuppressLint("NonConstantResourceId")
    void addDashboardLinks(List<String> enabledModuleList) {
        String help = SydelorLinksHelper.parseSydelorLinksAsset(this).getHelp();
        String url = SydelorLinksHelper.getLink(help);

        dashboardModuleMap.put(DashboardItemPosition.LINK_TITLE,
                new DashboardTitle(getString(R.string.links_dashboard)));
        dashboardModuleMap.put(DashboardItemPosition.WEB_LOGIN,
                new DashboardLink(getString(R.string.web_login), R.drawable.ic_web, UrlResolver.getBaseUrl()));
        if (enabledModuleList.contains(SydelorConnectLinkModule.INSTANCE.getCode())) {
            dashboardModuleMap.put(DashboardItemPosition.CONNECT,
                    new DashboardLink(getString(R.string.sydelor_connect), R.drawable.ic_connect_logo, ""));
        }
        dashboardModuleMap.put(DashboardItemPosition.HELP,
                new DashboardLink(getString(R.string.help), R.drawable.ic_help, url));
    }

    @Override
    public void onRetrieveWebLoginToken(String moduleCode) {
        viewModel.retrieveWebLoginToken(moduleCode);
    }

    @Override
    public void retrieveConnectLoginToken() {
        viewModel.retrieveConnectLoginToken();
    }

    private void refreshDashboard(boolean swipeToRefresh, boolean showLoadingProgress) {
        viewBinding.swipeRefreshLayout.setRefreshing(swipeToRefresh);

        commonService.retrieveEnabledModules(new DefaultMessageHandler(this, false, showLoadingProgress) {

            @Override
            public void onSuccess(Message msg) {
                EnabledSydelorModules enabledSydelorModules = (EnabledSydelorModules) msg.obj;

                dashboardModuleMap.clear();
                List<String> enabledModuleList = enabledSydelorModules.getModules() == null
                        ? new ArrayList<>()
                        : enabledSydelorModules.getModules();

                initDashboardModules(enabledModuleList);
                addDashboardLinks(enabledModuleList);

                if (enabledModuleList.contains("push-notif")) {
                    if (!hasRequestedPermission) {
                        requestNotificationPermission();
                    }
                } else {
                    deactivateDeviceToken();
                }
            }

            @Override
            public void handleMessage(RequestStatus requestStatus, Object msg) {
                super.handleMessage(requestStatus, msg);
                addLocalModules();

                dashboardItems = new ArrayList<>(dashboardModuleMap.values());
                adapter.update(dashboardItems);
                retrieveDashboardNotifications();
            }

            @Override
            public void onFailure(ErrorDetails errorDetails) {
            }
        });
    }

    private void retrieveDashboardNotifications() {
        commonService.retrieveDashboardNotifications(new DefaultMessageHandler(this, false, true) {

            @Override
            public void handleMessage(RequestStatus requestStatus, Object msg) {
                viewBinding.swipeRefreshLayout.setRefreshing(false);
                super.handleMessage(requestStatus, msg);
            }

            @Override
            public void onSuccess(Message msg) {
                DashboardNotification notification = (DashboardNotification) msg.obj;

                if (dashboardModuleMap.containsKey(DashboardItemPosition.T_LOG)) {
                    updateNotificationCount(tLogModule.getCode(), notification.getTLogCount());
                }
                if (dashboardModuleMap.containsKey(DashboardItemPosition.S_COMM)) {
                    updateNotificationCount(scommModule.getCode(), notification.getSCommCount());
                }
            }

            @Override
            public void onFailure(ErrorDetails errorDetails) {
            }
        });
    }

    private void updateNotificationCount(String moduleCode, int count) {
        adapter.updateDashboardNotificationCount(moduleCode, count);
    }
}
