// Stands in for androidx.fragment.app.FragmentManager under its obfuscated name: holds the real
// FragmentManager (manager) that transactions (a_2) and dialogs are handed.
package androidx.fragment.app;

public final class c0_2 {
    public final FragmentManager manager;

    public c0_2(FragmentManager manager) {
        this.manager = manager;
    }
}
