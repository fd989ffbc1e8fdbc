/*
 * Shows the user's personal space: a header with avatar, blurred avatar backdrop, nickname,
 * clickable idol and fan counts and a VIP badge, above a two-column grid of the user's works
 * fetched page by page over HTTP. The base fragment drives setup: onInject fills the injected
 * fields, onInjectView binds views and registers on CommandBus, and afterInjectView builds the
 * adapter, listeners and shared request parameters from those views. Each onResume and each logout
 * event calls refreshUserState, which switches between the logged-in and logged-out layouts and
 * reloads the grid only when the session's bid differs from the one the list was loaded for.
 * WorkAdapter keeps a page counter and a generation number, so responses started before a reload
 * are dropped.
 */
package com.privetix.jallevo.presentation.fragment;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.di.scope.PackageContextQualifier;
import com.privetix.jallevo.R;
import com.privetix.jallevo.application.event.AccountEvent;
import com.privetix.jallevo.common.navigation.ActivityNavigator;
import com.privetix.jallevo.common.utils.UrlOpener;
import com.privetix.jallevo.presentation.activity.EditMessageActivity;
import com.privetix.jallevo.presentation.activity.LoginActivity;
import com.privetix.jallevo.presentation.activity.RegisterActivity;
import com.privetix.jallevo.presentation.activity.mainmyvideo.MainMyVideoV3Activity;
import com.privetix.jallevo.presentation.component.NetImageView;
import com.privetix.jallevo.presentation.component.roundimageview.RoundImageView;
import com.privetix.paidashicore.bean.UserInfo;
import com.privetix.paidashicore.common.utils.UrlUtils;
import com.privetix.protocol.jallevo.event.VipEvent;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import app.core.framework.module.network.HttpClient2;
import app.core.base.net.http.JsonHttpCallback;
import app.core.base.net.http.RequestParams;
import app.core.framework.module.network.params.RequestParamsFactory;
import app.core.base.bus.CommandBus;
import app.core.base.utils.ClickGuard;
import com.jallevo.androidapp.utils.utils.DensityUtils;
import app.dialog.api.ViewDialogBuilder;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import org.json.JSONArray;
import org.json.JSONObject;

public class MySpaceFragment extends InjectingFragment {

    /**
     * Application-level context, used only to build the grid layout manager.
     */
    @Inject
    @PackageContextQualifier
    Context context;

    @Inject
    HttpClient2 httpClient;

    @Inject
    ViewDialogBuilder dataService;

    /**
     * Session state read throughout: login flag, bid, thumbnail, nickname, idol and fan counts,
     * VIP status and level; refreshUserState also writes the stamped thumbnail URL back into it.
     */
    @Inject
    UserInfo userSession;

    /**
     * Supplies the single RequestParams instance built in afterInjectView.
     */
    @Inject
    RequestParamsFactory requestParamsFactory;

