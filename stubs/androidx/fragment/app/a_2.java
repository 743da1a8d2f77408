// Stands in for androidx.fragment.app.BackStackRecord (a FragmentTransaction) under its obfuscated
// name: g(id, fragment, tag) = replace, c(name) = addToBackStack, d() = commit, handed on to a real
// transaction of the given manager.
package androidx.fragment.app;

public final class a_2 {
    public final FragmentTransaction transaction;

    public a_2(c0_2 fragmentManager) {
        this.transaction = fragmentManager.manager.beginTransaction();
    }

    public a_2 g(int containerViewId, Fragment fragment, String tag) {
        transaction.replace(containerViewId, fragment, tag);
        return this;
    }

    public a_2 c(String name) {
        transaction.addToBackStack(name);
        return this;
    }

    public int d() {
        return transaction.commit();
    }
}
