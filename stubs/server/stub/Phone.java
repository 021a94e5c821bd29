/*
 * The device's part of a run, a plain stand-in for a phone (no app code): under Robolectric it
 * starts the server stand-in, gives the device a location fix and a few pictures, launches the
 * manifest's launcher activity and walks the app as a person would — tap, long-press, type, choose
 * in a dialog, back, wait — starting each screen the app asks for, delivering results, allowing the
 * permissions it asks for, and printing every screen. Used by the start command (stub.Start) and by
 * the tests.
 */
package stub;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.location.Location;
import android.location.LocationManager;
import android.os.Environment;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.zcolin.gui.zrecyclerview.ZRecyclerView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

public class Phone {
    /** Where the device stands: the centre of Jinan. */
    public static final double LATITUDE = 36.6512, LONGITUDE = 117.1201;

    private final List<ActivityController<? extends Activity>> stack = new ArrayList<>();
    private final List<Integer> requestCodes = new ArrayList<>();
    private final List<Intent> requests = new ArrayList<>();
    private final List<String> outside = new ArrayList<>();
    private final java.util.Set<Object> seenPermissions = java.util.Collections.newSetFromMap(new java.util.IdentityHashMap<>());
    private final boolean print;

    private Phone(boolean print) {
        this.print = print;
    }

