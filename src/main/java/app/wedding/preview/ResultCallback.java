package app.wedding.preview;

import android.util.Log;

import c7.q_2;

import com.raldarix.muslimweddinginvitation.WeddingSection.WeddingMainActivity.WeddingSectionListView;

import eb.i0_2;

import ic.k_2;
import ic.l_2;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import xc.y_2;

/**
 * A single success listener with four branches. Type is set by the constructor and decides how
 * target and both args are cast.
 */
public final class ResultCallback implements c7.f_2 {

    public final int type;
    public final Object target;
    public final Object firstArg;
    public final Object secondArg;

    @Override
    public final void a(Object result) {
        switch (this.type) {
            case 0:
                {
                    WeddingSectionListView navActivity = (WeddingSectionListView) this.target;
                    String oldTab = (String) this.firstArg;
                    String nonSwipe = (String) this.secondArg;
                    com.google.firebase.firestore.b_2 documentSnapshot = (com.google.firebase.firestore.b_2) result;
                    int i = WeddingSectionListView.START_INDEX;
                    Objects.requireNonNull(navActivity);
                    Map<String, Object> map = documentSnapshot.a();
                    Log.i("devuser", map.toString());
                    // Entries are keyed "1", "2", ... and each holds four strings.
                    for (int i2 = 1; i2 <= map.size(); i2++) {
                        // Keys must run from "1" to map.size() with no gap, or list is null and
                        // get throws. Each list needs four items: image URL, category card id,
                        // price, card id.
                        List list = (List) map.get(String.valueOf(i2));
                        navActivity.imageUrls.add((String) list.get(0));
                        navActivity.categoryCardIds.add((String) list.get(1));
                        navActivity.prices.add((String) list.get(2));
                        navActivity.cardIds.add((String) list.get(3));
                        // Runs once for every entry added, not once per batch.
                        navActivity.adapter.a.b();
                    }
                    // Only the "second" load turns paging back on. A "first" load chains a
                    // "second" load with the same nonSwipe, so paging stays off until both
                    // succeed.
                    if (oldTab.equals("second")) {
                        navActivity.canLoadMore = Boolean.TRUE;
                    }
                    if (oldTab.equals("first")) {
                        navActivity.loadPage("second", nonSwipe);
                        return;
                    }
                    return;
                }
            case 1:
                {
                    i0_2 client = (i0_2) this.target;
                    ib.h_2 message = (ib.h_2) this.firstArg;
                    com.google.firebase.inappmessaging.e_2.b_2 eventKey = (com.google.firebase.inappmessaging.e_2.b_2) this.secondArg;
                    String id = (String) result;
                    i0_2.b_2 sender = client.a;
                    // The event type is taken from the static map g by eventKey. Case 2 does the
                    // same with map h and setter L instead of M.
                    com.google.firebase.inappmessaging.f_2 eventType = (com.google.firebase.inappmessaging.f_2) ((HashMap) i0_2.g).get(eventKey);
                    y_2.a_2 builder = client.a(message, id);
                    // t() is called on builder before the event type is written into builder.o,
                    // the same order as in case 2.
                    builder.t();
                    ta.a_2.M((ta.a_2) builder.o, eventType);
                    byte[] data = ((ta.a_2) builder.r()).i();
                    ((q3.f_2) sender).i(data);
                    return;
                }
            case 2:
                {
                    i0_2 client = (i0_2) this.target;
                    ib.h_2 message = (ib.h_2) this.firstArg;
                    com.google.firebase.inappmessaging.e_2.a_2 eventKey = (com.google.firebase.inappmessaging.e_2.a_2) this.secondArg;
                    String id = (String) result;
                    i0_2.b_2 sender = client.a;
                    com.google.firebase.inappmessaging.b_2 eventType = (com.google.firebase.inappmessaging.b_2) ((HashMap) i0_2.h).get(eventKey);
                    y_2.a_2 builder = client.a(message, id);
                    builder.t();
                    ta.a_2.L((ta.a_2) builder.o, eventType);
                    byte[] data = ((ta.a_2) builder.r()).i();
                    ((q3.f_2) sender).i(data);
                    return;
                }
            default:
                {
                    c7.h_2 continuation = (c7.h_2) this.target;
                    c7.j_2 taskCompletionSource = (c7.j_2) this.firstArg;
                    q_2 cancellationHandler = (q_2) this.secondArg;
                    com.google.firebase.storage.b_2.a_2 snapshot = (com.google.firebase.storage.b_2.a_2) result;
                    HashMap<Integer, HashSet<Integer>> stateMap = com.google.firebase.storage.b_2.j;
                    c7.i_2 task;
                    try {
                        // A c7.g_2 wrapping an Exception fails the source with that cause.
                        // Otherwise the thrown exception itself is used.
                        task = continuation.h(snapshot);
                    } catch (c7.g_2 e) {
                        if (e.getCause() instanceof Exception) {
                            Exception cause = (Exception) e.getCause();
                            taskCompletionSource.a.x(cause);
                            return;
                        }
                        taskCompletionSource.a.x(e);
                        return;
                    } catch (Exception e2) {
                        taskCompletionSource.a.x(e2);
                        return;
                    }
                    Objects.requireNonNull(taskCompletionSource);
                    // Success, failure and cancellation of the returned task are all forwarded, so
                    // the source finishes whichever way the task ends.
                    task.h(new l_2(taskCompletionSource, 0));
                    task.f(new k_2(taskCompletionSource, 0));
                    Objects.requireNonNull(cancellationHandler);
                    task.a(new ic.i_2(cancellationHandler, 0));
                    return;
                }
        }
    }

    public ResultCallback(WeddingSectionListView weddingSectionListView, String oldTab, String nonSwipe) {
        this.type = 0;
        this.target = weddingSectionListView;
        this.firstArg = oldTab;
        this.secondArg = nonSwipe;
    }

    /**
     * The two i0_2 overloads differ only in the eventKey type. e_2.a_2 maps to type 2 and e_2.b_2
     * to type 1.
     */
    public ResultCallback(i0_2 client, final ib.h_2 message, final com.google.firebase.inappmessaging.e_2.a_2 eventKey) {
        this.type = 2;
        this.target = client;
          this.firstArg = message;
          this.secondArg = eventKey;
}

    public ResultCallback(i0_2 client, final ib.h_2 message, final com.google.firebase.inappmessaging.e_2.b_2 eventKey) {
        this.type = 1;
             this.target = client;
           this.firstArg = message;
           this.secondArg = eventKey;
}

    public ResultCallback(c7.h_2 continuation, c7.j_2 taskCompletionSource, q_2 cancellationHandler) {
        this.type = 3;
        this.target = continuation;
        this.firstArg = taskCompletionSource;
        this.secondArg = cancellationHandler;
    }
}
