// Stand-in for the applandeo FilePicker's obfuscated OnSelectFileListener `c.b_2`.
package com.applandeo.c;

import java.io.File;

public interface b_2 {
    void a(File file);
}
