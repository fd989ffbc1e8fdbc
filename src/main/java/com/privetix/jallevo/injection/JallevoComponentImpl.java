/*
 * Implements JallevoComponent in two ways: getters that hand back objects from a
 * JallevoAddonComponent, and inject routines that set those objects into app classes through each
 * class's MembersInjector helper. A caller gets a ComponentBuilder from builder(), supplies a
 * FragmentBaseModule and an addon component (a MsgAlertBuilderModule is optional), and calls
 * build(); build() then runs initialize() to set up the shared fields. Each public inject(X)
 * passes X to a private routine that reads every dependency from the addon at that moment.
 * Fragment routines also get alert builders tied to one Activity that the component fetches once
 * and then reuses. The network-state provider and the video pre-publish task provider are kept in
 * fields and handed to objects that read them later.
 */
package com.privetix.jallevo.injection;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import base.app.framework.beans.alert.AlertBuilder;
import base.app.framework.beans.alert.module.AlertBuilderProxy;
import base.app.framework.beans.alert.module.MsgAlertAdapterModule;
import base.app.framework.beans.alert.module.MsgAlertBuilderModule;
import app.download.api.Downloader;
import app.core.framework.module.network.HttpClient2;
import app.core.framework.net.http.HttpCache;
import app.core.framework.module.network.NetState;
import app.core.framework.module.network.params.RequestParamsFactory;
import account.model.AccountProfile;
import app.cookie.CookieManager;
import statistics.StatisticsManager;
import base.app.system.share.ShareConfig;

import com.privetix.framework.tools.taskqueue.VideoPrePublishTask;
import com.privetix.jallevo.AppMembersInjector;
import com.privetix.jallevo.JallevoAppManager;
import com.privetix.jallevo.api.ApiHelper;
import com.privetix.jallevo.api.ApiHelperMembersInjector;
import com.privetix.jallevo.domain.ApkDownloader;
import com.privetix.jallevo.domain.ApkDownloaderMembersInjector;
import com.privetix.jallevo.domain.AppData;
import com.privetix.jallevo.injection.module.fragment.FragmentBaseModule;
import com.privetix.jallevo.injection.module.fragment.FragmentBaseModuleFactory;
import com.privetix.jallevo.manager.base.AppDataHolder;
import com.privetix.jallevo.manager.base.AppDataHolderMembersInjector;
import com.privetix.jallevo.manager.service.ALogServerManager;
import com.privetix.jallevo.manager.service.ALogServerManagerMembersInjector;
import com.privetix.jallevo.manager.service.AppInitializer;
import com.privetix.jallevo.manager.service.AppInitializerMembersInjector;
import com.privetix.jallevo.manager.service.AuthService;
import com.privetix.jallevo.manager.service.AuthServiceMembersInjector;
import com.privetix.jallevo.manager.service.DataManager;
import com.privetix.jallevo.manager.service.DataManagerMembersInjector;
import com.privetix.jallevo.manager.service.DownloadMusicManager;
import com.privetix.jallevo.manager.service.DownloadMusicManagerMembersInjector;
import com.privetix.jallevo.manager.sound.SoundManager;
import com.privetix.jallevo.presenter.videoheader.VideoHeaderPresenter;
import com.privetix.jallevo.presenter.videoheader.VideoHeaderPresenterMembersInjector;
import com.privetix.jallevo.test.bean.TestBean;
import com.privetix.jallevo.presentation.activity.mainmyvideo.AccountFragment;
import com.privetix.jallevo.presentation.activity.mainmyvideo.UserSpaceFragment;
import com.privetix.jallevo.presentation.activity.mainmyvideo.UserSpaceFragmentMembersInjector;
import com.privetix.jallevo.presentation.adapter.holder.AdapterFields;
import com.privetix.jallevo.presentation.adapter.holder.AdapterFieldsMembersInjector;
import com.privetix.jallevo.presentation.component.ClarityView;
import com.privetix.jallevo.presentation.component.ShareView;
import com.privetix.jallevo.presentation.component.ShareViewMembersInjector;
import com.privetix.jallevo.presentation.component.StyleChooseView;
import com.privetix.jallevo.presentation.component.StyleChooseViewMembersInjector;
import com.privetix.jallevo.presentation.component.subscaleimageview.SubScaleImageView;
import com.privetix.jallevo.presentation.component.subscaleimageview.SubScaleImageViewMembersInjector;
import com.privetix.jallevo.presentation.fragment.BaseFragment2_MembersInjector;
import com.privetix.jallevo.presentation.fragment.DashboardFragment;
import com.privetix.jallevo.presentation.fragment.DashboardFragment2;
import com.privetix.jallevo.presentation.fragment.DashboardFragment2MembersInjector;
import com.privetix.jallevo.presentation.fragment.DashboardFragmentMembersInjector;
import com.privetix.jallevo.presentation.fragment.EmailRegisterFragment;
import com.privetix.jallevo.presentation.fragment.EmailRegisterFragmentMembersInjector;
import com.privetix.jallevo.presentation.fragment.GameFragmentMembersInjector;
import com.privetix.jallevo.presentation.fragment.GameHistoryFragment;
import com.privetix.jallevo.presentation.fragment.GameHotFragment;
import com.privetix.jallevo.presentation.fragment.GameHotFragmentMembersInjector;
import com.privetix.jallevo.presentation.fragment.MarketAllFragment;
import com.privetix.jallevo.presentation.fragment.MarketFilterFragment;
import com.privetix.jallevo.presentation.fragment.MarketFragmentMembersInjector;
import com.privetix.jallevo.presentation.fragment.MarketHeadFragment;
import com.privetix.jallevo.presentation.fragment.MarketPicFragment;
import com.privetix.jallevo.presentation.fragment.MarketTextFragment;
import com.privetix.jallevo.presentation.fragment.MarketTransFragment;
import com.privetix.jallevo.presentation.fragment.MySpaceFragment;
import com.privetix.jallevo.presentation.fragment.MySpaceFragmentMembersInjector;
import com.privetix.jallevo.presentation.fragment.PhoneRegisterFragment;
import com.privetix.jallevo.presentation.fragment.PhoneRegisterFragmentMembersInjector;
import com.privetix.jallevo.presentation.fragment.RootNormalFragment;
import com.privetix.jallevo.presentation.fragment.RootNormalFragmentMembersInjector;
import com.privetix.jallevo.presentation.fragment.ToolFragment;
import com.privetix.jallevo.presentation.fragment.WebViewFragment;
import com.privetix.jallevo.presentation.fragment.WebViewFragmentMembersInjector;
import com.privetix.paidashicore.RecorderManager;
import com.privetix.paidashicore.RecorderManagerMembersInjector;
import com.privetix.paidashicore.bean.UserInfo;
import com.privetix.paidashicore.bean.database.DatabaseManager;
import com.privetix.paidashicore.bean.database.JallevoDbOpenHelper;
import com.privetix.paidashicore.device.manager.DeviceOrientation;
import com.privetix.paidashicore.device.manager.OrientationRecorder;
import com.privetix.paidashicore.device.manager.RootManager;
import com.privetix.paidashicore.device.manager.RotationManager;
import com.privetix.paidashicore.domain.table.PhotoItem;
import com.privetix.paidashicore.domain.table.PhotoWork;
import com.privetix.paidashicore.domain.table.VideoItem;
import com.privetix.paidashicore.domain.table.VideoTrunk;
import com.privetix.paidashicore.domain.table.VideoWork;
import com.privetix.paidashicore.domain.table.WorkPhotoTable;
import com.privetix.paidashicore.domain.table.WorkVideoTable;
import com.privetix.paidashicore.prepublish.VideoPrePublishTaskHolder;
import com.privetix.paidashicore.prepublish.VideoPrePublishTaskHolderMembersInjector;
import com.privetix.paidashicore.publish.application.tasks.PhotoPrePublishTask;
import com.privetix.paidashicore.publish.application.tasks.PhotoPrePublishTaskMembersInjector;
import com.privetix.paidashicore.publish.application.tasks.PublishTask;
import com.privetix.paidashicore.publish.application.tasks.PublishTaskMembersInjector;
import com.privetix.paidashicore.publish.application.tasks.SharePrePublishTask;
import com.privetix.paidashicore.publish.application.tasks.SharePrePublishTaskMembersInjector;
import com.privetix.paidashicore.publish.application.tasks.UploadPhotoTask;
import com.privetix.paidashicore.publish.application.tasks.UploadPhotoTaskMembersInjector;
import com.privetix.paidashicore.publish.application.tasks.UploadVideoTask;
import com.privetix.paidashicore.publish.application.tasks.UploadVideoTaskMembersInjector;
import com.privetix.paidashicore.record.CameraTarget;
import com.privetix.paidashicore.record.OrientationTarget;
import com.privetix.paidashicore.record.SurfaceTarget;
import com.privetix.paidashicore.record.media.core.Recorder;
import com.privetix.paidashicore.story.datacenter.StoryAssetCenter;
import com.privetix.paidashicore.story.datacenter.StoryAssetCenter_MembersInjector;
import com.privetix.paidashicore.story.datacenter.StoryWorkCenter;
import com.privetix.paidashicore.story.datacenter.StoryWorkCenter_MembersInjector;
import com.privetix.paidashicore.story.datacenter.table.AddOnVOTable;
import com.privetix.paidashicore.story.datacenter.table.WorkTable;
import com.privetix.paidashicore.story.domain.base.TrunkVO;
import com.privetix.paidashicore.story.domain.filter.FilterVO;
import com.privetix.paidashicore.story.domain.mediaclip.MusicClipVO;
import com.privetix.paidashicore.story.domain.mediaclip.PhotoClipVO;
import com.privetix.paidashicore.story.domain.mediaclip.VideoClipVO;
import com.privetix.paidashicore.story.domain.music.MusicVO;
import com.privetix.paidashicore.story.domain.transfer.TransferVO;
import com.privetix.paidashicore.story.domain.videoheader.VideoHeaderVO;
import com.privetix.paidashicore.story.domain.voice.VoiceVO;
import com.privetix.system.beans.shareManager.UmengShareManager;
import com.j256.ormlite.dao.Dao;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Component that hands out objects owned by a JallevoAddonComponent and fills the injectable
 * fields of app classes. Apart from the Activity provider, it keeps no instances of its own. Every
 * getter and every inject step asks the addon component again, so whether two calls see the same
 * object is decided there. Instances are made only through builder().
 */
