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

/**
 * Posted after a page is laid out, it captures the container as a bitmap for pageIndex, then
 * requests the next page or finishes. Mode 0 builds and shares a PDF for an order, and mode 1
 * saves JPEG files and opens sharing.
 */
public final class BitmapPageSaver implements Runnable {
    public final int mode;
    public final Object target;
    public final RelativeLayout container;
    public final int pageIndex;

    @Override
    public final void run() {
        switch (mode){
            case 0:MyVelviViaOrders myVelviViaOrders=(MyVelviViaOrders)target;
                RelativeLayout relativeLayout1=container;
                int count=pageIndex;
                // A container that is not laid out has zero size, and createBitmap rejects zero
                // dimensions. A toast is shown instead and the render chain stops.
                if (relativeLayout1.getWidth() > 0 && relativeLayout1.getHeight() > 0) {
                    Bitmap b;
                    b = Bitmap.createBitmap(relativeLayout1.getWidth(), relativeLayout1.getHeight(), Bitmap.Config.ARGB_8888);
                    Canvas androidCanvas = new Canvas(b);
                    relativeLayout1.draw(androidCanvas);
                    // minAbi is the 1-based count of pages done. Page index 2 fills bitmaps[2] and
                    // continues only while bitmaps.length > 3.
                    int minAbi = count + 1;
                    myVelviViaOrders.bitmaps[minAbi - 1] = b;
                    if (myVelviViaOrders.bitmaps.length > minAbi) {
                        myVelviViaOrders.renderCard(minAbi,myVelviViaOrders.selectedIndex);
                    } else {
                        myVelviViaOrders.progressDialog.dismiss();
                        PdfDocument pdfDocument = new PdfDocument();
                        int index = 0;
                        for (Bitmap bm : myVelviViaOrders.bitmaps) {
                            // create a page description
                            index++;
                            // Each PDF page is exactly the bitmap's pixel size, and page numbers
                            // start at 1.
                            PdfDocument.PageInfo pageInfo = new PdfDocument.PageInfo.Builder(bm.getWidth(), bm.getHeight(), index).create();

                            // start a page
                            PdfDocument.Page page = pdfDocument.startPage(pageInfo);

                            Canvas canvas = page.getCanvas();
                            Paint paint = new Paint();
                            // A white fill under the bitmap makes transparent areas come out white
                            // in the PDF.
                            paint.setColor(Color.parseColor("#FFFFFF"));
                            canvas.drawPaint(paint);
                            bm = Bitmap.createScaledBitmap(bm, bm.getWidth(), bm.getHeight(), true);
                            canvas.drawBitmap(bm, 0, 0, null);
                            pdfDocument.finishPage(page);
                        }
                        String fileNam = myVelviViaOrders.orders.get(myVelviViaOrders.selectedIndex).fileName;

                        // A null uri triggers retries with a numeric suffix, name1 up to name10,
                        // so there are at most eleven attempts.
                        Uri saveUri = WeddingUtils.savePdf(myVelviViaOrders, fileNam, pdfDocument, "Download/Nuptia");
                        int max = 0;
                        while (saveUri == null && max < 10) {
                            max++;
                            saveUri = WeddingUtils.savePdf(myVelviViaOrders, fileNam + max, pdfDocument, "Download/Nuptia");

                        }

                        if (saveUri == null) {
                            pdfDocument.close();
                            Toast.makeText(myVelviViaOrders, "Error occurred please call on helpline number", Toast.LENGTH_LONG).show();
                        } else {
                            WeddingUtils.shareFile(myVelviViaOrders, saveUri, "application/pdf");
                            // Set only when the preview sheet was opened from the order dialog.
                            if (myVelviViaOrders.downloadPending) {

                                try {
                                    String reqid = myVelviViaOrders.cardData;
                                    ArrayList<String> textspags2 = new ArrayList<>();
                                    // Each page's texts are joined with "=", e.g. {"A","B"}
                                    // becomes "A=B". An empty page adds null so list positions
                                    // still match pages.
                                    for (String[] cpt : myVelviViaOrders.textsPerPage) {
                                        if (cpt.length > 0) {
                                            StringBuilder text2 = new StringBuilder(cpt[0]);
                                            for (int k = 1; k < cpt.length; k++) {
                                                text2.append("=").append(cpt[k]);
                                            }
                                            textspags2.add(text2.toString());
                                        } else {
                                            textspags2.add(null);
                                        }
                                    }
                                    SavedDraft changes = new SavedDraft(myVelviViaOrders.imageUrls, myVelviViaOrders.propTexts, textspags2, false, reqid);
                                    changes.fileName = fileNam;
                                    myVelviViaOrders.orders.set(myVelviViaOrders.selectedIndex, changes);
                                    myVelviViaOrders.adapter.notifyDataSetChanged();
                                    // Detaching and reattaching the adapter makes the list rebuild
                                    // its rows, not just rebind them.
                                    myVelviViaOrders.cardRecyclerView.setAdapter(null);
                                    myVelviViaOrders.cardRecyclerView.setAdapter(myVelviViaOrders.adapter);
                                    // requireNonNull throws when a() returns null, and like any
                                    // other failure here it is only logged. The PDF has already
                                    // been shared at that point.
                                    FirebaseFirestore.getInstance().collection("users").document("weddingcards").collection(Objects.requireNonNull(myVelviViaOrders.auth.a())).document(fileNam).set(changes);

                                } catch (Exception ig) {
                                    Log.i("Devon Exception", ig.toString());
                                }
                            }
                        }
                    }

                }
                else Toast.makeText(myVelviViaOrders, "Some error Please call helpline:- \n 5550123456", Toast.LENGTH_SHORT).show();
                break;
            default:
                WeddingPreviewScreen previewScreen=(WeddingPreviewScreen)target;
                RelativeLayout relativeLayout=container;
                int count2=pageIndex;
                if (relativeLayout.getWidth() > 0 && relativeLayout.getHeight() > 0) {
                    Bitmap b;
                    b = Bitmap.createBitmap(relativeLayout.getWidth(), relativeLayout.getHeight(), Bitmap.Config.ARGB_8888);
                    Canvas androidCanvas = new Canvas(b);
                    relativeLayout.draw(androidCanvas);
                    int minAbi = count2 + 1;
                    String imgname="wedding card "+ minAbi;
                    Log.i("devon savepagetofile", minAbi + " "+imgname+"--");
                    try {

                        ByteArrayOutputStream byteArrayOutputStream=new ByteArrayOutputStream();
                        b.compress(Bitmap.CompressFormat.JPEG, 100, byteArrayOutputStream);
                        // Each page goes to a private app file named "wedding card N" with N
                        // 1-based. MODE_PRIVATE replaces any earlier file of that name.
                        try (FileOutputStream fileOutputStream=previewScreen.openFileOutput(imgname,Context.MODE_PRIVATE)) {
                            fileOutputStream.write(byteArrayOutputStream.toByteArray());
                            fileOutputStream.close();
                        }
                        Log.i("devon",previewScreen.pages.size()+"--");


                        // More pages remain, so the chain continues with the next index.
                        if (previewScreen.pages.size() > minAbi) {
                            previewScreen.makeBitmap(minAbi);
                        } else {
                            Bundle bundle = new Bundle();
                            bundle.putString("category", previewScreen.category);
                            previewScreen.analytics.logEvent( "muslim_wedding_preview_done", bundle);
                            ArrayList<String> images=new ArrayList<>();
                            ArrayList<String> propts=new ArrayList<>();
                            ArrayList<String> textspags=new ArrayList<>();
                            // Captions are joined with "=". A null caption adds an empty field.
                            StringBuilder captions= new StringBuilder("");
                            if (previewScreen.pages.get(0).iconString!=null){
                                captions.append(previewScreen.pages.get(0).iconString);
                            }
                            for(int i=0;i<previewScreen.pages.size();i++) {
                                PageData pageData=previewScreen.pages.get(i);
                                images.add(pageData.imageLink);
                                propts.add(pageData.textSpec);
                                String[] cpt=pageData.texts;
                                if(i!=0) {
                                    captions.append("=").append(Objects.toString(pageData.iconString, ""));
                                }
                                if (cpt.length>0) {
                                    StringBuilder text = new StringBuilder(cpt[0]);
                                    for (int k = 1; k < cpt.length; k++) {
                                        text.append("=").append(cpt[k]);
                                    }
                                    textspags.add(text.toString());
                                }else{
                                    textspags.add(null);
                                }
                            }
                            SavedDraft changes=new SavedDraft(images,propts,textspags,false,captions.toString());
                            Intent nexti = new Intent(previewScreen, WeddingSharingActivity.class);
                            // minAbi here is the number of pages, since the last page has just
                            // been saved.
                            nexti.putExtra("count",minAbi);
                            nexti.putExtra("weddingDataClassForBackend", changes);
                            Log.i("devon next","--");
                            nexti.putExtra("category", previewScreen.category);
                            previewScreen.startActivity(nexti);
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                        Toast.makeText(previewScreen, "Some error Please call helpline:- \n 5550123456", Toast.LENGTH_SHORT).show();
                    }

                }
                else Toast.makeText(previewScreen, "Some error Please call helpline:- \n 5550123456", Toast.LENGTH_SHORT).show();

                break;
        }
    }
    public BitmapPageSaver(MyVelviViaOrders wco, RelativeLayout rel, int ind){
        mode=0;
        target=wco;
        container=rel;
        pageIndex=ind;
    }
    public BitmapPageSaver(WeddingPreviewScreen wps, RelativeLayout rel, int ind){
        mode=1;
        target=wps;
        container=rel;
        pageIndex=ind;
    }
}
