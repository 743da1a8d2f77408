package app.velvivia.editing;

import android.widget.RelativeLayout;

import com.raldarix.muslimweddinginvitation.MainActivity;
import com.raldarix.muslimweddinginvitation.WeddingSection.VelviViaEditingScreen;

import inapp.InAppMessage;
import inapp.MessageAction;

import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.BlockingQueue;
import java.util.regex.Pattern;

import local.IndexScheduler;
import local.QueryPurpose;
import local.TargetData;
import local.WriteResult;

import logging.Logger;

import messaging.MessageDispatcher;

import metrics.AppState;
import metrics.GaugeMetric;
import metrics.MetricRecord;
import metrics.NetworkMetric;
import metrics.TraceMetric;

import mutation.Mutation;

import perf.MetricTransport;

import sync.AsyncListener;
import sync.LocalWriteTask;
import sync.SyncClient;
import sync.SyncEngine;
import sync.TargetQuery;

import tasks.TaskCompletionSource;

import time.TimePoint;

import updates.ConfigUpdateListener;

import values.ConfigValueReader;

/** Runs one deferred action; {@code kind} selects which one, set by the matching constructor. */
public final class ActionRunnable implements Runnable {
  public final int kind;
  public final Object receiver;
  public final Object value;
  public final Object extra;