public final class JallevoComponentImpl implements JallevoComponent {
    /**
     * Source of every value this component returns or injects. It is set once in initialize() and
     * cannot be null after build(), because build() throws when no addon was supplied.
     */
    private JallevoAddonComponent addonComponent;
    /**
     * Passed to AlertBuilderProxy each time an alert builder is made. build() puts a new
     * MsgAlertBuilderModule here when the caller gave none, so createAlertBuilder() can rely on it
     * being set.
     */
    private MsgAlertBuilderModule msgAlertBuilderModule;
    /**
     * Handed as-is to VideoPrePublishTaskHolder rather than resolved. Each get() on it calls the
     * addon's getVideoPrePublishTask() again, so the holder sees whatever the addon returns when
     * it asks, not a value fixed when it was injected.
     */
    private TaskQueueProvider videoPrePublishTaskProvider;
    /**
     * Shared source behind every injected network-state Lazy. Each inject routine wraps it in its
     * own DoubleCheck.lazy, so each injected object resolves NetState at most once, on its first
     * get(), and does so separately from every other injected object.
     */
    private NetStateProvider netStateProvider;
    /**
     * Memoizing provider for the Activity. The first get() asks the FragmentBaseModule factory,
     * and each later get() returns that same Activity for as long as this component lives.
     * Fragments injected later therefore still get alert builders bound to the first Activity
     * obtained.
     */
    private Provider<Activity> activityProvider;

    // Builds a new alert builder bound to the current activity on every call.
    private AlertBuilder createAlertBuilder() {
        // Reading activityProvider here means the first alert builder this component makes is what
        // triggers the Activity lookup. Every fragment inject routine calls this method at least
        // once, and some call it twice.
        return AlertBuilderProxy.proxyProvideViewAlertBuilder(msgAlertBuilderModule, activityProvider.get());
    }

    /**
     * ComponentBuilder has a private constructor, so this is the only way code outside this class
     * can start building a component. The builder begins with no parts set.
     */
    public static ComponentBuilder builder() {
        return new ComponentBuilder();
    }

    /**
     * Like each getter in this class, returns the addon's value as it is. If the addon yields
     * null, Preconditions.checkNotNull throws a NullPointerException with the quoted message
     * instead of passing null to the caller. Nothing is cached, so repeated calls return whatever
     * the addon returns each time.
     */
    @Override
    public Application application() {
        return Preconditions.checkNotNull(addonComponent.application(), "Cannot return null from a non-@Nullable component method");
    }

    /**
     * context() and provideAppContext() are separate addon lookups. Inject routines use context()
     * for fields named context and provideAppContext() for package-context fields. ShareView and
     * AdapterFields receive both.
     */
    @Override
    public Context context() {
        return Preconditions.checkNotNull(addonComponent.context(), "Cannot return null from a non-@Nullable component method");
    }

    @Override
    public ALogServerManager getALogServerManager() {
        return Preconditions.checkNotNull(addonComponent.getALogServerManager(), "Cannot return null from a non-@Nullable component method");
    }

    /**
     * Injected into JallevoAppManager, ApiHelper, AuthService, AppDataHolder, ShareView,
     * RootNormalFragment, UserSpaceFragment and DashboardFragment.
     */
    @Override
    public AppData getAppData() {
        return Preconditions.checkNotNull(addonComponent.getAppData(), "Cannot return null from a non-@Nullable component method");
    }

    @Override
    public SharedPreferences getAppDataPrefs() {
        return Preconditions.checkNotNull(addonComponent.getAppDataPrefs(), "Cannot return null from a non-@Nullable component method");
    }

    /**
     * Most routines that inject an HTTP client use this one: pre-publish and share tasks,
     * managers, views, the presenter and every fragment that takes a client.
     */
    @Override
    public HttpClient2 getAsyncHttpRequestClient() {
        return Preconditions.checkNotNull(addonComponent.getAsyncHttpRequestClient(), "Cannot return null from a non-@Nullable component method");
    }

    /**
     * DataManager and AdapterFields receive this cache through their inject routines.
     */
    @Override
    public HttpCache getCache() {
        return Preconditions.checkNotNull(addonComponent.getCache(), "Cannot return null from a non-@Nullable component method");
    }

    /**
     * JallevoAppManager receives this cookie manager.
     */
    @Override
    public CookieManager getCookieManager() {
        return Preconditions.checkNotNull(addonComponent.getCookieManager(), "Cannot return null from a non-@Nullable component method");
    }

    @Override
    public DeviceOrientation getDeviceOrientation() {
        return Preconditions.checkNotNull(addonComponent.getDeviceOrientation(), "Cannot return null from a non-@Nullable component method");
    }

    @Override
    public Downloader getDownload() {
        // ApkDownloader receives this downloader as its download field.
        return Preconditions.checkNotNull(addonComponent.getDownload(), "Cannot return null from a non-@Nullable component method");
    }

    @Override
    public DownloadMusicManager getDownloadMusicManager() {
        return Preconditions.checkNotNull(addonComponent.getDownloadMusicManager(), "Cannot return null from a non-@Nullable component method");
    }

    /**
     * GameHotFragment receives this DataManager through GameHotFragmentMembersInjector.
     * inject(DataManager) is the routine that fills a DataManager's own fields.
     */
    @Override
    public DataManager getGameDataManager() {
        return Preconditions.checkNotNull(addonComponent.getGameDataManager(), "Cannot return null from a non-@Nullable component method");
    }

    /**
     * A second CookieManager, separate from getCookieManager(); JallevoAppManager receives the
     * one from getCookieManager().
     */
    @Override
    public CookieManager getGoplayCookieManager() {
        return Preconditions.checkNotNull(addonComponent.getGoplayCookieManager(), "Cannot return null from a non-@Nullable component method");
    }

    /**
     * Only UploadVideoTask and UploadPhotoTask are injected with this client. Every other routine
     * here that sets an HTTP client uses getAsyncHttpRequestClient().
     */
    @Override
    public HttpClient2 getHttpRequestClient() {
        return Preconditions.checkNotNull(addonComponent.getHttpRequestClient(), "Cannot return null from a non-@Nullable component method");
    }

    @Override
    public HttpClient2 getIHttpRequestClient() {
        return Preconditions.checkNotNull(addonComponent.getIHttpRequestClient(), "Cannot return null from a non-@Nullable component method");
    }

    /**
     * Returns an ApkDownloader. RootNormalFragment receives it as its model locator.
     */
    @Override
    public ApkDownloader getModelLocator() {
        return Preconditions.checkNotNull(addonComponent.getModelLocator(), "Cannot return null from a non-@Nullable component method");
    }

    /**
     * Makes the same addon call that NetStateProvider.get() makes, but resolves it at once.
     * Injected objects get the value only through a Lazy, on their first get().
     */
    @Override
    public NetState getNetState() {
        return Preconditions.checkNotNull(addonComponent.getNetState(), "Cannot return null from a non-@Nullable component method");
    }

    @Override
    public OrientationRecorder getOrientationRecoder() {
        return Preconditions.checkNotNull(addonComponent.getOrientationRecoder(), "Cannot return null from a non-@Nullable component method");
    }

    @Override
    public Recorder getRecorder() {
        return Preconditions.checkNotNull(addonComponent.getRecorder(), "Cannot return null from a non-@Nullable component method");
    }

    /**
     * Injected next to the HTTP client in every routine that sets one, except StyleChooseView,
     * VideoHeaderPresenter and PhoneRegisterFragment, which get only the client.
     */
    @Override
    public RequestParamsFactory getRequestParamsFactory() {
        return Preconditions.checkNotNull(addonComponent.getRequestParamsFactory(), "Cannot return null from a non-@Nullable component method");
    }

    /**
     * Returns an AuthService; JallevoAppManager and RootNormalFragment receive it as their root
     * check manager.
     */
    @Override
    public AuthService getRootCheckManager() {
        return Preconditions.checkNotNull(addonComponent.getRootCheckManager(), "Cannot return null from a non-@Nullable component method");
    }

    @Override
    public RootManager getRootManager() {
        // RecorderManager receives this root manager. It is a different type from the AuthService
        // that getRootCheckManager() returns.
        return Preconditions.checkNotNull(addonComponent.getRootManager(), "Cannot return null from a non-@Nullable component method");
    }

    @Override
    public RotationManager getRotationManager() {
        return Preconditions.checkNotNull(addonComponent.getRotationManager(), "Cannot return null from a non-@Nullable component method");
    }

    @Override
    public ShareConfig getShareConfig() {
        return Preconditions.checkNotNull(addonComponent.getShareConfig(), "Cannot return null from a non-@Nullable component method");
    }

