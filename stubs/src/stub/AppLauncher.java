/*
 * Stand-in for the Android host that starts the app: not the app's code. It starts the stub
 * backend, builds the launcher activity in Robolectric, runs the main looper until the replies are
 * in, follows each activity the app starts, and prints the activity shown and its visible texts.
 * Given -Dphone and -Dpassword it types them into the sign-in screen and taps sign in.
 * Run: mvn -q test -Dtest=AppLauncher [-Dphone=… -Dpassword=…]
 */
package stub;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixriren.healthcare.wjk.R;
import com.ixriren.healthcare.wjk.Wait;
import com.ixriren.healthcare.wjk.activity.HomeActivity;
import com.ixriren.healthcare.wjk.activity.HomePageActivity;
import com.ixriren.healthcare.wjk.entitydb.AgedUser;
import com.ixriren.healthcare.wjk.utils.AgedUserUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AppLauncher {

    @Test
    public void launch() throws Exception {
        StubServer.start();
        Activity shown = follow(Robolectric.buildActivity(HomeActivity.class).setup().get());
        String phone = System.getProperty("phone");
        if (shown instanceof HomePageActivity && phone != null && !phone.isEmpty()) {
            ((TextView) shown.findViewById(R.id.et_phone)).setText(phone);
            ((TextView) shown.findViewById(R.id.et_password)).setText(System.getProperty("password", ""));
            shown.findViewById(R.id.btn_login).performClick();
            shown = follow(shown);
        }
        System.out.println("Activity shown: " + shown.getClass().getSimpleName());
        print(shown.getWindow().getDecorView());
        for (AgedUser elder : AgedUserUtils.getAgedListFromDB()) {
            System.out.println("Elder loaded: " + elder.getReal_name());
        }
    }

    /** Runs the looper, then builds each activity the shown one starts, until none is started. */
    private static Activity follow(Activity shown) throws Exception {
        while (true) {
            Wait.idle(3000);
            Intent next = shadowOf(shown).getNextStartedActivity();
            if (next == null) {
                return shown;
            }
            Class<? extends Activity> type = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
            // The activity that started this one is left in its current state: this loop only
            // builds the next activity and drops the old reference, unlike Android, which pauses
            // and stops the earlier activity.
            shown = Robolectric.buildActivity(type, next).setup().get();
        }
    }

    private static void print(View view) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            CharSequence shownText = text.getText().length() > 0 ? text.getText() : text.getHint();
            if (shownText != null && shownText.length() > 0) {
                System.out.println("  " + shownText);
            }
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
