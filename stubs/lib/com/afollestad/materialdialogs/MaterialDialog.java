// Stand-in for material-dialogs' MaterialDialog: a Builder that shows a framework AlertDialog (title, content, items, buttons).
package com.afollestad.materialdialogs;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;

/**
 * Unlike the library's MaterialDialog, which is itself a Dialog, this stub is a plain object that
 * only holds the framework AlertDialog that Builder.show() creates and shows.
 */
public class MaterialDialog {
    AlertDialog dialog;

    public interface ListCallback {
        void onSelection(MaterialDialog dialog, View itemView, int which, CharSequence text);
    }

    public interface SingleButtonCallback {
        void onClick(MaterialDialog dialog, DialogAction which);
    }

    public static class Builder {
        protected final Context context;
        private CharSequence title;
        private CharSequence content;
        private List<CharSequence> items;
        private ListCallback listCallback;
        private CharSequence positiveText;
        private CharSequence negativeText;
        private SingleButtonCallback onNegative;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder title(CharSequence title) {
            this.title = title;
            return this;
        }

        public Builder title(int titleRes) {
            return title(context.getText(titleRes));
        }

        public Builder content(CharSequence content) {
            this.content = content;
            return this;
        }

        public Builder items(Collection<?> collection) {
            items = new ArrayList<>();
            for (Object o : collection) {
                items.add(String.valueOf(o));
            }
            return this;
        }

        public Builder items(CharSequence... items) {
            return items(Arrays.asList(items));
        }

        public Builder items(int arrayRes) {
            return items(context.getResources().getTextArray(arrayRes));
        }

        public Builder itemsCallback(ListCallback callback) {
            this.listCallback = callback;
            return this;
        }

        public Builder positiveText(CharSequence text) {
            this.positiveText = text;
            return this;
        }

        public Builder negativeText(CharSequence text) {
            this.negativeText = text;
            return this;
        }

        public Builder onNegative(SingleButtonCallback callback) {
            this.onNegative = callback;
            return this;
        }

        public MaterialDialog show() {
            final MaterialDialog md = new MaterialDialog();
            AlertDialog.Builder b = new AlertDialog.Builder(context);
            if (title != null) {
                b.setTitle(title);
            }
            if (items != null) {
                b.setItems(items.toArray(new CharSequence[0]), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface d, int which) {
                        listCallback.onSelection(md, md.dialog.getListView().getChildAt(which), which, items.get(which));
                    }
                });
            } else if (content != null) {
                b.setMessage(content);
            }
            if (positiveText != null) {
                b.setPositiveButton(positiveText, null);
            }
            if (negativeText != null) {
                b.setNegativeButton(negativeText, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface d, int which) {
                        onNegative.onClick(md, DialogAction.NEGATIVE);
                    }
                });
            }
            md.dialog = b.show();
            return md;
        }
    }
}
