/*
 * Exercises the community screens by building each activity with Robolectric, logging in first
 * where a user is needed, and checking rows, labels and toasts. Rows are found by the text one of
 * their views shows. find lays the list out and scans its attached children, while row and gone
 * wait for such a row to appear or to vanish. waitToast waits for a toast text and then clears the
 * recorded toasts, so a later wait cannot match an old one. next builds the activity that a tap
 * started from its intent, and feed hosts the discover tab in a bare FragmentActivity to reach its
 * anchor-dynamics list.
 */
package com.dradera.cier.community;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.dradera.cier.R;
import com.dradera.cier.ServerTest;
import com.dradera.cier.activity.AnchorHomePageActivity;
import com.dradera.cier.activity.AnchorRewardRankActivity;
import com.dradera.cier.activity.HotAnchorActivity;
import com.dradera.cier.activity.UserFocusActivity;
import com.dradera.cier.fragment.DiscoverFragment;
import com.dradera.cier.activity.AnchorIntroductionActivity;
import com.dradera.cier.activity.AnchorRankActivity;
import com.dradera.cier.activity.BlacklistActivity;
import com.dradera.cier.activity.DynamicCommentDetailsActivity;
import com.dradera.cier.activity.PublishDynamicActivity;
import com.dradera.cier.activity.UserDynamicActivity;
import com.dradera.cier.activity.UserWorksActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The community: the anchors' feed, posts and comments, anchor pages, follows and the blacklist. */
public class CommunityTest extends ServerTest {

