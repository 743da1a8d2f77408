package app.sharing;

import android.app.AlertDialog;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import app.wedding.details.EventAddClickListener;

import com.raldarix.muslimweddinginvitation.R;
import com.raldarix.muslimweddinginvitation.WeddingSection.SharingSection.WeddingSharingActivity;
import com.google.firebase.auth.FirebaseAuth;

import java.util.Objects;

/**
 * Opens the partner login dialog on a long click.
 */
public final class PartnerLoginLongClickListener implements View.OnLongClickListener {
    public final WeddingSharingActivity activity;

    @Override
    public final boolean onLongClick(View view) {
        WeddingSharingActivity weddingSharingActivity = this.activity;
        Bitmap bitmap = WeddingSharingActivity.mockupBitmap;
        Objects.requireNonNull(weddingSharingActivity);
        FirebaseAuth.getInstance().g();
        View inflate = LayoutInflater.from(weddingSharingActivity).inflate(R.layout.wedding_card_sharing_partner_login_layout, null);
        weddingSharingActivity.progressDialog = new AlertDialog.Builder(weddingSharingActivity).create();
        weddingSharingActivity.progressDialog.setCanceledOnTouchOutside(false);
        weddingSharingActivity.progressDialog.setView(inflate);
        EditText editText = (EditText) inflate.findViewById(R.id.partner_login_username);
        EditText editText2 = (EditText) inflate.findViewById(R.id.partner_login_password);
        Button button = (Button) inflate.findViewById(R.id.partner_login_done_button);
        button.setOnClickListener(new EventAddClickListener(weddingSharingActivity, editText, editText2, button, inflate));
        weddingSharingActivity.progressDialog.show();
        return false;
    }

    public PartnerLoginLongClickListener(WeddingSharingActivity weddingSharingActivity) {
        this.activity = weddingSharingActivity;
    }
}
