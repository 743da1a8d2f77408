package app.wedding.preview;

import java.util.ArrayList;

/** The preview's pages as kept across the page dialogs, in page order. */
public final class PreviewData {
    public static final ArrayList<Object> items = new ArrayList<>();
}