    @Override
    public SoundManager getSoundManager() {
        return Preconditions.checkNotNull(addonComponent.getSoundManager(), "Cannot return null from a non-@Nullable component method");
    }

    @Override
    public StatisticsManager getStatisticsManager() {
        return Preconditions.checkNotNull(addonComponent.getStatisticsManager(), "Cannot return null from a non-@Nullable component method");
    }

    @Override
    public TestBean getTestBean() {
        return Preconditions.checkNotNull(addonComponent.getTestBean(), "Cannot return null from a non-@Nullable component method");
    }

    @Override
    public UmengShareManager getUmengShareManager() {
        // ShareView receives this as its share manager.
        return Preconditions.checkNotNull(addonComponent.getUmengShareManager(), "Cannot return null from a non-@Nullable component method");
    }

    @Override
    public String getUserAgent() {
        return Preconditions.checkNotNull(addonComponent.getUserAgent(), "Cannot return null from a non-@Nullable component method");
    }

    /**
     * A separate addon lookup from provideUserPrefs(). Both return SharedPreferences, and the
     * addon decides whether they refer to the same preferences.
     */
    @Override
    public SharedPreferences getUserSharedPreferences() {
        return Preconditions.checkNotNull(addonComponent.getUserSharedPreferences(), "Cannot return null from a non-@Nullable component method");
    }

    /**
     * Makes the same addon call as TaskQueueProvider.get(). Callers of this getter get the value
     * at once, while VideoPrePublishTaskHolder gets the provider and resolves the task later.
     */
    @Override
    public VideoPrePublishTask getVideoPrePublishTask() {
        return Preconditions.checkNotNull(addonComponent.getVideoPrePublishTask(), "Cannot return null from a non-@Nullable component method");
    }

    /**
     * Sets the RecorderManager's database manager and then its root manager, each read from the
     * addon during this call.
     */
    @Override
    public void inject(RecorderManager recorderManager) {
        injectRecorderManager(recorderManager);
    }

    @Override
    public DatabaseManager proviceDatabaseManager() {
        return Preconditions.checkNotNull(addonComponent.proviceDatabaseManager(), "Cannot return null from a non-@Nullable component method");
    }

    @Override
    public JallevoDbOpenHelper proviceJallevoDBOpenHelpoer() {
        return Preconditions.checkNotNull(addonComponent.proviceJallevoDBOpenHelpoer(), "Cannot return null from a non-@Nullable component method");
    }

    /**
     * Returns UserInfo. Upload and publish tasks, JallevoAppManager and the fragments that take an
     * account receive this one. The pre-publish tasks, ApiHelper, ALogServerManager and
     * AdapterFields get the AccountProfile from provideIAccount() instead.
     */
    @Override
    public UserInfo provideAccount() {
        return Preconditions.checkNotNull(addonComponent.provideAccount(), "Cannot return null from a non-@Nullable component method");
    }

    /**
     * Each DAO getter returns the addon's ORMLite Dao for one table class, keyed by Integer ids.
     * StoryWorkCenter is injected with 13 of these 18 DAOs, and StoryAssetCenter with the clip and
     * video header DAOs.
     */
    @Override
    public Dao<AddOnVOTable, Integer> provideAddOnVOTableDao() {
        return Preconditions.checkNotNull(addonComponent.provideAddOnVOTableDao(), "Cannot return null from a non-@Nullable component method");
    }

    /**
     * Source for every package-context field set here: AppInitializer, ApiHelper, AuthService,
     * ShareView, AdapterFields, ApkDownloader, DownloadMusicManager, SubScaleImageView, and every
     * fragment except AccountFragment, ToolFragment and the two Dashboard fragments.
     */
    @Override
    public Context provideAppContext() {
        return Preconditions.checkNotNull(addonComponent.provideAppContext(), "Cannot return null from a non-@Nullable component method");
    }

    @Override
    public Dao<FilterVO, Integer> provideFilterDao() {
        return Preconditions.checkNotNull(addonComponent.provideFilterDao(), "Cannot return null from a non-@Nullable component method");
    }

    @Override
    public AccountProfile provideIAccount() {
        return Preconditions.checkNotNull(addonComponent.provideIAccount(), "Cannot return null from a non-@Nullable component method");
    }

    /**
     * Dao over MusicClipVO. StoryAssetCenter uses this one as its music DAO, while
     * StoryWorkCenter's music DAO is the MusicVO table from provideMusicVOTableDao().
     */
    @Override
    public Dao<MusicClipVO, Integer> provideMusicClipVODao() {
        return Preconditions.checkNotNull(addonComponent.provideMusicClipVODao(), "Cannot return null from a non-@Nullable component method");
    }

    @Override
    public Dao<MusicVO, Integer> provideMusicVOTableDao() {
        return Preconditions.checkNotNull(addonComponent.provideMusicVOTableDao(), "Cannot return null from a non-@Nullable component method");
    }

    @Override
    public Dao<PhotoClipVO, Integer> providePhotoClipVODao() {
        return Preconditions.checkNotNull(addonComponent.providePhotoClipVODao(), "Cannot return null from a non-@Nullable component method");
    }

    @Override
    public Dao<PhotoItem, Integer> providePhotoDao() {
        return Preconditions.checkNotNull(addonComponent.providePhotoDao(), "Cannot return null from a non-@Nullable component method");
    }

    @Override
    public Dao<PhotoWork, Integer> providePhotoWorkDao() {
        return Preconditions.checkNotNull(addonComponent.providePhotoWorkDao(), "Cannot return null from a non-@Nullable component method");
    }

    @Override
    public Dao<TransferVO, Integer> provideTransferVODao() {
        return Preconditions.checkNotNull(addonComponent.provideTransferVODao(), "Cannot return null from a non-@Nullable component method");
    }

    @Override
    public Dao<TrunkVO, Integer> provideTrunkVODao() {
        return Preconditions.checkNotNull(addonComponent.provideTrunkVODao(), "Cannot return null from a non-@Nullable component method");
    }

    /**
     * JallevoAppManager's prefs field is filled from this getter.
     */
    @Override
    public SharedPreferences provideUserPrefs() {
        return Preconditions.checkNotNull(addonComponent.provideUserPrefs(), "Cannot return null from a non-@Nullable component method");
    }

    @Override
    public Dao<VideoClipVO, Integer> provideVideoClipVODao() {
        return Preconditions.checkNotNull(addonComponent.provideVideoClipVODao(), "Cannot return null from a non-@Nullable component method");
    }

    @Override
    public Dao<VideoItem, Integer> provideVideoDao() {
        return Preconditions.checkNotNull(addonComponent.provideVideoDao(), "Cannot return null from a non-@Nullable component method");
    }

    @Override
    public Dao<VideoHeaderVO, Integer> provideVideoHeaderVODao() {
        return Preconditions.checkNotNull(addonComponent.provideVideoHeaderVODao(), "Cannot return null from a non-@Nullable component method");
    }

    @Override
    public Dao<VideoTrunk, Integer> provideVideoTrunkDao() {
        return Preconditions.checkNotNull(addonComponent.provideVideoTrunkDao(), "Cannot return null from a non-@Nullable component method");
    }

    @Override
    public Dao<VideoWork, Integer> provideVideoWorkDao() {
        return Preconditions.checkNotNull(addonComponent.provideVideoWorkDao(), "Cannot return null from a non-@Nullable component method");
    }

    @Override
    public Dao<VoiceVO, Integer> provideVoiceVOTableDao() {
        return Preconditions.checkNotNull(addonComponent.provideVoiceVOTableDao(), "Cannot return null from a non-@Nullable component method");
    }

    @Override
    public Dao<WorkPhotoTable, Integer> provideWorkPhotoTableDao() {
        return Preconditions.checkNotNull(addonComponent.provideWorkPhotoTableDao(), "Cannot return null from a non-@Nullable component method");
    }

    @Override
    public Dao<WorkTable, Integer> provideWorkTableDao() {
        return Preconditions.checkNotNull(addonComponent.provideWorkTableDao(), "Cannot return null from a non-@Nullable component method");
    }

    @Override
    public Dao<WorkVideoTable, Integer> provideWorkVideoTableDao() {
        return Preconditions.checkNotNull(addonComponent.provideWorkVideoTableDao(), "Cannot return null from a non-@Nullable component method");
    }

    /**
     * Reached only from ComponentBuilder.build(), after the builder has checked that its required
     * parts are present. This lets initialize() read them without checking again.
     */
    private JallevoComponentImpl(ComponentBuilder builder) {
        initialize(builder);
    }

    /**
     * Gives the holder the task provider itself and a fresh network-state Lazy.
     */
    @Override
    public void inject(VideoPrePublishTaskHolder holder) {
        injectVideoPrePublishTaskHolder(holder);
    }

    /**
     * Fills the work center's context and 13 DAO fields from the addon.
     */
    @Override
    public void inject(StoryWorkCenter storyWorkCenter) {
        injectStoryWorkCenter(storyWorkCenter);
    }

    @Override
    public void inject(CameraTarget target) {
    }

    @Override
    public void inject(ClarityView view) {
    }

    @Override
    public void inject(OrientationTarget target) {
    }

    @Override
    public void inject(SurfaceTarget target) {
    }

