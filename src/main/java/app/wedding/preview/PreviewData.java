/*
 * One static list shared across the whole process; it keeps its entries until someone clears it.
 */
package app.wedding.preview;

import java.util.ArrayList;

/**
 * The preview's pages while its page dialog is open, in page order; the dialog moves and removes
 * entries here together with the screen's pages.
 */
public final class PreviewData {
    public static final ArrayList<Object> items = new ArrayList<>();
}
