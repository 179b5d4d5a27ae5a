/*
 * Exercises HomeActivity's UI with a signed-in fixture user and two elders, 10 and 11. It covers
 * which tab a launch opens and what each tab shows or hides. It also covers the elder switcher
 * overlay with its rows and edit buttons, the double-back exit, and how result codes refresh the
 * tabs. Each test signs in through HomeRig, opens the activity, and waits for the stored elders
 * before touching the switcher. Tab indexes 0 to 3 match both the radio buttons and the tab
 * adapter's fragments.
 */
package com.ixriren.healthcare.wjk.activity;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RadioGroup;

import com.ixriren.healthcare.wjk.BaseApplication;
import com.ixriren.healthcare.wjk.R;
import com.ixriren.healthcare.wjk.Wait;
import com.ixriren.healthcare.wjk.cviews.BadgeView;
import com.ixriren.healthcare.wjk.entitydb.AgedUser;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stub.StubServer;

import static com.ixriren.healthcare.wjk.HomeRig.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {
    @Before
    public void setUp() {
        StubServer.start();
        StubServer.reset();
        signIn("13800000001");
    }

    private static View row(HomeActivity a, String elderId, boolean edit) {
        ListView lv = (ListView) a.findViewById(R.id.lv_switch_user_content);
        // With exactly two elders in the adapter, any row that is not 0 must be 1.
        int i = ((AgedUser) lv.getAdapter().getItem(0)).getAged_user_id().equals(elderId) ? 0 : 1;
        // Building the row with no convertView gives a view whose clicks reach the listeners the
        // adapter sets.
        View row = lv.getAdapter().getView(i, null, lv);
        return edit ? row.findViewById(R.id.btn_switch_user_edit) : row;
    }

    @Test
    public void opensOnTheTabTheLaunchNames() {
        String[] tabs = {"notification", "DHBMessage", "reporter", "other", null};
        // Expected tab per launch name: notification opens 1, DHBMessage and reporter open 2, and
        // any other name or none opens 0.
        int[] index = {1, 2, 2, 0, 0};
        for (int t = 0; t < tabs.length; t++) {
            HomeActivity a = open(tabs[t]);
            RadioGroup rg = (RadioGroup) a.findViewById(R.id.tabs_rg);
            assertEquals(rg.getChildAt(index[t]).getId(), rg.getCheckedRadioButtonId());
            // The fragment must also be attached, not only its radio button checked.
            assertTrue(a.tabAdapter.getCurrentFragment(index[t]).isAdded());
        }
    }

    @Test
    public void tabsShowOrHideTheSwitchButtonAndTabOnePullsMessages() {
        HomeActivity a = open(null);
        View btn = a.findViewById(R.id.btn_switch_user);
        // Counting before the tab switch isolates the pull that tab 1 triggers.
        int pulls = StubServer.count("MessageController/getMsgList.do");
        click(a, R.id.rb_tab_msg);
        assertEquals(View.GONE, btn.getVisibility());
        assertTrue(Wait.until(() -> StubServer.count("MessageController/getMsgList.do") > pulls));
        BadgeView badge = (BadgeView) ((ViewGroup) a.findViewById(R.id.dot_two)).getChildAt(0);
        // The badge shows a positive count once the pulled messages are stored.
        assertTrue(Wait.until(() -> badge.isShown() && Integer.parseInt(s(badge)) > 0));
        click(a, R.id.rb_tab_discover);
        assertEquals(View.VISIBLE, btn.getVisibility());
        // Tabs switch by hiding and showing fragments, so the previous one stays added but hidden.
        assertTrue(a.tabAdapter.getCurrentFragment(1).isHidden());
        assertFalse(a.tabAdapter.getCurrentFragment(2).isHidden());
        click(a, R.id.rb_tab_location);
        assertEquals(View.VISIBLE, btn.getVisibility());
    }

    @Test
    public void pickingAnElderShowsItOnDiscoverAndMy() {
        HomeActivity a = open("DHBMessage");
        // Set directly so the my tab shows elder 11 before the switch back.
        BaseApplication.setCurrentUser(elder("11"));
        click(a, R.id.rb_tab_my);
        View my = a.tabAdapter.getCurrentFragment(3).getView();
        View discover = a.tabAdapter.getCurrentFragment(2).getView();
        assertEquals("王爷爷", text(my, R.id.tv_watch_user_name));
        click(a, R.id.btn_switch_user);
        View overlay = a.findViewById(R.id.view_background);
        assertEquals(View.VISIBLE, overlay.getVisibility());
        // Picking a row closes the overlay and makes that elder current; both tabs refresh
        // asynchronously, hence the wait below.
        row(a, "10", false).performClick();
        assertEquals(View.GONE, overlay.getVisibility());
        assertEquals("10", BaseApplication.getCurrentUser().getAged_user_id());
        assertTrue(Wait.until(() -> text(discover, R.id.tv_user_nickname).equals("李奶奶")
                && text(my, R.id.tv_watch_user_name).equals("李奶奶")));
    }

    @Test
    public void editButtonAndBackKey() {
        HomeActivity a = open(null);
        elder("10");
        View overlay = a.findViewById(R.id.view_background);
        click(a, R.id.btn_switch_user);
        // Edit on the current elder's row opens the profile editor with that elder as a
        // serializable extra.
        row(a, "10", true).performClick();
        Intent edit = shadowOf(a).getNextStartedActivity();
        assertEquals(EditOlderProfileActivity.class.getName(), edit.getComponent().getClassName());
        assertEquals("10", ((AgedUser) edit.getSerializableExtra("send_aged_entity")).getAged_user_id());
        assertEquals(View.GONE, overlay.getVisibility());
        click(a, R.id.btn_switch_user);
        // Edit on another elder's row opens nothing and only switches to that elder.
        row(a, "11", true).performClick();
        assertNull(shadowOf(a).getNextStartedActivity());
        assertEquals("11", BaseApplication.getCurrentUser().getAged_user_id());

        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        click(a, R.id.btn_switch_user);
        // With the overlay open, back only closes it and shows no toast.
        a.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertEquals(View.GONE, overlay.getVisibility());
        assertNull(ShadowToast.getTextOfLatestToast());
        a.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        // The first back with nothing open warns instead of exiting.
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
        // Waiting 2.1 s lets the window lapse, so the next back counts as a first press again: a
        // second toast and no finish.
        Wait.idle(2100);
        a.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertEquals(2, ShadowToast.shownToastCount());
        assertFalse(a.isFinishing());
        a.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        // A second press within the window finishes the activity.
        assertTrue(a.isFinishing());
    }

    @Test
    public void resultCodesRefreshTheirTabs() {
        HomeActivity a = open("DHBMessage");
        AgedUser older = elder("10");
        click(a, R.id.rb_tab_my);
        View my = a.tabAdapter.getCurrentFragment(3).getView();
        View discover = a.tabAdapter.getCurrentFragment(2).getView();
        BaseApplication.setCurrentUser(elder("11"));
        // Code 1004 refreshes the my tab from the current elder while that tab is showing.
        a.onActivityResult(0, 1004, null);
        assertEquals("王爷爷", text(my, R.id.tv_watch_user_name));
        BaseApplication.setCurrentUser(older);
        // Code 1003 refreshes the discover header from the current elder.
        a.onActivityResult(0, 1003, null);
        assertEquals("李奶奶", text(discover, R.id.tv_user_nickname));
        View overlay = a.findViewById(R.id.view_background);
        // Code 1002 toggles the overlay: the first one opens it and refreshes my, and the second
        // one closes it.
        a.onActivityResult(0, 1002, null);
        assertEquals(View.VISIBLE, overlay.getVisibility());
        assertEquals("李奶奶", text(my, R.id.tv_watch_user_name));
        a.onActivityResult(0, 1002, null);
        assertEquals(View.GONE, overlay.getVisibility());
        click(a, R.id.rb_tab_discover);
        BaseApplication.setCurrentUser(elder("11"));
        // With discover selected, 1004 leaves the my tab's text unchanged, so it only refreshes
        // while my is showing.
        a.onActivityResult(0, 1004, null);
        assertEquals("李奶奶", text(my, R.id.tv_watch_user_name));
    }
}