    /**
     * Copies the builder's parts into fields. After this, the component no longer depends on the
     * builder, so later setter calls on the builder do not change an existing component.
     */
    private void initialize(final ComponentBuilder builder) {
        this.addonComponent = builder.addonComponent;
        // The provider keeps its own reference to the same addon that the field above holds, and
        // it asks that addon on every get().
        this.videoPrePublishTaskProvider = new TaskQueueProvider(builder.addonComponent);
        // One provider object serves every network-state Lazy made by this component, but each
        // Lazy caches its own result.
        this.netStateProvider = new NetStateProvider(builder.addonComponent);
        this.msgAlertBuilderModule = builder.msgAlertBuilderModule;
        // FragmentBaseModuleFactory.create turns the fragment module into a provider.
        // DoubleCheck.provider then makes the first Activity it returns the only one this
        // component uses. Nothing is fetched here; the first fetch happens in
        // createAlertBuilder().
        this.activityProvider = DoubleCheck.provider(FragmentBaseModuleFactory.create(builder.fragmentBaseModule));
    }

    @Override
    public void inject(StoryAssetCenter storyAssetCenter) {
        injectStoryAssetCenter(storyAssetCenter);
    }

    /**
     * Fills HTTP client, params factory, context and AccountProfile. inject(SharePrePublishTask)
     * sets the same four fields.
     */
    @Override
    public void inject(PhotoPrePublishTask photoPrePublishTask) {
        injectPhotoPrePublishTask(photoPrePublishTask);
    }

    /**
     * Fills the UserInfo account, the non-async HTTP client, the params factory and a
     * network-state Lazy.
     */
    @Override
    public void inject(UploadVideoTask uploadVideoTask) {
        injectUploadVideoTask(uploadVideoTask);
    }

    @Override
    public void inject(UploadPhotoTask uploadPhotoTask) {
        injectUploadPhotoTask(uploadPhotoTask);
    }

    @Override
    public void inject(SharePrePublishTask sharePrePublishTask) {
        injectSharePrePublishTask(sharePrePublishTask);
    }

    @Override
    public void inject(PublishTask publishTask) {
        injectPublishTask(publishTask);
    }

    @Override
    public void inject(JallevoAppManager appManager) {
        injectJallevoAppManager(appManager);
    }

    @Override
    public void inject(ApiHelper apiHelper) {
        injectApiHelper(apiHelper);
    }

    /**
     * Fields are set in the order written. If an addon lookup returns null, the
     * NullPointerException stops the routine, so the database manager may already be set while the
     * root manager is not. Every routine below follows this same rule.
     */
    private RecorderManager injectRecorderManager(RecorderManager recorderManager) {
        RecorderManagerMembersInjector.injectDataBaseManager(recorderManager, Preconditions.checkNotNull(addonComponent.proviceDatabaseManager(), "Cannot return null from a non-@Nullable component method"));
        RecorderManagerMembersInjector.injectRootManager(recorderManager, Preconditions.checkNotNull(addonComponent.getRootManager(), "Cannot return null from a non-@Nullable component method"));
        return recorderManager;
    }

    /**
     * The only field set on the initializer is its package context.
     */
    @Override
    public void inject(AppInitializer appInitializer) {
        injectPackageContextHolder(appInitializer);
    }

    /**
     * Fills the AuthService's app data and app context. This is the same type that
     * getRootCheckManager() returns, but this method fills the object the caller passes in.
     */
    @Override
    public void inject(AuthService authService) {
        injectRootCheckHolder(authService);
    }

    @Override
    public void inject(ALogServerManager logServerManager) {
        injectALogServerManager(logServerManager);
    }

    /**
     * Routes to injectCacheTask, which sets client, params factory, cache and context.
     */
    @Override
    public void inject(DataManager dataManager) {
        injectCacheTask(dataManager);
    }

    @Override
    public void inject(AppDataHolder appDataHolder) {
        injectAppDataHolder(appDataHolder);
    }

    @Override
    public void inject(ShareView shareView) {
        injectShareView(shareView);
    }

    /**
     * AdapterFields gets six fields, the most of any routine outside StoryWorkCenter.
     */
    @Override
    public void inject(AdapterFields adapterFields) {
        injectAdapterFields(adapterFields);
    }

    /**
     * Routes to injectDomainFields, which sets the package context, client, params factory and
     * downloader.
     */
    @Override
    public void inject(ApkDownloader apkDownloader) {
        injectDomainFields(apkDownloader);
    }

    /**
     * The holder receives the provider, not a resolved task, so each time it reads the provider it
     * gets a fresh result from the addon. For example, if the addon returns task A and later task
     * B, the holder sees A on its first read and B on its next.
     */
    private VideoPrePublishTaskHolder injectVideoPrePublishTaskHolder(VideoPrePublishTaskHolder holder) {
        VideoPrePublishTaskHolderMembersInjector.injectVideoPrePublishTaskProvider(holder, videoPrePublishTaskProvider);
        // A new Lazy is made for each holder. Two holders injected by this component therefore
        // each call NetStateProvider.get() once, on their own first get().
        VideoPrePublishTaskHolderMembersInjector.injectNetStatelistenerLazy(holder, DoubleCheck.lazy(netStateProvider));
        return holder;
    }

    @Override
    public void inject(DownloadMusicManager downloadMusicManager) {
        injectDownloadMusicManager(downloadMusicManager);
    }

    @Override
    public void inject(StyleChooseView styleChooseView) {
        injectStyleChooseView(styleChooseView);
    }

    @Override
    public void inject(SubScaleImageView subScaleImageView) {
        injectSubScaleImageView(subScaleImageView);
    }

    @Override
    public void inject(VideoHeaderPresenter presenter) {
        injectVideoHeaderPresenter(presenter);
    }

    /**
     * Sets the context and then 13 DAOs. A null at any step throws and leaves the fields after
     * that step unset. The order matters only for which fields are already set when an exception
     * is thrown.
     */
    private StoryWorkCenter injectStoryWorkCenter(StoryWorkCenter storyWorkCenter) {
        StoryWorkCenter_MembersInjector.injectContext(storyWorkCenter, Preconditions.checkNotNull(addonComponent.context(), "Cannot return null from a non-@Nullable component method"));
        // The music DAO here is over MusicVO. StoryAssetCenter's music DAO is over MusicClipVO
        // instead.
        StoryWorkCenter_MembersInjector.injectMusicDao(storyWorkCenter, Preconditions.checkNotNull(addonComponent.provideMusicVOTableDao(), "Cannot return null from a non-@Nullable component method"));
        StoryWorkCenter_MembersInjector.injectWorkTableDao(storyWorkCenter, Preconditions.checkNotNull(addonComponent.provideWorkTableDao(), "Cannot return null from a non-@Nullable component method"));
        StoryWorkCenter_MembersInjector.injectVoiceDao(storyWorkCenter, Preconditions.checkNotNull(addonComponent.provideVoiceVOTableDao(), "Cannot return null from a non-@Nullable component method"));
        StoryWorkCenter_MembersInjector.injectTrunkDao(storyWorkCenter, Preconditions.checkNotNull(addonComponent.provideTrunkVODao(), "Cannot return null from a non-@Nullable component method"));
        StoryWorkCenter_MembersInjector.injectVideoClipDao(storyWorkCenter, Preconditions.checkNotNull(addonComponent.provideVideoClipVODao(), "Cannot return null from a non-@Nullable component method"));
        StoryWorkCenter_MembersInjector.injectPhotoClipDao(storyWorkCenter, Preconditions.checkNotNull(addonComponent.providePhotoClipVODao(), "Cannot return null from a non-@Nullable component method"));
        StoryWorkCenter_MembersInjector.injectAddonTableDao(storyWorkCenter, Preconditions.checkNotNull(addonComponent.provideAddOnVOTableDao(), "Cannot return null from a non-@Nullable component method"));
        // PhotoWork and WorkPhotoTable are different table classes. This line and the next each
        // take their own DAO, injected as photoWorkDao and photoWorkTableDao.
        StoryWorkCenter_MembersInjector.injectVideoWorkDao(storyWorkCenter, Preconditions.checkNotNull(addonComponent.provideVideoWorkDao(), "Cannot return null from a non-@Nullable component method"));
        StoryWorkCenter_MembersInjector.injectPhotoWorkDao(storyWorkCenter, Preconditions.checkNotNull(addonComponent.providePhotoWorkDao(), "Cannot return null from a non-@Nullable component method"));
        StoryWorkCenter_MembersInjector.injectPhotoWorkTableDao(storyWorkCenter, Preconditions.checkNotNull(addonComponent.provideWorkPhotoTableDao(), "Cannot return null from a non-@Nullable component method"));
        StoryWorkCenter_MembersInjector.injectTransDao(storyWorkCenter, Preconditions.checkNotNull(addonComponent.provideTransferVODao(), "Cannot return null from a non-@Nullable component method"));
        // Uses the same VideoHeaderVO DAO lookup as StoryAssetCenter's head video DAO.
        StoryWorkCenter_MembersInjector.injectHeaderDao(storyWorkCenter, Preconditions.checkNotNull(addonComponent.provideVideoHeaderVODao(), "Cannot return null from a non-@Nullable component method"));
        StoryWorkCenter_MembersInjector.injectFilterDao(storyWorkCenter, Preconditions.checkNotNull(addonComponent.provideFilterDao(), "Cannot return null from a non-@Nullable component method"));
        return storyWorkCenter;
    }

    @Override
    public void inject(EmailRegisterFragment emailRegisterFragment) {
        injectEmailRegisterFragment(emailRegisterFragment);
    }

    @Override
    public void inject(PhoneRegisterFragment phoneRegisterFragment) {
        injectPhoneRegisterFragment(phoneRegisterFragment);
    }

    @Override
    public void inject(RootNormalFragment rootNormalFragment) {
        injectRootNormalFragment(rootNormalFragment);
    }

