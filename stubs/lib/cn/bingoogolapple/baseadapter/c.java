// Stand-in for BGABaseAdapter's obfuscated BGABaseAdapterUtil name `c`.
package cn.bingoogolapple.baseadapter;

public class c {
    /** dp2px */
    public static int a(float dp) {
        return BGABaseAdapterUtil.dp2px(dp);
    }
}