  /**
   * Each case casts the three fields back to the types taken by the constructor that sets that
   * kind. The kind numbers here and in the constructors must stay in step.
   */
  @Override
  public final void run() {
    Object receiver = this.receiver;
    Object value = this.value;
    Object extra = this.extra;
    switch (this.kind) {
      // Each call moves the target view 10 px in direction U, D, L or R by changing its margins.
      // Any other string leaves the margins as they are but still reapplies them and calls
      // animateSelection.
      case 0:
        VelviViaEditingScreen velviViaEditingScreen = (VelviViaEditingScreen) receiver;
        String direction = (String) value;
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) extra;
        int mode = VelviViaEditingScreen.DEFAULT_MODE;
        boolean equals = direction.equals("U");
        if (equals) {
          layoutParams.topMargin -= 10;
        } else if (direction.equals("D")) {
          layoutParams.topMargin += 10;
        } else if (direction.equals("L")) {
          layoutParams.leftMargin -= 10;
        } else if (direction.equals("R")) {
          layoutParams.leftMargin += 10;
        }
        velviViaEditingScreen.targetView.setLayoutParams(layoutParams);
        velviViaEditingScreen.animateSelection(direction);
        return;
      case 1:
        AsyncListener asyncListener = (AsyncListener) receiver;
        Object event = value;
        com.google.firebase.firestore.c_2 error = (com.google.firebase.firestore.c_2) extra;
        // While the listener is muted, the event and error are dropped. Otherwise both are passed
        // on unchanged.
        if (!asyncListener.muted) {
          asyncListener.listener.onEvent(event, error);
          return;
        }
        return;
      case 2:
        SyncClient syncClient = (SyncClient) receiver;
        List list = (List) value;
        TaskCompletionSource taskCompletionSource = (TaskCompletionSource) extra;
        SyncEngine syncEngine = syncClient.syncEngine;
        syncEngine.requireCallback("writeMutations");
        IndexScheduler indexScheduler = syncEngine.scheduler;
        Objects.requireNonNull(indexScheduler);
        TimePoint now = new TimePoint(new Date());
        // These are the distinct keys touched by the batch. Because this is a set, several
        // mutations on one key count once.
        HashSet hashSet = new HashSet();
        Iterator it = list.iterator();
        while (it.hasNext()) {
          hashSet.add(((Mutation) it.next()).key);
        }
        // All mutations are written in one transaction under the single timestamp taken above. The
        // result carries the batch id and the local changes.
        WriteResult writeResult = (WriteResult) indexScheduler.persistence.runTransaction("Locally write mutations",
            new LocalWriteTask(indexScheduler, hashSet, list, now));
        int batchId = writeResult.batchId;
        // The completion source is stored per current user and keyed by batch id. The user's map
        // is created on that user's first write.
        Map map = (Map) syncEngine.pendingWrites.get(syncEngine.currentUser);
        if (map == null) {
          map = new HashMap();
          syncEngine.pendingWrites.put(syncEngine.currentUser, map);
        }
        map.put(batchId, taskCompletionSource);
        // The order is: persist, register the completion source, emit local changes, then fill the
        // remote pipeline.
        syncEngine.emitChanges(writeResult.changes, null);
        syncEngine.remote.fillPipeline();
        return;
      case 3:
        IndexScheduler indexScheduler2 = (IndexScheduler) receiver;
        IndexScheduler.TargetAllocation allocation = (IndexScheduler.TargetAllocation) value;
        TargetQuery targetQuery = (TargetQuery) extra;
        // Each allocation gets a new id from the generator. Its target data pairs the query with
        // that id, the target cache's last version and the LISTEN purpose, and is then added to
        // targetStore.
        int targetId = indexScheduler2.idGenerator.next();
        allocation.targetId = targetId;
        allocation.targetData = new TargetData(targetQuery, targetId,
            indexScheduler2.persistence.targetCache().lastVersion(), QueryPurpose.LISTEN);
        indexScheduler2.targetStore.add(allocation.targetData);
        return;
      // A null listener, action or message throws NullPointerException. Nothing else here has an
      // effect.
      case 4:
        MessageDispatcher.ImpressionTask impressionTask = (MessageDispatcher.ImpressionTask) receiver;
        InAppMessage message = (InAppMessage) value;
        MessageAction messageAction = (MessageAction) extra;
        BlockingQueue<Runnable> taskQueue = MessageDispatcher.taskQueue;
        Objects.requireNonNull((MainActivity.AuthStateListener) impressionTask.listener);
        Objects.requireNonNull(messageAction);
        Objects.requireNonNull(message);
        Map<String, String> data = message.data;
        String category = data.get("category");
        String subCategory = data.get("subCategory");
        return;
      case 5:
        MessageDispatcher.DisplayTask displayTask = (MessageDispatcher.DisplayTask) receiver;
        InAppMessage message2 = (InAppMessage) value;
        com.google.firebase.inappmessaging.e_2.b_2 displayCallbacks =
            (com.google.firebase.inappmessaging.e_2.b_2) extra;
        BlockingQueue<Runnable> taskQueue2 = MessageDispatcher.taskQueue;
        Objects.requireNonNull(displayTask);
        throw null;
      // Cases 6 to 8 differ only in the setter that fills the new record (trace, network or
      // gauge). The filled builder is dispatched together with the app state.
      case 6:
        MetricTransport transport = (MetricTransport) receiver;
        TraceMetric traceMetric = (TraceMetric) value;
        AppState appState = (AppState) extra;
        Logger logger = MetricTransport.logger;
        Objects.requireNonNull(transport);
        MetricRecord.Builder builder = MetricRecord.newBuilder();
        builder.prepare();
        MetricRecord.setTrace(builder.instance, traceMetric);
        transport.dispatch(builder, appState);
        return;
      case 7:
        MetricTransport transport2 = (MetricTransport) receiver;
        NetworkMetric networkMetric = (NetworkMetric) value;
        AppState appState2 = (AppState) extra;
        Logger logger2 = MetricTransport.logger;
        Objects.requireNonNull(transport2);
        MetricRecord.Builder builder2 = MetricRecord.newBuilder();
        builder2.prepare();
        MetricRecord.setNetwork(builder2.instance, networkMetric);
        transport2.dispatch(builder2, appState2);
        return;
      case 8:
        MetricTransport transport3 = (MetricTransport) receiver;
        GaugeMetric gaugeMetric = (GaugeMetric) value;
        AppState appState3 = (AppState) extra;
        Logger logger3 = MetricTransport.logger;
        Objects.requireNonNull(transport3);
        MetricRecord.Builder builder3 = MetricRecord.newBuilder();
        builder3.prepare();
        MetricRecord.setGauge(builder3.instance, gaugeMetric);
        transport3.dispatch(builder3, appState3);
        return;
      // This is kind 9, set only by the ConfigUpdateListener constructor. It passes the key and
      // container to onUpdate.
      default:
        ConfigUpdateListener updateListener = (ConfigUpdateListener) receiver;
        String key = (String) value;
        com.google.firebase.remoteconfig.internal.b_2 container =
            (com.google.firebase.remoteconfig.internal.b_2) extra;
        Pattern pattern = ConfigValueReader.valuePattern;
        updateListener.onUpdate(key, container);
        return;
    }
  }

  /**
   * Each constructor fixes kind from its argument types. Kinds 6 to 8 are told apart only by the
   * metric type.
   */
  public ActionRunnable(MetricTransport receiver, GaugeMetric value, AppState extra) {
    this.kind = 8;
    this.receiver = receiver;
    this.value = value;
    this.extra = extra;
  }

  public ActionRunnable(MetricTransport receiver, TraceMetric value, AppState extra) {
    this.kind = 6;
    this.receiver = receiver;
    this.value = value;
    this.extra = extra;
  }

  public ActionRunnable(MetricTransport receiver, NetworkMetric value, AppState extra) {
    this.kind = 7;
    this.receiver = receiver;
    this.value = value;
    this.extra = extra;
  }

  public ActionRunnable(VelviViaEditingScreen receiver, String value, RelativeLayout.LayoutParams extra) {
    this.kind = 0;
    this.receiver = receiver;
    this.value = value;
    this.extra = extra;
  }

  public ActionRunnable(ConfigUpdateListener receiver, String value,
      com.google.firebase.remoteconfig.internal.b_2 extra) {
    this.kind = 9;
    this.receiver = receiver;
    this.value = value;
    this.extra = extra;
  }

  public ActionRunnable(MessageDispatcher.ImpressionTask receiver, InAppMessage value, MessageAction extra) {
    this.kind = 4;
    this.receiver = receiver;
    this.value = value;
    this.extra = extra;
  }

  public ActionRunnable(MessageDispatcher.DisplayTask receiver, InAppMessage value,
      com.google.firebase.inappmessaging.e_2.b_2 extra) {
    this.kind = 5;
    this.receiver = receiver;
    this.value = value;
    this.extra = extra;
  }

  public ActionRunnable(AsyncListener receiver, Object value, com.google.firebase.firestore.c_2 extra) {
    this.kind = 1;
    this.receiver = receiver;
    this.value = value;
    this.extra = extra;
  }

  public ActionRunnable(SyncClient receiver, List value, TaskCompletionSource extra) {
    this.kind = 2;
    this.receiver = receiver;
    this.value = value;
    this.extra = extra;
  }

  public ActionRunnable(IndexScheduler receiver, IndexScheduler.TargetAllocation value, TargetQuery extra) {
    this.kind = 3;
    this.receiver = receiver;
    this.value = value;
    this.extra = extra;
  }
}