    @Override
    public void inject(GameHistoryFragment gameHistoryFragment) {
        injectGameHistoryFragment(gameHistoryFragment);
    }

    @Override
    public void inject(GameHotFragment gameHotFragment) {
        injectGameHotFragment(gameHotFragment);
    }

    @Override
    public void inject(UserSpaceFragment userSpaceFragment) {
        injectUserSpaceFragment(userSpaceFragment);
    }

    @Override
    public void inject(AccountFragment accountFragment) {
        injectAccountFragment(accountFragment);
    }

    @Override
    public void inject(WebViewFragment webViewFragment) {
        injectWebViewFragment(webViewFragment);
    }

    @Override
    public void inject(DashboardFragment fragment) {
        injectDashboardFragment(fragment);
    }

    @Override
    public void inject(DashboardFragment2 fragment) {
        injectDashboardFragment2(fragment);
    }

    @Override
    public void inject(MySpaceFragment mySpaceFragment) {
        injectMySpaceFragment(mySpaceFragment);
    }

    @Override
    public void inject(ToolFragment toolFragment) {
        injectToolFragment(toolFragment);
    }

    @Override
    public void inject(MarketAllFragment marketAllFragment) {
        injectMarketAllFragment(marketAllFragment);
    }

    @Override
    public void inject(MarketFilterFragment marketFilterFragment) {
        injectMarketFilterFragment(marketFilterFragment);
    }

    @Override
    public void inject(MarketHeadFragment marketHeadFragment) {
        injectMarketHeadFragment(marketHeadFragment);
    }

    @Override
    public void inject(MarketPicFragment marketPicFragment) {
        injectMarketPicFragment(marketPicFragment);
    }

    @Override
    public void inject(MarketTextFragment marketTextFragment) {
        injectMarketTextFragment(marketTextFragment);
    }

    @Override
    public void inject(MarketTransFragment marketTransFragment) {
        injectMarketTransFragment(marketTransFragment);
    }

    /**
     * The video and photo DAOs here are the clip DAOs (VideoClipVO, PhotoClipVO), not the
     * VideoItem or PhotoItem DAOs. Only four fields are set, compared with StoryWorkCenter's
     * fourteen.
     */
    private StoryAssetCenter injectStoryAssetCenter(StoryAssetCenter storyAssetCenter){
        StoryAssetCenter_MembersInjector.injectVideoDao(storyAssetCenter, Preconditions.checkNotNull(addonComponent.provideVideoClipVODao(), "Cannot return null from a non-@Nullable component method"));
        StoryAssetCenter_MembersInjector.injectPhotoDao(storyAssetCenter, Preconditions.checkNotNull(addonComponent.providePhotoClipVODao(), "Cannot return null from a non-@Nullable component method"));
        StoryAssetCenter_MembersInjector.injectMusicDao(storyAssetCenter, Preconditions.checkNotNull(addonComponent.provideMusicClipVODao(), "Cannot return null from a non-@Nullable component method"));
        StoryAssetCenter_MembersInjector.injectHeadVideoDao(storyAssetCenter, Preconditions.checkNotNull(addonComponent.provideVideoHeaderVODao(), "Cannot return null from a non-@Nullable component method"));
        return storyAssetCenter;
    }

    /**
     * Uses the async client and the AccountProfile. The upload tasks below use the other client
     * and UserInfo.
     */
    private PhotoPrePublishTask injectPhotoPrePublishTask(PhotoPrePublishTask photoPrePublishTask){
        PhotoPrePublishTaskMembersInjector.injectHttpClient(photoPrePublishTask, Preconditions.checkNotNull(addonComponent.getAsyncHttpRequestClient(), "Cannot return null from a non-@Nullable component method"));
        PhotoPrePublishTaskMembersInjector.injectRequestParamsFactory(photoPrePublishTask, Preconditions.checkNotNull(addonComponent.getRequestParamsFactory(), "Cannot return null from a non-@Nullable component method"));
        PhotoPrePublishTaskMembersInjector.injectContext(photoPrePublishTask, Preconditions.checkNotNull(addonComponent.context(), "Cannot return null from a non-@Nullable component method"));
        PhotoPrePublishTaskMembersInjector.injectAccount(photoPrePublishTask, Preconditions.checkNotNull(addonComponent.provideIAccount(), "Cannot return null from a non-@Nullable component method"));
        return photoPrePublishTask;
    }

    /**
     * This task and UploadPhotoTask take getHttpRequestClient(), unlike most routines here. Only
     * this upload task also gets an account, and it is the UserInfo one.
     */
    private UploadVideoTask injectUploadVideoTask(UploadVideoTask uploadVideoTask){
        UploadVideoTaskMembersInjector.injectMAccount(uploadVideoTask, Preconditions.checkNotNull(addonComponent.provideAccount(), "Cannot return null from a non-@Nullable component method"));
        UploadVideoTaskMembersInjector.injectHttpClient(uploadVideoTask, Preconditions.checkNotNull(addonComponent.getHttpRequestClient(), "Cannot return null from a non-@Nullable component method"));
        UploadVideoTaskMembersInjector.injectRequestParamsFactory(uploadVideoTask, Preconditions.checkNotNull(addonComponent.getRequestParamsFactory(), "Cannot return null from a non-@Nullable component method"));
        // Each upload task gets its own Lazy, so NetState is resolved on the task's first get()
        // and reused by that task afterwards.
        UploadVideoTaskMembersInjector.injectNetStateListenerLazy(uploadVideoTask, DoubleCheck.lazy(netStateProvider));
        return uploadVideoTask;
    }

    /**
     * Same client, params factory and network-state Lazy as UploadVideoTask, but no account.
     */
    private UploadPhotoTask injectUploadPhotoTask(UploadPhotoTask uploadPhotoTask){
        UploadPhotoTaskMembersInjector.injectHttpClient(uploadPhotoTask, Preconditions.checkNotNull(addonComponent.getHttpRequestClient(), "Cannot return null from a non-@Nullable component method"));
        UploadPhotoTaskMembersInjector.injectRequestParamsFactory(uploadPhotoTask, Preconditions.checkNotNull(addonComponent.getRequestParamsFactory(), "Cannot return null from a non-@Nullable component method"));
        UploadPhotoTaskMembersInjector.injectNetStatelistenerLazy(uploadPhotoTask, DoubleCheck.lazy(netStateProvider));
        return uploadPhotoTask;
    }

    /**
     * Sets the same four fields, from the same addon getters, as injectPhotoPrePublishTask.
     */
    private SharePrePublishTask injectSharePrePublishTask(SharePrePublishTask sharePrePublishTask){
        SharePrePublishTaskMembersInjector.injectHttpClient(sharePrePublishTask, Preconditions.checkNotNull(addonComponent.getAsyncHttpRequestClient(), "Cannot return null from a non-@Nullable component method"));
        SharePrePublishTaskMembersInjector.injectRequestParamsFactory(sharePrePublishTask, Preconditions.checkNotNull(addonComponent.getRequestParamsFactory(), "Cannot return null from a non-@Nullable component method"));
        SharePrePublishTaskMembersInjector.injectContext(sharePrePublishTask, Preconditions.checkNotNull(addonComponent.context(), "Cannot return null from a non-@Nullable component method"));
        SharePrePublishTaskMembersInjector.injectAccount(sharePrePublishTask, Preconditions.checkNotNull(addonComponent.provideIAccount(), "Cannot return null from a non-@Nullable component method"));
        return sharePrePublishTask;
    }

    /**
     * The only dependency set is the UserInfo account.
     */
    private PublishTask injectPublishTask(PublishTask publishTask){
        PublishTaskMembersInjector.injectAccount(publishTask, Preconditions.checkNotNull(addonComponent.provideAccount(), "Cannot return null from a non-@Nullable component method"));
        return publishTask;
    }

    /**
     * JallevoAppManager is filled through AppMembersInjector. Its root check manager is the
     * AuthService from getRootCheckManager(), and its prefs come from provideUserPrefs(), not
     * getUserSharedPreferences().
     */
    private JallevoAppManager injectJallevoAppManager(JallevoAppManager appManager) {
        AppMembersInjector.injectAppData(appManager, Preconditions.checkNotNull(addonComponent.getAppData(), "Cannot return null from a non-@Nullable component method"));
        AppMembersInjector.injectCookieManager(appManager, Preconditions.checkNotNull(addonComponent.getCookieManager(), "Cannot return null from a non-@Nullable component method"));
        AppMembersInjector.injectRootCheckManager(appManager, Preconditions.checkNotNull(addonComponent.getRootCheckManager(), "Cannot return null from a non-@Nullable component method"));
        AppMembersInjector.injectPrefs(appManager, Preconditions.checkNotNull(addonComponent.provideUserPrefs(), "Cannot return null from a non-@Nullable component method"));
        AppMembersInjector.injectClient(appManager, Preconditions.checkNotNull(addonComponent.getAsyncHttpRequestClient(), "Cannot return null from a non-@Nullable component method"));
        AppMembersInjector.injectAccount(appManager, Preconditions.checkNotNull(addonComponent.provideAccount(), "Cannot return null from a non-@Nullable component method"));
        AppMembersInjector.injectFactory(appManager, Preconditions.checkNotNull(addonComponent.getRequestParamsFactory(), "Cannot return null from a non-@Nullable component method"));
        return appManager;
    }

