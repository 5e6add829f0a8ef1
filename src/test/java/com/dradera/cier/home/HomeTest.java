package com.dradera.cier.home;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.dradera.cier.R;
import com.dradera.cier.ServerTest;
import com.dradera.cier.activity.AboutAnchorActivity;
import com.dradera.cier.activity.MoreAnchorNewsActivity;
import com.dradera.cier.activity.NewsDetailActivity;
import com.dradera.cier.fragment.AnchorHostFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.ConscryptMode;

/**
 * The home tab and the anchor host tab, as the main screen shows them, and the screens they open.
 */
@ConscryptMode(ConscryptMode.Mode.OFF)
public class HomeTest extends ServerTest {

    /** Shows a tab fragment in an activity, as the main screen's pager does. */
    private static FragmentActivity host(Fragment fragment) {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        return activity;
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** Lays the list out and taps its row. */
    private static void clickRow(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, list.getMeasuredHeight());
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void anchorHostPageShowsTheAnchorAndOpensAboutHim() throws Exception {
        FragmentActivity activity = host(AnchorHostFragment.getInstance());
        View page = activity.findViewById(R.id.tv_anchor_name).getRootView();
        RecyclerView news = activity.findViewById(R.id.rc_anchor_news);
        waitFor(() -> text(page, R.id.tv_anchor_name).equals("阿木") && news.getAdapter().getItemCount() == 2
                && activity.findViewById(R.id.ll_anchor_movie).getVisibility() == View.VISIBLE
                && activity.findViewById(R.id.ll_anchor_opera).getVisibility() == View.VISIBLE);
        assertEquals("录音棚花絮", text(page, R.id.tv_video_name));

        activity.findViewById(R.id.tv_about_anchor).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        AboutAnchorActivity about = Robolectric.buildActivity(AboutAnchorActivity.class, intent).setup().get();
        assertEquals("关于他", text(about.getWindow().getDecorView(), R.id.titleBar));
        assertEquals("专注悬疑与历史故事的主播。", text(about.getWindow().getDecorView(), R.id.tv_anchor_description));

        activity.findViewById(R.id.more_anchor_news).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        MoreAnchorNewsActivity more = Robolectric.buildActivity(MoreAnchorNewsActivity.class,
                shadowOf(activity).getNextStartedActivity()).setup().get();
        RecyclerView all = more.findViewById(R.id.recyclerView);
        waitFor(() -> all.getAdapter().getItemCount() == 2);
    }

    @Test
    public void aNewsItemOfTheAnchorPageOpensTheArticle() throws Exception {
        FragmentActivity activity = host(AnchorHostFragment.getInstance());
        RecyclerView news = activity.findViewById(R.id.rc_anchor_news);
        waitFor(() -> news.getAdapter().getItemCount() == 2);
        clickRow(news, 0);

        Intent intent = shadowOf(activity).getNextStartedActivity();
        NewsDetailActivity detail = Robolectric.buildActivity(NewsDetailActivity.class, intent).setup().get();
        assertEquals("周六晚八点直播", text(detail.getWindow().getDecorView(), R.id.titleBar));
        WebView web = detail.findViewById(R.id.webView);
        waitFor(() -> shadowOf(web).getLastLoadDataWithBaseURL() != null);
        assertEquals("<p>周六晚八点和大家聊聊《雾中古城》的创作。</p>", shadowOf(web).getLastLoadDataWithBaseURL().data);
    }
}
