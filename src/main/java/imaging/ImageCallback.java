package imaging;

import com.squareup.picasso.Callback;

/** Picasso's load callback: onSuccess() once the image is shown, onError(Exception) otherwise. */
public interface ImageCallback extends Callback {
}
