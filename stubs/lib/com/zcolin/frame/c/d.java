// Stand-in for ZFrame's permission result listener (obf c.d): a() granted, a(permission) denied.
package com.zcolin.frame.c;

public interface d {
    void a();

    void a(String permission);
}
