// Stand-in for material-dialogs' obfuscated MaterialDialog name `f` (with Builder `f.a_2` and ListCallback `f.e`).
package com.afollestad.materialdialogs;

import android.content.Context;
import android.view.View;

public class f extends MaterialDialog {

    public interface e {
        void a(f dialog, View itemView, int which, CharSequence text);
    }

    public static class a_2 extends MaterialDialog.Builder {
        public a_2(Context context) {
            super(context);
        }
    }
}
