/*
 * Drives the group-chat screens end to end under Robolectric, signing in as fixed user ids and
 * checking what each screen shows once its replies arrive. Screens are chained by reading the
 * intent the current activity started, checking its class in next() and building the target
 * activity from it, so a test walks from the group list to the chat, the info screen or the edit
 * screen as a user would. Rows are found by laying the RecyclerView out at 1080x1920 and scanning
 * its attached children for a text view holding the expected text. Two tests change shared static
 * state, the anchor flag and an IM message listener, and undo it in a finally block so later tests
 * do not see it.
 */
package com.dradera.cier.group;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.dradera.cier.R;
import com.dradera.cier.ServerTest;
import com.dradera.cier.TIMSDK.utils.TXIMUtil;
import com.dradera.cier.activity.AmendGroupInfoActivity;
import com.dradera.cier.activity.AnchorMessageRemindActivity;
import com.dradera.cier.activity.ApplyAddGroupActivity;
import com.dradera.cier.activity.AnchorGroupActivity;
import com.dradera.cier.activity.CreateGroupActivity;
import com.dradera.cier.activity.GiftGivingActivity;
import com.dradera.cier.activity.GroupChatInfoActivity;
import com.dradera.cier.activity.SearchGroupActivity;
import com.dradera.cier.activity.TIMChatActivity;
import com.dradera.cier.activity.UserGroupActivity;
import com.dradera.cier.activity.UserMessageRemindActivity;
import com.dradera.cier.constant.Constants;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMMessageListener;
import com.tencent.imsdk.TIMTextElem;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/** Group chats: my groups and the chat, create, join, search, reminders, manage. */
public class GroupChatTest extends ServerTest {

    /** Logs in to the app and to the IM, as LoginActivity does. */
    private static void signIn(String userId) {
        // Tests that switch users mid-way call this again, so the app session and the IM utility
        // both move to the new id together.
        login(userId, "tok-" + userId);
        TXIMUtil.getInstatnce().login(userId);
    }

