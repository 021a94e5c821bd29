// Stand-in for material-dialogs' DialogAction: which dialog button was pressed.
package com.afollestad.materialdialogs;

public enum DialogAction {
    /**
     * Only NEGATIVE here; material-dialogs also has POSITIVE and NEUTRAL.
     */
    NEGATIVE
}
