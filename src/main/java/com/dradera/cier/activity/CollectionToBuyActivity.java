/*
 * Shows one compilation of books, lets the user subscribe to it with a fenbei balance, and shares
 * it. updateView reloads login credentials, then sends a balance request and an info request.
 * Their responses return through the single handler, keyed by the request codes 16, 275, 276 and
 * 277. The info response fills the header views, the book grid backed by beanList, and resultBean,
 * which the subscribe click and purchase later read. Clicks arrive through onViewClicked; two
 * buttons switch between the grid and the outline text.
 */
package com.dradera.cier.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.dradera.cier.R;
import com.dradera.cier.adapter.CompilationBookAdapter;
import com.dradera.cier.bean.CollectionShareInfoBean;
import com.dradera.cier.bean.CompilationInfoBean;
import com.dradera.cier.bean.ReqResultBean;
import com.dradera.cier.bean.UserFenBeiBean;
import com.dradera.cier.httpRequest.InterfaceManager;
import com.dradera.cier.storage.impl.UseridTokenCache;
import com.dradera.cier.utils.DoubleCompare;
import com.dradera.cier.utils.FloatWindowLoader;
import com.dradera.cier.utils.GlideRequestOptions;
import com.dradera.cier.utils.MyLogger;
import com.dradera.cier.utils.ShareUtils;
import com.dradera.cier.utils.TXToastUtil;
import com.dradera.cier.utils.UIUtils;
import com.dradera.cier.widget.DialogProgressHelper;
import com.dradera.cier.widget.FullyGridLayoutManager;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The view fields have no access modifier because the binder in the same package assigns and
 * clears them.
 */
public class CollectionToBuyActivity extends BaseActivity {

    ImageView ivCompilationCover;
    TextView tvCompilationName;
    TextView tvCompilationSubtitle;
    TextView tvCompilationTag;
    TextView tvCompilationSubCount;
    TextView tvIntroduction;
    TextView tvBookCount;
    TextView tvCompilationOutline;
    RecyclerView recyclerView;
    ImageView ivBookImg;
    TextView tvSubscribe;
    TextView tvOpenVip;
    RelativeLayout rl_bottom_view;
    /**
     * Defaults kept when the user is not logged in; updateView overwrites them from the cached
     * login before sending its requests.
     */
    private String user_id = "0", apptoken = "";
    /**
     * initData replaces this with the Intent extra, which falls back to 0 when the extra is
     * absent.
     */
    private int compilation_id = 4;
    private CompilationBookAdapter adapter;
    /**
     * Same list instance the adapter was built with, so it is cleared and refilled in place and
     * followed by notifyDataSetChanged, never reassigned.
     */
    private List<CompilationInfoBean.ResultBean.BookListBean> beanList = new ArrayList<>();
    /**
     * Null until the first successful info response; the subscribe branch checks for that, while
     * requestBuyCompilation assumes it is set.
     */
    private CompilationInfoBean.ResultBean resultBean;
    private CollectionShareInfoBean.ResultBean shareInfo;
    private Dialog shareDialog;
    /**
     * Last fetched balance; stays null until a code-16 response arrives, and while null a
     * subscribe tap fetches it instead of buying.
     */
    private UserFenBeiBean fenBeiBean;

