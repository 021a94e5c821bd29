// Stand-in for zcolin's ZDialog submit listener ZDialogSubmitInterface: submit() runs on 确定; true closes the dialog.
package com.zcolin.gui;

public interface ZDialogSubmitInterface {
    boolean submit();
}