    /** Starts the server and the device, launches the app and lets the splash pass. */
    public static Phone start(boolean print) {
        Phone phone = boot(print);
        Context app = RuntimeEnvironment.getApplication();
        phone.launch(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()), -1);
        phone.waitMs(2500);
        return phone;
    }

    /** Starts the server and the device and opens one screen by its intent. */
    public static Phone open(Intent intent) {
        Phone phone = boot(false);
        phone.launch(intent, -1);
        phone.settle();
        return phone;
    }

    public static Phone open(Class<? extends Activity> screen, String... extras) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen);
        for (int i = 0; i + 1 < extras.length; i += 2) {
            intent.putExtra(extras[i], extras[i + 1]);
        }
        return open(intent);
    }

    private static Phone boot(boolean print) {
        Server.start();
        Context app = RuntimeEnvironment.getApplication();
        // the installed app carries the publisher's certificate, as the update's apk does
        installSignedWith(Release.certificate());
        LocationManager lm = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(LATITUDE);
        here.setLongitude(LONGITUDE);
        here.setTime(System.currentTimeMillis());
        shadowOf(lm).setLocationEnabled(true);
        shadowOf(lm).simulateLocation(here);
        File pictures = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        pictures.mkdirs();
        org.robolectric.shadows.ShadowEnvironment.setExternalStorageDirectory(pictures.getParentFile().toPath());
        picture(new File(pictures, "photo1.jpg"), 0xff3366cc);
        picture(new File(pictures, "photo2.jpg"), 0xffcc6633);
        file(new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES), "video1.mp4"));
        file(new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MUSIC), "voice1.mp3"));
        return new Phone(print);
    }

    /** The device has the app installed, signed with this certificate. */
    public static void installSignedWith(byte[] certificate) {
        Context app = RuntimeEnvironment.getApplication();
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).signatures =
                new android.content.pm.Signature[]{new android.content.pm.Signature(certificate)};
    }

    private static void picture(File file, int colour) {
        Bitmap bitmap = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(colour);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static void file(File file) {
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[2048]);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    // ------------------------------------------------------------------ steps

    /** Runs one step of the start command's language (see the README). */
    public Phone step(String step) {
        printed = null;
        String verb = step.contains(":") ? step.substring(0, step.indexOf(':')) : step;
        String arg = step.contains(":") ? step.substring(step.indexOf(':') + 1) : "";
        switch (verb) {
            case "tap": tap(arg); break;
            case "hold": hold(arg); break;
            case "choose": choose(arg); break;
            case "type": type(arg.substring(0, arg.indexOf('=')), arg.substring(arg.indexOf('=') + 1)); break;
            case "back": back(); break;
            case "wait": waitMs(Long.parseLong(arg)); break;
            case "pull": list().refresh(); settle(); break;
            case "more": list().loadMore(); settle(); break;
            default: throw new IllegalArgumentException("unknown step: " + step);
        }
        return this;
    }

    /** Taps the view showing this text (or "#id"), or its nearest clickable parent. */
    public Phone tap(String what) {
        View view = clickable(find(what));
        if (view.isEnabled()) {
            view.performClick();
        }
        settle();
        return this;
    }

    public Phone hold(String what) {
        View view = find(what);
        while (view != null && !view.isLongClickable()) {
            view = view.getParent() instanceof View ? (View) view.getParent() : null;
        }
        if (view == null) {
            throw new AssertionError("nothing to long-press at " + what + "\n" + screen());
        }
        view.performLongClick();
        settle();
        return this;
    }

    /** Chooses an item or a button of the open dialog by its text; with no dialog, taps it. */
    public Phone choose(String text) {
        Dialog dialog = dialog();
        if (dialog instanceof AlertDialog) {
            CharSequence[] items = items((AlertDialog) dialog);
            for (int i = 0; items != null && i < items.length; i++) {
                if (text.equals(String.valueOf(items[i]))) {
                    shadowOf((AlertDialog) dialog).clickOnItem(i);
                    settle();
                    return this;
                }
            }
        }
        if (dialog != null) {
            View view = findIn(dialog.getWindow().getDecorView(), text);
            if (view != null) {
                clickable(view).performClick();
                settle();
                return this;
            }
        }
        return tap(text);
    }

    /** Types text into the field with this id (a composite field gets it in its first EditText). */
    public Phone type(String id, String text) {
        View view = find(id.startsWith("#") ? id : "#" + id);
        EditText edit = (EditText) first(view, v -> v instanceof EditText);
        edit.setText("{code}".equals(text) ? smsCode : text);
        settle();
        return this;
    }

    public Phone back() {
        Dialog dialog = dialog();
        if (dialog != null) {
            dialog.onBackPressed();
        } else {
            Activity top = top();
            top.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
            top.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        }
        settle();
        return this;
    }

    /** Lets time pass on the device (timers, splash, delayed posts). */
    public Phone waitMs(long ms) {
        for (long done = 0; done < ms; done += 100) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(Math.min(100, ms - done)));
            settle();
        }
        return this;
    }

    // ------------------------------------------------------------------ what the screen shows

    public Activity top() {
        return stack.isEmpty() ? null : stack.get(stack.size() - 1).get();
    }

    /** The latest toast text, or null. */
    public String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** The open dialog, or null. */
    public Dialog dialog() {
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        for (int i = shown.size() - 1; i >= 0; i--) {
            if (shown.get(i).isShowing() && owner(shown.get(i).getContext()) == top()) {
                return shown.get(i);
            }
        }
        return null;
    }

    /** The activity a dialog belongs to: a dialog of a screen underneath isn't seen. */
    private static Activity owner(Context context) {
        while (context instanceof android.content.ContextWrapper && !(context instanceof Activity)) {
            context = ((android.content.ContextWrapper) context).getBaseContext();
        }
        return context instanceof Activity ? (Activity) context : null;
    }

    /** Intents the app sent outside itself (other apps, the phone, the browser, the installer). */
    public List<String> outside() {
        return outside;
    }

    /** The screen as text: the activity, its visible texts top to bottom, and any open dialog. */
    public String screen() {
        StringBuilder out = new StringBuilder();
        Activity top = top();
        out.append("== ").append(top == null ? "(no screen)" : top.getClass().getSimpleName()).append(" ==\n");
        if (top != null) {
            texts(top.getWindow().getDecorView(), out);
        }
        Dialog dialog = dialog();
        if (dialog != null) {
            out.append("-- 对话框 --\n");
            if (dialog instanceof AlertDialog) {
                CharSequence[] items = items((AlertDialog) dialog);
                for (int i = 0; items != null && i < items.length; i++) {
                    out.append("  · ").append(items[i]).append('\n');
                }
            }
            texts(dialog.getWindow().getDecorView(), out);
        }
        return out.toString();
    }

    /** The dialog's list items (a dialog of message and buttons has none). */
    private static CharSequence[] items(AlertDialog dialog) {
        try {
            return shadowOf(dialog).getItems();
        } catch (NullPointerException e) {
            return null;
        }
    }

    private void texts(View view, StringBuilder out) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof android.webkit.WebView) {
            out.append("<网页 ").append(((android.webkit.WebView) view).getUrl()).append(">\n");
        } else if (view instanceof EditText) {
            EditText edit = (EditText) view;
            View named = view;  // a composite field's inner edit shows the field's id
            while (named.getId() <= 0 && named.getParent() instanceof View) {
                named = (View) named.getParent();
            }
            String name = named.getId() > 0 ? view.getResources().getResourceEntryName(named.getId()) : "";
            out.append("[#").append(name).append(": ").append(edit.getText().length() > 0 ? edit.getText() : "(" + edit.getHint() + ")").append("]\n");
        } else if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text != null && text.toString().trim().length() > 0) {
                String line = text.toString().trim().replace('\n', ' ');
                if (view instanceof CheckBox) {
                    line = (((CheckBox) view).isChecked() ? "[x] " : "[ ] ") + line;
                } else if (view instanceof Button) {
                    line = "[" + line + "]";
                }
                out.append(line).append('\n');
            }
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    private View find(String what) {
        View root = dialog() != null ? dialog().getWindow().getDecorView() : null;
        View view = root == null ? null : findIn(root, what);
        if (view == null && top() != null) {
            view = findIn(top().getWindow().getDecorView(), what);
        }
        if (view == null) {
            throw new AssertionError("no view '" + what + "' on the screen:\n" + screen());
        }
        return view;
    }

    private View findIn(View root, String what) {
        if (what.startsWith("#")) {
            int id = root.getResources().getIdentifier(what.substring(1), "id", root.getContext().getPackageName());
            View found = id == 0 ? null : first(root, v -> v.isShown() && v.getId() == id);
            return found;
        }
        View exact = first(root, v -> shows(v, what, true));
        return exact != null ? exact : first(root, v -> shows(v, what, false));
    }

    /** The view is shown and is a text showing this text (or, not exact, containing it). */
    private static boolean shows(View view, String text, boolean exact) {
        if (!view.isShown() || !(view instanceof TextView)) {
            return false;
        }
        String shown = String.valueOf(((TextView) view).getText()).trim();
        return exact ? shown.equals(text) : shown.contains(text);
    }

    /** The first view, depth first, that passes the test: the view itself, else its children in order. */
    private static View first(View view, java.util.function.Predicate<View> test) {
        if (test.test(view)) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = first(((ViewGroup) view).getChildAt(i), test);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static View clickable(View view) {
        View at = view;
        while (at != null && !at.hasOnClickListeners() && !(at instanceof CheckBox)) {
            at = at.getParent() instanceof View ? (View) at.getParent() : null;
        }
        return at == null ? view : at;
    }

    private ZRecyclerView list() {
        ZRecyclerView list = (ZRecyclerView) first(top().getWindow().getDecorView(), v -> v instanceof ZRecyclerView && v.isShown());
        if (list == null) {
            throw new AssertionError("no list on the screen:\n" + screen());
        }
        return list;
    }

    // ------------------------------------------------------------------ the device's work between steps

    /** Runs the main looper until the app and the server are quiet, following screen changes. */
    public void settle() {
        int quiet = 0;
        for (int i = 0; i < 1000 && quiet < 3; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            boolean changed = follow();
            if (!changed && !clientBusy() && shadowOf(Looper.getMainLooper()).isIdle()) {
                quiet++;
            } else {
                quiet = 0;
            }
            try {
                Thread.sleep(quiet == 0 ? 5 : 15);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        report();
    }

    /** The app's HTTP client (all its requests, images too) has calls queued or running: a call runs until its callback has posted to the main looper, so while none does the server has nothing of the app's to answer. */
    private static boolean clientBusy() {
        okhttp3.Dispatcher calls = com.zcolin.frame.http.HttpRequest.client().dispatcher();
        return calls.runningCallsCount() + calls.queuedCallsCount() > 0;
    }

    private boolean follow() {
        boolean changed = false;
        Activity top = top();
        if (top != null) {
            ShadowActivity shadow = shadowOf(top);
            ShadowActivity.IntentForResult started;
            while ((started = shadow.getNextStartedActivityForResult()) != null) {
                Intent same = shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity();
                if (same != null && same.filterEquals(started.intent)) {
                    shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
                }
                launch(started.intent, started.requestCode);
                changed = true;
            }
            Intent plain;
            while ((plain = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
                launch(plain, -1);
                changed = true;
            }
            allowPermissions(top);
        }
        for (int i = stack.size() - 1; i >= 0; i--) {
            Activity activity = stack.get(i).get();
            if (activity.isFinishing()) {
                boolean wasTop = i == stack.size() - 1;
                ActivityController<? extends Activity> controller = stack.remove(i);
                int requestCode = requestCodes.remove(i);
                Intent request = requests.remove(i);
                controller.pause().stop().destroy();
                if (wasTop && !stack.isEmpty()) {
                    Activity under = top();
                    if (requestCode >= 0 && i > 0) {
                        ShadowActivity result = shadowOf(activity);
                        shadowOf(under).receiveResult(request, result.getResultCode(), result.getResultIntent());
                    }
                    stack.get(stack.size() - 1).restart().resume();
                }
                changed = true;
            }
        }
        return changed;
    }

    private void launch(Intent intent, int requestCode) {
        Context app = RuntimeEnvironment.getApplication();
        String target = intent.getComponent() == null ? null : intent.getComponent().getClassName();
        Class<? extends Activity> screen = null;
        try {
            if (target != null && app.getPackageManager().getActivityInfo(intent.getComponent(), 0) != null) {
                screen = Class.forName(target).asSubclass(Activity.class);
            }
        } catch (ClassNotFoundException | PackageManager.NameNotFoundException e) {
            screen = null;
        }
        if (screen == null && "android.content.pm.action.REQUEST_PERMISSIONS".equals(intent.getAction())) {
            return;
        }
        if (screen == null) {
            String text = "[打开外部: " + intent.getAction() + " " + (intent.getData() == null ? "" : intent.getData())
                    + (intent.getType() == null ? "" : " " + intent.getType()) + "]";
            Intent inner = intent.getParcelableExtra(Intent.EXTRA_INTENT);
            if (inner != null) {
                text += " " + inner.getStringExtra(Intent.EXTRA_TEXT);
            }
            outside.add(text);
            if (print) {
                System.out.println(text);
            }
            return;
        }
        Activity under = top();
        if (under != null) {
            stack.get(stack.size() - 1).pause();
        }
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(screen, intent).setup();
        if (under != null) {
            stack.get(stack.size() - 1).stop();
        }
        stack.add(controller);
        requestCodes.add(requestCode);
        requests.add(intent);
        if (print) {
            print();
        }
    }

    /** A person allows what the app asks for. */
    private void allowPermissions(Activity top) {
        ShadowActivity.PermissionsRequest asked = shadowOf(top).getLastRequestedPermission();
        if (asked == null || !seenPermissions.add(asked)) {
            return;
        }
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(asked.requestedPermissions);
        int[] granted = new int[asked.requestedPermissions.length];
        top.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, granted);
    }

    private android.widget.Toast lastToast;

    /** The SMS code the latest toast that showed one held (the server stand-in's 验证码已发送:NNNNNN). */
    private String smsCode = "";

    private void report() {
        android.widget.Toast toast = ShadowToast.getLatestToast();
        if (toast != null && toast != lastToast) {
            lastToast = toast;
            java.util.regex.Matcher code = java.util.regex.Pattern.compile("(\\d{4,8})\\D*$").matcher(toast());
            if (code.find()) {
                smsCode = code.group(1);
            }
            if (print) {
                System.out.println("(提示: " + toast() + ")");
            }
        }
    }

    /** Prints the screen (the start command does it after each step), unless a screen that opened in the step just showed it. */
    public void print() {
        String now = screen();
        if (!now.equals(printed)) {
            System.out.println(now);
        }
        printed = now;
    }

    private String printed;
}