    @Override
    protected void initView() {
        if (Build.VERSION.SDK_INT >= 19) {
            //透明状态栏
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        initRecyclerView();
        // Starts on the book grid with the outline text hidden.
        moreBookMode(true);
    }

    @Override
    protected void initData() {
        compilation_id = getIntent().getIntExtra("compilation_id", 0);
    }

    @Override
    protected void updateView() {
        FloatWindowLoader.cancelXToast();
        // Credentials are re-read each time updateView runs, so a login that has happened since
        // the last refresh is picked up here.
        if (UIUtils.isLogin(activity)) {
            user_id = UseridTokenCache.getUseridTokenCache(activity).getDataBean()
                    .getUserid();
            apptoken = UseridTokenCache.getUseridTokenCache(activity).getDataBean().getApptoken();
        }
        // The two requests are independent and their responses may arrive in either order; nothing
        // waits for the balance before the info.
        requestFenbei();
        requestCompilationinfo();

    }

    private void initRecyclerView() {
        // Three columns, vertical, not reversed.
        recyclerView.setLayoutManager(new FullyGridLayoutManager(activity, 3, GridLayoutManager.VERTICAL, false));
        adapter = new CompilationBookAdapter(activity, beanList);
        recyclerView.setAdapter(adapter);
        recyclerView.setNestedScrollingEnabled(false);
        View emptyView = getLayoutInflater().inflate(R.layout.layout_empty_comment, null);
        adapter.setEmptyView(emptyView);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // position indexes beanList directly, which is valid because the adapter shows
                // that same list; the id is passed as a String extra.
                startActivity(new Intent(activity, BookInfoActivity.class).putExtra("book_id", String.valueOf(beanList.get(position).getBook_id())));
            }
        });
    }

    /**
     * 我的分贝
     */
    public void requestFenbei() {
        // Its response returns with what == 16; no progress dialog is shown here, although the
        // handler dismisses one for every message.
        InterfaceManager.executeHttpGetRequest(handler, "https://api.example/api/app_fenbei/" + user_id + "/" + apptoken, 16);

    }

    private void requestCompilationinfo() {
        // Dismissed at the top of handleMessage when any response arrives.
        DialogProgressHelper.getInstance(activity).showProgressDialog(activity);
        Map<String, Object> map = new HashMap<>();
        map.put("user_id", user_id);
        map.put("apptoken", apptoken);
        map.put("compilation_id", compilation_id);
        InterfaceManager.executeHttpPostRequest(handler, "https://api.example/api/app_compilationinfo", map, 275);
    }

    private void requestBuyCompilation() {
        DialogProgressHelper.getInstance(activity).showProgressDialog(activity);
        Map<String, Object> map = new HashMap<>();
        map.put("user_id", user_id);
        map.put("apptoken", apptoken);
        map.put("compilation_id", compilation_id);
        // Reads price fields from resultBean, so this is reached only after an info response has
        // set it, as the subscribe branch ensures.
        map.put("price_id", resultBean.getPrice_id());
        map.put("price_fenbei", resultBean.getPrice_fenbei());
        InterfaceManager.executeHttpPostRequest(handler, "https://api.example/api/app_buycompilation", map, 276);
    }

    private void requestShareinfo() {
        DialogProgressHelper.getInstance(activity).showProgressDialog(activity);
        // Response returns with what == 277 and may open the share dialog.
        InterfaceManager.executeHttpGetRequest(handler, "http://api.example/api/cier_sharecinfo/" + compilation_id, 277);
    }

    /**
     * Created during construction on the main thread, so its messages are handled there and may
     * touch views; msg.what is the request code given to InterfaceManager and msg.obj the raw
     * response text.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            DialogProgressHelper.getInstance(activity).dismissProgressDialog();
            String response = (String) msg.obj;
            MyLogger.i("handleMessage", "response--" + response);
            ReqResultBean resultBeans;
            CompilationInfoBean bean;
            switch (msg.what) {
                case 16://我的分贝
                    MyLogger.i("REQUEST_APP_FENBEI", "response--" + response);
                    // Stored without checking any result code; the subscribe branch reads it as
                    // the current balance.
                    fenBeiBean = gson.fromJson(response, UserFenBeiBean.class);
                    break;
                case 275://合辑-》查询   课程「合辑」首页面
                    MyLogger.i("REQUEST_APP_COMPILATION_INFO", "response--" + response);
                    bean = gson.fromJson(response, CompilationInfoBean.class);
                    // Cleared before the code check, so a failed response also empties the grid;
                    // notifyDataSetChanged below runs in both branches.
                    beanList.clear();
                    if (bean.getCode() == 200) {
                        resultBean = bean.getResult();
                        Glide.with(activity).load(resultBean.getCover()).apply(GlideRequestOptions.getInstance().normalRequestOption()).into(ivCompilationCover);
                        Glide.with(activity).load(resultBean.getBook_img()).apply(GlideRequestOptions.getInstance().normalRequestOption()).into(ivBookImg);
                        tvCompilationName.setText(resultBean.getCompilation_name());
                        tvCompilationSubtitle.setText(resultBean.getCompilation_subname());
                        // The subtitle is hidden when its text is null or empty.
                        tvCompilationSubtitle.setVisibility(TextUtils.isEmpty(resultBean.getCompilation_subname()) ? View.GONE : View.VISIBLE);
                        tvCompilationTag.setText(resultBean.getCompilation_tag());
                        tvCompilationSubCount.setText(resultBean.getSub_count() + "人订阅");
                        tvBookCount.setText("作品" + resultBean.getBook_count() + "本");
                        // Falls back to a placeholder text when the outline is null or empty.
                        tvCompilationOutline.setText(UIUtils.isNullOrEmpty(resultBean.getOutline()) ? "暂无介绍" : resultBean.getOutline());
                        tvSubscribe.setText("订阅" + resultBean.getPrice_fenbei() + "分贝");
                        if (!UIUtils.isNullOrEmpty(resultBean.getBook_list()))
                            beanList.addAll(resultBean.getBook_list());
                        // is_pay of 1 hides the bottom purchase bar; any other value shows it.
                        if (resultBean.getIs_pay() == 1) {
                            rl_bottom_view.setVisibility(View.GONE);
                        } else {
                            rl_bottom_view.setVisibility(View.VISIBLE);
                        }
                    } else {
                        TXToastUtil.getInstatnce().showMessage(bean.getMsg());
                    }
                    adapter.notifyDataSetChanged();
                    break;
                case 276://合辑-》购买合辑
                    MyLogger.i("REQUEST_APP_BUY_COMPILATION", "response--" + response);
                    resultBeans = gson.fromJson(response, ReqResultBean.class);
                    if (resultBeans.getCode() == 200) {
                        // After a successful purchase, updateView re-fetches the balance and the
                        // compilation info, so is_pay and the bottom bar are refreshed from the
                        // response.
                        updateView();
                        buySuccDialog();
                    } else {
                        TXToastUtil.getInstatnce().showMessage(resultBeans.getMsg());
                    }
                    break;
                case 277:
                    MyLogger.i("REQUEST_APP_SHARECINFO", JSON.toJSONString(response));
                    CollectionShareInfoBean bean1 = gson.fromJson(response, CollectionShareInfoBean.class);
                    // This bean exposes errorcode and result as fields rather than getters; the
                    // dialog opens only when the code is 200 and result is non-null.
                    if (bean1.errorcode == 200) {
                        shareInfo = bean1.result;
                        if (shareInfo != null)
                            initShareDialog();
                    }
                    break;
            }
        }
    };

    /**
     * Single target for every bound click, chosen by view id; a new clickable view needs both a
     * listener in the binder and a case here.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_retreat:
                finish();
                break;
            case R.id.iv_transmit:
                requestShareinfo();
                break;
            case R.id.tv_book_count:
                moreBookMode(true);
                break;
            case R.id.tv_introduction:
                moreBookMode(false);
                break;
            case R.id.ll_try_read:
                // Try-read opens the book at index 0 of beanList; with an empty list it only shows
                // a toast.
                if (!UIUtils.isNullOrEmpty(beanList)) {
                    startActivity(new Intent(activity, BookInfoActivity.class).putExtra("book_id", String.valueOf(beanList.get(0).getBook_id())));
                } else {
                    TXToastUtil.getInstatnce().showMessage("暂无试读作品");
                }
                break;
            case R.id.ll_subscribe:
                // Checks run in order: logged in, info loaded (otherwise nothing happens), not
                // already paid, balance known. While the balance is null the tap only fetches it,
                // so the user must tap again.
                if (UIUtils.isLogin(activity)) {
                    if (resultBean != null) {
                        if (resultBean.getIs_pay() != 1) {
                            if (fenBeiBean == null) {
                                requestFenbei();
                            } else if (DoubleCompare.compare(new BigDecimal(resultBean.getPrice_fenbei()), new BigDecimal(fenBeiBean.getFenbei())) != -1) {
                                requestBuyCompilation();
                            } else {
                                TXToastUtil.getInstatnce().showMessage("分贝不足，请先充值。");
                                startActivity(new Intent(activity, BreadRechargeActivity.class));

                            }
                        } else {
                            TXToastUtil.getInstatnce().showMessage("已购买过");
                        }
                    }
                } else {
                    startActivity(new Intent(activity, LoginActivity.class));
                }
                break;
            case R.id.ll_open_vip:
                // Only shows a toast; nothing else is started.
                TXToastUtil.getInstatnce().showMessage("开通VIP");
                break;
            default:
                break;
        }
    }

    /**
     * 更多作品 or 课程介绍
     */
    private void moreBookMode(boolean isMoreBook) {
        // Exactly one of recyclerView and tvCompilationOutline is visible, and the active button
        // gets the yellow background with white text.
        if (isMoreBook) {
            tvBookCount.setBackgroundResource(R.drawable.btn_yellow);
            tvBookCount.setTextColor(getResources().getColor(R.color.white));
            recyclerView.setVisibility(View.VISIBLE);
            tvIntroduction.setBackgroundResource(R.drawable.btn_gray);
            tvIntroduction.setTextColor(getResources().getColor(R.color.c666666));
            tvCompilationOutline.setVisibility(View.GONE);
        } else {
            tvIntroduction.setBackgroundResource(R.drawable.btn_yellow);
            tvIntroduction.setTextColor(getResources().getColor(R.color.white));
            tvCompilationOutline.setVisibility(View.VISIBLE);
            tvBookCount.setBackgroundResource(R.drawable.btn_gray);
            tvBookCount.setTextColor(getResources().getColor(R.color.c666666));
            recyclerView.setVisibility(View.GONE);
        }
    }

    /**
     * 订阅合辑成功
     */
    private void buySuccDialog() {
        // Full-screen centred dialog; touching outside does not close it, but back and tv_close
        // do.
        final Dialog dialog = new Dialog(activity, R.style.dialog_bottom_full);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(true);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.CENTER);
        window.setWindowAnimations(R.style.share_animation);
        View view = View.inflate(activity, R.layout.dialog_buy_compilation_succ, null);
        window.setContentView(view);
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        dialog.show();
        view.findViewById(R.id.tv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    private void initShareDialog() {
        // A new dialog is built on every successful share-info response and stored in shareDialog,
        // which clickListener dismisses.
        shareDialog = new Dialog(activity, R.style.dialog_bottom_full);
        shareDialog.setCanceledOnTouchOutside(true);
        shareDialog.setCancelable(true);
        Window window = shareDialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.share_animation);
        View view = View.inflate(activity, R.layout.layout_album_share_dialog, null);
        window.setContentView(view);
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        shareDialog.show();
        view.findViewById(R.id.ll_share_wx).setOnClickListener(clickListener);
        view.findViewById(R.id.ll_share_pengyouquan).setOnClickListener(clickListener);
        view.findViewById(R.id.ll_share_weibo).setOnClickListener(clickListener);
        view.findViewById(R.id.tv_cancel).setOnClickListener(clickListener);
    }

    /**
     * Shared by the three share targets and tv_cancel; tv_cancel falls to default, and every click
     * ends by dismissing the dialog.
     */
    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.ll_share_wx:
                    setShareAuthorization(SHARE_MEDIA.WEIXIN);
                    break;
                case R.id.ll_share_pengyouquan:
                    setShareAuthorization(SHARE_MEDIA.WEIXIN_CIRCLE);
                    break;
                case R.id.ll_share_weibo:
                    setShareAuthorization(SHARE_MEDIA.SINA);
                    break;
                default:
                    break;
            }
            shareDialog.dismiss();
        }
    };

    private void setShareAuthorization(SHARE_MEDIA share_media) {
        // Both WEIXIN targets require a specific installed package; without it a toast is shown
        // and nothing is shared. SINA skips this check.
        if (share_media == SHARE_MEDIA.WEIXIN || share_media == SHARE_MEDIA.WEIXIN_CIRCLE) {
            if (!UIUtils.hasApp(activity, "com.tencent.mm")) {
                TXToastUtil.getInstatnce().showMessage("请安装微信客户端");
                return;
            }
        }
        // Reads shareInfo, which the 277 response set before this dialog was built.
        ShareUtils.shareWeb(activity, shareInfo.book_url, shareInfo.book_name, shareInfo.book_outline, shareInfo.book_cover, share_media);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards results to UMShareAPI so that share flows returning through an activity result
        // can complete.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }


    @Override
    protected int getLayoutId() {
        // Layout inflated for this screen, whose ids the binder looks up.
        return R.layout.activity_collection_to_buy_layout;
    }
}
