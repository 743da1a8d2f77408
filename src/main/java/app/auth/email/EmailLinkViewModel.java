package app.auth.email;

import android.app.Application;

import k4.i_2;

/**
 * Adds no state of its own. Listeners post results through the inherited e.
 */
public class EmailLinkViewModel extends t4.a_2<i_2> {
    public EmailLinkViewModel(Application application) {
        super(application);
    }
}
