// Stand-in for zcolin's ZDialog submit listener (obfuscated c.b_2): a() runs on 确定; true closes the dialog.
package com.zcolin.gui.c;

public interface b_2 {
    boolean a();
}
