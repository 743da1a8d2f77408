/*
 * Serves clicks for several screens through one listener class. Each constructor stores its target
 * together with a fixed kind number from 0 to 7, and onClick switches on that number to cast the
 * target back and act on it. The actions are: going back, opening the editing screen for the shown
 * order page, showing a color picker, opening the card list or the details dialog, and dismissing
 * a dialog.
 */
package app.music;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.raldarix.muslimweddinginvitation.SharingScreenCard.AddMusic;
import com.raldarix.muslimweddinginvitation.WeddingSection.Mockup.WeddingMockupList;
import com.raldarix.muslimweddinginvitation.WeddingSection.Orders.MyVelviViaOrders;
import com.raldarix.muslimweddinginvitation.WeddingSection.VelviViaEditingScreen;
import com.raldarix.muslimweddinginvitation.WeddingSection.WeddingMainActivity.WeddingMainFragment;
import com.raldarix.muslimweddinginvitation.WeddingSection.WeddingMainActivity.WeddingSectionListView;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.jaredrummler.android.colorpicker.ColorPickerDialog;

import app.login.AuthHelper;

public final class ClickHandler implements View.OnClickListener {

    public final Object target; // Target activity/object
    /**
     * Picks the branch in onClick. Each constructor pairs one target type with one value, so the
     * cast in the matching branch always fits the stored target.
     */
    public final int kind;

    public ClickHandler(AddMusic target) {
        this.target = target;
        this.kind = 0;
    }

    public ClickHandler(WeddingMockupList target) {
        this.target = target;
        this.kind = 1;
    }

    public ClickHandler(MyVelviViaOrders target) {
        this.target = target;
        this.kind = 2;
    }

    public ClickHandler(VelviViaEditingScreen target) {
        this.target = target;
        this.kind = 3;
    }

    public ClickHandler(WeddingMainFragment target) {
        this.target = target;
        this.kind = 4;
    }

    public ClickHandler(WeddingSectionListView target) {
        this.target = target;
        this.kind = 5;
    }

    public ClickHandler(AuthHelper target) {
        this.target = target;
        this.kind = 6;
    }

    public ClickHandler(Dialog target) {
        this.target = target;
        this.kind = 7;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 0:
                AddMusic addMusic = (AddMusic) target;
                addMusic.onBackPressed();
                break;
            case 1:
                WeddingMockupList mockupList = (WeddingMockupList) target;
                mockupList.onBackPressed();
                break;
            case 2:
                MyVelviViaOrders orders = (MyVelviViaOrders) target;
                // The shown page index is saved first, because every lookup below reads that one
                // index. The icon, image, text properties and text therefore all come from the
                // same page.
                orders.currentPosition = orders.viewPager.getCurrentItem();
                String iconString = "";
                // icons holds one "="-separated entry per image. The -1 limit keeps trailing
                // empty entries, so "a=b=" gives three entries instead of two and the count stays
                // exact. If the counts differ, iconString is sent empty.
                if(orders.icons.split("\\=",-1).length == orders.imageUrls.size()){
                    // For example, with icons "a=b" and two image URLs the split gives ["a", "b"],
                    // and page 1 sends "b".
                    String[] pageIcons = orders.icons.split("\\=",-1);
                    iconString = pageIcons[orders.currentPosition];
                }
                // myOrder set to true tells the editing screen that the request comes from an
                // existing order. The remaining extras carry that page's saved content.
                Intent intent = new Intent(orders.context,VelviViaEditingScreen.class);
                intent.putExtra("myOrder",true);
                intent.putExtra("iconString",iconString);
                intent.putExtra("imageLink",orders.imageUrls.get(orders.currentPosition));
                intent.putExtra("textProperties",orders.propTexts.get(orders.currentPosition));
                intent.putExtra("text",orders.textsPerPage.get(orders.currentPosition));
                FirebaseAnalytics analytics = FirebaseAnalytics.getInstance(orders.context);
                Bundle bundle = new Bundle();
                // The signed-in user's uid is logged with the event before the editing screen
                // opens.
                bundle.putString("uid",orders.auth.getUid());
                analytics.logEvent("wedding_card_change_happening",bundle);
                // 123 is the request code the orders screen gets back together with the editing
                // screen's result.
                orders.startActivityForResult(intent,123);
                break;
            case 3:
                VelviViaEditingScreen editingScreen = (VelviViaEditingScreen) target;
                // Color picker dialog from its default builder
                ColorPickerDialog picker = ColorPickerDialog.newBuilder().create();
                // The tag names the dialog fragment inside the editing screen's support fragment
                // manager.
                picker.show(editingScreen.getSupportFragmentManager(),"color-picker-dialog");
                break;
            case 4:
                WeddingMainFragment fragment = (WeddingMainFragment) target;
                // While the static cardLabels is null, the fill-details dialog is shown for
                // allcards instead of the list being opened.
                if(WeddingMainFragment.cardLabels == null){
                    fragment.showFillDetailsDialog("allcards");
                }else {
                    Intent listIntent = new Intent(fragment.context, WeddingSectionListView.class);
                    // The list screen reads the category extra to know which cards to show.
                    listIntent.putExtra("category","allcards");
                    fragment.startActivity(listIntent);
                }
                break;
            case 5:
                WeddingSectionListView listView = (WeddingSectionListView) target;
                listView.onBackPressed();
                break;
            case 6:
                final AuthHelper authHelper = (AuthHelper) target;
                // Dismisses the dialog held by authHelper. Case 7 handles a Dialog passed in directly.
                authHelper.dialog.dismiss();
                break;
            case 7:
                Dialog dialog = (Dialog) target;
                dialog.dismiss();
                break;
        }
    }
}
