/*
 * Drives GameService through its binder the way another process would. Calls from the HMS
 * package's uid start the trial countdown and show the welcome and achievement toasts, while calls
 * from any other uid show nothing and start no countdown. setUp maps both uids in the package
 * manager, wraps the service's binder so every call is parcelled, and clears both current-activity
 * holders. Each test then picks the calling uid, makes its calls and advances the main looper's
 * clock with idleFor to see what has run by then.
 */
package com.huawei.hms.jos.games.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Looper;
import android.os.Parcel;
import android.os.RemoteException;

import com.huawei.hms.jos.IGameService;
import com.huawei.hms.jos.games.Games;
import com.huawei.hms.jos.manager.InnerActivityManager;
import com.huawei.hms.jos.util.Utils;
import com.huawei.hms.standin.HmsCore;
import com.huawei.hms.support.common.ActivityMgr;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBinder;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class GameServiceTest {
    /**
     * Mapped to the HMS package name in setUp, while 10888 is mapped to another package, so the
     * calling uid alone decides which caller the service sees.
     */
    private static final int HMS_UID = 10777;
    private final List<String> timeouts = new ArrayList<>();
    private IGameService service;
    private Activity activity;

    @Before
    public void setUp() {
        HmsCore.reset();
        PackageInfo hms = new PackageInfo();
        hms.packageName = Utils.HMS_PACKAGE_NAME;
        ShadowPackageManager packages = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        packages.installPackage(hms);
        packages.setNameForUid(HMS_UID, Utils.HMS_PACKAGE_NAME);
        packages.setNameForUid(10888, "other.app");
        // Reached only through the wrapping Binder below, so each call is written into a Parcel
        // and read back by the service's own Stub, as a call from another process would be.
        final IBinder stub = Robolectric.buildService(GameService.class).create().get().onBind(new Intent());
        service = IGameService.Stub.asInterface(new Binder() { // no local interface: a Proxy
            @Override
            protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
                return stub.transact(code, data, reply, flags);
            }
        });
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Both holders start empty, so a test must set the current activity itself; the retry test
        // depends on there being none at first.
        InnerActivityManager.get().setCurrentActivity(null);
        ActivityMgr.INST.setCurrentActivity(null);
        // Records one entry each time the trial-timeout callback runs, so the tests can count
        // firings.
        Games.getPlayersClient(activity).setGameTrialProcess(() -> timeouts.add("timeout"));
    }

    private static void idleFor(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    private void callAll(int uid) throws RemoteException {
        ShadowBinder.setCallingUid(uid);
        Bundle trial = new Bundle();
        trial.putLong("trialTime", 2);
        service.notifyDurationMessage(trial);
        service.showDisplayName("Ann");
        service.showUnlockAchievement("a.game", "{\"name\":\"First blood\"}");
    }

    @Test
    public void hmsCallsStartTheTrialAndShowTheNotices() throws RemoteException {
        InnerActivityManager.get().setCurrentActivity(activity);
        callAll(HMS_UID);
        idleFor(1900);
        assertTrue(ShadowToast.showedToast("Welcome, Ann"));
        assertTrue(ShadowToast.showedToast("Achievement unlocked: First blood"));
        assertEquals(List.of(), timeouts);
        // The extra 100 ms brings the clock to 2000 ms, and the trial of 2 set in callAll ends
        // with exactly one callback.
        idleFor(100);
        assertEquals(List.of("timeout"), timeouts);
    }

    @Test
    public void callsFromAnotherPackageAreIgnored() throws RemoteException {
        InnerActivityManager.get().setCurrentActivity(activity);
        callAll(10888);
        idleFor(3000);
        assertEquals(0, ShadowToast.shownToastCount());
        assertEquals(List.of(), timeouts);
    }

    @Test
    public void displayNameRetryGivesUpWithoutAnActivity() throws RemoteException {
        ShadowBinder.setCallingUid(HMS_UID);
        service.showDisplayName("Ann");
        // After 450 ms with no current activity the retry has already given up, so an activity set
        // now still gets no toast in the following 1000 ms.
        idleFor(450);
        InnerActivityManager.get().setCurrentActivity(activity);
        idleFor(1000);
        assertEquals(0, ShadowToast.shownToastCount());
    }
}
