/*
 * Shows an anchor's profile screen: avatar, name, description, a video with its title and cover, a
 * short news list, and movie and opera lists. initView sets up three RecyclerViews whose adapters
 * wrap the fragment's own lists, and initData calls initRequest, which sends the anchor-id, movie
 * and opera requests through HttpManager with the shared handler. Every reply comes back to
 * handler, which switches on msg.what. The profile and news are requested only after the anchor-id
 * reply succeeds, because both need the new anchor_id. The handler assumes the adapters from
 * initView already exist, and a LoginEvent re-runs the whole request chain with fresh credentials.
 */
package com.dradera.cier.fragment;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.xiao.nicevideoplayer.NiceVideoPlayer;
import com.xiao.nicevideoplayer.NiceVideoPlayerManager;
import com.xiao.nicevideoplayer.TxVideoPlayerController;
import com.dradera.cier.R;
import com.dradera.cier.activity.AboutAnchorActivity;
import com.dradera.cier.activity.MoreAnchorNewsActivity;
import com.dradera.cier.activity.MoreAnchorTriviaActivity;
import com.dradera.cier.activity.NewsDetailActivity;
import com.dradera.cier.adapter.AnchorMovieOperaAdapter;
import com.dradera.cier.adapter.AnchorNewsAdapter;
import com.dradera.cier.bean.AnchorInfoData;
import com.dradera.cier.bean.AnchorMovieOperaData;
import com.dradera.cier.bean.AnchorNewsData;
import com.dradera.cier.bean.GetAnchorIdData;
import com.dradera.cier.event.LoginEvent;
import com.dradera.cier.httpRequest.HttpManager;
import com.dradera.cier.storage.impl.UseridTokenCache;
import com.dradera.cier.utils.GlideRequestOptions;
import com.dradera.cier.utils.MyLogger;
import com.dradera.cier.utils.UIUtils;
import com.dradera.cier.widget.CustomDecoration;
import com.dradera.cier.widget.DialogProgressHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AnchorHostFragment extends BaseFragment {

    /**
     * Filled by the generated view binder and cleared when it unbinds, so they are null outside
     * that window.
     */
    ImageView ivAnchorAvatar;
    TextView tvAnchorName;
    TextView tvUserProfile;
    TextView tvAboutAnchor;
    RecyclerView rcAnchorNews;
    TextView moreAnchorTrivia;
    NiceVideoPlayer videoPlayer;
    TextView tvVideoName;
    LinearLayout ll_anchor_movie;
    TextView tvAnchorMovie;
    RecyclerView rcAnchorMovie;
    LinearLayout ll_anchor_opera;
    TextView tvAnchorOpera;
    RecyclerView rcAnchorOpera;

    /**
     * Latest profile reply, handed whole to the about and trivia screens on click; null until a
     * profile reply has arrived.
     */
    private AnchorInfoData infoData;

    /**
     * These defaults are sent while the user isn't logged in; initRequest replaces user_id and
     * apptoken only when logged in. anchor_id starts fixed and is overwritten by a successful
     * anchor-id reply.
     */
    private String user_id = "0";
    private String apptoken = "";
    private String anchor_id = "1772";
    private AnchorNewsAdapter anchorNewsAdapter;
    private AnchorMovieOperaAdapter anchorMovieAdapter,anchorOperaAdapter;
    /**
     * The adapters hold these same list objects, so the handler edits them in place with clear and
     * addAll and then notifies; assigning a new list would leave its adapter showing the old one.
     */
    private List<AnchorNewsData.ResultsBean> anchorNewList = new ArrayList<>();
    private List<AnchorMovieOperaData.ResultsBean> anchorMovieList = new ArrayList<>();
    private List<AnchorMovieOperaData.ResultsBean> anchorOperaList = new ArrayList<>();

    public static AnchorHostFragment getInstance() {
        return new AnchorHostFragment();
    }

    /**
     * Any non-null login event reloads everything so that later requests carry the new user id and
     * token.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRecvNativeMessage(LoginEvent event) {
        if (event != null) {
            initData();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_anchor_host_layout;
    }

    @Override
    protected void initView(View view) {
        initAnchorNewRecyclerView();
        initAnchorMovieRecyclerView();
        initAnchorOperaRecyclerView();
    }

    @Override
    protected void initData() {
        initRequest();
    }

    private void initAnchorNewRecyclerView() {
        // Nested scrolling is turned off on each list so it doesn't scroll on its own inside a
        // scrolling parent.
        rcAnchorNews.setLayoutManager(new LinearLayoutManager(activity));
        anchorNewsAdapter = new AnchorNewsAdapter(activity, anchorNewList);
        rcAnchorNews.addItemDecoration(new CustomDecoration(activity, OrientationHelper.VERTICAL, R.drawable.divider_mileage, 15));
        rcAnchorNews.setNestedScrollingEnabled(false);
        rcAnchorNews.setAdapter(anchorNewsAdapter);
        anchorNewsAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Reads title and id from anchorNewList at the tapped position; the positions
                // match because the adapter wraps this very list.
                startActivity(new Intent(activity, NewsDetailActivity.class)
                        .putExtra("newsTitle", anchorNewList.get(position).title)
                        .putExtra("newsId", anchorNewList.get(position).news_id));
            }
        });
    }

    private void initAnchorMovieRecyclerView() {
        rcAnchorMovie.setLayoutManager(new LinearLayoutManager(activity));
        // Movie and opera share one adapter class but each gets its own instance over its own
        // list.
        anchorMovieAdapter = new AnchorMovieOperaAdapter(activity, anchorMovieList);
        rcAnchorMovie.setNestedScrollingEnabled(false);
        rcAnchorMovie.setAdapter(anchorMovieAdapter);
    }
    private void initAnchorOperaRecyclerView() {
        rcAnchorOpera.setLayoutManager(new LinearLayoutManager(activity));
        anchorOperaAdapter = new AnchorMovieOperaAdapter(activity, anchorOperaList);
        rcAnchorOpera.setNestedScrollingEnabled(false);
        rcAnchorOpera.setAdapter(anchorOperaAdapter);
    }

    private void initRequest() {
        // Credentials are read from the cache on every call, so a login between calls is picked
        // up.
        if (UIUtils.isLogin(activity)) {
            user_id = UseridTokenCache.getUseridTokenCache(activity).getDataBean().getUserid();
            apptoken = UseridTokenCache.getUseridTokenCache(activity).getDataBean().getApptoken();
        }
        // Movie and opera lists don't depend on the anchor, so they go out at once next to the id
        // request; profile and news wait for the id.
        requestIndexAnchorid();
        requestCierIndexMovie();
        requestCierIndexOpera();
    }

    /**
     * 获取主播id
     */
    private void requestIndexAnchorid() {
        // The dialog is shown only here, but handleMessage dismisses it on every reply, so
        // whichever reply arrives first closes it.
        DialogProgressHelper.getInstance(activity).showProgressDialog(activity);
        // The final argument is the value handleMessage matches in msg.what: 50 for the id, 24
        // profile, 56 news, 64 movies, 65 operas.
        HttpManager.executeHttpGetRequest(handler, "http://api.example/api/cier_index_anchorid", 50);
    }

    /**
     * 请求主播的头像、名字、描述和视频
     */
    private void requestAnchorInfo() {
        // Before login these go out as user_id "0" and an empty apptoken, with whatever anchor_id
        // currently holds.
        Map<String, Object> map = new HashMap<>();
        map.put("user_id", user_id);
        map.put("apptoken", apptoken);
        map.put("anchor_id", anchor_id);
        HttpManager.executeHttpPostRequest(handler, "https://api.example/api/fmapp_anchor", map, 24);
    }

    /**
     * 获取主播新闻
     */
    private void requestAnchorNews() {
        // anchor_id sits between fixed segments; with the default "1772" the path ends in
        // /fmapp_news/1772/0/2.
        HttpManager.executeHttpGetRequest(handler, "http://api.example/api/fmapp_news/" + anchor_id + "/0/2", 56);
    }


    /**
     * 获取电影列表
     */
    private void requestCierIndexMovie() {
        HttpManager.executeHttpGetRequest(handler, "http://api.example/api/cier_index_movie", 64);
    }

    /**
     * 获取戏曲列表
     */
    private void requestCierIndexOpera() {
        HttpManager.executeHttpGetRequest(handler, "http://api.example/api/cier_index_opera", 65);
    }


    /**
     * Created with the no-argument constructor, so it delivers on the looper of the thread that
     * built the fragment; the view updates below rely on that being the main thread.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            DialogProgressHelper.getInstance(activity).dismissProgressDialog();
            // msg.obj is taken as the raw JSON string for every code.
            String response = (String) msg.obj;
            MyLogger.i("handleMessage", "response--" + response);
            switch (msg.what) {
                case 50:
                    // Only errorcoe 200 moves on; otherwise anchor_id keeps its previous value and
                    // neither profile nor news is requested.
                    GetAnchorIdData getAnchorIdData = gson.fromJson(response, GetAnchorIdData.class);
                    if (getAnchorIdData.errorcoe == 200) {
                        anchor_id = getAnchorIdData.anchor_id;
                        //获取主播信息
                        requestAnchorInfo();
                        requestAnchorNews();
                    }
                    break;
                case 24:
                    infoData = gson.fromJson(response, AnchorInfoData.class);
                    // On failure nothing on screen changes, yet infoData still holds the failed
                    // reply for the click handlers.
                    if (infoData.errorcode == 200) {
                        Glide.with(activity).load(infoData.results.anchor_img).apply(GlideRequestOptions.getInstance().circleRequestOption()).into(ivAnchorAvatar);
                        tvAnchorName.setText(infoData.results.anchor_name);
                        tvUserProfile.setText(infoData.results.anchor_description);
                        tvVideoName.setText(infoData.results.anchor_sidelights_title);
                        //设置视频控制器
                        videoPlayer.setPlayerType(222); // IjkPlayer or MediaPlayer
                        String videoUrl = infoData.results.anchor_sidelights;
                        videoPlayer.setUp(videoUrl, null);
                        // Each profile reply builds a fresh controller with its title and cover,
                        // then attaches it to the player.
                        TxVideoPlayerController controller = new TxVideoPlayerController(activity);
                        controller.setTitle(infoData.results.anchor_sidelights_title);
                        controller.setFullScreen(false);
                        Glide.with(activity).load(infoData.results.anchor_sidelights_img).apply(GlideRequestOptions.getInstance().normalRequestOption()).into(controller.imageView());
                        videoPlayer.setController(controller);
                    }
                    break;
                case 56:
                    MyLogger.i("REQUEST_FMAPP_ANCHOR_NEWS", "response--" + response);
                    AnchorNewsData anchorNewsData = gson.fromJson(response, AnchorNewsData.class);
                    // Cleared before the status check, so a failed reply empties the news list
                    // instead of keeping old items.
                    anchorNewList.clear();
                    if (anchorNewsData.errorcode == 200) {
                        anchorNewList.addAll(anchorNewsData.results);
                    }
                    anchorNewsAdapter.notifyDataSetChanged();
                    break;
                case 64:
                    AnchorMovieOperaData movieData = gson.fromJson(response, AnchorMovieOperaData.class);
                    // Clearing first while only ever setting VISIBLE means a later empty or failed
                    // reply leaves the movie section shown with no rows.
                    anchorMovieList.clear();
                    if (movieData.errorcode == 200) {
                        if(!UIUtils.isNullOrEmpty(movieData.results)){
                            ll_anchor_movie.setVisibility(View.VISIBLE);
                            anchorMovieList.addAll(movieData.results);
                        }
                    }
                    anchorMovieAdapter.notifyDataSetChanged();
                    break;
                case 65:
                    AnchorMovieOperaData operaData = gson.fromJson(response, AnchorMovieOperaData.class);
                    // Same rule as the movie section.
                    anchorOperaList.clear();
                    if (operaData.errorcode == 200) {
                        if(!UIUtils.isNullOrEmpty(operaData.results)){
                            ll_anchor_opera.setVisibility(View.VISIBLE);
                            anchorOperaList.addAll(operaData.results);
                        }
                    }
                    anchorOperaAdapter.notifyDataSetChanged();
                    break;
            }
        }
    };

    /**
     * Shared click target for the three bound views. The about and trivia screens get infoData,
     * which is null if no profile reply has arrived; the news screen gets no extras.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_about_anchor:
                startActivity(new Intent(activity, AboutAnchorActivity.class).putExtra("AnchorInfoData", infoData));
                break;
            case R.id.more_anchor_trivia:
                startActivity(new Intent(activity, MoreAnchorTriviaActivity.class).putExtra("AnchorInfoData", infoData));
                break;
            case R.id.more_anchor_news:
                startActivity(new Intent(activity, MoreAnchorNewsActivity.class));
                break;
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Releases the player through the library's shared manager each time the fragment stops,
        // so playback doesn't carry on in the background.
        NiceVideoPlayerManager.instance().releaseNiceVideoPlayer();
    }

}
