/*
 * Stand-in for the support Fragment under its obfuscated name h.
 */
package android.support.v4.app;

public class h extends Fragment {
}
