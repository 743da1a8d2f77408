// Stands in for androidx.fragment.app.FragmentActivity under its obfuscated name, as far as the
// code uses it: L() = getSupportFragmentManager. e.i_2 (AppCompatActivity) implements it.
package androidx.fragment.app;

public interface q_2 {
    c0_2 L();
}
