package com.app.jnga;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.app.jnga.amodule.login.activity.LoginActivity;
import com.app.jnga.amodule.main.activity.MainActivity;
import com.zcolin.gui.zrecyclerview.ZRecyclerView;

import java.io.InputStream;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.function.Supplier;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import stub.Phone;
import stub.Server;

/** What several test classes do: start on the home tab, log in, check the screen, read a saved value, call the server stand-in. */
final class Steps {
    /** The seed user's phone (password 123456). */
    static final String SEED = "13800000000";

    /**
     * Holds only static helpers and is never instantiated.
     */
    private Steps() {
    }

    /** Launches the app and closes the launch's update prompt. */
    static Phone home() {
        // Closes every dialog on screen, not just one, before checking the top screen.
        Phone phone = Phone.start(false);
        while (phone.dialog() != null) {
            phone.back();
        }
        assertTop(phone, MainActivity.class);
        return phone;
    }

    /** Logs in on the login screen shown. */
    static Phone login(Phone phone, String tel, String password) {
        return phone.type("#edit_phone", tel).type("#edit_password", password).tap("#btn_login");
    }

    /** Logs the seed user in on the login screen shown. */
    static Phone login(Phone phone) {
        return login(phone, SEED, "123456");
    }

    /** Logs in (password 123456) through the login gate with this start code; LoginActivity goes on to its screen. */
    static Phone login(String start, String tel) {
        return login(Phone.open(LoginActivity.class, "start", start), tel, "123456");
    }

    /** The screen on top is this one and shows these texts. */
    static void assertTop(Phone phone, Class<? extends Activity> screen, String... texts) {
        Activity top = phone.top();
        // A missing top screen compares as a null class. The screen dump is the failure message.
        assertEquals(phone.screen(), screen, top == null ? null : top.getClass());
        assertShows(phone, texts);
    }

    static void assertShows(Phone phone, String... texts) {
        String screen = phone.screen();
        for (String text : texts) {
            assertTrue(text + " missing:\n" + screen, screen.contains(text));
        }
    }

    /** The value the app saved under this key (in the preferences file of the same name), or "". */
    static String pref(String key) {
        // The key names both the preferences file and the entry within it.
        return com.zcolin.frame.util.PrefsUtils.getString(key, key, "");
    }

    /** Takes these steps with the server out of reach (each request fails as with no network), then reaches it again. */
    static Phone offline(Supplier<Phone> steps) {
        // The current base address, kept so the finally block can restore it.
        String server = Server.start();
        // Port 1 on loopback, meant to refuse connections so every request fails.
        System.setProperty("jnga.server", "http://127.0.0.1:1");
        try {
            return steps.get();
        } finally {
            // Restored even when the steps throw, so later tests reach the server again.
            System.setProperty("jnga.server", server);
        }
    }

    /** The number of rows in the top screen's list with this id. */
    static int rows(Phone phone, int listId) {
        return ((ZRecyclerView) phone.top().findViewById(listId)).getAdapter().getItemCount();
    }

    /** The latest intent the app sent outside itself, or "". */
    static String lastOutside(Phone phone) {
        // The last entry is the latest intent.
        return phone.outside().isEmpty() ? "" : phone.outside().get(phone.outside().size() - 1);
    }

    /** Registers an account on the server stand-in (SMS code, then phoneReg as 李四) and returns its user id; the phone stays where it is. */
    static String register(String tel, String password) {
        call("/jnga/appService/validate/registe/validateCode/getYzm", "phone", tel);
        String reply = call("/jnga/appService/jnga/jnuser/jnUser/phoneReg", "phone", tel, "verify_code", Server.yzm(tel),
                "password", password, "name", "李四", "usercard", "370102199202021234", "jnarea", "370102");
        // Takes the first string-valued user_id in the reply. If none is found, the reply becomes
        // the failure message.
        Matcher m = Pattern.compile("\"user_id\":\"([^\"]+)\"").matcher(reply);
        assertTrue(reply, m.find());
        return m.group(1);
    }

    /** GETs a service of the server stand-in with these parameters (name, value, …) and returns its answer. */
    static String call(String path, String... params) {
        StringBuilder q = new StringBuilder(Server.start()).append(path).append('?');
        try {
            // An odd trailing name with no value is skipped. A trailing '&' is left on the query.
            for (int i = 0; i + 1 < params.length; i += 2) {
                // Only values are encoded, so names must already be URL-safe.
                q.append(params[i]).append('=').append(URLEncoder.encode(params[i + 1], "UTF-8")).append('&');
            }
            try (InputStream in = new URL(q.toString()).openStream()) {
                return new String(in.readAllBytes(), StandardCharsets.UTF_8);
            }
        } catch (Exception e) {
            // Wraps checked I/O and encoding errors so callers need no throws clause.
            throw new IllegalStateException(e);
        }
    }
}
