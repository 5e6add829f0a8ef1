/*
 * A video player overlay shows the picture on a SurfaceView, with top and bottom control bars that
 * slide in and out when the surface is tapped. Visibility is a two-state toggle held in mVisiable.
 * Each time the bars are shown, a five-second CountDownTimer starts that hides them again; tapping
 * while they are shown hides them at once and cancels that timer. Construction runs the toggle
 * once, so the bars start visible with the timer running. Back and play/pause taps are forwarded
 * to the listener by view id. The getters hand the surface, seek bar, time labels and play button
 * to the owning screen to drive.
 */
package com.dradera.cier.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.CountDownTimer;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.dradera.cier.R;
import com.dradera.cier.listener.VideoPlayBtnListener;
import com.dradera.cier.utils.AnimUtils;
import com.dradera.cier.utils.MyLogger;

public class PlayerMenuView extends RelativeLayout implements View.OnClickListener {

    public PlayerMenuView(Context context) {
        this(context, null);
    }

    public PlayerMenuView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PlayerMenuView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mContext = context;
        initView();
    }

    private RelativeLayout topBar;

    private ImageView ivBack;

    private TextView titleBarText;

    private SurfaceView playerSurface;

    private ImageView ivPlayOrPause;

    private TextView tvCurrentTime;

    private TextView tvTotalTime;

    private SeekBar sbProgress;

    private LinearLayout llTop, llBottom;

    private Context mContext;

    /**
     * Current visibility of the bars, switched between GONE and VISIBLE. Starting at GONE means
     * the first toggle in initView shows the bars.
     */
    private int mVisiable = View.GONE;

    /**
     * Pending auto-hide timer, or null when none is running.
     */
    private CountDownTimer timer;

    /**
     * Set by the first onTick and cleared on finish. The show branch resets it to false, so a new
     * timer starts every time the bars become visible.
     */
    private boolean isOpenTimer = false;

    private VideoPlayBtnListener listener;

    public void setListener(VideoPlayBtnListener lis) {
        listener = lis;
    }

    public SurfaceView getPlayerSurface() {
        return playerSurface;
    }

    public ImageView getIvPlayOrPause() {
        return ivPlayOrPause;
    }

    public SeekBar getSbProgress() {
        return sbProgress;
    }

    public TextView getTvCurrentTime() {
        return tvCurrentTime;
    }

    public TextView getTvTotalTime() {
        return tvTotalTime;
    }

    @SuppressLint("ClickableViewAccessibility")
    private void initView() {
        // Inflating with this view as root attaches the layout directly to it, so no separate
        // addView is needed.
        View rootView = LayoutInflater.from(mContext).inflate(R.layout.layout_play_menu, this);
        llTop = (LinearLayout) rootView.findViewById(R.id.ll_top);
        topBar = (RelativeLayout) rootView.findViewById(R.id.topBar);
        topBar.setBackgroundColor(mContext.getResources().getColor(R.color.transparent));
        ivBack = (ImageView) rootView.findViewById(R.id.iv_back);
        ivBack.setBackgroundResource(R.drawable.icon_jiantou_left_white);
        ivBack.setOnClickListener(this);
        titleBarText = (TextView) rootView.findViewById(R.id.titleBarText);
        titleBarText.setVisibility(View.GONE);
        playerSurface = (SurfaceView) rootView.findViewById(R.id.player_surface);
        playerSurface.setOnClickListener(this);
        llBottom = (LinearLayout) rootView.findViewById(R.id.ll_bottom);
        ivPlayOrPause = (ImageView) rootView.findViewById(R.id.ivPlayOrPause);
        ivPlayOrPause.setOnClickListener(this);
        sbProgress = (SeekBar) rootView.findViewById(R.id.sb_progress);
        tvCurrentTime = (TextView) rootView.findViewById(R.id.tv_current_time);
        tvTotalTime = (TextView) rootView.findViewById(R.id.tv_total_time);

        onClickMySelf();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ivPlayOrPause:
                // Both buttons go to the listener given to setListener, identified by their view
                // id; the playback action itself is decided there.
                listener.onBtnClick(R.id.ivPlayOrPause);
                break;
            case R.id.iv_back:
                listener.onBtnClick(R.id.iv_back);
                break;
            case R.id.player_surface:
                onClickMySelf();
                break;
            default:
                break;
        }
    }

    private void onClickMySelf() {
        //如果正在倒计时，先停止
        if (timer != null) {
            timer.cancel();
            timer = null;
        }

        // The state is toggled first, and the animation is chosen from the new state: GONE slides
        // the bars out, VISIBLE slides them in.
        setVisiable();
        if (mVisiable == View.GONE) {
            setOutAnim();
        } else {
            setInAnim();
            isOpenTimer = false;
        }

        //如果未倒计时，则开始倒计时
        if (!isOpenTimer && mVisiable == View.VISIBLE) {
            // The timer runs 5000 ms in total with a 1000 ms tick, so the bars hide about five
            // seconds after being shown unless the surface is tapped again first.
            timer = new CountDownTimer(5000, 1000) {
                @Override
                public void onTick(long l) {
                    if (!isOpenTimer) {
                        isOpenTimer = true;
                    }
                    // l is the milliseconds left, integer-divided to whole seconds, so 4999 logs
                    // 4.
                    MyLogger.i("isOpenTimer", "剩余--" + l / 1000 + " 秒");
                }

                @Override
                public void onFinish() {
                    // The bars are always VISIBLE while this timer runs, so toggling here hides
                    // them.
                    setVisiable();
                    setOutAnim();
                    if (isOpenTimer) {
                        isOpenTimer = false;
                    }
                    // The field still refers to this finished timer, so it is cleared and the next
                    // show creates a fresh one.
                    if (timer != null) {
                        timer.cancel();
                        timer = null;
                    }
                }
            };
            timer.start();
        }
    }

    private void setVisiable() {
        mVisiable = mVisiable == View.GONE ? View.VISIBLE : View.GONE;
        llTop.setVisibility(mVisiable);
        llBottom.setVisibility(mVisiable);
    }

    private void setOutAnim() {
        llTop.setAnimation(AnimUtils.getTopOutAnim(mContext));
        llBottom.setAnimation(AnimUtils.getBottomOutAnim(mContext));
    }

    private void setInAnim() {
        llTop.setAnimation(AnimUtils.getTopInAnim(mContext));
        llBottom.setAnimation(AnimUtils.getBottomInAnim(mContext));
    }

    /**
     * Lets the owner stop the pending auto-hide, which leaves the bars in whatever state they are
     * in.
     */
    public void cancelTimer() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }
}