    private CoordinatorLayout rootLayout;
    private RecyclerView worksList;
    private LinearLayout noLoginLayout;
    private LinearLayout loggedInLayout;
    private LinearLayout openVipLayout;
    private ImageView vipImage;
    private TextView openVipText;
    private RoundImageView avatarView;
    private TextView loginText;
    private TextView titleText;
    private TextView registerText;
    private ImageView settingImage;
    private ImageView tipsImage;
    private TextView workCountText;
    private TextView nameText;
    private TextView profileText;
    /**
     * Frame whose child 0 is the blurred backdrop image and whose child 1 is an overlay tinted
     * gray or transparent depending on whether an avatar bitmap loaded.
     */
    private FrameLayout avatarBackground;
    private AppBarLayout appBar;
    private ImageView avatarBackgroundImage;
    private SmartRefreshLayout refreshLayout;
    private WorkAdapter worksAdapter;
    /**
     * One parameter set is shared by every works request: module, func and pageSize are set once,
     * bid is rewritten on each logged-in refreshUserState, and page is overwritten before each
     * request, so values persist between calls.
     */
    private RequestParams requestParams;
    /**
     * Built in afterInjectView, so covers can only be bound after that method has run.
     */
    private DisplayImageOptions imageOptions;
    private GridLayoutManager layoutManager;
    /**
     * Re-encodes the bitmap as JPEG at quality 100, then decodes it into an RGB_565 bitmap,
     * subsampled when sampleSize is positive; with sampleSize 2 a 1080x1920 source comes back at
     * about 540x960, and any exception returns null.
     */
    public static Bitmap decodeToBitmap(Bitmap bitmap, int sampleSize) {
        Bitmap tempBmp = null;
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = false;
            options.inPreferredConfig = Bitmap.Config.RGB_565; // 默认是Bitmap.Config.ARGB_8888
            options.inPurgeable = true;
            options.inInputShareable = true;
            // Zero or negative values leave inSampleSize at its default of 1, giving a full-size
            // decode.
            if (sampleSize > 0) {
                options.inSampleSize = sampleSize;
            }
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            // The round trip through bytes is what lets BitmapFactory apply the options to an
            // already decoded bitmap.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
            ByteArrayInputStream is = new ByteArrayInputStream(baos.toByteArray());
            tempBmp = BitmapFactory.decodeStream(is, null, options);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        return tempBmp;
    }