    private static String text(View root, int id) {
        // Laying a list out first creates its rows; findViewById then returns the first matching
        // view among them, such as the header's label on an anchor page.
        if (root instanceof RecyclerView) {
            layout((RecyclerView) root);
        }
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static void waitToast(String text) throws Exception {
        waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
        // Resetting after each match lets two waits in a row for the same text each need a new
        // toast.
        ShadowToast.reset();
    }

    private static void layout(RecyclerView list) {
        // Width is fixed at 1080 while height may grow to 20000, so the list sizes to its content
        // and every row up to that height is attached after layout.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, list.getMeasuredHeight());
    }

    /** The shown row of the list whose view textId shows the text, or null. */
    private static View find(RecyclerView list, int textId, String text) {
        // Only children attached after this layout are checked, so a row beyond 20000 pixels is
        // never found; the returned view is the whole row, not the TextView.
        layout(list);
        for (int i = 0; i < list.getChildCount(); i++) {
            View tv = list.getChildAt(i).findViewById(textId);
            if (tv instanceof TextView && text.equals(((TextView) tv).getText().toString())) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    private static View row(RecyclerView list, int textId, String text) throws Exception {
        waitFor(() -> find(list, textId, text) != null);
        // The lookup is repeated after the wait, so the row returned is whatever view shows the
        // text at that moment.
        return find(list, textId, text);
    }

    private static void gone(RecyclerView list, int textId, String text) throws Exception {
        waitFor(() -> find(list, textId, text) == null);
    }

    private static <T extends Activity> T next(Activity from, Class<T> type) {
        // getNextStartedActivity takes the intent off the shadow's queue, and the new screen is
        // built from it so its extras carry over.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** The view showing this text in a dialog (or any view tree). */
    private static View withText(View root, String text) {
        // Searches depth first and returns the first TextView whose text equals the given one;
        // contentEquals also matches styled text.
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = withText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static <T extends Activity> T open(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** The discover tab as the home screen shows it, and its anchor-dynamics page's list. */
    private static RecyclerView feed(FragmentActivity[] host) throws Exception {
        Fragment discover = DiscoverFragment.newInstance();
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // commitNow attaches the tab at once, and idling the looper then lets it create its child
        // pages.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, discover).commitNow();
        shadowOf(Looper.getMainLooper()).idle();
        // The array carries the hosting activity back to the caller along with the returned list.
        host[0] = activity;
        for (Fragment page : discover.getChildFragmentManager().getFragments()) {
            // Matches by simple class name, so renaming that fragment class makes this throw.
            if (page.getClass().getSimpleName().equals("DiscoverAnchorDynamicFragment")) {
                return page.getView().findViewById(R.id.recyclerView);
            }
        }
        throw new AssertionError("no anchor dynamics page");
    }

    private static int count(View row, int id) {
        // The label must hold only an integer, otherwise parseInt throws NumberFormatException.
        return Integer.parseInt(text(row, id));
    }

    @Test
    public void anchorHomePageFollowsAndLikesOnce() throws Exception {
        Intent intent = new Intent().putExtra("anchor_id", "1772").putExtra("anchor_user_id", "10003");
        Activity guest = open(AnchorHomePageActivity.class, intent);
        // Before login, the follow tap must send the guest to the login screen instead.
        waitFor(() -> text(guest.findViewById(R.id.recyclerView), R.id.tv_anchor_name).equals("阿木"));
        click(guest.<RecyclerView>findViewById(R.id.recyclerView).findViewById(R.id.tv_focus));
        assertEquals("com.dradera.cier.activity.LoginActivity", shadowOf(guest).getNextStartedActivity().getComponent().getClassName());

        login("10001", "tok-10001");
        Activity page = open(AnchorHomePageActivity.class, intent);
        RecyclerView list = page.findViewById(R.id.recyclerView);
        waitFor(() -> text(list, R.id.tv_focus).equals("已关注") && find(list, R.id.tv_content, "今晚录完了《雾中古城》第12集。") != null);
        int fans = Integer.parseInt(text(list, R.id.tv_fans_count));
        click(list.findViewById(R.id.tv_focus));
        waitToast("取消关注");
        // Unfollowing drops the fan count by one and following restores it, e.g. 5 becomes 4 and
        // then 5 again.
        waitFor(() -> text(list, R.id.tv_fans_count).equals(String.valueOf(fans - 1)) && text(list, R.id.tv_focus).equals("+ 关注"));
        click(list.findViewById(R.id.tv_focus));
        waitToast("关注成功");
        waitFor(() -> text(list, R.id.tv_fans_count).equals(String.valueOf(fans)) && text(list, R.id.tv_focus).equals("已关注"));

        View post = row(list, R.id.tv_content, "今晚录完了《雾中古城》第12集。");
        int likes = count(post, R.id.tv_zan_num);
        click(post.findViewById(R.id.layout_zan));
        waitToast("点赞成功");
        // The post's row is looked up again rather than reusing post, so the check reads the view
        // showing the post after the list rebinds.
        waitFor(() -> count(row(list, R.id.tv_content, "今晚录完了《雾中古城》第12集。"), R.id.tv_zan_num) == likes + 1);
        click(row(list, R.id.tv_content, "今晚录完了《雾中古城》第12集。").findViewById(R.id.layout_zan));
        // A second like is refused with its own toast, and the count stays at one more than
        // before.
        waitToast("已点赞");
        assertEquals(likes + 1, count(row(list, R.id.tv_content, "今晚录完了《雾中古城》第12集。"), R.id.tv_zan_num));

        click(list.findViewById(R.id.tv_about_anchor));
        AnchorIntroductionActivity about = next(page, AnchorIntroductionActivity.class);
        assertEquals("专注悬疑与历史故事的主播。", text(about.getWindow().getDecorView(), R.id.tv_anchor_description));

        assertEquals("1人已打赏 > ", text(list, R.id.tv_reward_anchor_count));
        click(list.findViewById(R.id.rl_anchor_reward));
        row(next(page, AnchorRewardRankActivity.class).findViewById(R.id.recyclerView), R.id.tv_rank_name, "听书人");
    }

    @Test
    public void myFollowsListTheAnchorsIFollow() throws Exception {
        login("10001", "tok-10001");
        Activity focus = open(UserFocusActivity.class, new Intent());
        click(row(focus.findViewById(R.id.recyclerView), R.id.tv_name, "阿木"));
        Intent intent = shadowOf(focus).getNextStartedActivity();
        assertEquals("com.dradera.cier.activity.AnchorHomePageActivity", intent.getComponent().getClassName());
        // The row passes the same anchor and user ids that the home page test opens with.
        assertEquals("1772", intent.getStringExtra("anchor_id"));
        assertEquals("10003", intent.getStringExtra("anchor_user_id"));
    }

    @Test
    public void feedLikesReportsHidesBlocksAndDeletesMyOwn() throws Exception {
        login("10002", "tok-10002");
        FragmentActivity[] host = new FragmentActivity[1];
        RecyclerView list = feed(host);

        View first = row(list, R.id.tv_content, "今晚录完了《雾中古城》第12集。");
        int likes = count(first, R.id.tv_zan_num);
        click(first.findViewById(R.id.layout_zan));
        waitToast("点赞成功");
        waitFor(() -> count(row(list, R.id.tv_content, "今晚录完了《雾中古城》第12集。"), R.id.tv_zan_num) == likes + 1);

        click(row(list, R.id.tv_content, "今晚录完了《雾中古城》第12集。").findViewById(R.id.iv_operation));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.ll_report_dynamic));
        waitToast("举报成功，我们会尽快处理");

        click(row(list, R.id.tv_content, "周末去茶馆说书。").findViewById(R.id.iv_operation));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.ll_shield_this_dynamic));
        waitToast("已屏蔽该动态");
        // Shielding one post hides only that post, since another post of the feed still shows.
        gone(list, R.id.tv_content, "周末去茶馆说书。");
        row(list, R.id.tv_content, "评书专场下月开讲。");

        click(row(list, R.id.tv_content, "评书专场下月开讲。").findViewById(R.id.iv_operation));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.ll_shield_his_dynamic));
        waitToast("已加入黑名单");
        // Blacklisting the author removes their post from the feed.
        gone(list, R.id.tv_content, "评书专场下月开讲。");

        click(row(list, R.id.tv_content, "小面包的第一条动态。").findViewById(R.id.iv_operation));
        Dialog confirm = ShadowDialog.getLatestDialog();
        // For the user's own post the operation tap opens a confirm dialog, whose button is found
        // by its text.
        click(withText(confirm.getWindow().getDecorView(), "确定"));
        waitToast("删除成功");
        gone(list, R.id.tv_content, "小面包的第一条动态。");
        row(list, R.id.tv_content, "今晚录完了《雾中古城》第12集。");
    }

