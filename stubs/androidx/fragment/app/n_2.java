// Stands in for androidx.fragment.app.Fragment under its obfuscated name; it is the real one, and
// hands the real lifecycle callbacks to the obfuscated ones a subclass overrides:
// R(bundle) = onCreate, S(inflater, container, bundle) = onCreateView, T() = onDestroy,
// Z() = onResume. n() = getContext, k0() = requireActivity.
package androidx.fragment.app;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class n_2 extends Fragment {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        R(savedInstanceState);
    }

    public void R(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return S(inflater, container, savedInstanceState);
    }

    public View S(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDestroy() {
        T();
    }

    public void T() {
        super.onDestroy();
    }

    @Override
    public void onResume() {
        Z();
    }

    public void Z() {
        super.onResume();
    }

    public Context n() {
        return getContext();
    }

    public FragmentActivity k0() {
        return requireActivity();
    }
}
