// Stands in for androidx.appcompat.app.AppCompatActivity under its obfuscated name; it is the real
// one. L() = getSupportFragmentManager (as androidx.fragment.app.c0_2), O() = getDelegate with
// y(toolbar) = setSupportActionBar, P() = getSupportActionBar with m(b) = setDisplayHomeAsUpEnabled
// and p(b) = setHomeButtonEnabled, field s = the OnBackPressedDispatcher with b() = onBackPressed.
package e;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.c0_2;
import androidx.fragment.app.q_2;

public class i_2 extends AppCompatActivity implements q_2 {
    public final BackDispatcher s = new BackDispatcher();

    @Override
    public c0_2 L() {
        return new c0_2(getSupportFragmentManager());
    }

    public Delegate O() {
        return new Delegate();
    }

    public Bar P() {
        ActionBar actionBar = getSupportActionBar();
        return actionBar == null ? null : new Bar(actionBar);
    }

    public final class BackDispatcher {
        // The dispatcher's own default finishes the activity without calling its onBackPressed().
        public void b() {
            getOnBackPressedDispatcher().onBackPressed();
        }
    }

    public final class Delegate {
        public void y(Toolbar toolbar) {
            getDelegate().setSupportActionBar(toolbar);
        }
    }

    public static final class Bar {
        public final ActionBar actionBar;

        public Bar(ActionBar actionBar) {
            this.actionBar = actionBar;
        }

        public void m(boolean showHomeAsUp) {
            actionBar.setDisplayHomeAsUpEnabled(showHomeAsUp);
        }

        public void p(boolean enabled) {
            actionBar.setHomeButtonEnabled(enabled);
        }
    }
}
