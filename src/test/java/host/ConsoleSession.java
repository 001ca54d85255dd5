package host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Looper;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.google.gson.Gson;
import com.my.mygamesapp.GCFlutterActivity;

import io.flutter.embedding.engine.FlutterEngine;
import io.flutter.embedding.engine.FlutterEngineCache;
import io.flutter.embedding.engine.dart.DartExecutor;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.IdentityHashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;
import org.json.JSONTokener;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWebView;

import ru.pelraro.mrgservice.MRGSGDPR;
import ru.pelraro.mrgservice.coppa.MRGSCOPPA;
import ru.pelraro.mrgservice.gdpr.MRGSGDPRImpl;
import stub.server.SdkHostServer;

/**
 * One start-command run. The app starts as Android starts it ({@link ConsoleApp}: local servers,
 * Firebase, GCApp; then the launcher activity), then each input line plays the host's part once,
 * the posted work runs, and what came of it is printed. Line forms:
 * <pre>
 *   main|stat|log|ads &lt;method&gt; [json]   a Flutter method call as Dart sends it (json: the arguments)
 *   push &lt;json&gt;                        a push message's data, handed to the messaging service
 *   js &lt;method&gt; [json]                 a page's call on a JavaScript interface of the WebView on screen
 *   broadcast &lt;action&gt; [uri]           a broadcast intent
 *   view &lt;url&gt;                         a VIEW link
 *   bind &lt;component or action&gt;         a service bind
 *   device-app &lt;package&gt; &lt;service class&gt;   another app on the device running one of this build's services
 *   call &lt;package&gt; &lt;service&gt; &lt;method&gt; [json args]   another app calls a method of a bound service's binder
 *   click &lt;id name or text&gt;            a click on a view shown (or a tap on a notification by its title or text)
 *   type &lt;id name&gt; &lt;text&gt;              text typed into a field
 *   scroll &lt;id name&gt;                   a list scrolled to its end
 *   back                               the back key
 *   result &lt;requestCode&gt; &lt;resultCode&gt; [json extras]   an outside screen's answer, to the activity that
 *                                      started it for that request (else the one on top)
 *   wait &lt;seconds&gt;                     let time pass (background uploads)
 *   token &lt;value&gt;                     a new push token, delivered to the messaging service as Firebase does
 *   refuse-support &lt;userId&gt;           the SDK host refuses helpdesk codes to that user
 *   refuse-token                       the local API server refuses the stored session's token from now on
 *   gdpr-accepted &lt;version&gt;           the device holds the agreement accepted at that version on an earlier start
 *   sdk &lt;call&gt; [args]                 a host app's call into the SDK (gdpr.showAgreementIfNeeded, coppa.setUp, coppa.showCoppaFlowIfNeed)
 *   nav &lt;url&gt;                          a navigation inside the page on screen (a link tapped or a form sent)
 *   biometrics enrolled|none           the device's biometrics: a fingerprint enrolled, or none
 *   fingerprint                        an enrolled finger on the sensor while the system's prompt is shown
 *   look &lt;id name or text&gt;             what the user sees of a view: size, alpha, background, a sheet's state
 *   country &lt;code&gt; [region]           the country and region that the SDK host tells the SDK's country check
 *   consent &lt;e-mail&gt;                   the parent of that address consents to the COPPA letter the SDK host sent
 * </pre>
 * A line starting with # is a comment. Activities of outside services (sign-in screens; setting
 * start.outside) are not run: the host shows their intent and plays their answer with a result line.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = ConsoleApp.class, shadows = {RecordingWebView.class, com.my.mygamesapp.GoogleAdIdStandIn.class,
        com.my.mygamesapp.GoogleAppSetStandIn.class, DeviceBiometrics.class})
public class ConsoleSession {
    private static final long QUIET_MS = 300;
    private static final long SETTLE_MS = 3000;
    /** How long a page's call may take to answer into the page. */
    private static final long REPLY_MS = 5000;
    /** The window's own frame views, not printed. */
    private static final List<String> WINDOW_FRAME = java.util.Arrays.asList("decor_content_parent", "action_bar_root",
            "content", "action_bar_container", "action_bar", "action_mode_bar_stub", "statusBarBackground",
            "navigationBarBackground", "parentPanel", "topPanel", "contentPanel", "customPanel", "buttonPanel",
            "scrollView", "title_template", "design_bottom_sheet", "coordinator", "touch_outside", "container");

    private final PrintStream out = System.out;
    /** The activity stack, top last. */
    private final List<ActivityController<? extends Activity>> stack = new ArrayList<>();
    /** Request code of each activity that was started for a result. */
    private final Map<Activity, Integer> requestCodes = new IdentityHashMap<>();
    private final Map<String, Service> services = new LinkedHashMap<>();
    /** The activity that started an outside screen for each request code. */
    private final Map<Integer, Activity> resultTo = new LinkedHashMap<>();
    /** The intent that started an outside screen, for each request code: its answer may carry what it asked for. */
    private final Map<Integer, Intent> outsideRequests = new LinkedHashMap<>();
    /** While a for-result start is followed: the activity that asked for it. */
    private Activity starter;
    private Application app;
    private int dartSeen;
    private int pageSeen;
    private int apiSeen;
    private int statSeen;
    private int sdkSeen;
    private List<String> notificationsSeen = new ArrayList<>();
    /** Toasts printed so far. */
    private int toastsSeen;

    @Test
    public void run() throws Exception {
        app = RuntimeEnvironment.getApplication();
        String input = System.getProperty("start.input", "");
        BufferedReader in = input.isEmpty() || input.equals("-")
                ? new BufferedReader(new InputStreamReader(System.in))
                : new BufferedReader(new FileReader(input));
        try {
            out.println("local API server " + ConsoleApp.api.baseUrl() + ", stat server " + ConsoleApp.stat.url()
                    + ", analytics SDK host " + ConsoleApp.sdk.baseUrl());
            out.println("device: ANDROID_ID " + android.provider.Settings.Secure.getString(app.getContentResolver(),
                    android.provider.Settings.Secure.ANDROID_ID) + ", advertising id " + com.my.mygamesapp.GoogleAdIdStandIn.ID
                    + ", App Set id " + com.my.mygamesapp.GoogleAppSetStandIn.idOf(app.getPackageName()));
            out.println("> start");
            Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
            startActivity(launch, -1);
            settle();
            report(null);
            for (String line; (line = in.readLine()) != null; ) {
                line = line.trim();
                if (line.isEmpty() || line.startsWith("#")) {
                    continue;
                }
                out.println("> " + line);
                DartExecutor.Reply reply = null;
                try {
                    reply = play(line);
                } catch (Throwable t) {
                    out.println("  ! " + t);
                }
                settle();
                report(reply);
            }
        } finally {
            in.close();
            for (int i = stack.size() - 1; i >= 0; i--) {
                try {
                    stack.get(i).pause().stop().destroy();
                } catch (Throwable ignored) {
                    // the run ends anyway
                }
            }
            ConsoleApp.stopServers();
        }
    }

    // ------------------------------------------------------------------ input lines

    private DartExecutor.Reply play(String line) throws Exception {
        String[] parts = line.split("\\s+", 2);
        String kind = parts[0];
        String rest = parts.length > 1 ? parts[1].trim() : "";
        switch (kind) {
            case "main":
            case "stat":
            case "log":
            case "ads": {
                String[] call = rest.split("\\s+", 2);
                Object args = call.length > 1 ? fromJson(call[1]) : null;
                return dart().invokeFromDart(channel(kind), call[0], args);
            }
            case "push":
                push(new JSONObject(rest));
                return null;
            case "js":
                js(rest);
                return null;
            case "broadcast":
                broadcast(rest);
                return null;
            case "view":
                Intent view = new Intent(Intent.ACTION_VIEW, Uri.parse(rest));
                view.addCategory(Intent.CATEGORY_BROWSABLE);
                view.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(view, -1);
                return null;
            case "open":
                // A tap on a link inside the app: the app opens its own links through BrowserOpener.
                new app.superapp.bridge.BrowserOpener().openUrl(top() != null ? top() : app, Uri.parse(rest));
                return null;
            case "session":
                session(rest.isEmpty() ? stub.server.LocalApiServer.USER_ID : Long.parseLong(rest));
                return null;
            case "app": {
                // The title is what lies between the id and the URL (it may hold spaces); a JSON after the URL gives more fields of the app.
                org.json.JSONObject more = rest.contains(" {") ? new org.json.JSONObject(rest.substring(rest.indexOf(" {") + 1)) : null;
                rest = more == null ? rest : rest.substring(0, rest.indexOf(" {"));
                String[] a = rest.split("\\s+", 2);
                int urlAt = a.length < 2 ? -1 : a[1].lastIndexOf(' ');
                if (urlAt < 0) {
                    throw new IllegalArgumentException("app <id> <title> <url>");
                }
                a = new String[] {a[0], a[1].substring(0, urlAt).trim(), a[1].substring(urlAt + 1)};
                ConsoleApp.api.addApp(Long.parseLong(a[0]), a[1], a[2], more);
                out.println("  the API server serves app " + a[0] + " \"" + a[1] + "\" at " + a[2] + (more == null ? "" : " " + more));
                return null;
            }
            case "bind":
                bind(rest);
                return null;
            case "device-app":
                deviceApp(rest);
                return null;
            case "call":
                call(rest);
                return null;
            case "code": {
                // The user reads the code that the local server "sent" to the phone or e-mail address
                // (with none there, the checkout's PIN restore code, "sent" to the wallet's phone),
                // and types it into the field when one is named.
                String[] a = rest.split("\\s+", 2);
                String code = ConsoleApp.api.auth.lastCode(a[0]);
                String restore = ConsoleApp.api.checkoutServer.lastRestoreCode();
                out.println("  code sent to " + a[0] + ": " + code);
                if (restore != null) {
                    out.println("  PIN restore code sent by the checkout: " + restore);
                }
                code = code != null ? code : restore;
                return a.length > 1 && code != null ? play("type " + a[1] + " " + code) : null;
            }
            case "community":
                community(rest);
                return null;
            case "users":
                users(rest);
                return null;
            case "score": {
                // A player's score (and level) in a game, for the app's leaderboard (apps.getLeaderboard).
                String[] a = rest.split("\\s+");
                ConsoleApp.api.browserCallbacks.setScore(Long.parseLong(a[0]), Long.parseLong(a[1]), Integer.parseInt(a[2]),
                        a.length > 3 ? Integer.parseInt(a[3]) : 0);
                out.println("  user " + a[1] + " scores " + a[2] + " in app " + a[0]);
                return null;
            }
            case "account": {
                // The local server holds an existing account (login and password).
                String[] a = rest.split("\\s+", 2);
                ConsoleApp.api.auth.addAccount(a[0], a[1]);
                return null;
            }
            case "start": {
                // The system starts one of the app's activities by class (e.g. the auth host), with plain extras.
                String[] a = rest.split("\\s+", 2);
                Intent start = new Intent().setComponent(new ComponentName(app.getPackageName(), a[0]));
                JSONObject extras = new JSONObject(a.length > 1 ? a[1] : "{}");
                for (Iterator<String> keys = extras.keys(); keys.hasNext(); ) {
                    String key = keys.next();
                    Object value = extras.get(key);
                    if (value instanceof Boolean) start.putExtra(key, (Boolean) value);
                    else if (value instanceof Number) putNumber(start, key, (Number) value);
                    else start.putExtra(key, value.toString());
                }
                startActivity(start.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK), -1);
                return null;
            }
            case "token":
                newToken(rest);
                return null;
            case "refuse-support":
                ConsoleApp.sdk.refuseSupport(rest);
                out.println("  the SDK host refuses helpdesk codes to user " + rest);
                return null;
            case "refuse-token":
                // The token was revoked elsewhere (a sign-out on another device): the server no longer takes it.
                if (sessionToken == null) {
                    throw new IllegalArgumentException("no stored session (a session line first)");
                }
                ConsoleApp.api.removeToken(sessionToken);
                out.println("  the API server refuses the stored session's token " + sessionToken);
                return null;
            case "gdpr-accepted": {
                // The SDK's preferences as an earlier start leaves them: that version accepted, the first start over.
                MRGSGDPRImpl.settings(app).edit().putInt("version", Integer.parseInt(rest)).putBoolean("first_start", false).commit();
                out.println("  the device holds the agreement accepted at version " + rest + "; the SDK's agreement version: "
                        + ((MRGSGDPRImpl) MRGSGDPR.MRGSGDPRFactory.getMRGSGDPR()).getVersionHandler(app).getAgreementVersion());
                return null;
            }
            case "click":
                click(rest);
                return null;
            case "type": {
                String[] field = rest.split("\\s+", 2);
                View v = textBox(find(field[0]));
                if (!(v instanceof EditText)) {
                    throw new IllegalArgumentException("no text field " + field[0] + " shown");
                }
                ((EditText) v).setText(field.length > 1 ? field[1] : "");
                return null;
            }
            case "scroll": {
                // The user scrolls a list (the view with the id, or the first list inside it) to its end;
                // a horizontal list (a carousel) is swiped to its next page.
                List<androidx.recyclerview.widget.RecyclerView> lists = new ArrayList<>();
                View v = find(rest);
                if (v != null) {
                    collect(v, androidx.recyclerview.widget.RecyclerView.class, lists);
                }
                if (lists.isEmpty()) {
                    throw new IllegalArgumentException("no list " + rest + " shown");
                }
                if (lists.get(0).getLayoutManager() != null && lists.get(0).getLayoutManager().canScrollHorizontally()) {
                    swipe(lists.get(0));
                } else {
                    lists.get(0).scrollBy(0, 100_000);
                }
                return null;
            }
            case "back":
                back();
                return null;
            case "result":
                result(rest);
                return null;
            case "sdk":
                sdk(rest.split("\\s+"));
                return null;
            case "nav":
                nav(rest);
                return null;
            case "country": {
                // The SDK host answers the SDK's country check with this country and region.
                String[] a = rest.split("\\s+");
                ConsoleApp.sdk.setCountry(a[0], a.length > 1 ? a[1] : "");
                return null;
            }
            case "consent":
                // The parent opens the COPPA letter that the SDK host sent to this address and consents.
                ConsoleApp.sdk.consent(rest);
                return null;
            case "biometrics":
                DeviceBiometrics.enroll(app, rest.equals("enrolled"));
                return null;
            case "fingerprint":
                out.println(DeviceBiometrics.touch() ? "  the prompt took the fingerprint" : "  no biometric prompt shown");
                return null;
            case "look":
                look(rest);
                return null;
            case "wait":
                long end = System.currentTimeMillis() + (long) (Double.parseDouble(rest) * 1000);
                while (System.currentTimeMillis() < end) {
                    // The main thread's clock moves too, so its delayed work runs in time.
                    shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20));
                    Thread.sleep(20);
                }
                return null;
            default:
                throw new IllegalArgumentException("unknown line kind " + kind);
        }
    }

    private static String channel(String kind) {
        switch (kind) {
            case "main":
                return GCFlutterActivity.MAIN_CHANNEL;
            case "stat":
                return GCFlutterActivity.STAT_CHANNEL;
            case "log":
                return GCFlutterActivity.LOG_CHANNEL;
            default:
                return GCFlutterActivity.ADS_CHANNEL;
        }
    }

    private static DartExecutor dart() {
        FlutterEngine engine = FlutterEngineCache.getInstance().get(GCFlutterActivity.ENGINE_ID);
        if (engine == null) {
            throw new IllegalStateException("no Flutter engine runs");
        }
        return engine.getDartExecutor();
    }

    /** A push as Firebase hands it: the data (string values) in a RemoteMessage, to the messaging service. */
    private void push(JSONObject data) throws Exception {
        Bundle bundle = new Bundle();
        for (Iterator<String> keys = data.keys(); keys.hasNext(); ) {
            String key = keys.next();
            bundle.putString(key, data.get(key).toString());
        }
        Intent event = new Intent("com.google.firebase.MESSAGING_EVENT").setPackage(app.getPackageName());
        Service service = service(event);
        if (!(service instanceof FirebaseMessagingService)) {
            throw new IllegalStateException("no messaging service declared");
        }
        ((FirebaseMessagingService) service).onMessageReceived(new RemoteMessage(bundle));
    }

    /** A new push token as Firebase delivers it: the messaging service's onNewToken; prints what the app stored. */
    private void newToken(String token) throws Exception {
        Service service = service(new Intent("com.google.firebase.MESSAGING_EVENT").setPackage(app.getPackageName()));
        ((FirebaseMessagingService) service).onNewToken(token);
        idle();
        out.println("  stored push token: " + ((com.my.mygamesapp.data.GCMessagingService) service).getAppStorage().getPushToken());
    }

    /** Creates the service that an intent resolves to, once; later intents reuse it. */
    private Service service(Intent intent) throws Exception {
        ComponentName component = intent.getComponent();
        if (component == null) {
            ResolveInfo info = app.getPackageManager().resolveService(intent, 0);
            if (info == null) {
                return null;
            }
            component = new ComponentName(info.serviceInfo.packageName, info.serviceInfo.name);
        }
        Service service = services.get(component.getClassName());
        if (service == null) {
            @SuppressWarnings("unchecked")
            Class<? extends Service> type = (Class<? extends Service>) Class.forName(component.getClassName());
            service = Robolectric.buildService(type, intent).create().get();
            services.put(component.getClassName(), service);
        }
        return service;
    }

    private void bind(String target) throws Exception {
        Intent intent = serviceIntent(target);
        Service service = service(intent);
        if (service == null) {
            out.println("  no service handles " + intent);
            return;
        }
        IBinder binder = service.onBind(intent);
        out.println("  bound " + service.getClass().getName() + ": " + (binder == null ? "no binder" : binder.getClass().getName()));
    }

    /** The intent that binds target: a component (pkg/.Class), a class name of this app's, or an action. */
    private Intent serviceIntent(String target) {
        if (target.contains("/")) {
            return new Intent().setComponent(ComponentName.unflattenFromString(target));
        } else if (classExists(target)) {
            return new Intent().setComponent(new ComponentName(app.getPackageName(), target));
        }
        return new Intent(target).setPackage(app.getPackageName());
    }

    /**
     * Another app on the device, signed as this one is, whose package runs one of this build's services
     * (as another app built on the same SDK does) with the intent filters that this app's manifest gives
     * it; binds to it reach that service (e.g. the silent-auth provider, answering for the stored
     * session's user, as FastLoginSheetTest installs it).
     */
    private void deviceApp(String rest) throws Exception {
        String[] a = rest.split("\\s+", 2);
        @SuppressWarnings("unchecked")
        Class<? extends Service> service = (Class<? extends Service>) Class.forName(a[1]);
        for (android.content.IntentFilter filter : installDeviceApp(app, a[0], service)) {
            out.println("  " + a[0] + " runs " + a[1] + " for " + filter.getAction(0));
        }
    }

    /**
     * Installs another app, package otherPackage, signed as this one is (this app's package gets a
     * signature if it has none), running the service under the intent filters this app's manifest
     * gives it; binds to it reach a set-up instance of the service. Returns those filters.
     */
    public static List<android.content.IntentFilter> installDeviceApp(Application app, String otherPackage,
            Class<? extends Service> serviceClass) throws Exception {
        ComponentName own = new ComponentName(app.getPackageName(), serviceClass.getName());
        ComponentName other = new ComponentName(otherPackage, serviceClass.getName());
        android.content.pm.PackageInfo ownInfo = shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName());
        sign(ownInfo);
        shadowOf(app.getPackageManager()).addServiceIfNotPresent(other);
        List<android.content.IntentFilter> filters = new ArrayList<>(shadowOf(app.getPackageManager()).getIntentFiltersForService(own));
        for (android.content.IntentFilter filter : filters) {
            shadowOf(app.getPackageManager()).addIntentFilterForService(other, filter);
        }
        Service service = Robolectric.setupService(serviceClass);
        shadowOf(app).setComponentNameAndServiceForBindService(other, service.onBind(new Intent().setComponent(other)));
        return filters;
    }

    /** Gives a package with no signature the one that device-app and call sign with. */
    private static void sign(android.content.pm.PackageInfo info) {
        if (info.signatures == null || info.signatures.length == 0) {
            info.signatures = new android.content.pm.Signature[] {new android.content.pm.Signature("30820122300d06092a")};
        }
    }

    /** The uid of each app that a call line made a caller. */
    private final Map<String, Integer> callers = new LinkedHashMap<>();
    /** The last answer of a call line (not void): "@answer:K" in a later call's arguments is its value K. */
    private Object lastAnswer;

    /**
     * Another app on the device (the package, with a uid of its own) binds a service of this app's
     * (component, class or action, as bind) and calls one method of the binder's interface as an app in
     * another process does: through the interface's proxy (arguments and answer parcelled), on a binder
     * thread whose calling uid is the caller's, while the main looper runs (up to 20 s). The JSON list's
     * values become the method's arguments by its parameter types: a JSON object is a Bundle (a whole
     * number a long, as the app's ids go); "@answer:K" is the value K (field or getter) of the last
     * call's answer (of its first item for a list). Prints the answer, or what the call threw.
     */
    private void call(String rest) throws Exception {
        String[] a = rest.split("\\s+", 4);
        if (a.length < 3) {
            throw new IllegalArgumentException("call <package> <service> <method> [json args]");
        }
        int uid = caller(a[0]);
        Intent intent = serviceIntent(a[1]);
        Service service = service(intent);
        IBinder binder = service == null ? null : service.onBind(intent);
        if (binder == null) {
            throw new IllegalStateException("no binder for " + intent);
        }
        Object target = proxy(binder);
        JSONArray args = new JSONArray(a.length > 3 ? a[3] : "[]");
        Method method = null;
        for (Method m : target.getClass().getMethods()) {
            if (m.getName().equals(a[2]) && m.getParameterCount() == args.length()) {
                method = m;
            }
        }
        if (method == null) {
            throw new IllegalArgumentException("no method " + a[2] + " of " + args.length() + " arguments on " + target.getClass().getName());
        }
        Object[] values = new Object[args.length()];
        for (int i = 0; i < values.length; i++) {
            values[i] = callArgument(args.get(i), method.getParameterTypes()[i]);
        }
        Method chosen = method;
        java.util.concurrent.FutureTask<Object> binderCall = new java.util.concurrent.FutureTask<>(() -> {
            org.robolectric.shadows.ShadowBinder.setCallingIdentityForCurrentThread(org.robolectric.shadows.ShadowBinder.CallingIdentity
                    .newBuilder().setUid(uid).setPid(uid).setUserHandle(android.os.UserHandle.getUserHandleForUid(uid)).build());
            return chosen.invoke(target, values);
        });
        out.println("  " + a[0] + " calls " + target.getClass().getName() + "." + a[2] + " " + (a.length > 3 ? a[3] : "[]"));
        new Thread(binderCall, "binder call of " + a[0]).start();
        for (long end = System.currentTimeMillis() + 20_000; !binderCall.isDone() && System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        if (!binderCall.isDone()) {
            out.println("  ! no answer within 20 s");
            return;
        }
        Object answer;
        try {
            answer = binderCall.get();
        } catch (java.util.concurrent.ExecutionException e) {
            Throwable thrown = e.getCause() instanceof java.lang.reflect.InvocationTargetException ? e.getCause().getCause() : e.getCause();
            out.println("  ! the call threw " + thrown);
            return;
        }
        if (chosen.getReturnType() == void.class) {
            out.println("  answered (void)");
            return;
        }
        lastAnswer = answer;
        if (answer instanceof List) {
            out.println("  answer: " + ((List<?>) answer).size() + " item(s)");
            for (Object item : (List<?>) answer) {
                out.println("    " + item);
            }
        } else {
            out.println("  answer: " + answer);
        }
    }

    /**
     * The uid of a calling app: installed at its first call (signed as device-app signs, unless it has a
     * signature), with a uid of its own; prints its signature's fingerprint as an app on the SDK gives it.
     */
    private int caller(String packageName) {
        Integer uid = callers.get(packageName);
        if (uid != null) {
            return uid;
        }
        PackageManager pm = app.getPackageManager();
        android.content.pm.PackageInfo info = shadowOf(pm).getInternalMutablePackageInfo(packageName);
        if (info == null) {
            info = new android.content.pm.PackageInfo();
            info.packageName = packageName;
            shadowOf(pm).installPackage(info);
            info = shadowOf(pm).getInternalMutablePackageInfo(packageName);
        }
        sign(info);
        uid = 20_000 + callers.size();
        shadowOf(pm).setPackagesForUid(uid, packageName);
        callers.put(packageName, uid);
        out.println("  " + packageName + ": uid " + uid + ", signature fingerprint "
                + com.vk.jalsavel.JalsaVelInfoUtils.INSTANCE.calculateFingerprint(info.signatures[0]));
        return uid;
    }

    /** The binder's interface as another process holds it: its proxy (a nested class taking the IBinder), else the binder. */
    private static Object proxy(IBinder binder) throws Exception {
        for (Class<?> type = binder.getClass(); type != null; type = type.getSuperclass()) {
            for (Class<?> nested : type.getDeclaredClasses()) {
                if (android.os.IInterface.class.isAssignableFrom(nested) && !nested.isInterface()
                        && !android.os.Binder.class.isAssignableFrom(nested)) {
                    try {
                        return nested.getConstructor(IBinder.class).newInstance(binder);
                    } catch (NoSuchMethodException notAProxy) {
                        // another nested class
                    }
                }
            }
        }
        return binder;
    }

    /** One call argument as the parameter's type (see {@link #call}). */
    private Object callArgument(Object value, Class<?> type) throws Exception {
        if (value == JSONObject.NULL) {
            return null;
        }
        if (value instanceof String && ((String) value).startsWith("@answer:")) {
            Object item = lastAnswer instanceof List && !((List<?>) lastAnswer).isEmpty() ? ((List<?>) lastAnswer).get(0) : lastAnswer;
            if (item == null) {
                throw new IllegalStateException("no answer for " + value);
            }
            String key = ((String) value).substring("@answer:".length());
            try {
                return item.getClass().getField(key).get(item);
            } catch (NoSuchFieldException e) {
                return item.getClass().getMethod("get" + Character.toUpperCase(key.charAt(0)) + key.substring(1)).invoke(item);
            }
        }
        if (value instanceof JSONObject && type == Bundle.class) {
            Bundle bundle = new Bundle();
            JSONObject object = (JSONObject) value;
            for (Iterator<String> keys = object.keys(); keys.hasNext(); ) {
                String key = keys.next();
                Object v = callArgument(object.get(key), Object.class);
                if (v instanceof Boolean) bundle.putBoolean(key, (Boolean) v);
                else if (v instanceof Integer || v instanceof Long) bundle.putLong(key, ((Number) v).longValue());
                else if (v instanceof Number) bundle.putDouble(key, ((Number) v).doubleValue());
                else bundle.putString(key, v == null ? null : v.toString());
            }
            return bundle;
        }
        if (value instanceof Number) {
            Number number = (Number) value;
            return type == int.class || type == Integer.class ? (Object) number.intValue()
                    : type == long.class || type == Long.class ? (Object) number.longValue()
                    : type == double.class || type == Double.class ? (Object) number.doubleValue() : value;
        }
        return value;
    }

    /**
     * The device holds a stored session of the local server's stand-in user, as an earlier sign-in
     * leaves it (as SignedInApiServer does in the tests), with a token of this run's own and a secret that signs auth calls.
     */
    /** The stored session's token (the session line's), and whether the last report saw a signed-in session. */
    private String sessionToken;
    private boolean signedIn;

    private void session(long userId) {
        String token = "console-" + Long.toHexString(new java.security.SecureRandom().nextLong());
        sessionToken = token;
        ConsoleApp.api.addToken(token, userId);
        try {
            com.vk.api.sdk.VK.getApiManager();
        } catch (IllegalStateException notYet) {
            // The auth library sets its config when the app starts it; before that, a stored session is read the same way.
            com.vk.api.sdk.VK.setConfig(new app.sdk.api.core.ApiParams.Builder(app).setAppId(7).build());
        }
        com.vk.api.sdk.VK.saveAccessToken(app, new com.vk.dto.common.id.UserId(userId),
                token, "console-secret-" + token, true);
        out.println("  stored session: user " + userId + ", token " + token);
        signedIn = true;
    }

    private static boolean classExists(String name) {
        try {
            Class.forName(name);
            return true;
        } catch (ClassNotFoundException e) {
            return false;
        }
    }

    private void broadcast(String rest) throws Exception {
        String[] parts = rest.split("\\s+", 2);
        Intent intent = new Intent(parts[0]);
        if (parts.length > 1) {
            intent.setData(Uri.parse(parts[1]));
        }
        // Robolectric's count matches by action alone: with data, only the receivers reached below count.
        int receivers = intent.getData() == null ? shadowOf(app).getReceiversForIntent(intent).size() : 0;
        app.sendBroadcast(intent);
        if (intent.getData() != null) {
            // Robolectric registers manifest receivers by action alone, so a broadcast with data reaches
            // them only as the system delivers it: to the receivers whose whole filter matches.
            for (android.content.pm.ResolveInfo info : app.getPackageManager().queryBroadcastReceivers(intent, 0)) {
                ((android.content.BroadcastReceiver) Class.forName(info.activityInfo.name).getDeclaredConstructor()
                        .newInstance()).onReceive(app, intent);
                receivers++;
            }
        }
        out.println("  receivers: " + receivers);
    }

    /** A page's call on the interface that the app added to the WebView on screen. */
    private void js(String rest) throws Exception {
        String[] parts = rest.split("\\s+", 2);
        String name = parts[0];
        String json = parts.length > 1 ? parts[1] : null;
        List<WebView> webViews = webViews();
        Field field = ShadowWebView.class.getDeclaredField("javascriptInterfaces");
        field.setAccessible(true);
        for (WebView webView : webViews) {
            ShadowWebView shadow = Shadow.extract(webView);
            @SuppressWarnings("unchecked")
            Map<String, Object> interfaces = new LinkedHashMap<>((Map<String, Object>) field.get(shadow));
            for (Map.Entry<String, Object> e : interfaces.entrySet()) {
                for (Method m : e.getValue().getClass().getMethods()) {
                    if (m.getName().equals(name) && m.isAnnotationPresent(JavascriptInterface.class)
                            && m.getParameterCount() == (json == null ? 0 : 1)) {
                        Object[] args = json == null ? new Object[0] : new Object[] {json};
                        out.println("  page calls " + e.getKey() + "." + name);
                        int pageBefore = RecordingWebView.sent().size();
                        int screensBefore = stack.size() + ShadowDialog.getShownDialogs().size();
                        Object answer = onBridgeThread(m, e.getValue(), args);
                        awaitPage(pageBefore, screensBefore);
                        if (m.getReturnType() != void.class) {
                            out.println("  returned " + show(answer));
                        }
                        return;
                    }
                }
            }
            out.println("  interfaces on " + webView.getClass().getSimpleName() + ": " + interfaces.keySet());
        }
        throw new IllegalArgumentException("no interface method " + name + (json == null ? "()" : "(String)"));
    }

    /**
     * A host app's call into the SDK, made as a host app makes it (on the activity on top); what the
     * SDK reports back to the host app is printed.
     */
    private void sdk(String[] a) {
        switch (a[0]) {
            case "gdpr.showAgreementIfNeeded": {
                MRGSGDPR gdpr = MRGSGDPR.MRGSGDPRFactory.getMRGSGDPR();
                gdpr.setDelegate(accepted -> out.println("  SDK delegate: userHasAcceptedGDPR " + accepted
                        + ", stored agreement version " + app.getSharedPreferences("mrgsgdpr", Context.MODE_PRIVATE).getInt("version", -1)));
                gdpr.showAgreementIfNeeded(top(), a[1], a[2], a.length > 3 ? a[3] : "en");
                return;
            }
            case "coppa.setUp":
                MRGSCOPPA.getInstance().setUp(a[1], a[2]);
                return;
            case "coppa.showCoppaFlowIfNeed":
                MRGSCOPPA.getInstance().showCoppaFlowIfNeed(top(), (result, error) -> out.println("  SDK result: "
                        + (error != null ? "error " + error.getErrorCode() + " " + error.getErrorText() : result.reason)));
                return;
            default:
                throw new IllegalArgumentException("unknown SDK call " + a[0]);
        }
    }

    /**
     * A navigation inside the page on screen (a link tapped or a form sent; a relative url goes from
     * the page's url): a form that the page posts there is sent by the WebView; otherwise the WebView's
     * client is asked first, as the WebView asks it, and unless the client takes it, the WebView loads it.
     */
    private void nav(String url) throws Exception {
        List<WebView> webViews = webViews();
        WebView webView = webViews.get(0);
        if (Uri.parse(url).getScheme() == null && webView.getUrl() != null) {
            // A relative link, resolved against the page's url as a page's links are.
            url = java.net.URI.create(webView.getUrl()).resolve(url).toString();
        }
        String form = ((RecordingWebView) Shadow.extract(webView)).form(url);
        if (form != null) {
            // The page posts its form there: the WebView sends it (a post asks the client nothing).
            webView.postUrl(url, form.getBytes(java.nio.charset.StandardCharsets.UTF_8));
            return;
        }
        android.webkit.WebViewClient client = shadowOf(webView).getWebViewClient();
        if (client == null || !client.shouldOverrideUrlLoading(webView, url)) {
            webView.loadUrl(url);
        }
    }

    /**
     * Waits (up to REPLY_MS) until the bridge sends something into a page or a screen opens: a
     * handler's API call may take longer than settle's quiet time before its reply comes.
     */
    private void awaitPage(int pageBefore, int screensBefore) throws Exception {
        long end = System.currentTimeMillis() + REPLY_MS;
        while (System.currentTimeMillis() < end && RecordingWebView.sent().size() == pageBefore
                && stack.size() + ShadowDialog.getShownDialogs().size() == screensBefore) {
            idle();
            followActivities();
            Thread.sleep(20);
        }
    }

    /**
     * The WebViews on screen; a page that its screen shows only after an API answer (a mini app's,
     * after apps.getEmbeddedUrl) is waited for up to REPLY_MS.
     */
    private List<WebView> webViews() throws Exception {
        long end = System.currentTimeMillis() + REPLY_MS;
        List<WebView> webViews = new ArrayList<>();
        while (true) {
            for (View root : roots()) {
                collect(root, WebView.class, webViews);
            }
            if (!webViews.isEmpty()) {
                return webViews;
            }
            if (System.currentTimeMillis() >= end) {
                throw new IllegalStateException("no WebView on screen");
            }
            idle();
            followActivities();
            Thread.sleep(20);
        }
    }

    /** A WebView calls its interfaces on its own bridge thread, not the main thread. */
    private Object onBridgeThread(Method m, Object target, Object[] args) throws Exception {
        Object[] answer = new Object[1];
        Throwable[] failure = new Throwable[1];
        Thread bridge = new Thread(() -> {
            try {
                answer[0] = m.invoke(target, args);
            } catch (java.lang.reflect.InvocationTargetException e) {
                failure[0] = e.getCause();
            } catch (Throwable t) {
                failure[0] = t;
            }
        }, "JavaBridge");
        bridge.start();
        long end = System.currentTimeMillis() + SETTLE_MS;
        while (bridge.isAlive() && System.currentTimeMillis() < end) {
            idle();
            Thread.sleep(10);
        }
        if (failure[0] != null) {
            out.println("  ! the interface threw " + failure[0]);
        }
        return answer[0];
    }

    private void click(String what) throws Exception {
        View v = find(what);
        if (v == null && tapNotification(what)) {
            return;
        }
        if (v == null && selectOption(what)) {
            return;
        }
        if (v == null) {
            throw new IllegalArgumentException("nothing shown is named " + what);
        }
        for (View at = v; !at.isClickable() && at.getParent() instanceof View; at = (View) at.getParent()) {
            if (at.getParent() instanceof android.widget.AbsListView) {
                // A row of a list (the city picker's): the list takes the tap, as a touch on the row does.
                android.widget.AbsListView list = (android.widget.AbsListView) at.getParent();
                int position = list.getPositionForView(at);
                list.performItemClick(at, position, list.getItemIdAtPosition(position));
                return;
            }
        }
        View target = clickTarget(v);
        if (!target.isEnabled()) {
            out.println("  " + what + " is disabled");
            return;
        }
        target.performClick();
    }

    /**
     * The top activity's options menu as the system builds it when the user opens it
     * (onCreateOptionsMenu, then onPrepareOptionsMenu); empty when it offers none.
     */
    private static List<MenuItem> options(Activity activity) {
        List<MenuItem> items = new ArrayList<>();
        try {
            RoboMenu menu = new RoboMenu(activity);
            if (activity.onCreateOptionsMenu(menu) && activity.onPrepareOptionsMenu(menu)) {
                for (int i = 0; i < menu.size(); i++) {
                    if (menu.getItem(i).isVisible()) {
                        items.add(menu.getItem(i));
                    }
                }
            }
        } catch (RuntimeException e) {
            // an activity whose menu needs what the host lacks offers none here
        }
        return items;
    }

    private static String idName(Activity activity, int id) {
        try {
            return id == 0 || id == View.NO_ID ? "" : activity.getResources().getResourceEntryName(id);
        } catch (RuntimeException e) {
            return "";
        }
    }

    /** A tap on an item of the top activity's options menu, by id name or title. */
    private boolean selectOption(String what) {
        Activity activity = top();
        if (activity == null || !ShadowDialog.getShownDialogs().stream().noneMatch(Dialog::isShowing)) {
            return false;
        }
        for (MenuItem item : options(activity)) {
            if (what.equals(idName(activity, item.getItemId())) || (item.getTitle() != null && what.contentEquals(item.getTitle()))) {
                out.println("  options item " + what + " selected");
                activity.onMenuItemSelected(Window.FEATURE_OPTIONS_PANEL, item);
                return true;
            }
        }
        return false;
    }

    /** The view that takes a click on the given one: itself when clickable, else its nearest clickable ancestor. */
    private static View clickTarget(View v) {
        View target = v;
        while (!target.isClickable() && target.getParent() instanceof View) {
            target = (View) target.getParent();
        }
        return target.isClickable() ? target : v;
    }

    /** A tap on a notification whose title or text is the given one: its content intent is sent, as the shade does. */
    private boolean tapNotification(String what) throws Exception {
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        for (Notification n : shadowOf(manager).getAllNotifications()) {
            CharSequence title = n.extras.getCharSequence(Notification.EXTRA_TITLE);
            CharSequence text = n.extras.getCharSequence(Notification.EXTRA_TEXT);
            if ((title != null && what.equals(title.toString())) || (text != null && what.equals(text.toString()))) {
                if (n.contentIntent == null) {
                    throw new IllegalStateException("the notification opens nothing");
                }
                out.println("  tapped notification " + what);
                n.contentIntent.send();
                if ((n.flags & Notification.FLAG_AUTO_CANCEL) != 0) {
                    for (android.service.notification.StatusBarNotification shown : manager.getActiveNotifications()) {
                        if (shown.getNotification() == n) {
                            manager.cancel(shown.getTag(), shown.getId());
                        }
                    }
                }
                return true;
            }
        }
        return false;
    }

    private void back() {
        Dialog dialog = topDialog();
        if (dialog != null) {
            dialog.onBackPressed();
            return;
        }
        Activity top = top();
        if (top != null) {
            top.onBackPressed();
        }
    }

    /** An outside screen's answer, delivered to the activity on top. */
    private void result(String rest) throws Exception {
        String[] parts = rest.split("\\s+", 3);
        int requestCode = Integer.parseInt(parts[0]);
        int resultCode = Integer.parseInt(parts[1]);
        Intent data = null;
        if (parts.length > 2) {
            data = new Intent();
            JSONObject extras = new JSONObject(parts[2]);
            for (Iterator<String> keys = extras.keys(); keys.hasNext(); ) {
                String key = keys.next();
                putExtra(data, key, extras.get(key), outsideRequests.get(requestCode));
            }
        }
        Activity target = resultTo.containsKey(requestCode) ? resultTo.remove(requestCode) : top();
        if (target == null || target.isDestroyed()) {
            throw new IllegalStateException("no activity waits for request " + requestCode);
        }
        shadowOf(target).callOnActivityResult(requestCode, resultCode, data);
    }

    /**
     * JSON values become extras: strings, numbers, booleans as they are; an object with "@class" is an
     * object of that class (see {@link #make}).
     */
    private static void putExtra(Intent data, String key, Object value, Intent request) throws Exception {
        if (value instanceof String) {
            data.putExtra(key, (String) value);
        } else if (value instanceof Integer) {
            data.putExtra(key, (Integer) value);
        } else if (value instanceof Long) {
            data.putExtra(key, (Long) value);
        } else if (value instanceof Double) {
            data.putExtra(key, (Double) value);
        } else if (value instanceof Boolean) {
            data.putExtra(key, (Boolean) value);
        } else if (value instanceof JSONObject && ((JSONObject) value).has("@class")) {
            Object made = make((JSONObject) value, request);
            if (made instanceof android.os.Parcelable) {
                data.putExtra(key, (android.os.Parcelable) made);
            } else {
                data.putExtra(key, (java.io.Serializable) made);
            }
        } else {
            data.putExtra(key, String.valueOf(value));
        }
    }

    /**
     * An object of the class named by "@class". With "@args" (a list) it is made by the class's public
     * static method named by "@factory", else by its constructor, that takes that many arguments; each
     * argument is converted to the parameter's type ({@link #argument}). Without "@args" it is made by
     * the class's public static factory that reads one JSON string (given the object less "@class"),
     * else filled by Gson from the object's fields.
     */
    private static Object make(JSONObject value, Intent request) throws Exception {
        JSONObject object = new JSONObject(value.toString());
        Class<?> type = Class.forName((String) object.remove("@class"));
        if (object.has("@args")) {
            JSONArray args = object.getJSONArray("@args");
            String factory = object.optString("@factory", "");
            List<java.lang.reflect.Executable> candidates = new ArrayList<>();
            if (factory.isEmpty()) {
                candidates.addAll(java.util.Arrays.asList(type.getConstructors()));
            } else {
                for (Method m : type.getMethods()) {
                    if (Modifier.isStatic(m.getModifiers()) && m.getName().equals(factory)) {
                        candidates.add(m);
                    }
                }
            }
            for (java.lang.reflect.Executable e : candidates) {
                if (e.getParameterCount() != args.length()) {
                    continue;
                }
                Object[] converted = new Object[args.length()];
                for (int i = 0; i < converted.length; i++) {
                    converted[i] = argument(args.get(i), e.getParameterTypes()[i], request);
                }
                return e instanceof Method ? ((Method) e).invoke(null, converted)
                        : ((java.lang.reflect.Constructor<?>) e).newInstance(converted);
            }
            throw new IllegalArgumentException("no " + (factory.isEmpty() ? "constructor" : factory) + " of "
                    + type.getName() + " takes " + args.length() + " arguments");
        }
        for (Method m : type.getMethods()) {
            if (Modifier.isStatic(m.getModifiers()) && m.getReturnType() == type
                    && m.getParameterCount() == 1 && m.getParameterTypes()[0] == String.class) {
                return m.invoke(null, object.toString());
            }
        }
        return new Gson().fromJson(object.toString(), type);
    }

    /**
     * One "@args" value as the parameter's type: null; "@request:K/K2" is the value under K (and
     * within that bundle, K2) of the intent that started the outside screen; a number is a long, an
     * int, or a Date (seconds); a list is a List or Set of strings; a string names an enum constant
     * where the parameter is an enum; an object with "@class" is made by {@link #make}.
     */
    private static Object argument(Object value, Class<?> type, Intent request) throws Exception {
        if (value == JSONObject.NULL) {
            return null;
        }
        if (value instanceof String && ((String) value).startsWith("@request:")) {
            if (request == null) {
                throw new IllegalStateException("no outside screen's request for " + value);
            }
            Object found = request.getExtras();
            for (String key : ((String) value).substring("@request:".length()).split("/")) {
                found = found instanceof Bundle ? ((Bundle) found).get(key) : null;
            }
            return found;
        }
        if (value instanceof JSONObject) {
            return make((JSONObject) value, request);
        }
        if (value instanceof JSONArray) {
            List<String> list = new ArrayList<>();
            for (int i = 0; i < ((JSONArray) value).length(); i++) {
                list.add(((JSONArray) value).getString(i));
            }
            return type.isAssignableFrom(List.class) ? list : new java.util.LinkedHashSet<>(list);
        }
        if (value instanceof Number) {
            long number = ((Number) value).longValue();
            if (type == java.util.Date.class) {
                return new java.util.Date(number * 1000);
            }
            return type == int.class || type == Integer.class ? (Object) (int) number : (Object) number;
        }
        if (type.isEnum()) {
            for (Object constant : type.getEnumConstants()) {
                if (((Enum<?>) constant).name().equals(value)) {
                    return constant;
                }
            }
        }
        return value;
    }

    // ------------------------------------------------------------------ activities

    private Activity top() {
        return stack.isEmpty() ? null : stack.get(stack.size() - 1).get();
    }

    /** Starts what an intent resolves to, as Android would; an activity outside the app is only shown. */
    private void startActivity(Intent intent, int requestCode) throws Exception {
        PackageManager pm = app.getPackageManager();
        ResolveInfo info = pm.resolveActivity(intent, 0);
        ActivityInfo activity = info == null ? null : info.activityInfo;
        if (activity == null || !activity.packageName.equals(app.getPackageName()) || !classExists(activity.name)
                || outside(activity.name)) {
            out.println("  outside screen" + (requestCode >= 0 ? " (request " + requestCode + ")" : "") + ": " + describe(intent));
            if (requestCode >= 0 && (starter != null || top() != null)) {
                resultTo.put(requestCode, starter != null ? starter : top());
                outsideRequests.put(requestCode, intent);
            }
            return;
        }
        for (ActivityController<? extends Activity> c : stack) {
            boolean single = activity.launchMode == ActivityInfo.LAUNCH_SINGLE_TASK
                    || activity.launchMode == ActivityInfo.LAUNCH_SINGLE_INSTANCE
                    || (activity.launchMode == ActivityInfo.LAUNCH_SINGLE_TOP && c == stack.get(stack.size() - 1));
            if (single && c.get().getClass().getName().equals(activity.name)) {
                while (stack.get(stack.size() - 1) != c) {
                    finishTop();
                }
                c.newIntent(intent);
                return;
            }
        }
        @SuppressWarnings("unchecked")
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(activity.name);
        if (!stack.isEmpty()) {
            stack.get(stack.size() - 1).pause();
        }
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent);
        stack.add(controller);
        if (requestCode >= 0) {
            requestCodes.put(controller.get(), requestCode);
        }
        controller.setup();
    }

    /** Screens of the outside services that the host plays (setting start.outside: class-name prefixes). */
    private static boolean outside(String className) {
        for (String prefix : System.getProperty("start.outside", "com.facebook.,com.google.android.gms.").split(",")) {
            if (!prefix.isEmpty() && className.startsWith(prefix)) {
                return true;
            }
        }
        return false;
    }

    private void finishTop() {
        ActivityController<? extends Activity> c = stack.remove(stack.size() - 1);
        Activity done = c.get();
        c.pause().stop().destroy();
        Integer requestCode = requestCodes.remove(done);
        Activity below = top();
        if (below != null) {
            if (requestCode != null) {
                ShadowActivity shadow = shadowOf(done);
                shadowOf(below).callOnActivityResult(requestCode, shadow.getResultCode(), shadow.getResultIntent());
            }
            stack.get(stack.size() - 1).resume();
        }
    }

    /**
     * The activity that started an activity for a result: Activity.startActivityForResult sets its
     * mStartedActivity flag (the top one wins when several are set); the flag is cleared here.
     */
    private Activity starter() throws Exception {
        Field flag = Activity.class.getDeclaredField("mStartedActivity");
        flag.setAccessible(true);
        Activity found = null;
        for (ActivityController<? extends Activity> c : stack) {
            if (flag.getBoolean(c.get())) {
                found = c.get();
                flag.setBoolean(c.get(), false);
            }
        }
        return found;
    }

    /** Starts the activities that the app asked for and ends the ones that finished. */
    private boolean followActivities() throws Exception {
        boolean changed = false;
        Map<Intent, Integer> forResult = new IdentityHashMap<>();
        for (ActivityController<? extends Activity> c : new ArrayList<>(stack)) {
            for (ShadowActivity.IntentForResult r; (r = shadowOf(c.get()).getNextStartedActivityForResult()) != null; ) {
                forResult.put(r.intent, r.requestCode);
            }
        }
        for (Intent next; (next = shadowOf(app).getNextStartedActivity()) != null; ) {
            Integer code = forResult.get(next);
            if (code != null) {
                starter = starter();
            }
            startActivity(next, code == null ? -1 : code);
            starter = null;
            changed = true;
        }
        for (int i = stack.size() - 1; i >= 0; i--) {
            if (stack.get(i).get().isFinishing()) {
                while (stack.size() > i + 1) {
                    finishTop();
                }
                finishTop();
                changed = true;
            }
        }
        return changed;
    }

    // ------------------------------------------------------------------ running posted work

    private void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs posted work until nothing new happens for a moment (background threads included). */
    private void settle() throws Exception {
        long end = System.currentTimeMillis() + SETTLE_MS;
        long quietSince = System.currentTimeMillis();
        String last = "";
        while (System.currentTimeMillis() < end) {
            idle();
            boolean changed = followActivities();
            String now = dart().sentToDart().size() + "/" + RecordingWebView.sent().size() + "/"
                    + ConsoleApp.api.received().size() + "/" + ConsoleApp.stat.received().size() + "/"
                    + ConsoleApp.sdk.getReceived().size() + "/"
                    + stack.size() + "/" + ShadowDialog.getShownDialogs().size();
            if (changed || !now.equals(last)) {
                last = now;
                quietSince = System.currentTimeMillis();
            } else if (System.currentTimeMillis() - quietSince >= QUIET_MS) {
                return;
            }
            Thread.sleep(20);
        }
    }

    // ------------------------------------------------------------------ printing

    private void report(DartExecutor.Reply reply) {
        if (reply != null) {
            if (reply.kind == null) {
                out.println("  answer: none yet");
            } else if (reply.kind.equals("success")) {
                out.println("  answer: success " + show(reply.result));
            } else if (reply.kind.equals("error")) {
                out.println("  answer: error " + reply.errorCode + (reply.errorMessage == null ? "" : " " + reply.errorMessage));
            } else {
                out.println("  answer: " + reply.kind);
            }
        }
        List<DartExecutor.SentCall> sent = dart().sentToDart();
        for (; dartSeen < sent.size(); dartSeen++) {
            DartExecutor.SentCall call = sent.get(dartSeen);
            out.println("  to Dart (" + shortChannel(call.channel) + "): " + call.call.method + " " + show(call.call.arguments));
        }
        List<String> page = RecordingWebView.sent();
        for (; pageSeen < page.size(); pageSeen++) {
            out.println("  to page: " + page.get(pageSeen));
        }
        List<String> api = ConsoleApp.api.received();
        for (; apiSeen < api.size(); apiSeen++) {
            out.println("  API server got: " + api.get(apiSeen));
        }
        List<String> stat = ConsoleApp.stat.received();
        for (; statSeen < stat.size(); statSeen++) {
            out.println("  stat server got: " + stat.get(statSeen).replace("\n", "\n      ").replace("\t", " "));
        }
        List<SdkHostServer.Received> sdk = ConsoleApp.sdk.getReceived();
        for (; sdkSeen < sdk.size(); sdkSeen++) {
            SdkHostServer.Received r = sdk.get(sdkSeen);
            out.println("  SDK host got: " + r.path + (r.action() == null ? "" : " action=" + r.action()) + " " + r.body);
        }
        if (signedIn != com.vk.api.sdk.VK.isLoggedIn()) {
            signedIn = !signedIn;
            out.println("  stored session: " + (signedIn ? "signed in as user " + com.vk.api.sdk.VK.getUserId().value : "signed out"));
        }
        List<String> notifications = notifications();
        if (!notifications.equals(notificationsSeen)) {
            out.println("  notifications: " + (notifications.isEmpty() ? "none" : ""));
            for (String n : notifications) {
                out.println("    " + n);
            }
            notificationsSeen = notifications;
        }
        if (org.robolectric.shadows.ShadowToast.shownToastCount() > toastsSeen) {
            // The toast shown last (after the line's others, when it showed more than one).
            toastsSeen = org.robolectric.shadows.ShadowToast.shownToastCount();
            out.println("  toast: " + org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        }
        Activity top = top();
        out.println("  screen: " + (top == null ? "none" : top.getClass().getName()));
        if (top != null) {
            if (top instanceof FragmentActivity) {
                for (Fragment f : ((FragmentActivity) top).getSupportFragmentManager().getFragments()) {
                    printFragment(f, "    ");
                }
            }
            printViews(top.getWindow().getDecorView(), "    ");
            for (MenuItem item : options(top)) {
                String id = idName(top, item.getItemId());
                out.println("    options item" + (id.isEmpty() ? "" : " #" + id) + " \"" + item.getTitle() + "\""
                        + (item.isEnabled() ? "" : " (disabled)"));
            }
        }
        if (DeviceBiometrics.shownPrompt() != null) {
            out.println("  biometric prompt: " + DeviceBiometrics.shownPrompt());
        }
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing()) {
                out.println("  dialog: " + dialog.getClass().getName());
                printViews(dialog.getWindow().getDecorView(), "    ");
            }
        }
    }

    private void printFragment(Fragment f, String indent) {
        if (!f.isAdded()) {
            return;
        }
        out.println(indent + "fragment " + f.getClass().getName() + (f.getTag() == null ? "" : " tag " + f.getTag()));
        for (Fragment child : f.getChildFragmentManager().getFragments()) {
            printFragment(child, indent + "  ");
        }
    }

    private List<String> notifications() {
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        List<String> list = new ArrayList<>();
        for (Notification n : shadowOf(manager).getAllNotifications()) {
            Bundle extras = n.extras;
            list.add("[" + n.getChannelId() + "] " + extras.getCharSequence(Notification.EXTRA_TITLE) + ": "
                    + extras.getCharSequence(Notification.EXTRA_TEXT)
                    + (n.contentIntent == null ? "" : " (tap opens " + describe(shadowOf(n.contentIntent).getSavedIntent()) + ")"));
        }
        return list;
    }

    private void printViews(View view, String indent) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        String id = idName(view);
        String text = view instanceof TextView ? ((TextView) view).getText().toString() : null;
        boolean frame = text == null && id != null && WINDOW_FRAME.contains(id);
        CharSequence description = text == null ? view.getContentDescription() : null;
        if (!frame && (id != null || (text != null && !text.isEmpty()) || view instanceof WebView
                || (description != null && view.isClickable()))) {
            StringBuilder line = new StringBuilder(indent).append(view.getClass().getSimpleName());
            if (id != null) {
                line.append(" #").append(id);
            }
            if (id == null && description != null) {
                line.append(" described \"").append(description).append('"');
            }
            if (text != null && !text.isEmpty()) {
                line.append(" \"").append(text.replace("\n", "\\n")).append('"');
            }
            if (view instanceof EditText && ((EditText) view).getHint() != null) {
                line.append(" hint \"").append(((EditText) view).getHint()).append('"');
            }
            if (view instanceof WebView) {
                line.append(" url ").append(((WebView) view).getUrl());
            }
            if (view instanceof ImageView && ((ImageView) view).getDrawable() != null
                    && ((ImageView) view).getDrawable().getIntrinsicWidth() > 0) {
                line.append(" image ").append(((ImageView) view).getDrawable().getIntrinsicWidth())
                        .append('x').append(((ImageView) view).getDrawable().getIntrinsicHeight());
            }
            if (!clickTarget(view).isEnabled()) {
                line.append(" (disabled)");
            }
            if (view instanceof android.widget.Checkable && ((android.widget.Checkable) view).isChecked()) {
                line.append(" (checked)");
            }
            out.println(line);
        }
        if (view instanceof ViewGroup && !(view instanceof WebView)) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                printViews(group.getChildAt(i), indent);
            }
        }
    }

    /**
     * Prints a view (found shown or not) as the user sees it: size, alpha, visibility, translation,
     * background; for a bottom sheet its behaviour's state; then the same for its direct children.
     */
    private void look(String what) {
        View v = null;
        for (View root : roots()) {
            v = v != null ? v : findAny(root, what);
        }
        if (v == null) {
            throw new IllegalArgumentException("no view " + what);
        }
        out.println("  " + looks(v));
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                out.println("    " + looks(((ViewGroup) v).getChildAt(i)));
            }
        }
    }

    private static View findAny(View view, String what) {
        if (what.equals(idName(view)) || (view instanceof TextView && what.equals(((TextView) view).getText().toString()))
                || (view.getContentDescription() != null && what.equals(view.getContentDescription().toString()))) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = findAny(((ViewGroup) view).getChildAt(i), what);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static String looks(View v) {
        StringBuilder line = new StringBuilder(v.getClass().getSimpleName());
        if (idName(v) != null) {
            line.append(" #").append(idName(v));
        }
        line.append(' ').append(v.getWidth()).append('x').append(v.getHeight())
                .append(" alpha ").append(v.getAlpha())
                .append(v.getVisibility() == View.VISIBLE ? "" : v.getVisibility() == View.GONE ? " gone" : " invisible");
        if (v.getTranslationX() != 0) {
            line.append(" translationX ").append(v.getTranslationX());
        }
        android.graphics.drawable.Drawable bg = v.getBackground();
        if (bg instanceof android.graphics.drawable.ColorDrawable) {
            line.append(" background color #").append(Integer.toHexString(((android.graphics.drawable.ColorDrawable) bg).getColor()));
        } else if (bg instanceof android.graphics.drawable.GradientDrawable) {
            android.graphics.drawable.GradientDrawable g = (android.graphics.drawable.GradientDrawable) bg;
            line.append(" background shape");
            if (g.getColor() != null) {
                line.append(" color #").append(Integer.toHexString(g.getColor().getDefaultColor()));
            }
            float[] radii = null;
            try {
                radii = g.getCornerRadii();
            } catch (RuntimeException ignored) {
                // no corners
            }
            if (radii != null) {
                line.append(" corners ").append(java.util.Arrays.toString(radii));
            }
            if (g.getColorFilter() != null) {
                line.append(" tinted");
            }
        } else if (bg != null) {
            line.append(" background ").append(bg.getClass().getSimpleName());
        }
        ViewGroup.LayoutParams lp = v.getLayoutParams();
        if (lp instanceof androidx.coordinatorlayout.widget.CoordinatorLayout.LayoutParams
                && ((androidx.coordinatorlayout.widget.CoordinatorLayout.LayoutParams) lp).getBehavior()
                instanceof com.google.android.material.bottomsheet.BottomSheetBehavior) {
            int state = ((com.google.android.material.bottomsheet.BottomSheetBehavior<?>)
                    ((androidx.coordinatorlayout.widget.CoordinatorLayout.LayoutParams) lp).getBehavior()).getState();
            line.append(" sheet ").append(state == 3 ? "expanded" : state == 4 ? "collapsed" : state == 5 ? "hidden"
                    : state == 6 ? "half-expanded" : "state " + state);
        }
        return line.toString();
    }

    private static String idName(View view) {
        if (view.getId() == View.NO_ID) {
            return null;
        }
        try {
            return view.getResources().getResourceEntryName(view.getId());
        } catch (RuntimeException e) {
            return null;
        }
    }

    // ------------------------------------------------------------------ finding views

    private Dialog topDialog() {
        List<Dialog> dialogs = ShadowDialog.getShownDialogs();
        for (int i = dialogs.size() - 1; i >= 0; i--) {
            if (dialogs.get(i).isShowing()) {
                return dialogs.get(i);
            }
        }
        return null;
    }

    /** Window roots on screen, the top dialog first. */
    private List<View> roots() {
        List<View> roots = new ArrayList<>();
        List<Dialog> dialogs = ShadowDialog.getShownDialogs();
        for (int i = dialogs.size() - 1; i >= 0; i--) {
            if (dialogs.get(i).isShowing()) {
                roots.add(dialogs.get(i).getWindow().getDecorView());
            }
        }
        Activity top = top();
        if (top != null) {
            roots.add(top.getWindow().getDecorView());
        }
        return roots;
    }

    /** A shown view whose id name, text or content description is the given one. */
    private View find(String what) {
        for (View root : roots()) {
            View found = find(root, what);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static View find(View view, String what) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (what.equals(idName(view))
                || (view instanceof TextView && what.equals(((TextView) view).getText().toString()))
                || (view.getContentDescription() != null && what.equals(view.getContentDescription().toString()))) {
            return view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = find(group.getChildAt(i), what);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The text box of a field: the view itself, or the first text box inside a view with the id (VkTextFieldView). */
    private static View textBox(View view) {
        List<EditText> boxes = new ArrayList<>();
        if (view != null) {
            collect(view, EditText.class, boxes);
        }
        return boxes.isEmpty() ? view : boxes.get(0);
    }

    /** A number extra as the intent's own type: a whole number a long (as the app's ids go), another a double. */
    private static void putNumber(Intent intent, String key, Number value) {
        if (value instanceof Integer || value instanceof Long) intent.putExtra(key, value.longValue());
        else intent.putExtra(key, value.doubleValue());
    }

    /** The local API server's stand-in user runs a community (apps.getGroupsList finds it): "community <id> <name>". */
    private void community(String rest) throws Exception {
        String[] a = rest.split("\\s+", 2);
        ConsoleApp.api.pickers.addGroup(Long.parseLong(a[0]), a.length > 1 ? a[1] : "club" + a[0], stub.server.LocalApiServer.USER_ID, "available");
        out.println("  the stand-in user runs community " + a[0]);
    }

    /** Next id of the people that users lines add. */
    private long nextUserId = 100;

    /** count people named "name n" (in the city given), whom users.search finds and whose city database.getCities lists. */
    private void users(String rest) throws Exception {
        String[] a = rest.split("\\s+", 4);
        int count = Integer.parseInt(a[0]);
        for (int n = 1; n <= count; n++) {
            stub.server.PeopleSearch.addUser(ConsoleApp.api, nextUserId++, a[1], String.valueOf(n),
                    a.length > 3 ? Integer.parseInt(a[2]) : 0, a.length > 3 ? a[3] : null, 0, 0, 0);
        }
        out.println("  the API server holds " + count + " more people named " + a[1] + (a.length > 3 ? " in " + a[3] : ""));
    }

    /**
     * A finger's swipe from right to left across a horizontal list, as touch events: the list is dragged
     * by the moves and, on the finger's lift, flings with the moves' speed (its fling listener, e.g. a snap
     * helper, takes the fling); the main thread's clock then runs the list's scroll to its end.
     */
    public static void swipe(androidx.recyclerview.widget.RecyclerView list) {
        long start = android.os.SystemClock.uptimeMillis();
        float y = list.getHeight() / 2f;
        float x = list.getWidth() * 0.9f;
        float step = list.getWidth() * 0.1f;
        list.dispatchTouchEvent(android.view.MotionEvent.obtain(start, start, android.view.MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 8; i++) {
            list.dispatchTouchEvent(android.view.MotionEvent.obtain(start, start + i * 16,
                    android.view.MotionEvent.ACTION_MOVE, x - i * step, y, 0));
        }
        list.dispatchTouchEvent(android.view.MotionEvent.obtain(start, start + 8 * 16,
                android.view.MotionEvent.ACTION_UP, x - 8 * step, y, 0));
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
    }

    private static <T extends View> void collect(View view, Class<T> type, List<T> into) {
        if (type.isInstance(view)) {
            into.add(type.cast(view));
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), type, into);
            }
        }
    }

    // ------------------------------------------------------------------ values

    /** JSON as Dart's standard codec hands it over: maps, lists, strings, Integer or Long, Double, Boolean, null. */
    static Object fromJson(String json) throws Exception {
        return plain(new JSONTokener(json).nextValue());
    }

    private static Object plain(Object value) throws Exception {
        if (value instanceof JSONObject) {
            Map<String, Object> map = new LinkedHashMap<>();
            JSONObject object = (JSONObject) value;
            for (Iterator<String> keys = object.keys(); keys.hasNext(); ) {
                String key = keys.next();
                map.put(key, plain(object.get(key)));
            }
            return map;
        }
        if (value instanceof JSONArray) {
            List<Object> list = new ArrayList<>();
            JSONArray array = (JSONArray) value;
            for (int i = 0; i < array.length(); i++) {
                list.add(plain(array.get(i)));
            }
            return list;
        }
        return value == JSONObject.NULL ? null : value;
    }

    private static String show(Object value) {
        if (value == null) {
            return "null";
        }
        if (value instanceof String) {
            return JSONObject.quote((String) value);
        }
        Object wrapped = JSONObject.wrap(value);
        return wrapped == null ? value.toString() : wrapped.toString();
    }

    private static String shortChannel(String channel) {
        int slash = channel.lastIndexOf('/');
        return slash < 0 ? channel : channel.substring(slash + 1);
    }

    private static String describe(Intent intent) {
        if (intent == null) {
            return "nothing";
        }
        StringBuilder s = new StringBuilder();
        if (intent.getComponent() != null) {
            s.append(intent.getComponent().getClassName());
        }
        if (intent.getAction() != null) {
            s.append(s.length() > 0 ? " " : "").append(intent.getAction());
        }
        if (intent.getData() != null) {
            s.append(' ').append(intent.getData());
        }
        Bundle extras = intent.getExtras();
        if (extras != null && !extras.isEmpty()) {
            s.append(" extras ").append(new ArrayList<>(extras.keySet()));
        }
        return s.toString();
    }
}
