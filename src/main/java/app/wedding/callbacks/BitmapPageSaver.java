/*
 * Draws one page of a card from an on-screen RelativeLayout into a bitmap. It then either hands
 * the next page index back to the owning screen or, after the last page, finishes the whole card.
 * The orders path collects bitmaps in the screen's bitmaps array and saves them as a PDF with one
 * page each. It shares that file and, when a download is pending, stores an updated SavedDraft in
 * the order list and in Firestore. The preview path writes each page as a JPEG in app-private
 * storage, then packs the pages into a SavedDraft and opens WeddingSharingActivity with it.
 */
package app.wedding.callbacks;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.pdf.PdfDocument;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.raldarix.muslimweddinginvitation.WeddingSection.Orders.MyVelviViaOrders;
import com.raldarix.muslimweddinginvitation.WeddingSection.SharingSection.WeddingSharingActivity;
import com.raldarix.muslimweddinginvitation.WeddingSection.WeddingPreviewScreen.WeddingPreviewScreen;
import com.google.firebase.firestore.FirebaseFirestore;

import java.io.ByteArrayOutputStream;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Objects;

import app.login.WeddingUtils;
import model.SavedDraft;
import pages.PageData;

public final class BitmapPageSaver implements Runnable {
    /**
     * 0 selects the orders path and is set by the MyVelviViaOrders constructor; any other value
     * takes the preview path.
     */
    public final int mode;
    /**
     * Either a MyVelviViaOrders or a WeddingPreviewScreen, cast in run according to mode; each
     * constructor sets the two together.
     */
    public final Object target;
    public final RelativeLayout container;
    /**
     * Zero-based index of the page being drawn.
     */
    public final int pageIndex;