    /** The row of the list whose text view id shows the text, laid out. */
    private static View row(Activity screen, int textId, String text) throws Exception {
        // The screen must hold its list under R.id.recyclerView; if findViewById returns null, the
        // measure call in the lambda throws.
        RecyclerView list = (RecyclerView) screen.findViewById(R.id.recyclerView);
        // Under Robolectric nothing lays the list out, so each poll measures and lays it out at
        // 1080x1920 itself; without this the RecyclerView attaches no rows and find() sees
        // nothing, even after the adapter has data.
        waitFor(() -> {
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 1080, 1920);
            return find(list, textId, text) != null;
        });
        // Searched once more after the wait so the caller gets the row view itself; only rows
        // attached within the 1920-pixel height can be returned, so a row below that is never
        // found.
        return find(list, textId, text);
    }

    /**
     * Returns the first attached child whose text view matches the whole text exactly, or null;
     * rows lacking the id are skipped. A row whose text adds a suffix does not match, which lets
     * the approval test tell a pending request from an agreed one.
     */
    private static View find(RecyclerView list, int textId, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView tv = (TextView) list.getChildAt(i).findViewById(textId);
            if (tv != null && text.equals(tv.getText().toString())) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    /**
     * Asserts that the next started activity has the given class, then builds it from that same
     * intent through setup(). getNextStartedActivity consumes the intent, so a second call gets
     * the following start or null, and a null intent fails here with NullPointerException, not an
     * assertion.
     */
    private static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /**
     * Compares with the latest toast only; an earlier toast with the same text still satisfies
     * this if no newer one was shown.
     */
    private static void waitToast(String text) throws Exception {
        waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void myGroupOpensItsChatWhereATextReachesTheOtherMember() throws Exception {
        // Collects every message the IM manager hands to the listener below, so the test can check
        // what the receiving side got.
        List<TIMMessage> received = new ArrayList<>();
        TXIMUtil.getInstatnce().login("10003");
        TIMMessageListener ownersPhone = list -> received.addAll(list);
        // The listener is registered before the sender signs in, so the sent message cannot arrive
        // before anything is listening.
        TIMManager.getInstance().addMessageListener(ownersPhone);
        try {
            signIn("10001");
            UserGroupActivity groups = Robolectric.buildActivity(UserGroupActivity.class).setup().get();
            click(row(groups, R.id.tv_group_name, "阿木的听友群"));
            TIMChatActivity chat = next(groups, TIMChatActivity.class);
            // The chat opened from the row must carry the group name as its title.
            assertEquals("阿木的听友群", ((TextView) chat.findViewById(R.id.titleBarText)).getText().toString());

            ((EditText) chat.findViewById(R.id.et_message)).setText("大家好");
            click(chat.findViewById(R.id.tv_send));
            // Waiting for the sent text to appear as a chat row lets the send complete first;
            // after that exactly one message from 10001 with a text element "大家好" must have been
            // received.
            row(chat, R.id.tv_content, "大家好");
            assertEquals(1, received.size());
            assertEquals("10001", received.get(0).getSender());
            assertEquals("大家好", ((TIMTextElem) received.get(0).getElement(0)).getText());

            // the in-app banner of a new group message opens my groups
            TXIMUtil.getInstatnce().createMsgTip(chat, received.get(0));
            // The banner is reached through its time view in the window's decor view; two
            // getParent() steps lead to its root, so changing the banner's nesting breaks this
            // lookup.
            TextView time = (TextView) chat.getWindow().getDecorView().findViewById(R.id.tv_time);
            View banner = (View) time.getParent().getParent();
            assertEquals("大家好", ((TextView) banner.findViewById(R.id.tv_content)).getText().toString());
            click(banner);
            next(chat, UserGroupActivity.class);
        } finally {
            // Removed even when an assertion fails, since the manager comes from getInstance() and
            // is shared by the tests that follow.
            TIMManager.getInstance().removeMessageListener(ownersPhone);
        }
    }

    @Test
    public void anAnchorCreatesAGroupThatIsThenInHisList() throws Exception {
        // isTypeAnchor is a static flag, so the finally block resets it to keep other tests
        // running as a non-anchor.
        Constants.isTypeAnchor = true;
        try {
            signIn("10004");
            UserGroupActivity groups = Robolectric.buildActivity(UserGroupActivity.class).setup().get();
            click(groups.findViewById(R.id.iv_right));
            CreateGroupActivity create = next(groups, CreateGroupActivity.class);

            // Submitting before anything is filled in must give the empty-name toast.
            click(create.findViewById(R.id.tv_create_group));
            waitToast("请输入群名称");

            ((EditText) create.findViewById(R.id.editText)).setText("小站听友会");
            // The cover tap and pick() supply an image, so the second submit has both a name and a
            // cover.
            click(create.findViewById(R.id.iv_cover));
            pick(create, picture("群封面"));
            click(create.findViewById(R.id.tv_create_group));
            waitToast("创建成功");
            // A successful create finishes the screen.
            assertTrue(create.isFinishing());

            // A freshly built list loads again and must now hold the new group.
            row(Robolectric.buildActivity(UserGroupActivity.class).setup().get(), R.id.tv_group_name, "小站听友会");
        } finally {
            Constants.isTypeAnchor = false;
        }
    }

    @Test
    public void aFanAsksToJoinAnAnchorsGroup() throws Exception {
        signIn("10002");
        AnchorGroupActivity groups = Robolectric.buildActivity(AnchorGroupActivity.class,
                new Intent().putExtra("anchor_user_id", "10004")).setup().get();
        View row = row(groups, R.id.tv_group_name, "声音小站的听友群");
        // The status reads "申请加入" because this fan has not joined yet.
        assertEquals("申请加入", ((TextView) row.findViewById(R.id.tv_status)).getText().toString());
        click(row);
        ApplyAddGroupActivity apply = next(groups, ApplyAddGroupActivity.class);
        ((EditText) apply.findViewById(R.id.et_reason)).setText("喜欢听相声");
        click(apply.findViewById(R.id.tv_apply));
        waitToast("申请已发送，等待群主审核");
        assertTrue(apply.isFinishing());

        // As the group owner, the request must show as one line joining applicant name, group name
        // and reason, with its agree button visible.
        signIn("10004");
        UserMessageRemindActivity remind = Robolectric.buildActivity(UserMessageRemindActivity.class).setup().get();
        View request = row(remind, R.id.tv_content, "小面包申请加入声音小站的听友群：喜欢听相声");
        assertEquals(View.VISIBLE, request.findViewById(R.id.tv_agree_group).getVisibility());
    }

    @Test
    public void searchFindsGroupsByName() throws Exception {
        signIn("10001");
        SearchGroupActivity search = Robolectric.buildActivity(SearchGroupActivity.class).setup().get();
        // If no dialog was ever shown, getLatestDialog returns null and this throws; typing before
        // it closes would race the opening reply.
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing()); // the empty search it opens with is answered
        ((EditText) search.findViewById(R.id.searchEdit)).setText("阿木");
        click(search.findViewById(R.id.iv_search));
        View row = row(search, R.id.tv_group_name, "阿木的听友群");
        assertEquals("已加入", ((TextView) row.findViewById(R.id.tv_status)).getText().toString());
        // Exactly one result: the name filter must leave out every other group.
        assertEquals(1, ((RecyclerView) search.findViewById(R.id.recyclerView)).getAdapter().getItemCount());
    }

    /** Edits one field of the group from its info screen, then comes back to it. */
    private static void amend(ActivityController<GroupChatInfoActivity> info, int rowId, String text) throws Exception {
        // rowId is the row on the info screen that opens the edit screen for that field.
        click(info.get().findViewById(rowId));
        AmendGroupInfoActivity amend = next(info.get(), AmendGroupInfoActivity.class);
        ((EditText) amend.findViewById(R.id.editText)).setText(text);
        click(amend.findViewById(R.id.tv_amend));
        waitToast("修改成功");
        assertTrue(amend.isFinishing());
        // The pause/resume cycle acts as coming back from the edit screen; idling the main looper
        // then runs what the resume posted, so the caller can read the new value right away.
        info.pause().resume();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /**
     * Follows a user's path to a group's info screen: group list, the group's chat, then the
     * chat's right title button. The info intent is not class-checked, and the controller is
     * returned so amend() can pause and resume it.
     */
    private static ActivityController<GroupChatInfoActivity> groupInfo(String groupName) throws Exception {
        UserGroupActivity groups = Robolectric.buildActivity(UserGroupActivity.class).setup().get();
        click(row(groups, R.id.tv_group_name, groupName));
        TIMChatActivity chat = next(groups, TIMChatActivity.class);
        click(chat.findViewById(R.id.tv_right));
        Intent intent = shadowOf(chat).getNextStartedActivity();
        return Robolectric.buildActivity(GroupChatInfoActivity.class, intent).setup();
    }

    @Test
    public void theOwnerRenamesTheGroupAndAMemberSetsHisNicknameRewardsTheOwnerAndLeaves() throws Exception {
        signIn("10004");
        ActivityController<GroupChatInfoActivity> info = groupInfo("声音小站的听友群");
        amend(info, R.id.ll_group_title, "小站相声群");
        assertEquals("小站相声群", text(info.get(), R.id.tv_group_title));
        // A new search must find the group under its new name, not only the info screen.
        SearchGroupActivity search = Robolectric.buildActivity(SearchGroupActivity.class).setup().get();
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing()); // the empty search it opens with is answered
        ((EditText) search.findViewById(R.id.searchEdit)).setText("相声");
        click(search.findViewById(R.id.iv_search));
        row(search, R.id.tv_group_name, "小站相声群");
        amend(info, R.id.tv_group_notice, "每晚八点开讲");
        assertEquals("每晚八点开讲", text(info.get(), R.id.tv_group_notice));

        // As a member, the group is reached by its new name; with no nickname set, the placeholder
        // text shows.
        signIn("10001");
        ActivityController<GroupChatInfoActivity> mine = groupInfo("小站相声群");
        assertEquals("暂未设置昵称", text(mine.get(), R.id.tv_group_nickname));
        amend(mine, R.id.ll_group_nickname, "小听");
        assertEquals("小听", text(mine.get(), R.id.tv_group_nickname));

        click(mine.get().findViewById(R.id.ll_gift_giving));
        // The gift screen starts only after a reply, so the test waits for a started intent before
        // taking it.
        waitFor(() -> shadowOf(mine.get()).peekNextStartedActivity() != null);
        Intent reward = shadowOf(mine.get()).getNextStartedActivity();
        assertEquals(GiftGivingActivity.class.getName(), reward.getComponent().getClassName());
        // The anchor_id extra must be "668".
        assertEquals("668", reward.getStringExtra("anchor_id"));

        click(mine.get().findViewById(R.id.tv_exit_group));
        // Leaving asks for confirmation; the dialog's OK button is found by its text and the first
        // match is tapped.
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        ArrayList<View> ok = new ArrayList<>();
        dialog.findViewsWithText(ok, "确定", View.FIND_VIEWS_WITH_TEXT);
        click(ok.get(0));
        waitToast("已退出该群");
        assertTrue(mine.get().isFinishing());
        UserGroupActivity groups = Robolectric.buildActivity(UserGroupActivity.class).setup().get();
        // Finding a group the member still belongs to shows the list has loaded, so the null
        // lookup of the left group below is not just an unloaded list.
        row(groups, R.id.tv_group_name, "阿木的听友群");
        assertEquals(null, find((RecyclerView) groups.findViewById(R.id.recyclerView), R.id.tv_group_name, "小站相声群"));
    }

    @Test
    public void theOtherVersionsAnchorRemindersOpen() {
        // No sign-in here; the screen must still open with its title and five rows.
        AnchorMessageRemindActivity remind = Robolectric.buildActivity(AnchorMessageRemindActivity.class).setup().get();
        assertEquals("主播消息提醒", text(remind, R.id.titleBarText));
        assertEquals(5, ((RecyclerView) remind.findViewById(R.id.recyclerView)).getAdapter().getItemCount());
    }

    @Test
    public void theOwnerApprovesAJoinRequestFromHisReminders() throws Exception {
        signIn("10003");
        UserMessageRemindActivity remind = Robolectric.buildActivity(UserMessageRemindActivity.class).setup().get();
        // The pending request is matched by its exact text; after agreeing, the text gains a
        // suffix and the agree button goes, so the row is looked up again by the new text.
        View agree = row(remind, R.id.tv_content, "小面包申请加入阿木的听友群").findViewById(R.id.tv_agree_group);
        assertEquals(View.VISIBLE, agree.getVisibility());
        click(agree);
        waitToast("已同意入群");
        View done = row(remind, R.id.tv_content, "小面包申请加入阿木的听友群（已同意）");
        assertEquals(View.GONE, done.findViewById(R.id.tv_agree_group).getVisibility());

        // The applicant then finds the group in his own list, showing the approval took effect.
        signIn("10002");
        row(Robolectric.buildActivity(UserGroupActivity.class).setup().get(), R.id.tv_group_name, "阿木的听友群");
    }
}
