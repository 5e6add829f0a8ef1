/*
 * Drives the wallet screens under Robolectric against the server that ServerTest seeds, logging in
 * as a seeded user and asserting only on what the screens show: texts, toasts, dialogs and popups.
 * The private helpers open activities through Robolectric's build-and-setup path, follow the
 * intent a screen started last, collect TextView texts recursively and read the newest dialog or
 * popup. Server answers arrive later, so each check that depends on them is passed to waitFor.
 * Several tests read a balance or a points total first and then assert the exact change an action
 * made, so the order of steps within a test matters.
 */
package com.dradera.cier.wallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.dradera.cier.R;
import com.dradera.cier.ServerTest;
import com.dradera.cier.activity.AnchorUserRewardActivity;
import com.dradera.cier.activity.BreadRechargeActivity;
import com.dradera.cier.activity.CashGiftRecordActivity;
import com.dradera.cier.activity.DailySignInActivity;
import com.dradera.cier.activity.ExchangeMallActivity;
import com.dradera.cier.activity.FenbeiDetailActivity;
import com.dradera.cier.activity.FenbeiEarningsActivity;
import com.dradera.cier.activity.IntegralMallActivity;
import com.dradera.cier.activity.MyEarningsActivity;
import com.dradera.cier.activity.MyGiftActivity;
import com.dradera.cier.activity.PDFViewActivity;
import com.dradera.cier.activity.RechargeActivity;
import com.dradera.cier.activity.UserRewardActivity;
import com.dradera.cier.activity.WithdrawalActivity;
import com.dradera.cier.activity.WithdrawalRecordActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

/** The wallet jobs, each from its screen, against the seeded server. */
public class WalletTest extends ServerTest {

    /**
     * setup() runs the activity through create, start and resume, so its views exist before the
     * caller reads them.
     */
    private static <T extends Activity> T open(Class<T> screen) {
        return Robolectric.buildActivity(screen).setup().get();
    }