    /**
     * Takes app data, the AccountProfile and the package context from provideAppContext().
     */
    private ApiHelper injectApiHelper(ApiHelper apiHelper) {
        ApiHelperMembersInjector.injectAppData(apiHelper, Preconditions.checkNotNull(addonComponent.getAppData(), "Cannot return null from a non-@Nullable component method"));
        ApiHelperMembersInjector.injectAccount(apiHelper, Preconditions.checkNotNull(addonComponent.provideIAccount(), "Cannot return null from a non-@Nullable component method"));
        ApiHelperMembersInjector.injectPackageContext(apiHelper, Preconditions.checkNotNull(addonComponent.provideAppContext(), "Cannot return null from a non-@Nullable component method"));
        return apiHelper;
    }

    /**
     * Sets only the package context.
     */
    private AppInitializer injectPackageContextHolder(AppInitializer appInitializer){
        AppInitializerMembersInjector.injectPackageContext(appInitializer, Preconditions.checkNotNull(addonComponent.provideAppContext(), "Cannot return null from a non-@Nullable component method"));
        return appInitializer;
    }

    /**
     * Sets app data and then the package context.
     */
    private AuthService injectRootCheckHolder(AuthService authService){
        AuthServiceMembersInjector.injectAppData(authService, Preconditions.checkNotNull(addonComponent.getAppData(), "Cannot return null from a non-@Nullable component method"));
        AuthServiceMembersInjector.injectContext(authService, Preconditions.checkNotNull(addonComponent.provideAppContext(), "Cannot return null from a non-@Nullable component method"));
        return authService;
    }

    /**
     * Takes the async client, the params factory and the AccountProfile.
     */
    private ALogServerManager injectALogServerManager(ALogServerManager logServerManager) {
        ALogServerManagerMembersInjector.injectHttpClient(logServerManager, Preconditions.checkNotNull(addonComponent.getAsyncHttpRequestClient(), "Cannot return null from a non-@Nullable component method"));
        ALogServerManagerMembersInjector.injectRequestParamsFactory(logServerManager, Preconditions.checkNotNull(addonComponent.getRequestParamsFactory(), "Cannot return null from a non-@Nullable component method"));
        ALogServerManagerMembersInjector.injectAccount(logServerManager, Preconditions.checkNotNull(addonComponent.provideIAccount(), "Cannot return null from a non-@Nullable component method"));
        return logServerManager;
    }

    /**
     * Sets async client, params factory, cache and context. The cache comes from the same
     * getCache() lookup that AdapterFields uses.
     */
    private DataManager injectCacheTask(DataManager dataManager){
        DataManagerMembersInjector.injectHttpClient(dataManager, Preconditions.checkNotNull(addonComponent.getAsyncHttpRequestClient(), "Cannot return null from a non-@Nullable component method"));
        DataManagerMembersInjector.injectRequestParamsFactory(dataManager, Preconditions.checkNotNull(addonComponent.getRequestParamsFactory(), "Cannot return null from a non-@Nullable component method"));
        DataManagerMembersInjector.injectCache(dataManager, Preconditions.checkNotNull(addonComponent.getCache(), "Cannot return null from a non-@Nullable component method"));
        DataManagerMembersInjector.injectContext(dataManager, Preconditions.checkNotNull(addonComponent.context(), "Cannot return null from a non-@Nullable component method"));
        return dataManager;
    }

    private AppDataHolder injectAppDataHolder(AppDataHolder appDataHolder){
        AppDataHolderMembersInjector.injectAppData(appDataHolder, Preconditions.checkNotNull(addonComponent.getAppData(), "Cannot return null from a non-@Nullable component method"));
        return appDataHolder;
    }

    /**
     * ShareView is the only view that gets both contexts: context() for its context field and
     * provideAppContext() for its package context.
     */
    private ShareView injectShareView(ShareView shareView){
        ShareViewMembersInjector.injectShareManager(shareView, Preconditions.checkNotNull(addonComponent.getUmengShareManager(), "Cannot return null from a non-@Nullable component method"));
        ShareViewMembersInjector.injectContext(shareView, Preconditions.checkNotNull(addonComponent.context(), "Cannot return null from a non-@Nullable component method"));
        ShareViewMembersInjector.injectPackagecontext(shareView, Preconditions.checkNotNull(addonComponent.provideAppContext(), "Cannot return null from a non-@Nullable component method"));
        ShareViewMembersInjector.injectAppData(shareView, Preconditions.checkNotNull(addonComponent.getAppData(), "Cannot return null from a non-@Nullable component method"));
        return shareView;
    }

    /**
     * Sets cache, client, params factory, AccountProfile, context and package context, each
     * through a separate addon call.
     */
    private AdapterFields injectAdapterFields(AdapterFields adapterFields){
        AdapterFieldsMembersInjector.injectCache(adapterFields, Preconditions.checkNotNull(addonComponent.getCache(), "Cannot return null from a non-@Nullable component method"));
        AdapterFieldsMembersInjector.injectHttpClient(adapterFields, Preconditions.checkNotNull(addonComponent.getAsyncHttpRequestClient(), "Cannot return null from a non-@Nullable component method"));
        AdapterFieldsMembersInjector.injectRequestParamsFactory(adapterFields, Preconditions.checkNotNull(addonComponent.getRequestParamsFactory(), "Cannot return null from a non-@Nullable component method"));
        AdapterFieldsMembersInjector.injectAccount(adapterFields, Preconditions.checkNotNull(addonComponent.provideIAccount(), "Cannot return null from a non-@Nullable component method"));
        AdapterFieldsMembersInjector.injectContext(adapterFields, Preconditions.checkNotNull(addonComponent.context(), "Cannot return null from a non-@Nullable component method"));
        AdapterFieldsMembersInjector.injectPackagecontext(adapterFields, Preconditions.checkNotNull(addonComponent.provideAppContext(), "Cannot return null from a non-@Nullable component method"));
        return adapterFields;
    }

    /**
     * The downloader injected last comes from getDownload().
     */
    private ApkDownloader injectDomainFields(ApkDownloader apkDownloader){
        ApkDownloaderMembersInjector.injectPackagecontext(apkDownloader, Preconditions.checkNotNull(addonComponent.provideAppContext(), "Cannot return null from a non-@Nullable component method"));
        ApkDownloaderMembersInjector.injectHttpClient(apkDownloader, Preconditions.checkNotNull(addonComponent.getAsyncHttpRequestClient(), "Cannot return null from a non-@Nullable component method"));
        ApkDownloaderMembersInjector.injectRequestParamsFactory(apkDownloader, Preconditions.checkNotNull(addonComponent.getRequestParamsFactory(), "Cannot return null from a non-@Nullable component method"));
        ApkDownloaderMembersInjector.injectDownload(apkDownloader, Preconditions.checkNotNull(addonComponent.getDownload(), "Cannot return null from a non-@Nullable component method"));
        return apkDownloader;
    }

    /**
     * Sets the async client, the params factory and the package context.
     */
    private DownloadMusicManager injectDownloadMusicManager(DownloadMusicManager downloadMusicManager){
        DownloadMusicManagerMembersInjector.injectClient(downloadMusicManager, Preconditions.checkNotNull(addonComponent.getAsyncHttpRequestClient(), "Cannot return null from a non-@Nullable component method"));
        DownloadMusicManagerMembersInjector.injectMRequestParamsFactory(downloadMusicManager, Preconditions.checkNotNull(addonComponent.getRequestParamsFactory(), "Cannot return null from a non-@Nullable component method"));
        DownloadMusicManagerMembersInjector.injectPackageContext(downloadMusicManager, Preconditions.checkNotNull(addonComponent.provideAppContext(), "Cannot return null from a non-@Nullable component method"));
        return downloadMusicManager;
    }

    /**
     * Only the async client is set.
     */
    private StyleChooseView injectStyleChooseView(StyleChooseView styleChooseView){
        StyleChooseViewMembersInjector.injectMClient(styleChooseView, Preconditions.checkNotNull(addonComponent.getAsyncHttpRequestClient(), "Cannot return null from a non-@Nullable component method"));
        return styleChooseView;
    }

    /**
     * The view gets its own network-state Lazy, separate from those given to tasks and holders.
     */
    private SubScaleImageView injectSubScaleImageView(SubScaleImageView subScaleImageView){
        SubScaleImageViewMembersInjector.injectPackageContext(subScaleImageView, Preconditions.checkNotNull(addonComponent.provideAppContext(), "Cannot return null from a non-@Nullable component method"));
        SubScaleImageViewMembersInjector.injectMNetStateListenerLazy(subScaleImageView, DoubleCheck.lazy(netStateProvider));
        return subScaleImageView;
    }

    /**
     * Only the async client is set on the presenter.
     */
    private VideoHeaderPresenter injectVideoHeaderPresenter(VideoHeaderPresenter presenter){
        VideoHeaderPresenterMembersInjector.injectMClient(presenter, Preconditions.checkNotNull(addonComponent.getAsyncHttpRequestClient(), "Cannot return null from a non-@Nullable component method"));
        return presenter;
    }

    /**
     * Every fragment routine begins with the base alert builder set through
     * BaseFragment2_MembersInjector. If this is the first fragment injected, this call also
     * triggers the one Activity lookup.
     */
    private EmailRegisterFragment injectEmailRegisterFragment(EmailRegisterFragment emailRegisterFragment) {
        BaseFragment2_MembersInjector.injectAlertBuilder(emailRegisterFragment, createAlertBuilder());
        EmailRegisterFragmentMembersInjector.injectPackageContext(emailRegisterFragment, Preconditions.checkNotNull(addonComponent.provideAppContext(), "Cannot return null from a non-@Nullable component method"));
        return emailRegisterFragment;
    }

