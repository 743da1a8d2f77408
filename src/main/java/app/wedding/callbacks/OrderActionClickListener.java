package app.wedding.callbacks;

import android.view.View;

import com.raldarix.muslimweddinginvitation.WeddingSection.Orders.MyVelviViaOrders;
import com.raldarix.muslimweddinginvitation.WeddingSection.Orders.VelviViaOrderAdapter;

/**
 * Row button listener. Mode 0 asks the orders screen to "download" the row's order and any other
 * mode asks it to "edit". The adapter's context must be a MyVelviViaOrders or the cast throws.
 */
public final class OrderActionClickListener implements View.OnClickListener {
    public final int mode;
    
    public final VelviViaOrderAdapter adapter;
    public final int position;

    @Override
    public final void onClick(View view) {
        switch (mode){
            case 0:
                ((MyVelviViaOrders) adapter.context).handleOrderAction(position,"download");
            break;
            default:((MyVelviViaOrders) adapter.context).handleOrderAction(position,"edit");

        }
    }

    public OrderActionClickListener(VelviViaOrderAdapter adapter,int position,int mode){
        this.mode=mode;
        this.adapter=adapter;
        this.position=position;
    }
}