    @Test
    public void anAnchorPublishesAPostWithPictures() throws Exception {
        login("10003", "tok-10003");
        PublishDynamicActivity publish = Robolectric.buildActivity(PublishDynamicActivity.class).setup().get();
        click(publish.findViewById(R.id.tv_right));
        waitToast("请输入动态内容");

        RecyclerView pictures = publish.findViewById(R.id.recyclerView);
        layout(pictures);
        // The first picture slot starts a picker for result that must allow several picks.
        click(pictures.getChildAt(0).findViewById(R.id.iv_pic));
        assertTrue(shadowOf(publish).peekNextStartedActivityForResult().intent.getBooleanExtra(Intent.EXTRA_ALLOW_MULTIPLE, false));
        pick(publish, picture("话筒一"), picture("话筒二"));
        // Two picked pictures bring the adapter to three items, but the published post below lists
        // only two pictures.
        assertEquals(3, pictures.getAdapter().getItemCount());
        ((EditText) publish.findViewById(R.id.edit_title)).setText("录音棚新添了两支话筒。");
        click(publish.findViewById(R.id.tv_right));
        waitToast("发表成功");
        assertTrue(publish.isFinishing());

        UserDynamicActivity mine = Robolectric.buildActivity(UserDynamicActivity.class).setup().get();
        View post = row(mine.findViewById(R.id.recyclerView), R.id.tv_content, "录音棚新添了两支话筒。");
        assertEquals(2, ((RecyclerView) post.findViewById(R.id.picView)).getAdapter().getItemCount());
    }

