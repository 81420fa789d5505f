/*
 * Drives the Huawei module end to end under Robolectric, as a host SDK would. HostActivity builds
 * the module in onCreate and gives it a listener that prints each callback. It then forwards
 * resume, pause and activity results to the module. The run test reads the config, starts
 * GameBackend on the configured addresses, logs in through the sign-in screen, reports a role,
 * opens and cancels a pay screen, and exits. It calls settle after each step so queued work can
 * finish. main runs that test through JUnitCore and turns the outcome into the process exit
 * status.
 */
package example;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;

import com.game.mix.sdk.define.bean.GameMixData;
import com.game.mix.sdk.define.bean.GameMixPayData;
import com.game.mix.sdk.define.bean.GameMixUserData;
import com.game.mix.sdk.interfaces.GameMixListener;
import com.game.mix.sdk.plugin.Huawei;
import com.game.mix.sdk.plugin.HuaweiSdkConfig;
import com.game.mix.sdk.standin.GameBackend;
import com.game.mix.sdk.utils.platform.ActivityTool;
import com.huawei.hms.standin.AccountService;
import com.huawei.hms.standin.BillingService;

import java.util.Collections;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

/**
 * Plays the host SDK's part: its activity loads the Huawei module, and a run under Robolectric
 * signs in, reports the role, buys a product and exits against the stand-ins.
 */
@RunWith(RobolectricTestRunner.class)
public class ExampleMain {

    /** The host's activity: it creates the module, prints its callbacks and forwards its life cycle. */
    public static class HostActivity extends Activity {
        Huawei huawei;

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // Set before the module is built, so the module can find this activity through
            // ActivityTool from its constructor onward.
            ActivityTool.setActivity(this);
            huawei = new Huawei("example-phone");
            huawei.setGameMixListener(new GameMixListener() {
                @Override
                public void onLogout() {
                    System.out.println("onLogout");
                }

                @Override
                public void onLogin(int status, GameMixUserData user) {
                    System.out.println("onLogin status=" + status + " account=" + user.getAccount() + " token=" + user.getToken());
                }

                @Override
                public void onPay(int status, String message) {
                    System.out.println("onPay status=" + status + " message=" + message);
                }
            });
            // Called after the listener is set, so callbacks raised while the module starts up
            // reach the printing listener.
            huawei.onCreate(this, 0);
        }

        @Override
        protected void onResume() {
            super.onResume();
            // Forwarded after super.onResume, so the module sees an activity that is already
            // resumed.
            huawei.onResume(this);
        }

        @Override
        protected void onPause() {
            // Forwarded before super.onPause, while the activity is still resumed; host.pause() in
            // run reaches this method.
            huawei.onPause(this);
            super.onPause();
        }

        @Override
        protected void onActivityResult(int requestCode, int resultCode, Intent data) {
            super.onActivityResult(requestCode, resultCode, data);
            // Answers from screens started for a result, such as the sign-in and pay screens,
            // reach the module only through this forward; receiveResult in run lands here.
            huawei.onActivityResult(requestCode, resultCode, data);
        }
    }

    /** Runs what the main thread and the HTTP threads have queued. */
    private static void settle() throws InterruptedException {
        // Forty rounds of idling plus a 25 ms sleep give background threads about one second in
        // all. Each idle runs whatever those threads have posted to the main looper so far.
        for (int i = 0; i < 40; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }
    }

    @Test
    public void run() throws Exception {
        BillingService.INSTANCE.addProduct("gems_60", "60 gems", "6.00");
        // Read before backend.start, so that getProductList and callback hold the addresses the
        // backend must serve.
        HuaweiSdkConfig.GetGameMixConfig(org.robolectric.RuntimeEnvironment.getApplication());
        // Maps the goods name "60 gems" to the product added above, so a pay for "60 gems"
        // resolves to gems_60.
        GameBackend backend = new GameBackend(Collections.singletonMap("60 gems", "gems_60"));
        backend.start(HuaweiSdkConfig.getProductList, HuaweiSdkConfig.callback);
        try {
            // setup() runs create, start and resume, so the module's onCreate and onResume have
            // both run before any step below.
            ActivityController<HostActivity> host = Robolectric.buildActivity(HostActivity.class).setup();
            HostActivity activity = host.get();
            ShadowActivity screens = shadowOf(activity);
            settle();

            System.out.println("login");
            activity.huawei.login();
            settle();
            Intent signIn = screens.getNextStartedActivityForResult().intent;
            System.out.println("sign-in screen shown, the player accepts");
            // Delivers an accepted sign-in to HostActivity.onActivityResult, which hands it to the
            // module; the screen's own intent is needed to build this answer.
            screens.receiveResult(signIn, Activity.RESULT_OK, AccountService.INSTANCE.signInScreenResult(signIn, true));
            settle();

            System.out.println("report");
            activity.huawei.report(new GameMixData("server-1", "12", "Hero"));
            settle();

            System.out.println("pay");
            activity.huawei.pay(new GameMixPayData("60 gems", "order-1"));
            settle();
            Intent pay = screens.getNextStartedActivityForResult().intent;
            System.out.println("pay screen shown");
            // The product was never marked paid, so the pay screen answers with a cancellation and
            // onPay prints a failed pay.
            screens.receiveResult(pay, Activity.RESULT_CANCELED, BillingService.INSTANCE.payScreenResult(pay));
            settle();

            System.out.println("exit");
            // Exit answers through its own callback, not through the listener.
            activity.huawei.exit(exit -> System.out.println("onSdkExit " + exit));
            // Pausing drives HostActivity.onPause and, through it, the module's onPause.
            host.pause();
            settle();
        } finally {
            // In finally, so the backend is stopped even when a step throws.
            backend.stop();
        }
    }

    public static void main(String[] args) {
        // Lets the Robolectric test run without a build tool. Each failure's trace is printed, and
        // the exit status is 1 if any test failed, else 0.
        Result result = JUnitCore.runClasses(ExampleMain.class);
        for (Failure failure : result.getFailures()) {
            System.out.println(failure.getTrace());
        }
        System.exit(result.wasSuccessful() ? 0 : 1);
    }
}
