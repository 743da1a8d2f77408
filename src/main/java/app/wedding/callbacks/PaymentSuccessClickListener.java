/*
 * Button listener on the payment success screen. Mode 0 shares the PDF at the activity's shareUri
 * again, and any other mode opens the orders screen.
 */
package app.wedding.callbacks;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.raldarix.muslimweddinginvitation.WeddingSection.Orders.MyVelviViaOrders;
import com.raldarix.muslimweddinginvitation.WeddingSection.Orders.VelviViaPaymentSuccessActivity;

import app.login.WeddingUtils;

public final class PaymentSuccessClickListener implements View.OnClickListener {
    public final int mode;
    public final VelviViaPaymentSuccessActivity activity;

    @Override
    public final void onClick(View view) {
        switch (mode){
            case 0:
                WeddingUtils.shareFile(activity, activity.shareUri,"application/pdf");

                break;
            // Starts MyVelviViaOrders with no intent flags and does not finish the current
            // activity, so it stays on the back stack.
            default:Activity currentActivity=activity;
                currentActivity.startActivity(new Intent(currentActivity, MyVelviViaOrders.class));
        }

    }

    public PaymentSuccessClickListener(VelviViaPaymentSuccessActivity activity,int mode){
        this.mode=mode;
        this.activity=activity;
    }
}