    @Test
    public void commentsOnAPostAndLikesAComment() throws Exception {
        login("10003", "tok-10003");
        UserDynamicActivity mine = Robolectric.buildActivity(UserDynamicActivity.class).setup().get();
        click(row(mine.findViewById(R.id.recyclerView), R.id.tv_content, "今晚录完了《雾中古城》第12集。").findViewById(R.id.layout_comment));
        DynamicCommentDetailsActivity detail = next(mine, DynamicCommentDetailsActivity.class);
        RecyclerView comments = detail.findViewById(R.id.recyclerView);
        row(comments, R.id.tv_comment, "辛苦了！");
        // The header count must rise by one after sending, e.g. 4 becomes 5.
        int total = Integer.parseInt(text(detail.getWindow().getDecorView(), R.id.tv_comment_num));

        click(detail.findViewById(R.id.tv_send));
        waitToast("请输入评论内容");
        ((EditText) detail.findViewById(R.id.editText)).setText("讲得真好");
        click(detail.findViewById(R.id.tv_send));
        waitToast("评论成功");
        row(comments, R.id.tv_comment, "讲得真好");
        assertEquals(String.valueOf(total + 1), text(detail.getWindow().getDecorView(), R.id.tv_comment_num));

        int likes = count(row(comments, R.id.tv_comment, "辛苦了！"), R.id.tv_zan_num);
        click(row(comments, R.id.tv_comment, "辛苦了！").findViewById(R.id.iv_zan));
        waitToast("点赞成功");
        waitFor(() -> count(row(comments, R.id.tv_comment, "辛苦了！"), R.id.tv_zan_num) == likes + 1);
        click(row(comments, R.id.tv_comment, "辛苦了！").findViewById(R.id.iv_zan));
        waitToast("已点赞过");
    }

    @Test
    public void myPostsAreListedAndOneIsDeleted() throws Exception {
        login("10003", "tok-10003");
        UserDynamicActivity mine = Robolectric.buildActivity(UserDynamicActivity.class).setup().get();
        RecyclerView list = mine.findViewById(R.id.recyclerView);
        row(list, R.id.tv_content, "今晚录完了《雾中古城》第12集。");
        click(row(list, R.id.tv_content, "《大唐夜行》第4集已上线。").findViewById(R.id.iv_del_dynamic));
        click(withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定"));
        waitToast("删除成功");
        gone(list, R.id.tv_content, "《大唐夜行》第4集已上线。");
        // Only the deleted post goes; the other remains listed.
        assertNotNull(find(list, R.id.tv_content, "今晚录完了《雾中古城》第12集。"));
    }

    @Test
    public void blacklistListsTheBlockedAuthorWhoCanBeRemoved() throws Exception {
        login("10001", "tok-10001");
        BlacklistActivity blacklist = Robolectric.buildActivity(BlacklistActivity.class).setup().get();
        RecyclerView list = blacklist.findViewById(R.id.recyclerView);
        click(row(list, R.id.tv_name, "声音小站").findViewById(R.id.tv_remove_black));
        waitToast("已移出黑名单");
        gone(list, R.id.tv_name, "声音小站");
    }

    @Test
    public void hotAnchorsCanBeFollowed() throws Exception {
        login("10004", "tok-10004");
        Activity hot = open(HotAnchorActivity.class, new Intent());
        RecyclerView list = hot.findViewById(R.id.recyclerView);
        View amu = row(list, R.id.tv_name, "阿木");
        // The starting follow state is read from the label, so the expected toast and new label
        // hold whichever way the state begins.
        boolean followed = text(amu, R.id.tv_focus).equals("已关注");
        click(amu.findViewById(R.id.tv_focus));
        waitToast(followed ? "取消关注" : "关注成功");
        waitFor(() -> text(row(list, R.id.tv_name, "阿木"), R.id.tv_focus).equals(followed ? "+ 关注" : "已关注"));
        click(row(list, R.id.tv_name, "阿木").findViewById(R.id.iv_avatar));
        assertEquals("com.dradera.cier.activity.AnchorHomePageActivity", shadowOf(hot).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void anchorRankingOpensWithTheSeededAnchors() throws Exception {
        AnchorRankActivity rank = Robolectric.buildActivity(AnchorRankActivity.class).setup().get();
        RecyclerView list = rank.findViewById(R.id.recyclerView);
        row(list, R.id.tv_name, "阿木");
        row(list, R.id.tv_name, "小站");
    }

    @Test
    public void myWorksScreenOpensAsWritten() {
        UserWorksActivity works = Robolectric.buildActivity(UserWorksActivity.class).setup().get();
        // The screen's layout is expected to have no view with the list id.
        assertNull(works.findViewById(R.id.recyclerView));
    }
}