    /**
     * After the base alert builder, sets package context, UserInfo account and async client.
     * Unlike most fragments with a client, it gets no params factory.
     */
    private PhoneRegisterFragment injectPhoneRegisterFragment(PhoneRegisterFragment phoneRegisterFragment){
        BaseFragment2_MembersInjector.injectAlertBuilder(phoneRegisterFragment, createAlertBuilder());
        PhoneRegisterFragmentMembersInjector.injectPackageContext(phoneRegisterFragment, Preconditions.checkNotNull(addonComponent.provideAppContext(), "Cannot return null from a non-@Nullable component method"));
        PhoneRegisterFragmentMembersInjector.injectAccount(phoneRegisterFragment, Preconditions.checkNotNull(addonComponent.provideAccount(), "Cannot return null from a non-@Nullable component method"));
        PhoneRegisterFragmentMembersInjector.injectMHttpRequestClient(phoneRegisterFragment, Preconditions.checkNotNull(addonComponent.getAsyncHttpRequestClient(), "Cannot return null from a non-@Nullable component method"));
        return phoneRegisterFragment;
    }

    /**
     * Calls createAlertBuilder() twice: once for the base field and once for the fragment's own
     * alert builder field. Each field comes from a separate call; both are tied to the same cached
     * Activity.
     */
    private RootNormalFragment injectRootNormalFragment(RootNormalFragment rootNormalFragment) {
        BaseFragment2_MembersInjector.injectAlertBuilder(rootNormalFragment, createAlertBuilder());
        RootNormalFragmentMembersInjector.injectPackageContext(rootNormalFragment, Preconditions.checkNotNull(addonComponent.provideAppContext(), "Cannot return null from a non-@Nullable component method"));
        // A second createAlertBuilder() call, separate from the one for the base field above.
        RootNormalFragmentMembersInjector.injectAlertBuilder(rootNormalFragment, createAlertBuilder());
        RootNormalFragmentMembersInjector.injectAppData(rootNormalFragment, Preconditions.checkNotNull(addonComponent.getAppData(), "Cannot return null from a non-@Nullable component method"));
        // The root check manager is the AuthService from getRootCheckManager(), and the model
        // locator set next is the ApkDownloader from getModelLocator().
        RootNormalFragmentMembersInjector.injectRootCheckManager(rootNormalFragment, Preconditions.checkNotNull(addonComponent.getRootCheckManager(), "Cannot return null from a non-@Nullable component method"));
        RootNormalFragmentMembersInjector.injectModelLocator(rootNormalFragment, Preconditions.checkNotNull(addonComponent.getModelLocator(), "Cannot return null from a non-@Nullable component method"));
        return rootNormalFragment;
    }

    /**
     * GameHistoryFragment and GameHotFragment share GameFragmentMembersInjector for their context
     * and package context.
     */
    private GameHistoryFragment injectGameHistoryFragment(GameHistoryFragment gameHistoryFragment) {
        BaseFragment2_MembersInjector.injectAlertBuilder(gameHistoryFragment, createAlertBuilder());
        GameFragmentMembersInjector.injectContext(gameHistoryFragment, Preconditions.checkNotNull(addonComponent.context(), "Cannot return null from a non-@Nullable component method"));
        GameFragmentMembersInjector.injectPackagecontext(gameHistoryFragment, Preconditions.checkNotNull(addonComponent.provideAppContext(), "Cannot return null from a non-@Nullable component method"));
        return gameHistoryFragment;
    }

    private GameHotFragment injectGameHotFragment(GameHotFragment gameHotFragment) {
        BaseFragment2_MembersInjector.injectAlertBuilder(gameHotFragment, createAlertBuilder());
        GameFragmentMembersInjector.injectContext(gameHotFragment, Preconditions.checkNotNull(addonComponent.context(), "Cannot return null from a non-@Nullable component method"));
        GameFragmentMembersInjector.injectPackagecontext(gameHotFragment, Preconditions.checkNotNull(addonComponent.provideAppContext(), "Cannot return null from a non-@Nullable component method"));
        // Only the hot list fragment also receives the game DataManager.
        GameHotFragmentMembersInjector.injectDataManager(gameHotFragment, Preconditions.checkNotNull(addonComponent.getGameDataManager(), "Cannot return null from a non-@Nullable component method"));
        return gameHotFragment;
    }

    /**
     * Like RootNormalFragment, this fragment gets two alert builders from separate
     * createAlertBuilder() calls, one for the base field and one for its own field.
     */
    private UserSpaceFragment injectUserSpaceFragment(UserSpaceFragment userSpaceFragment) {
        BaseFragment2_MembersInjector.injectAlertBuilder(userSpaceFragment, createAlertBuilder());
        UserSpaceFragmentMembersInjector.injectAccount(userSpaceFragment, Preconditions.checkNotNull(addonComponent.provideAccount(), "Cannot return null from a non-@Nullable component method"));
        UserSpaceFragmentMembersInjector.injectAppData(userSpaceFragment, Preconditions.checkNotNull(addonComponent.getAppData(), "Cannot return null from a non-@Nullable component method"));
        UserSpaceFragmentMembersInjector.injectAlertBuilder(userSpaceFragment, createAlertBuilder());
        UserSpaceFragmentMembersInjector.injectPackageContext(userSpaceFragment, Preconditions.checkNotNull(addonComponent.provideAppContext(), "Cannot return null from a non-@Nullable component method"));
        return userSpaceFragment;
    }

    /**
     * Only the base alert builder is set.
     */
    private AccountFragment injectAccountFragment(AccountFragment accountFragment) {
        BaseFragment2_MembersInjector.injectAlertBuilder(accountFragment, createAlertBuilder());
        return accountFragment;
    }

    /**
     * Sets the base alert builder, then package context, UserInfo account, async client and params
     * factory.
     */
    private WebViewFragment injectWebViewFragment(WebViewFragment webViewFragment){
        BaseFragment2_MembersInjector.injectAlertBuilder(webViewFragment, createAlertBuilder());
        WebViewFragmentMembersInjector.injectPackageContext(webViewFragment, Preconditions.checkNotNull(addonComponent.provideAppContext(), "Cannot return null from a non-@Nullable component method"));
        WebViewFragmentMembersInjector.injectAccount(webViewFragment, Preconditions.checkNotNull(addonComponent.provideAccount(), "Cannot return null from a non-@Nullable component method"));
        WebViewFragmentMembersInjector.injectHttpClient(webViewFragment, Preconditions.checkNotNull(addonComponent.getAsyncHttpRequestClient(), "Cannot return null from a non-@Nullable component method"));
        WebViewFragmentMembersInjector.injectRequestParamsFactory(webViewFragment, Preconditions.checkNotNull(addonComponent.getRequestParamsFactory(), "Cannot return null from a non-@Nullable component method"));
        return webViewFragment;
    }

    /**
     * Sets the base alert builder, then account, app data, package context, async client and
     * params factory.
     */
    private DashboardFragment injectDashboardFragment(DashboardFragment fragment){
        BaseFragment2_MembersInjector.injectAlertBuilder(fragment, createAlertBuilder());
        DashboardFragmentMembersInjector.injectAccount(fragment, Preconditions.checkNotNull(addonComponent.provideAccount(), "Cannot return null from a non-@Nullable component method"));
        DashboardFragmentMembersInjector.injectAppData(fragment, Preconditions.checkNotNull(addonComponent.getAppData(), "Cannot return null from a non-@Nullable component method"));
        DashboardFragmentMembersInjector.injectPackageContext(fragment, Preconditions.checkNotNull(addonComponent.provideAppContext(), "Cannot return null from a non-@Nullable component method"));
        DashboardFragmentMembersInjector.injectMRequestClient(fragment, Preconditions.checkNotNull(addonComponent.getAsyncHttpRequestClient(), "Cannot return null from a non-@Nullable component method"));
        DashboardFragmentMembersInjector.injectParamsFactory(fragment, Preconditions.checkNotNull(addonComponent.getRequestParamsFactory(), "Cannot return null from a non-@Nullable component method"));
        return fragment;
    }

    /**
     * Besides the base alert builder, only the UserInfo account is set.
     */
    private DashboardFragment2 injectDashboardFragment2(DashboardFragment2 fragment) {
        BaseFragment2_MembersInjector.injectAlertBuilder(fragment, createAlertBuilder());
        DashboardFragment2MembersInjector.injectAccount(fragment, Preconditions.checkNotNull(addonComponent.provideAccount(), "Cannot return null from a non-@Nullable component method"));
        return fragment;
    }

    /**
     * Sets two alert builders from separate calls, as with RootNormalFragment, along with package
     * context, client, account and params factory.
     */
    private MySpaceFragment injectMySpaceFragment(MySpaceFragment mySpaceFragment){
        BaseFragment2_MembersInjector.injectAlertBuilder(mySpaceFragment, createAlertBuilder());
        MySpaceFragmentMembersInjector.injectPackageContext(mySpaceFragment, Preconditions.checkNotNull(addonComponent.provideAppContext(), "Cannot return null from a non-@Nullable component method"));
        MySpaceFragmentMembersInjector.injectHttpClient(mySpaceFragment, Preconditions.checkNotNull(addonComponent.getAsyncHttpRequestClient(), "Cannot return null from a non-@Nullable component method"));
        MySpaceFragmentMembersInjector.injectAlertBuilder(mySpaceFragment, createAlertBuilder());
        MySpaceFragmentMembersInjector.injectMAccount(mySpaceFragment, Preconditions.checkNotNull(addonComponent.provideAccount(), "Cannot return null from a non-@Nullable component method"));
        MySpaceFragmentMembersInjector.injectRequestParamsFactory(mySpaceFragment, Preconditions.checkNotNull(addonComponent.getRequestParamsFactory(), "Cannot return null from a non-@Nullable component method"));
        return mySpaceFragment;
    }