    @Override
    public final void run() {
        switch (mode){
            case 0:MyVelviViaOrders ordersScreen=(MyVelviViaOrders)target;
                RelativeLayout orderLayout=container;
                int orderPage=pageIndex;
                // Bitmap.createBitmap throws for a zero width or height, so a layout that has not
                // been measured goes straight to the error toast.
                if (orderLayout.getWidth() > 0 && orderLayout.getHeight() > 0) {
                    Bitmap bitmap;
                    bitmap = Bitmap.createBitmap(orderLayout.getWidth(), orderLayout.getHeight(), Bitmap.Config.ARGB_8888);
                    Canvas androidCanvas = new Canvas(bitmap);
                    // Draws the layout's current view tree at its laid-out size; nothing is
                    // measured again here.
                    orderLayout.draw(androidCanvas);
                    // pagesDone is the 1-based count of pages done. Page index 2 fills bitmaps[2] and
                    // continues only while bitmaps.length > 3.
                    int pagesDone = orderPage + 1;
                    ordersScreen.bitmaps[pagesDone - 1] = bitmap;
                    if (ordersScreen.bitmaps.length > pagesDone) {
                        ordersScreen.renderCard(pagesDone,ordersScreen.selectedIndex);
                    } else {
                        // Dismisses the ProgressDialog that WeddingOrderDialogListener shows
                        // before it asks for page 0.
                        ordersScreen.progressDialog.dismiss();
                        PdfDocument pdfDocument = new PdfDocument();
                        int index = 0;
                        // Every slot must be filled by now, since a null bitmap throws here; each
                        // PDF page takes its bitmap's own pixel size, and page numbers start at 1.
                        for (Bitmap bm : ordersScreen.bitmaps) {
                            // create a page description
                            index++;
                            PdfDocument.PageInfo pageInfo = new PdfDocument.PageInfo.Builder(bm.getWidth(), bm.getHeight(), index).create();

                            // start a page
                            PdfDocument.Page page = pdfDocument.startPage(pageInfo);

                            Canvas canvas = page.getCanvas();
                            Paint paint = new Paint();
                            // The white fill comes first so that transparent pixels of the
                            // ARGB_8888 bitmap come out white in the PDF.
                            paint.setColor(Color.parseColor("#FFFFFF"));
                            canvas.drawPaint(paint);
                            bm = Bitmap.createScaledBitmap(bm, bm.getWidth(), bm.getHeight(), true);
                            canvas.drawBitmap(bm, 0, 0, null);
                            pdfDocument.finishPage(page);
                        }
                        // The PDF and the saved draft are both named after the selected order's
                        // fileName.
                        String fileName = ordersScreen.orders.get(ordersScreen.selectedIndex).fileName;

                        Uri saveUri = WeddingUtils.savePdf(ordersScreen, fileName, pdfDocument, "Download/Nuptia");
                        int suffix = 0;
                        // savePdf returns null when it cannot save. Each retry appends 1 to 10, so
                        // "card" is tried as "card", "card1" … "card10", eleven attempts in all
                        // with the same PdfDocument.
                        while (saveUri == null && suffix < 10) {
                            suffix++;
                            saveUri = WeddingUtils.savePdf(ordersScreen, fileName + suffix, pdfDocument, "Download/Nuptia");

                        }

                        if (saveUri == null) {
                            pdfDocument.close();
                            Toast.makeText(ordersScreen, "Error occurred please call on helpline number", Toast.LENGTH_LONG).show();
                        } else {
                            WeddingUtils.shareFile(ordersScreen, saveUri, "application/pdf");
                            // WeddingOrderDialogListener sets downloadPending when it opens the
                            // preview sheet; only then is the order's stored draft replaced and
                            // uploaded.
                            if (ordersScreen.downloadPending) {

                                try {
                                    String icons = ordersScreen.icons;
                                    ArrayList<String> pageTexts = new ArrayList<>();
                                    // Each page's texts are joined with "=", so {"A","B"} gives
                                    // "A=B"; an empty array adds null so the list keeps one entry
                                    // per page.
                                    for (String[] texts : ordersScreen.textsPerPage) {
                                        if (texts.length > 0) {
                                            StringBuilder joined = new StringBuilder(texts[0]);
                                            for (int k = 1; k < texts.length; k++) {
                                                joined.append("=").append(texts[k]);
                                            }
                                            pageTexts.add(joined.toString());
                                        } else {
                                            pageTexts.add(null);
                                        }
                                    }
                                    SavedDraft changes = new SavedDraft(ordersScreen.imageUrls, ordersScreen.propTexts, pageTexts, false, icons);
                                    // Uses the base name, not any suffixed name under which
                                    // savePdf finally saved the file.
                                    changes.fileName = fileName;
                                    ordersScreen.orders.set(ordersScreen.selectedIndex, changes);
                                    ordersScreen.adapter.notifyDataSetChanged();
                                    // Detaching and reattaching the same adapter makes the
                                    // RecyclerView drop and rebind every row.
                                    ordersScreen.cardRecyclerView.setAdapter(null);
                                    ordersScreen.cardRecyclerView.setAdapter(ordersScreen.adapter);
                                    // requireNonNull throws when getUid() returns null, and like any
                                    // other failure here it is only logged. The PDF has already
                                    // been shared at that point.
                                    FirebaseFirestore.getInstance().collection("users").document("weddingcards").collection(Objects.requireNonNull(ordersScreen.auth.getUid())).document(fileName).set(changes);

                                } catch (Exception e) {
                                    Log.i("Devon Exception", e.toString());
                                }
                            }
                        }
                    }

                }
                else Toast.makeText(ordersScreen, "Some error Please call helpline:- \n 5550123456", Toast.LENGTH_SHORT).show();
                break;
            default:
                // Preview path, taken for any mode other than 0.
                WeddingPreviewScreen previewScreen=(WeddingPreviewScreen)target;
                RelativeLayout previewLayout=container;
                int previewPage=pageIndex;
                if (previewLayout.getWidth() > 0 && previewLayout.getHeight() > 0) {
                    Bitmap bitmap;
                    bitmap = Bitmap.createBitmap(previewLayout.getWidth(), previewLayout.getHeight(), Bitmap.Config.ARGB_8888);
                    Canvas androidCanvas = new Canvas(bitmap);
                    previewLayout.draw(androidCanvas);
                    int pagesDone = previewPage + 1;
                    // Names are 1-based: page index 0 is saved as "wedding card 1".
                    String fileName="wedding card "+ pagesDone;
                    Log.i("devon savepagetofile", pagesDone + " "+fileName+"--");
                    try {

                        ByteArrayOutputStream byteArrayOutputStream=new ByteArrayOutputStream();
                        // JPEG at quality 100 drops the bitmap's alpha channel.
                        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, byteArrayOutputStream);
                        // MODE_PRIVATE replaces an existing file of the same name in the app's
                        // files directory, so a later run overwrites earlier pages.
                        try (FileOutputStream fileOutputStream=previewScreen.openFileOutput(fileName,Context.MODE_PRIVATE)) {
                            fileOutputStream.write(byteArrayOutputStream.toByteArray());
                            fileOutputStream.close();
                        }
                        Log.i("devon",previewScreen.pages.size()+"--");


                        // With 4 pages, index 3 gives pagesDone 4, which is not below 4, so this
                        // run builds the draft instead of asking makeBitmap for another page.
                        if (previewScreen.pages.size() > pagesDone) {
                            previewScreen.makeBitmap(pagesDone);
                        } else {
                            Bundle bundle = new Bundle();
                            bundle.putString("category", previewScreen.category);
                            // Logs the finished preview together with the card's category.
                            previewScreen.analytics.logEvent( "muslim_wedding_preview_done", bundle);
                            ArrayList<String> images=new ArrayList<>();
                            ArrayList<String> textSpecs=new ArrayList<>();
                            ArrayList<String> pageTexts=new ArrayList<>();
                            // Icons are joined with "=". A null icon adds an empty field.
                            StringBuilder icons= new StringBuilder("");
                            // The first page's icon starts the string with no leading "=", so
                            // icons "a", null and "c" give "a==c". get(0) needs at least one page;
                            // an empty list throws here and ends in the catch's toast.
                            if (previewScreen.pages.get(0).iconString!=null){
                                icons.append(previewScreen.pages.get(0).iconString);
                            }
                            for(int i=0;i<previewScreen.pages.size();i++) {
                                PageData pageData=previewScreen.pages.get(i);
                                images.add(pageData.imageLink);
                                textSpecs.add(pageData.textSpec);
                                String[] texts=pageData.texts;
                                if(i!=0) {
                                    icons.append("=").append(Objects.toString(pageData.iconString, ""));
                                }
                                // Same "=" join as the orders path, with null for a page that has
                                // no texts.
                                if (texts.length>0) {
                                    StringBuilder joined = new StringBuilder(texts[0]);
                                    for (int k = 1; k < texts.length; k++) {
                                        joined.append("=").append(texts[k]);
                                    }
                                    pageTexts.add(joined.toString());
                                }else{
                                    pageTexts.add(null);
                                }
                            }
                            SavedDraft changes=new SavedDraft(images,textSpecs,pageTexts,false,icons.toString());
                            Intent sharingIntent = new Intent(previewScreen, WeddingSharingActivity.class);
                            // pagesDone here is the number of pages, since the last page has just
                            // been saved.
                            sharingIntent.putExtra("count",pagesDone);
                            sharingIntent.putExtra("weddingDataClassForBackend", changes);
                            Log.i("devon next","--");
                            sharingIntent.putExtra("category", previewScreen.category);
                            previewScreen.startActivity(sharingIntent);
                        }

                    } catch (Exception e) {
                        // Any failure while saving or building the draft, including an IOException
                        // from the file write, ends in the same error toast, and no further page
                        // is requested.
                        e.printStackTrace();
                        Toast.makeText(previewScreen, "Some error Please call helpline:- \n 5550123456", Toast.LENGTH_SHORT).show();
                    }

                }
                else Toast.makeText(previewScreen, "Some error Please call helpline:- \n 5550123456", Toast.LENGTH_SHORT).show();

                break;
        }
    }
    /**
     * Orders-screen saver, mode 0.
     */
    public BitmapPageSaver(MyVelviViaOrders ordersScreen, RelativeLayout container, int pageIndex){
        mode=0;
        target=ordersScreen;
        this.container=container;
        this.pageIndex=pageIndex;
    }
    /**
     * Preview-screen saver, mode 1.
     */
    public BitmapPageSaver(WeddingPreviewScreen previewScreen, RelativeLayout container, int pageIndex){
        mode=1;
        target=previewScreen;
        this.container=container;
        this.pageIndex=pageIndex;
    }
}
