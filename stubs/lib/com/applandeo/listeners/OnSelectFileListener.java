// Stand-in for the applandeo FilePicker's OnSelectFileListener.
package com.applandeo.listeners;

import java.io.File;

public interface OnSelectFileListener {
    void onSelect(File file);
}