    /**
     * Only the base alert builder is set.
     */
    private ToolFragment injectToolFragment(ToolFragment toolFragment){
        BaseFragment2_MembersInjector.injectAlertBuilder(toolFragment, createAlertBuilder());
        return toolFragment;
    }

    /**
     * Every market fragment routine sets the same three fields through
     * MarketFragmentMembersInjector after the base alert builder. A change to one usually needs
     * the same change in all six.
     */
    private MarketAllFragment injectMarketAllFragment(MarketAllFragment marketAllFragment) {
        BaseFragment2_MembersInjector.injectAlertBuilder(marketAllFragment, createAlertBuilder());
        MarketFragmentMembersInjector.injectPackageContext(marketAllFragment, Preconditions.checkNotNull(addonComponent.provideAppContext(), "Cannot return null from a non-@Nullable component method"));
        MarketFragmentMembersInjector.injectMRequestClient(marketAllFragment, Preconditions.checkNotNull(addonComponent.getAsyncHttpRequestClient(), "Cannot return null from a non-@Nullable component method"));
        MarketFragmentMembersInjector.injectRequestParamsFactory(marketAllFragment, Preconditions.checkNotNull(addonComponent.getRequestParamsFactory(), "Cannot return null from a non-@Nullable component method"));
        return marketAllFragment;
    }

    private MarketFilterFragment injectMarketFilterFragment(MarketFilterFragment marketFilterFragment){
        BaseFragment2_MembersInjector.injectAlertBuilder(marketFilterFragment, createAlertBuilder());
        MarketFragmentMembersInjector.injectPackageContext(marketFilterFragment, Preconditions.checkNotNull(addonComponent.provideAppContext(), "Cannot return null from a non-@Nullable component method"));
        MarketFragmentMembersInjector.injectMRequestClient(marketFilterFragment, Preconditions.checkNotNull(addonComponent.getAsyncHttpRequestClient(), "Cannot return null from a non-@Nullable component method"));
        MarketFragmentMembersInjector.injectRequestParamsFactory(marketFilterFragment, Preconditions.checkNotNull(addonComponent.getRequestParamsFactory(), "Cannot return null from a non-@Nullable component method"));
        return marketFilterFragment;
    }

    private MarketHeadFragment injectMarketHeadFragment(MarketHeadFragment marketHeadFragment){
        BaseFragment2_MembersInjector.injectAlertBuilder(marketHeadFragment, createAlertBuilder());
        MarketFragmentMembersInjector.injectPackageContext(marketHeadFragment, Preconditions.checkNotNull(addonComponent.provideAppContext(), "Cannot return null from a non-@Nullable component method"));
        MarketFragmentMembersInjector.injectMRequestClient(marketHeadFragment, Preconditions.checkNotNull(addonComponent.getAsyncHttpRequestClient(), "Cannot return null from a non-@Nullable component method"));
        MarketFragmentMembersInjector.injectRequestParamsFactory(marketHeadFragment, Preconditions.checkNotNull(addonComponent.getRequestParamsFactory(), "Cannot return null from a non-@Nullable component method"));
        return marketHeadFragment;
    }

    private MarketPicFragment injectMarketPicFragment(MarketPicFragment marketPicFragment){
        BaseFragment2_MembersInjector.injectAlertBuilder(marketPicFragment, createAlertBuilder());
        MarketFragmentMembersInjector.injectPackageContext(marketPicFragment, Preconditions.checkNotNull(addonComponent.provideAppContext(), "Cannot return null from a non-@Nullable component method"));
        MarketFragmentMembersInjector.injectMRequestClient(marketPicFragment, Preconditions.checkNotNull(addonComponent.getAsyncHttpRequestClient(), "Cannot return null from a non-@Nullable component method"));
        MarketFragmentMembersInjector.injectRequestParamsFactory(marketPicFragment, Preconditions.checkNotNull(addonComponent.getRequestParamsFactory(), "Cannot return null from a non-@Nullable component method"));
        return marketPicFragment;
    }

    private MarketTextFragment injectMarketTextFragment(MarketTextFragment marketTextFragment){
        BaseFragment2_MembersInjector.injectAlertBuilder(marketTextFragment, createAlertBuilder());
        MarketFragmentMembersInjector.injectPackageContext(marketTextFragment, Preconditions.checkNotNull(addonComponent.provideAppContext(), "Cannot return null from a non-@Nullable component method"));
        MarketFragmentMembersInjector.injectMRequestClient(marketTextFragment, Preconditions.checkNotNull(addonComponent.getAsyncHttpRequestClient(), "Cannot return null from a non-@Nullable component method"));
        MarketFragmentMembersInjector.injectRequestParamsFactory(marketTextFragment, Preconditions.checkNotNull(addonComponent.getRequestParamsFactory(), "Cannot return null from a non-@Nullable component method"));
        return marketTextFragment;
    }

    private MarketTransFragment injectMarketTransFragment(MarketTransFragment marketTransFragment){
        BaseFragment2_MembersInjector.injectAlertBuilder(marketTransFragment, createAlertBuilder());
        MarketFragmentMembersInjector.injectPackageContext(marketTransFragment, Preconditions.checkNotNull(addonComponent.provideAppContext(), "Cannot return null from a non-@Nullable component method"));
        MarketFragmentMembersInjector.injectMRequestClient(marketTransFragment, Preconditions.checkNotNull(addonComponent.getAsyncHttpRequestClient(), "Cannot return null from a non-@Nullable component method"));
        MarketFragmentMembersInjector.injectRequestParamsFactory(marketTransFragment, Preconditions.checkNotNull(addonComponent.getRequestParamsFactory(), "Cannot return null from a non-@Nullable component method"));
        return marketTransFragment;
    }

    /**
     * Collects the parts for one component. Every setter rejects null at once, and build() checks
     * which parts are missing.
     */
    public static final class ComponentBuilder {
        private MsgAlertBuilderModule msgAlertBuilderModule;
        private FragmentBaseModule fragmentBaseModule;
        private JallevoAddonComponent addonComponent;

        /**
         * Each call creates a new component from the builder's current fields. If build() is
         * called twice, the two components share the modules and addon but each has its own cached
         * Activity provider.
         */
        public JallevoComponent build() {
            // When no alert builder module was given, a new default module is stored on the
            // builder itself, so a second build() reuses that same default.
            if (msgAlertBuilderModule == null) {
                this.msgAlertBuilderModule = new MsgAlertBuilderModule();
            }
            // The fragment module is checked before the addon, so a builder missing both reports
            // the FragmentBaseModule first.
            if (fragmentBaseModule == null) {
                throw new IllegalStateException(FragmentBaseModule.class.getCanonicalName() + " must be set");
            }
            if (addonComponent == null) {
                throw new IllegalStateException(JallevoAddonComponent.class.getCanonicalName() + " must be set");
            }
            return new JallevoComponentImpl(this);
        }

        /**
         * A null module throws NullPointerException here, not later at build().
         */
        public ComponentBuilder fragmentBaseModule(FragmentBaseModule module) {
            this.fragmentBaseModule = Preconditions.checkNotNull(module);
            return this;
        }

        @Deprecated
        public ComponentBuilder msgAlertAdapterModule(MsgAlertAdapterModule module) {
            Preconditions.checkNotNull(module);
            return this;
        }

        /**
         * Optional: replaces the default module that build() would otherwise create. A null module
         * throws at once.
         */
        public ComponentBuilder msgAlertBuilderModule(MsgAlertBuilderModule module) {
            this.msgAlertBuilderModule = Preconditions.checkNotNull(module);
            return this;
        }

        /**
         * Required: the addon behind every getter and inject routine. A null value throws at once.
         */
        public ComponentBuilder jallevoAddonComponent(JallevoAddonComponent component) {
            this.addonComponent = Preconditions.checkNotNull(component);
            return this;
        }

        /**
         * Private so that builder() is the only way to get a ComponentBuilder.
         */
        private ComponentBuilder() {
        }
    }

    /**
     * Adapts the addon's getNetState() to Provider without caching. The caching comes from the
     * DoubleCheck.lazy wrappers the inject routines put around it.
     */
    private static class NetStateProvider implements Provider<NetState> {
        private final JallevoAddonComponent component;

        NetStateProvider(JallevoAddonComponent component) {
            this.component = component;
        }

        @Override
        public NetState get() {
            // Asks the addon on every call and throws NullPointerException with the quoted message
            // if the addon returns null.
            return Preconditions.checkNotNull(this.component.getNetState(), "Cannot return null from a non-@Nullable component method");
        }
    }

    /**
     * Adapts the addon's getVideoPrePublishTask() to Provider. It never caches, so a holder that
     * keeps it gets a fresh addon result on every get().
     */
    private static class TaskQueueProvider implements Provider<VideoPrePublishTask> {
        private final JallevoAddonComponent component;

        TaskQueueProvider(JallevoAddonComponent component) {
            this.component = component;
        }

        @Override
        public VideoPrePublishTask get() {
            // Throws NullPointerException with the quoted message if the addon returns null, so
            // holders never receive a null task.
            return Preconditions.checkNotNull(this.component.getVideoPrePublishTask(), "Cannot return null from a non-@Nullable component method");
        }
    }
}
