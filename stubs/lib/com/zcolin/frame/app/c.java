// Stand-in for ZFrame's BaseFragment under its obfuscated name c.
package com.zcolin.frame.app;

public abstract class c extends BaseFragment {
}
