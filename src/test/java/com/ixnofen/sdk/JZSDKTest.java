/*
 * Robolectric tests that drive JZSDK end to end against a local SdkServer, with the game played by
 * a dynamic-proxy listener that records each callback as text in the static results list.
 * Callbacks may arrive on JZGameManager's background thread, so the list is copy-on-write, and
 * setUp clears it because it outlives each test. The helpers wait by idling the main looper: until
 * polls for up to five seconds, await takes and removes the first result with a given prefix, and
 * click and typeLogin operate the latest AlertDialog.
 */
package com.ixnofen.sdk;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import com.game.sdk.api.bean.LogincallBack;
import com.game.sdk.utils.BTSDKManager;
import com.game.sdk.utils.MaiySDKManager;
import com.game.sdk.view.avi.indicators.LineScalePartyIndicator;
import com.ixnofen.sdk.impl.jzimp.game.AgreementActivity;
import com.ixnofen.sdk.m91w.NineOneSDK;
import com.ixnofen.sdk.server.SdkServer;
import com.ixnofen.sdk.user.UserInfo;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.Proxy;
import java.time.Duration;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class JZSDKTest {
    /** The game's results, printed. */
    static final List<String> results = new CopyOnWriteArrayList<>();
    /**
     * Each callback becomes its method name followed by its arguments, with a UserInfo reduced to
     * its username, so onPaySuccess("o9", "cp2", "ext2") records "onPaySuccess o9 cp2 ext2". Proxy
     * passes null args for methods without arguments, and returning null suits the listener's void
     * methods.
     */
    static final JZSDKListener game = (JZSDKListener) Proxy.newProxyInstance(JZSDKListener.class.getClassLoader(),
            new Class<?>[]{JZSDKListener.class}, (proxy, method, args) -> {
                StringBuilder result = new StringBuilder(method.getName());
                for (Object arg : args == null ? new Object[0] : args) {
                    result.append(' ').append(arg instanceof UserInfo ? ((UserInfo) arg).getUsername() : arg);
                }
                System.out.println("game <= " + result);
                results.add(result.toString());
                return null;
            });
    private final SdkServer server = new SdkServer();
    private final JZSDK sdk = JZSDK.getInstance();
    private Activity activity;

    static void until(BooleanSupplier condition) {
        // Checks the condition, fails with "timed out" after five seconds, then runs pending
        // main-looper tasks so that posted callbacks and dialogs can happen before the next check.
        for (long end = System.currentTimeMillis() + 5000; !condition.getAsBoolean(); Thread.yield()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    static String await(String prefix) {
        String[] found = new String[1];
        // A prefix such as "onLogin" matches both onLoginSuccess and onLoginFailed; remove returns
        // true and ends the wait, and the one-element array carries the match out of the lambda.
        until(() -> results.stream().filter(result -> result.startsWith(prefix)).findFirst()
                .map(result -> results.remove(found[0] = result)).orElse(false));
        return found[0];
    }

    static AlertDialog latestDialog() {
        // Idling first lets dialogs posted to the main looper appear; the result is null if no
        // dialog was shown.
        shadowOf(Looper.getMainLooper()).idle();
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    static void click(int button) {
        latestDialog().getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void typeLogin(String account) {
        ((EditText) shadowOf(latestDialog()).getView()).setText(account);
        click(DialogInterface.BUTTON_POSITIVE);
    }

    /** Answers the page's permission request as Android does. */
    static void answerRequest(ShadowActivity agreement) {
        // Takes the next started-for-result intent, so each permission request must be answered
        // once and in order.
        Intent request = agreement.getNextStartedActivityForResult().intent;
        agreement.receiveResult(request, Activity.RESULT_OK, request);
    }

    /** The agreement page, its first request granted or refused. */
    static ShadowActivity agreement(boolean granted, boolean explain) {
        AgreementActivity page = Robolectric.buildActivity(AgreementActivity.class).setup().get();
        ShadowActivity agreement = shadowOf(page);
        String[] permissions = agreement.getLastRequestedPermission().requestedPermissions;
        for (String permission : permissions) {
            // explain sets whether Android would show a rationale; a refusal with it false is what
            // aRefusalShowsTheAgreementAfterOneRetryWhenPermanent treats as permanent.
            shadowOf(page.getPackageManager()).setShouldShowRequestPermissionRationale(permission, explain);
        }
        if (granted) {
            shadowOf(page.getApplication()).grantPermissions(permissions);
        }
        answerRequest(agreement);
        return agreement;
    }

    @Before
    public void setUp() throws Exception {
        results.clear();
        server.start();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Re-initialising the singleton gives each test the new Activity, the proxy listener and
        // newly built plugins.
        sdk.init(activity, game);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private void login() {
        sdk.login();
        typeLogin("player1");
        assertEquals("onLoginSuccess player1", await("onLogin"));
    }

    private void assertLoginViewOpens() {
        sdk.login();
        assertTrue(shadowOf(latestDialog()).getView() instanceof EditText);
    }

    private void push(String action) {
        // latestDialog idles the looper so that the broadcast is delivered before the test goes
        // on.
        activity.sendBroadcast(new Intent(action).putExtra(MaiySDKManager.EXTRA_MESSAGE, "maintenance"));
        latestDialog();
    }

    @Test
    public void applicationStartHandsAppidAndGameidToTheChannel() {
        assertTrue(ShadowLog.getLogsForTag("MaiySDKManager").get(0).msg.startsWith("setRoleDate [1, 1, 20091, 1, 10091, 1, 1, 1, "));
    }

    @Test
    public void logoutReachesTheGame() {
        // No await is used, so the logout callback must arrive on the calling thread, even with
        // nobody logged in.
        sdk.logout();
        assertEquals(List.of("onLogoutSuccess"), results);
    }

    @Test
    public void initAsksTheServer() {
        sdk.onCreate();
        assertEquals("onInitSuccess", await("onInit"));
        // With the server stopped the request throws IOException, call reports -1, and the game
        // receives onInitFailed.
        server.stop();
        sdk.onCreate();
        assertEquals("onInitFailed 初始化失败 init failed !!!", await("onInit"));
    }

    @Test
    public void loginIsVerifiedByTheServerAndKeptByTheChannel() {
        sdk.login();
        typeLogin("");
        assertEquals("onLoginFailed channel loginError empty account", await("onLogin"));
        login();
        AlertDialog loginView = latestDialog();
        // Logging in again while already logged in succeeds without typing and opens no new
        // dialog.
        sdk.login();
        assertEquals("onLoginSuccess player1", await("onLogin"));
        assertSame(loginView, latestDialog());
        // A login whose sign does not match is refused by the server, and the game sees this as
        // onLoginFailed.
        NineOneSDK.getInstance().ixnofenLogin(new LogincallBack("player1", 1, "bad sign"));
        assertEquals("onLoginFailed 登录失败 服务器返回异常", await("onLogin"));
    }

    @Test
    public void payCreatesTheOrderThenAsksTheChannel() {
        sdk.pay(new PayParams("cp1", 600, "元宝", "60元宝", "r1", "s1", "ext1"));
        assertEquals("onPayFailed cp1 支付失败 channel pay failed !!!", await("onPay"));
        assertTrue(ShadowLog.getLogsForTag("BTSDKManager").get(0).msg.startsWith("showPay r1 600 s1 元宝 60元宝 "));
        until(() -> server.orders.containsValue("1"));

        // Makes the channel's pay succeed; it is reset right after because BTSDKManager is a
        // shared singleton.
        BTSDKManager.getInstance().setPays(true);
        sdk.pay(new PayParams("cp2", 6, "gem", "", "r1", "s1", "ext2"));
        String paid = await("onPay");
        BTSDKManager.getInstance().setPays(false);
        // The server's order id changes from run to run, so only its shape is matched.
        assertTrue(paid, paid.matches("onPaySuccess \\S+ cp2 ext2"));
        until(() -> server.orders.containsValue("2"));

        sdk.pay(new PayParams("cp3", 0, "gem", "", "r1", "s1", "ext3"));
        assertEquals("onPayFailed cp3 支付失败 创建订单失败", await("onPay"));
    }

    @Test
    public void roleReachesTheServerAndTheChannel() {
        sdk.submitRoleInfo(new RoleInfo("r1", "hero", "12", "s1", "zone1"));
        assertTrue(ShadowLog.getLogsForTag("MaiySDKManager").get(2).msg.startsWith("setRoleDate [r1, hero, 20091, s1, 10091, 12, s1, zone1, "));
        // getOrDefault keeps the check null-safe until the role report reaches the server.
        until(() -> "hero".equals(server.received.getOrDefault("role", Map.of()).get("rolename")));
    }

    @Test
    public void exitAsksFirst() {
        login();
        sdk.exit();
        click(DialogInterface.BUTTON_NEUTRAL);
        assertTrue(results.isEmpty());
        sdk.exit();
        click(DialogInterface.BUTTON_NEGATIVE);
        assertEquals("onExitSuccess", await("onExit"));
        until(() -> server.received.containsKey("exit"));
        // After exit, login opens its view again, so the session has ended.
        assertLoginViewOpens();
    }

    @Test
    public void eachPushLogsTheGameOut() {
        sdk.onCreate();
        login();
        push(MaiySDKManager.ACTION_SWITCH_ACCOUNT);
        push(MaiySDKManager.ACTION_SWITCH_XH);
        push(MaiySDKManager.ACTION_LOBBY_MESSAGE);
        assertEquals("maintenance", shadowOf(latestDialog()).getMessage().toString());
        // Each of the three pushes logs the game out once, and the lobby message is shown in a
        // dialog.
        assertEquals(3, results.stream().filter("onLogoutSuccess"::equals).count());
        assertLoginViewOpens();
    }

    @Test
    public void lifecycleFollowsTheGamesActivity() {
        sdk.onCreate();
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        int children = decor.getChildCount();
        sdk.onStart();
        // onStart adds one view to the Activity's decor view, and onStop removes it.
        assertEquals(children + 1, decor.getChildCount());
        sdk.onStop();
        assertEquals(children, decor.getChildCount());
        login();
        sdk.onDestroy();
        push(MaiySDKManager.ACTION_SWITCH_ACCOUNT);
        // After onDestroy a push no longer logs the game out, yet login still opens its view
        // again.
        assertFalse(results.contains("onLogoutSuccess"));
        assertLoginViewOpens();
    }

    @Test
    public void agreementShowsOnceGranted() {
        ShadowActivity agreement = agreement(true, false);
        // With the permissions granted, the agreement dialog shows at once, and agreeing sets
        // RESULT_OK.
        click(DialogInterface.BUTTON_POSITIVE);
        assertEquals(Activity.RESULT_OK, agreement.getResultCode());
    }

    @Test
    public void aRefusalShowsTheAgreementAfterOneRetryWhenPermanent() {
        // A refusal with no rationale shows no dialog and requests again with 10086111; answering
        // that retry shows the agreement, and a page refused with a rationale shows a dialog of
        // its own.
        ShadowActivity agreement = agreement(false, false);
        assertNull(latestDialog());
        assertEquals(10086111, agreement.getLastRequestedPermission().requestCode);
        answerRequest(agreement);
        AlertDialog shown = latestDialog();
        assertNotNull(shown);
        agreement(false, true);
        assertNotSame(shown, latestDialog());
    }

    /**
     * Records the x of every translate and the smallest x scale, so bar positions and pulsing can
     * be checked without pixels.
     */
    static class Bars extends Canvas {
        String centres = "";
        float smallest = 1f;

        @Override
        public void translate(float dx, float dy) {
            centres += dx + " ";
        }

        @Override
        public void scale(float sx, float sy) {
            smallest = Math.min(smallest, sx);
        }
    }

    @Test
    public void indicatorDrawsFourBarsThatPulseOnceStartedInAView() {
        Bars bars = new Bars();
        LineScalePartyIndicator indicator = new LineScalePartyIndicator();
        indicator.setBounds(0, 0, 90, 60);
        indicator.draw(bars);
        // Bounds 90 wide give four bars 20 apart, centred at 15, 35, 55 and 75.
        assertEquals("15.0 35.0 55.0 75.0 ", bars.centres);

        // setImageDrawable makes the view the Drawable's callback, so each invalidation from the
        // animators redraws onto bars.
        ImageView view = new ImageView(activity) {
            @Override
            public void invalidateDrawable(Drawable drawable) {
                drawable.draw(bars);
            }
        };
        view.setImageDrawable(indicator);
        indicator.start();
        // Advances the main looper clock by 1.5 seconds so the animators run; a scale below 1
        // shows that a bar shrank.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        assertTrue(bars.smallest < 1f && view.getDrawable() == indicator);
    }
}