    /**
     * Same as above, but the screen also receives the intent's extras, such as anchor_id.
     */
    private static <T extends Activity> T open(Class<T> screen, Intent intent) {
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** The screen the activity started last, opened the way Android would. */
    private static <T extends Activity> T next(Activity from, Class<T> screen) {
        // Robolectric records the started intent but does not launch it, so the class name is
        // checked here and the screen is built by hand with that intent. If nothing was started,
        // intent is null and the next line throws.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return open(screen, intent);
    }

    /**
     * Casts to TextView, so an id that names another view type throws ClassCastException.
     */
    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * Same lookup, but from a row, cell or dialog view instead of an activity.
     */
    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** Every text shown under the view. */
    private static List<String> texts(View view) {
        // Walks depth-first in child order, so the list follows layout order; the tab test relies
        // on that order. Visibility is not checked, so texts of hidden children are included.
        List<String> out = new ArrayList<>();
        if (view instanceof TextView) {
            out.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                out.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return out;
    }

    /**
     * Counts the adapter's items, not attached child views, so rows scrolled off screen are
     * counted too.
     */
    private static int rows(Activity a, int id) {
        return ((RecyclerView) a.findViewById(id)).getAdapter().getItemCount();
    }

    /**
     * getLatestDialog is null before any dialog exists, so callers that may run earlier test for
     * null first.
     */
    private static View dialogView() {
        return ShadowDialog.getLatestDialog().getWindow().getDecorView();
    }

    /**
     * Clearing first means the toast read afterwards belongs to this action, not to an earlier
     * step.
     */
    private static String toastAfter(Runnable action) throws Exception {
        ShadowToast.reset();
        action.run();
        return toast();
    }

    @Test
    public void rechargeListsThePackagesAndAnUnpaidPaymentLeavesTheBalance() throws Exception {
        login("10001", "tok-10001");
        final BreadRechargeActivity recharge = open(BreadRechargeActivity.class);
        // Both the three packages and a balance in the 面包币 form must have loaded before anything
        // is read.
        waitFor(() -> rows(recharge, R.id.recyclerView) == 3 && text(recharge, R.id.tv_price_bread).matches("\\d+面包币"));
        String balance = text(recharge, R.id.tv_price_bread);
        RecyclerView packages = recharge.findViewById(R.id.recyclerView);
        assertEquals("280面包币", text(packages.findViewHolderForAdapterPosition(1).itemView, R.id.tv_bread_num));
        click(packages.findViewHolderForAdapterPosition(1).itemView);

        // Nothing can be paid here: the shown PayTask answers resultStatus 6001 for any non-empty
        // order, and the test expects the cancelled toast.
        assertEquals("支付已取消", toastAfter(() -> click(recharge.findViewById(R.id.tv_recharge))));
        // After switching pay option, the same tap is expected to stop at the install-first toast.
        click(recharge.findViewById(R.id.ll_pay_wx));
        assertEquals("请先安装微信", toastAfter(() -> click(recharge.findViewById(R.id.tv_recharge))));

        // A fresh screen reloads the balance, which must equal the one read before both attempts.
        BreadRechargeActivity again = open(BreadRechargeActivity.class);
        waitFor(() -> text(again, R.id.tv_price_bread).equals(balance));
    }

    @Test
    public void theOtherRechargeScreenOffersWhatTheServerSells() throws Exception {
        login("10001", "tok-10001");
        RechargeActivity recharge = open(RechargeActivity.class);
        GridView amounts = recharge.findViewById(R.id.fenbei_grid);
        // getChildCount counts laid-out grid cells, so this waits until all three amounts are
        // drawn.
        waitFor(() -> amounts.getChildCount() == 3);
        assertEquals("980分贝", text(amounts.getChildAt(2), R.id.tv_fenbei_value));
        // Position and id 2 select the third amount, the 980 one checked above.
        amounts.performItemClick(amounts.getChildAt(2), 2, 2);
        assertEquals("支付已取消", toastAfter(() -> click(recharge.findViewById(R.id.tv_pay))));
    }

    @Test
    public void anExchangeCardAddsToTheBalanceOnce() throws Exception {
        login("10002", "tok-10002");
        ExchangeMallActivity mall = open(ExchangeMallActivity.class);
        // With both fields empty, the tap is expected to ask for a card number.
        assertEquals("请输入兑换卡号", toastAfter(() -> click(mall.findViewById(R.id.tv_go_convert))));

        BreadRechargeActivity before = open(BreadRechargeActivity.class);
        waitFor(() -> text(before, R.id.tv_price_bread).matches("\\d+面包币"));
        // The suffix is stripped so the number parses, e.g. 120面包币 becomes 120.
        int balance = Integer.parseInt(text(before, R.id.tv_price_bread).replace("面包币", ""));

        ((EditText) mall.findViewById(R.id.edit_cardNum)).setText("CIER-0001");
        ((EditText) mall.findViewById(R.id.edit_cardPassword)).setText("88 48");
        click(mall.findViewById(R.id.tv_go_convert));
        // Success is shown in a dialog, so the dialog must exist before its texts are walked.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && texts(dialogView()).contains("兑换成功"));
        BreadRechargeActivity after = open(BreadRechargeActivity.class);
        // The card adds 100 here: a baseline of 120 must become 220面包币.
        waitFor(() -> text(after, R.id.tv_price_bread).equals((balance + 100) + "面包币"));

        // A fresh screen with the same card and password must get the already-used message, so the
        // card redeems only once.
        ExchangeMallActivity second = open(ExchangeMallActivity.class);
        ((EditText) second.findViewById(R.id.edit_cardNum)).setText("CIER-0001");
        ((EditText) second.findViewById(R.id.edit_cardPassword)).setText("88 48");
        click(second.findViewById(R.id.tv_go_convert));
        waitFor(() -> texts(dialogView()).contains("该卡已被使用"));
    }

    @Test
    public void rewardRecordsShowWhatWasSentAndReceived() throws Exception {
        login("10001", "tok-10001");
        UserRewardActivity sent = open(UserRewardActivity.class);
        waitFor(() -> texts(sent.findViewById(R.id.recyclerView)).contains("阿木"));
        assertTrue(texts(sent.findViewById(R.id.recyclerView)).contains("打赏 金话筒"));

        // The second user sees received and sent tabs, and their text order is asserted exactly.
        login("10003", "tok-10003");
        AnchorUserRewardActivity anchor = open(AnchorUserRewardActivity.class);
        waitFor(() -> texts(anchor.findViewById(R.id.viewPager)).contains("听书人"));
        assertEquals(Arrays.asList("我收到的", "我送出的"), texts(anchor.findViewById(R.id.tabLayout)));
    }

    @Test
    public void signingInAddsPointsOnceADayAndMarksTheDate() throws Exception {
        login("10002", "tok-10002");
        DailySignInActivity signIn = open(DailySignInActivity.class);
        // A non-empty running-days text is taken as the sign that the first load has finished.
        waitFor(() -> !text(signIn, R.id.tv_running_days).isEmpty());
        int core = Integer.parseInt(text(signIn, R.id.tv_my_core));

        click(signIn.findViewById(R.id.iv_immediately_sign_in));
        // The dialog must name 5 points, matching the change checked after it closes, e.g. 30
        // becomes 35.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && texts(dialogView()).contains("恭喜您获得 5 积分奖励"));
        click(closeButton(ShadowDialog.getLatestDialog()));
        waitFor(() -> text(signIn, R.id.tv_my_core).equals(String.valueOf(core + 5)));
        // Today's cell is found by its day number and must be marked as selected.
        assertTrue(todayCell(signIn.findViewById(R.id.recycle_view)).isSelected());

        // A second tap on the same day must be refused with the already-signed-in toast.
        assertEquals("今日已签到", toastAfter(() -> click(signIn.findViewById(R.id.iv_immediately_sign_in))));
    }

    @Test
    public void aSignInLeftBeforeItsReplyShowsNoDialog() throws Exception {
        login("10003", "tok-10003");
        DailySignInActivity signIn = open(DailySignInActivity.class);
        waitFor(() -> !text(signIn, R.id.tv_running_days).isEmpty());
        click(signIn.findViewById(R.id.iv_immediately_sign_in));
        click(signIn.findViewById(R.id.iv_back)); // the sign-in on its way
        // The pending reply is handled only after the screen was left, and idling the main looper
        // runs whatever it posted.
        repliesArrived();
        shadowOf(Looper.getMainLooper()).idle();
        // A dialog may have been built, but it must not be on screen.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    /** The close button AdDialog lays over its content. */
    private static View closeButton(Dialog dialog) {
        ArrayList<View> found = new ArrayList<>();
        // Found by content description rather than id; get(0) throws if the dialog has no such
        // view.
        dialog.getWindow().getDecorView().findViewsWithText(found, "关闭", View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
        return found.get(0);
    }

    private static View todayCell(RecyclerView calendar) {
        // On the 7th of a month this looks for the cell whose text is 7; each child is cast to
        // TextView.
        String today = String.valueOf(Calendar.getInstance().get(Calendar.DAY_OF_MONTH));
        for (int i = 0; i < calendar.getChildCount(); i++) {
            if (((TextView) calendar.getChildAt(i)).getText().toString().equals(today)) {
                return calendar.getChildAt(i);
            }
        }
        throw new AssertionError("no cell for today");
    }

    @Test
    public void pointsBuyAGiftThatIsListedAndTooFewPointsAreRefused() throws Exception {
        login("10001", "tok-10001");
        IntegralMallActivity mall = open(IntegralMallActivity.class);
        GridView gifts = mall.findViewById(R.id.gift_grid);
        // Two gifts and the points total must both have loaded.
        waitFor(() -> gifts.getChildCount() == 2 && !text(mall, R.id.tv_my_core).isEmpty());
        int core = Integer.parseInt(text(mall, R.id.tv_my_core));

        // The first gift costs 50 points: a total of 200 must drop to 150.
        assertEquals("兑换成功", toastAfter(() -> click(gifts.getChildAt(0).findViewById(R.id.tv_exchange))));
        waitFor(() -> text(mall, R.id.tv_my_core).equals(String.valueOf(core - 50)));
        // The second gift must cost more than what remains, so it is refused.
        assertEquals("积分不足", toastAfter(() -> click(gifts.getChildAt(1).findViewById(R.id.tv_exchange))));

        click(mall.findViewById(R.id.tv_gift_record));
        Activity record = next(mall, CashGiftRecordActivity.class);
        // The record row must show both the 50-point spend and the gift's name.
        waitFor(() -> texts(record.findViewById(R.id.recyclerView)).contains("-50积分"));
        assertTrue(texts(record.findViewById(R.id.recyclerView)).contains("书签"));
    }

    @Test
    public void myGiftsListTheGiftsExchanged() throws Exception {
        // This user has one exchanged gift; its row shows the name and the count x1.
        login("10004", "tok-10004");
        MyGiftActivity gifts = open(MyGiftActivity.class);
        waitFor(() -> texts(gifts.findViewById(R.id.recyclerView)).contains("书签"));
        assertTrue(texts(gifts.findViewById(R.id.recyclerView)).contains("x1"));
    }

    @Test
    public void earningsShowTheIncomeDetailsWithFiltersAndTheHelp() throws Exception {
        login("10003", "tok-10003");
        // anchor_id 1772 picks the anchor account whose earnings are read.
        MyEarningsActivity earnings = open(MyEarningsActivity.class, new Intent().putExtra("anchor_id", "1772"));
        // A two-decimal amount such as 12.50 is taken as the sign that the page has loaded.
        waitFor(() -> text(earnings, R.id.tv_user_unsettled).matches("\\d+\\.\\d\\d"));
        click(earnings.findViewById(R.id.tv_check_details));

        FenbeiEarningsActivity fenbei = next(earnings, FenbeiEarningsActivity.class);
        // The regex is checked first, so parseInt never sees a non-number, and the balance must
        // reach 130.
        waitFor(() -> text(fenbei, R.id.tv_account_balance).matches("\\d+") && Integer.parseInt(text(fenbei, R.id.tv_account_balance)) >= 130);
        click(fenbei.findViewById(R.id.rl_fenbei_detail));
        Activity detail = next(fenbei, FenbeiDetailActivity.class);
        waitFor(() -> rows(detail, R.id.recyclerView) >= 2);

        click(detail.findViewById(R.id.ll_choose_time));
        // choose reads the latest popup, so the tap above must already have opened it.
        choose("2019年05月");
        // Limiting to May 2019 must leave exactly one row, the 金话筒 one.
        waitFor(() -> text(detail, R.id.tv_time).equals("2019年05月") && rows(detail, R.id.recyclerView) == 1);
        assertTrue(texts(detail.findViewById(R.id.recyclerView)).contains("金话筒"));
        click(detail.findViewById(R.id.ll_choose_classify));
        choose("作品购买");
        // A category with no records must show the empty-list message.
        waitFor(() -> text(detail, R.id.tv_classify).equals("作品购买")
                && texts(detail.findViewById(R.id.recyclerView)).contains("暂无分贝明细"));
        click(detail.findViewById(R.id.ll_choose_classify));
        choose("全部");
        // Back to all categories, still within the month chosen above, so there is one row again.
        waitFor(() -> text(detail, R.id.tv_classify).equals("全部") && rows(detail, R.id.recyclerView) == 1);

        // Reset by hand because next() has to run between the tap and reading the toast.
        ShadowToast.reset();
        click(fenbei.findViewById(R.id.tv_account_title));
        next(fenbei, PDFViewActivity.class);
        // The PDF screen's toast reports page one of two.
        assertEquals("1 / 2", toast());
    }

    /** Taps the row of the open filter popup that shows the text. */
    private static void choose(String row) {
        // The latest popup is the one the filter tap opened; the first row whose text matches
        // exactly is tapped.
        RecyclerView list = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.rv_condition);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (((TextView) list.getChildAt(i)).getText().toString().equals(row)) {
                click(list.getChildAt(i));
                return;
            }
        }
        throw new AssertionError("no row " + row);
    }

    @Test
    public void withdrawnMonthsLeaveTheOpenListAndShowInTheHistory() throws Exception {
        login("10003", "tok-10003");
        MyEarningsActivity earnings = open(MyEarningsActivity.class, new Intent().putExtra("anchor_id", "1772"));
        waitFor(() -> text(earnings, R.id.tv_user_unsettled).matches("\\d+\\.\\d\\d"));
        click(earnings.findViewById(R.id.tv_withdrawal));
        WithdrawalActivity withdrawal = next(earnings, WithdrawalActivity.class);
        // The screen starts with the no-month placeholder, and a change means a month has been
        // preselected.
        waitFor(() -> !text(withdrawal, R.id.tv_month).equals("未选择月份"));
        String month = text(withdrawal, R.id.tv_month);

        // Submitting must show the success toast and finish the withdrawal screen.
        assertEquals("提现申请已提交", toastAfter(() -> click(withdrawal.findViewById(R.id.tv_confirm_deposit))));
        assertTrue(withdrawal.isFinishing());

        click(earnings.findViewById(R.id.rl_payment_details));
        Activity history = next(earnings, WithdrawalRecordActivity.class);
        // The withdrawn month must then appear in the withdrawal history.
        waitFor(() -> texts(history.findViewById(R.id.recyclerView)).contains(month));
        WithdrawalActivity again = open(WithdrawalActivity.class, new Intent().putExtra("anchor_id", "1772"));
        // A closed loading dialog is taken as the sign that the new screen has loaded.
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        // The month just withdrawn must no longer be offered.
        assertFalse(text(again, R.id.tv_month).equals(month));
    }
}