    @Override
    public void afterInjectView(View view) {
        super.afterInjectView(view);

        // Created before the decoration below, because getItemOffsets reads
        // worksAdapter.getItemCount().
        worksAdapter = new WorkAdapter();
        worksList.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                // With two spans, even adapter positions are the left column (14dp outer, 7dp
                // inner) and odd ones the right column (6dp inner, 14dp outer); position 3, for
                // example, lands in the right column.
                if (parent.getChildAdapterPosition(view) % 2 == 0){
                    outRect.left = DensityUtils.dip2px(14, view.getContext());
                    outRect.right = DensityUtils.dip2px(7, view.getContext());
                } else {
                    outRect.left = DensityUtils.dip2px(6, view.getContext());
                    outRect.right = DensityUtils.dip2px(14, view.getContext());
                }
                // Positions 0 and 1 form the top row and get 30dp above; otherwise the last item
                // gets 30dp below. With only one or two items the first branch wins, so those
                // items keep a 5dp bottom.
                if (parent.getChildAdapterPosition(view) == 0 || parent.getChildAdapterPosition(view) == 1) {
                    outRect.top = DensityUtils.dip2px(30, view.getContext());
                    outRect.bottom = DensityUtils.dip2px(5, view.getContext());
                } else if (parent.getChildAdapterPosition(view) == worksAdapter.getItemCount() - 1){
                    outRect.top = DensityUtils.dip2px(5, view.getContext());
                    outRect.bottom = DensityUtils.dip2px(30, view.getContext());
                } else {
                    outRect.top = DensityUtils.dip2px(5, view.getContext());
                    outRect.bottom = DensityUtils.dip2px(5, view.getContext());
                }
            }
        });
        // Two spans, matching the even/odd column rule in the decoration.
        layoutManager = new GridLayoutManager(context, 2);
        worksList.setLayoutManager(layoutManager);
        worksList.setAdapter(worksAdapter);

        loginText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                ActivityNavigator.startActivity(MySpaceFragment.this, LoginActivity.class);
            }
        });

        registerText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putString("type", "phone");
                // Opens registration with type "phone" in the extras and request code 100.
                ActivityNavigator.startActivity(MySpaceFragment.this, RegisterActivity.class, bundle, 100);
            }
        });

        openVipLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // ClickGuard drops taps that follow the previous one too quickly, so a double tap
                // posts only one event.
                if (ClickGuard.isFastDoubleClick()) {
                    return;
                }
                // Only posts a VipEvent with argument "1" on CommandBus; the VIP flow is left to
                // whatever subscribes to that event.
                CommandBus.post(new VipEvent("1"));
            }
        });

        requestParams = requestParamsFactory.create();
        requestParams.put("module", "auxplayer");
        requestParams.put("func", "userAsset");
        // Works are requested 20 per page.
        requestParams.put("pageSize", 20);

        imageOptions = new DisplayImageOptions.Builder()
                .bitmapConfig(Bitmap.Config.RGB_565)
                .cacheInMemory(true)
                .build();

        settingImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (ClickGuard.isFastDoubleClick()) {
                    return;
                }
                Bundle bundle = new Bundle();
                ActivityNavigator.startActivity(MySpaceFragment.this, MainMyVideoV3Activity.class, bundle);
            }
        });

        // Runs when the avatar image finishes loading and turns it into the blurred header
        // backdrop.
        avatarView.setLoadingListener(new NetImageView.NetImageLoadingListener() {
            @Override
            public void onLoadFinished(Bitmap bitmap) {
                // A detached fragment has no activity, and blurBitmap and getResources both need
                // one, so late loads are ignored.
                if (getActivity() == null) return;
                // A bitmap without a known config is encoded to PNG and decoded again as
                // ARGB_8888, giving it the 8888 layout that blurBitmap's U8_4 allocation expects.
                if (bitmap != null && bitmap.getConfig() == null) {
                    ByteArrayOutputStream baos = new ByteArrayOutputStream();
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
                    BitmapFactory.Options options = new BitmapFactory.Options();
                    options.inSampleSize = 1;
                    options.inPreferredConfig = Bitmap.Config.ARGB_8888;
                    bitmap = BitmapFactory.decodeByteArray(baos.toByteArray(), 0, baos.size(), options);
                }
                // Skips blurring when there is no bitmap or the re-decode still produced no
                // config.
                if (bitmap != null && bitmap.getConfig() != null) {
                    Bitmap b = blurBitmap(bitmap, getActivity());
                    BitmapDrawable drawable = new BitmapDrawable(b);
                    avatarBackgroundImage.setImageDrawable(drawable);
                }
                // Overlay tint follows the result: transparent with no avatar, semi-transparent
                // gray over a blurred avatar.
                if (bitmap == null) {
                    avatarBackground.getChildAt(1).setBackgroundColor(getResources().getColor(R.color.transparent));
                } else {
                    avatarBackground.getChildAt(1).setBackgroundColor(getResources().getColor(R.color.gray_transparent));
                }
            }
        });

        avatarView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickGuard.isFastDoubleClick()) {
                    return;
                }
                // Logged-in users go to profile editing; anyone else goes through the same path as
                // tapping the login text.
                if (userSession.isLogined()) {
                    ActivityNavigator.startActivity(MySpaceFragment.this, EditMessageActivity.class);
                } else {
                    loginText.callOnClick();
                }
            }
        });

        appBar.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // Pull-to-refresh is allowed only while the app bar is fully expanded (offset 0);
                // once it has scrolled up (negative offset) a downward drag expands the bar
                // instead of refreshing.
                refreshLayout.setEnableRefresh(verticalOffset >= 0);
            }
        });

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout layout) {
                // A refresh restarts from page 1 and discards any response still in flight.
                worksAdapter.reload();
            }
        });

        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshLayout) {
                // Fetches the page after the last one loaded.
                worksAdapter.loadMore();
            }
        });
        refreshLayout.setHeaderHeight(DensityUtils.dip2px(50, getActivity()));
        refreshLayout.setRefreshHeader(new ClassicsHeader(getActivity()));
        // The load-more footer is shown without shifting the grid content.
        refreshLayout.setEnableFooterTranslationContent(false);
    }


    /**
     * Blurs with RenderScript's intrinsic blur at radius 15 on 8-bit RGBA elements and returns a
     * new ARGB_8888 bitmap the same size as the input; null input returns null. A RenderScript
     * context is created and destroyed on every call.
     */
    public Bitmap blurBitmap(Bitmap bitmap,Context context) {
        if (bitmap == null) return bitmap;
        Bitmap outBitmap = Bitmap.createBitmap(bitmap.getWidth(),bitmap.getHeight(),Bitmap.Config.ARGB_8888);

        RenderScript rs = RenderScript.create(context);

        ScriptIntrinsicBlur blurScript = ScriptIntrinsicBlur.create(rs, Element.U8_4(rs)); //Create an Intrinsic Blur Object using
        // RenderScript

        Allocation allIn = Allocation.createFromBitmap(rs, bitmap);

        //Create an Allocation with the contents of the bitmap. Set script's
        // input to this Allocation

        Allocation allOut = Allocation.createFromBitmap(rs, outBitmap); //Create another Allocation for the output. We will
        // get the contents of this Allocation into the bitmap

        int radius = 15;

        blurScript.setRadius(radius);  // Set the radius of the blur
        blurScript.setInput(allIn);

        blurScript.forEach(allOut);

        allOut.copyTo(outBitmap); // Copy the final bitmap created by the out Allocation to the outBitmap

        // The pixels have already been copied into outBitmap, so the context can be released
        // before returning.
        rs.destroy();

        return outBitmap;
    }

    /**
     * Syncs the screen with the session. When logged in it fills the header, rebuilds the profile
     * line and reloads the works only when the list belongs to no user or to a different bid. When
     * logged out it empties the list and restores the default header. Both paths finish by
     * refreshing the VIP badge.
     */
    private void refreshUserState() {
        if (userSession.isLogined()) {
            refreshLayout.setEnabled(true);
            requestParams.put("bid", userSession.getBid());
            // The timestamped URL is stored back in the session and then shown in the avatar view.
            String thumbUrl = UrlUtils.appendTimeStamp(userSession.getThumb());
            userSession.setThumb(thumbUrl);
            avatarView.setUrl(thumbUrl);
            noLoginLayout.setVisibility(View.GONE);
            loggedInLayout.setVisibility(View.VISIBLE);
            nameText.setText(userSession.getNickname());
            getClickProfile();
            // A null bid means the list has never been loaded or was cleared by logout; the list
            // is emptied first so the previous entries do not show while page 1 loads.
            if (worksAdapter.bid == null) {
                worksAdapter.items.clear();
                worksAdapter.notifyDataSetChanged();
                worksAdapter.reload();
                appBar.setExpanded(true);
            } else if (!worksAdapter.bid.equals(userSession.getBid())) {
                appBar.setExpanded(true);
                worksAdapter.items.clear();
                worksAdapter.notifyDataSetChanged();
                worksAdapter.reload();
            }
            // Records which user the loaded list belongs to, for the comparison on the next
            // resume.
            worksAdapter.bid = userSession.getBid();

        } else {
            appBar.setExpanded(true);
            // Disables both pull-to-refresh and load-more while nobody is logged in.
            refreshLayout.setEnabled(false);

            worksAdapter.items.clear();
            worksAdapter.notifyDataSetChanged();
            tipsImage.setVisibility(View.VISIBLE);
            worksList.setVisibility(View.GONE);
            loggedInLayout.setVisibility(View.GONE);
            noLoginLayout.setVisibility(View.VISIBLE);
            workCountText.setText("数量:0个");
            // Clearing the bid forces a full reload on the next logged-in refresh.
            worksAdapter.bid = null;
            avatarView.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.icon_default_avatar_main));
            avatarBackgroundImage.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.bg_default_user_space));
            // Resets the overlay so the default backdrop is not tinted.
            avatarBackground.getChildAt(1).setBackgroundColor(getResources().getColor(R.color.transparent));
        }
        updateVipBadge();
    }

    /**
     * Only a logged-in user with VIP status 1 and level 10 to 13 gets a tier icon and label;
     * status 1 with level 12, for example, shows the silver icon. Any other level, any other
     * status, or a logged-out session shows the open-VIP icon and label.
     */
    private void updateVipBadge() {
        if (userSession.isLogined()) {
            if (userSession.getVipStatus() == 1) {
                switch (userSession.getVipLevel()) {
                    case 10:
                        vipImage.setImageResource(R.drawable.icon_vip_iron);
                        openVipText.setText("玄铁VIP");
                        break;
                    case 11:
                        vipImage.setImageResource(R.drawable.icon_vip_bronze);
                        openVipText.setText("青铜VIP");
                        break;
                    case 12:
                        vipImage.setImageResource(R.drawable.icon_vip_silver);
                        openVipText.setText("白银VIP");
                        break;
                    case 13:
                        vipImage.setImageResource(R.drawable.icon_vip_gloden);
                        openVipText.setText("黄金VIP");
                        break;
                    default:
                        vipImage.setImageResource(R.drawable.icon_open_vip_3);
                        openVipText.setText("开通VIP");
                        break;
                }
            } else {
                vipImage.setImageResource(R.drawable.icon_open_vip_3);
                openVipText.setText("开通VIP");
            }
        } else {
            vipImage.setImageResource(R.drawable.icon_open_vip_3);
            openVipText.setText("开通VIP");
        }
    }

    /**
     * Builds the idol and fans line as one spannable text with two clickable spans joined by a
     * divider. Both spans open the relation page for the current bid; the fans span passes it in a
     * Bundle with endTag "#fans". Both draw in white without underline.
     */
    public void getClickProfile() {
        SpannableStringBuilder builder = new SpannableStringBuilder();

        String idolText = "偶像 " + userSession.getIdolCount();
        builder.append(idolText);
        ClickableSpan idolClickableSpan = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                UrlOpener.openUrl(
                        MySpaceFragment.this,
                        String.format("http://m.video.example/mobile/home_action-relation_bid-%s.html", userSession.getBid()),
                        0
                );
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setUnderlineText(false);
                ds.setColor(getResources().getColor(R.color.white));
            }
        };
        // The idol span covers the whole idol label from index 0; with a count of 12 the label is
        // five characters, so the span covers 0 to 5.
        builder.setSpan(idolClickableSpan, 0, idolText.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

        builder.append("  |  ");

        String fansText = "粉丝 " + userSession.getFansCount();
        builder.append(fansText);
        ClickableSpan fansClickableSpan = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                Bundle bundle = new Bundle();
                bundle.putString("url", String.format("http://m.video.example/mobile/home_action-relation_bid-%s.html", userSession.getBid()));
                bundle.putString("endTag", "#fans");
                UrlOpener.openUrl(
                        MySpaceFragment.this,
                        bundle
                );
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setUnderlineText(false);
                ds.setColor(getResources().getColor(R.color.white));
            }
        };
        // The fans span is measured back from the end after appending: a 5-character idol label
        // plus the 5-character divider ends at 10, so with a count of 7 the 4-character fans label
        // makes the length 14 and the span covers 10 to 14.
        builder.setSpan(fansClickableSpan, builder.length() - fansText.length(), builder.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

        profileText.setText(builder);
        // Without LinkMovementMethod the TextView would not pass taps to the ClickableSpans.
        profileText.setMovementMethod(LinkMovementMethod.getInstance());

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        // Inflates the layout under the jallevo_appcompat style whatever theme the host activity
        // uses.
        Context context = new ContextThemeWrapper(getActivity(), R.style.jallevo_appcompat);
        LayoutInflater mInflater = inflater.cloneInContext(context);
        return mInflater.inflate(R.layout.fragment_my_space, container, false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in onInjectView.
        CommandBus.unregister(this);
    }

    /**
     * Handles account events from CommandBus: a VIP level change redraws only the badge, while a
     * logout runs the full state refresh, which clears the list.
     */
    public void onEventMainThread(AccountEvent event){
        if (event.getType().equals("vip_level_refresh_event")) {
            updateVipBadge();
        } else if (event.getType().equals("AccountEvent_logout_success")) {
            refreshUserState();
        }
    }

    @Override
    public void onInject(Object bean) {
        // Dependencies are injected before the base class continues, so the fields are set by the
        // time later setup steps read them.
        FragmentInjector.inject(this);
        super.onInject(bean);
    }

    @Override
    public void onInjectView(View view) {
        super.onInjectView(view);
        // Registered here and unregistered only in onDestroy.
        CommandBus.register(this);

        rootLayout = (CoordinatorLayout) view.findViewById(R.id.cl_root);
        worksList = (RecyclerView) view.findViewById(R.id.rv_works);
        noLoginLayout = (LinearLayout) view.findViewById(R.id.ll_no_login);
        loggedInLayout = (LinearLayout) view.findViewById(R.id.ll_logined);
        openVipLayout = (LinearLayout) view.findViewById(R.id.ll_open_vip);
        vipImage = (ImageView) view.findViewById(R.id.img_vip);
        openVipText = (TextView) view.findViewById(R.id.tv_open_vip);
        avatarView = (RoundImageView) view.findViewById(R.id.civ_avatar);
        loginText = (TextView) view.findViewById(R.id.tv_login);
        titleText = (TextView) view.findViewById(R.id.tv_title);
        registerText = (TextView) view.findViewById(R.id.tv_register);
        settingImage = (ImageView) view.findViewById(R.id.iv_setting);
        tipsImage = (ImageView) view.findViewById(R.id.iv_tips);
        workCountText = (TextView) view.findViewById(R.id.tv_work_nums);
        nameText = (TextView) view.findViewById(R.id.tv_name);
        profileText = (TextView) view.findViewById(R.id.tv_profile);
        avatarBackground = (FrameLayout) view.findViewById(R.id.fl_avatar_background);
        appBar = (AppBarLayout) view.findViewById(R.id.al_head);
        refreshLayout = (SmartRefreshLayout) view.findViewById(R.id.srl_space);
        // The backdrop image is child 0 of the avatar frame; child 1 is the overlay tinted
        // elsewhere in this class.
        avatarBackgroundImage = (ImageView) avatarBackground.getChildAt(0);
        // Fake bold makes the title text look bold without changing its typeface.
        titleText.getPaint().setFakeBoldText(true);
    }

    @Override
    public void onResume() {
        super.onResume();

        // Re-syncs on every resume, so a login or logout done in another activity shows up on
        // return.
        refreshUserState();
    }

    /**
     * One work parsed from an element of the response's data array; optString returns an empty
     * string for missing keys, so the fields are never null.
     */
    class WorkItem {
        String coverUrl;
        String title;
        String gameName;
        String playCount;
        String linkUrl;

        public WorkItem(JSONObject object) {
            coverUrl = object.optString("big");
            title = object.optString("title");
            gameName = object.optString("game");
            playCount = object.optString("click");
            linkUrl = object.optString("url");
        }
    }

    class WorkViewHolder extends RecyclerView.ViewHolder {

        private ImageView thumbView;
        private TextView titleView;
        private TextView typeView;
        private TextView countView;

        public WorkViewHolder(View itemView) {
            super(itemView);
            thumbView = (ImageView) itemView.findViewById(R.id.niv_thumb);
            titleView = (TextView) itemView.findViewById(R.id.tv_title);
            typeView = (TextView) itemView.findViewById(R.id.tv_type);
            countView = (TextView) itemView.findViewById(R.id.tv_count);
        }
    }

    /**
     * Holds the works list and drives paging. reload resets to page 1 and bumps the generation;
     * loadMore requests the current page and, on success, appends the items and advances the page.
     * bid records which user the list was loaded for.
     */
    class WorkAdapter extends RecyclerView.Adapter<WorkViewHolder> {

        private List<MySpaceFragment.WorkItem> items = new ArrayList<>();
        /**
         * Next page to request; after a successful page 1 it becomes 2.
         */
        private int page = 1;
        /**
         * Bumped by each reload; callbacks compare it with the value they captured so responses
         * from an earlier reload, including one for a previous user, are discarded.
         */
        private int loadGeneration;
        public String bid;

        @Override
        public int getItemCount() {
            return items == null ? 0 : items.size();
        }

        public void loadMore() {
            // Written into the shared params just before sending, so each request carries the
            // current page.
            requestParams.put("page", page);
            // Captured per request for the staleness check in both callbacks.
            final int generation = loadGeneration;
            httpClient.get("http://m.video.example/mobile/apps/apps.php", requestParams, new JsonHttpCallback() {
                @Override
                protected void onSuccess(JSONObject response) {
                    if (generation != loadGeneration) return;
                    int code = response.optInt("code");
                    if (code == 0) {
                        // A page-1 response replaces the list: it sets the total count label,
                        // clears the old items now rather than at reload time, ends the refresh
                        // and re-enables load-more.
                        if (page == 1) {
                            workCountText.setText("数量:" + response.optInt("total") + "个");
                            items.clear();
                            refreshLayout.finishRefresh();
                            refreshLayout.setLoadmoreFinished(false);
                        }
                        refreshLayout.finishLoadmore();
                        // The page advances on any success code, even when the data array is
                        // missing.
                        page ++;
                        JSONArray array = response.optJSONArray("data");
                        if (array != null) {
                            for (int i = 0; i < array.length(); i++) {
                                JSONObject object = array.optJSONObject(i);
                                if (object != null) {
                                    WorkItem item = new WorkItem(object);
                                    items.add(item);
                                }
                            }
                            // Only page 1 clears the list here, so the adapter must be notified
                            // after items are added; when the array is missing no notify is
                            // issued.
                            worksAdapter.notifyDataSetChanged();
                        }
                    } else {
                        // Any non-zero code ends both spinners and marks paging finished; the
                        // count label drops to zero only when nothing has loaded.
                        if (items.size() == 0) {
                            workCountText.setText("数量:0个");
                        }
                        refreshLayout.finishRefresh();
                        refreshLayout.finishLoadmore();
                        refreshLayout.setLoadmoreFinished(true);
                    }
                    // Shows the tips image in place of the grid whenever the list is empty,
                    // whatever the response code.
                    if (items.size() == 0) {
                        worksList.setVisibility(View.GONE);
                        tipsImage.setVisibility(View.VISIBLE);
                    } else {
                        tipsImage.setVisibility(View.GONE);
                        worksList.setVisibility(View.VISIBLE);
                    }
                }

                @Override
                protected void onFail(Throwable throwable, String s, String s1) {
                    // Failure only stops the spinners; page is unchanged, so the next load-more
                    // requests the same page again.
                    if (generation != loadGeneration) return;
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadmore();
                }
            });
        }

        public void reload() {
            // The page and generation must be reset before loadMore reads them, or the request
            // would carry the old page and the new response would be treated as stale.
            page = 1;
            loadGeneration++;
            loadMore();
        }

        @Override
        public void onBindViewHolder(MySpaceFragment.WorkViewHolder holder, int position) {
            // Final so the click listener opens the link of the item bound at this moment.
            final MySpaceFragment.WorkItem item = items.get(position);
            ImageLoader.getInstance().displayImage(item.coverUrl, holder.thumbView, imageOptions);
            holder.titleView.setText(item.title);
            holder.typeView.setText(item.gameName);
            // The play count string is shown as received, with a fixed suffix appended.
            holder.countView.setText(item.playCount + "次播放");
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    UrlOpener.openUrl(MySpaceFragment.this, item.linkUrl, 0);
                }
            });
        }

        @Override
        public MySpaceFragment.WorkViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // attachToRoot is false because RecyclerView attaches item views itself.
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_work, parent, false);
            MySpaceFragment.WorkViewHolder viewHolder = new MySpaceFragment.WorkViewHolder(itemView);

            return viewHolder;
        }
    }
}
