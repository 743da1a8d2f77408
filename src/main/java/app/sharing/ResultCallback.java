package app.sharing;

import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Handler;
import android.widget.Toast;

import app.wedding.details.FillDetailsRunnable;

import com.raldarix.muslimweddinginvitation.WeddingSection.SharingSection.WeddingSharingActivity;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Objects;

import pa.l_2;
import pa.p_2;
import pa.q_2;

import vd.o0_2;

/**
 * Shared completion callback; {@code kind} selects between the short-link result,
 * the stream call setup and the task continuation.
 */
public final class ResultCallback implements c7.d_2 {
    public final int kind;
    public final Object first;
    public final Object second;
    public final Object third;

    @Override
    public final void a(c7.i_2 task) {
        switch (this.kind) {
            case 0:
                WeddingSharingActivity weddingSharingActivity = (WeddingSharingActivity) this.first;
                String title = (String) this.second;
                String description = (String) this.third;
                Bitmap bitmap = WeddingSharingActivity.mockupBitmap;
                Objects.requireNonNull(weddingSharingActivity);
                if (task.s()) {
                    try {
                        Uri shortLink = ((ba.b_2) task.o()).b0();
                        Objects.requireNonNull(shortLink);
                        String link = shortLink.toString();
                        weddingSharingActivity.progressDialog.dismiss();
                        weddingSharingActivity.shareCardLink(title, link, description);
                        weddingSharingActivity.onLinkShared();
                        new Handler().postDelayed(new DelayedAction(weddingSharingActivity, 2), 20000L);
                    } catch (Exception e) {
                        Toast.makeText(weddingSharingActivity, "Oops! Some Error Occurred", 0).show();
                    }
                } else {
                    Toast.makeText(weddingSharingActivity, "Oops! Some Error Occurred", 0).show();
                }
                return;
            case 1:
                l_2 channel = (l_2) this.first;
                vd.f_2[] calls = (vd.f_2[]) this.second;
                q_2 streamListener = (q_2) this.third;
                o0_2.f_2<String> headerKey = l_2.f;
                Objects.requireNonNull(channel);
                calls[0] = (vd.f_2) task.o();
                vd.f_2 call = calls[0];
                pa.i_2 callListener = new pa.i_2(channel, streamListener, calls);
                o0_2 headers = new o0_2();
                headers.h(l_2.f, String.format("%s fire/%s grpc/", l_2.h, "23.0.4"));
                headers.h(l_2.g, channel.d);
                p_2 metadataProvider = channel.e;
                if (metadataProvider != null) {
                    pa.g_2 provider = (pa.g_2) metadataProvider;
                    if (!(provider.a.get() == null || provider.b.get() == null)) {
                        int code = r.h_2.j(provider.a.get().a("fire-fst"));
                        if (code != 0) {
                            headers.h(pa.g_2.d, Integer.toString(code));
                        }
                        headers.h(pa.g_2.e, provider.b.get().a());
                        z8.h_2 options = provider.c;
                        if (options != null) {
                            String appId = options.b;
                            if (appId.length() != 0) {
                                headers.h(pa.g_2.f, appId);
                            }
                        }
                    }
                }
                call.e(callListener, headers);
                pa.a_2.c_2 stream = (pa.a_2.c_2) streamListener;
                stream.a.a(new FillDetailsRunnable(stream));
                calls[0].c(1);
                return;
            default:
                com.google.firebase.storage.b_2 storageTask = (com.google.firebase.storage.b_2) this.first;
                c7.a_2 continuation = (c7.a_2) this.second;
                c7.j_2 completionSource = (c7.j_2) this.third;
                HashMap<Integer, HashSet<Integer>> validStates = com.google.firebase.storage.b_2.j;
                Objects.requireNonNull(storageTask);
                Object result;
                try {
                    result = continuation.e(storageTask);
                } catch (c7.g_2 e2) {
                    if (e2.getCause() instanceof Exception) {
                        completionSource.a.x((Exception) e2.getCause());
                    } else {
                        completionSource.a.x(e2);
                    }
                    return;
                } catch (Exception e3) {
                    completionSource.a.x(e3);
                    return;
                }
                if (!completionSource.a.r()) {
                    completionSource.a.v(result);
                }
                return;
        }
    }

    public ResultCallback(WeddingSharingActivity weddingSharingActivity, String str, String str2) {
        this.kind = 0;
        this.first = weddingSharingActivity;
        this.second = str;
        this.third = str2;
    }

    public ResultCallback(com.google.firebase.storage.b_2 storageTask, c7.a_2 continuation, c7.j_2 completionSource) {
        this.kind = 2;
        this.first = storageTask;
        this.second = continuation;
        this.third = completionSource;
    }

    public ResultCallback(l_2 channel, vd.f_2[] calls, q_2 streamListener) {
        this.kind = 1;
        this.first = channel;
        this.second = calls;
        this.third = streamListener;
    }
}
