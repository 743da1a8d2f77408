/*
 * Carries a card's pages between screens and storage as parallel per-page lists plus the joined
 * icon string; it is Serializable so it fits in an intent extra. For example, page 2 sits at index
 * 1 of every list.
 */
package model;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * One card's pages: what the preview screen hands to the sharing screen (intent extra), what the
 * home screen's drafts keep (Gson JSON in "DraftWeddingCards") and what an order holds (Firestore
 * users/weddingcards/{uid}/{fileId}). Index i in each list refers to the same page.
 */
public class SavedDraft implements Serializable {
    /** Background image link per page. */
    public ArrayList<String> imageUrls;
    /** Per page "font,size,#color,top,left" specs joined with "=". */
    public ArrayList<String> textProperties;
    /** Per page texts joined with "=", or null for a page without text. */
    public ArrayList<String> texts;
    /**
     * Only the constructor or deserialization sets this flag; the class never derives it.
     */
    public boolean edited;
    /**
     * Per page icon strings joined with "=". A saved draft holds "category@" before them.
     */
    public String icons;
    /** An order's document id under users/weddingcards/{uid}, also the name of its PDF. */
    public String fileName;

    /** Needed by Gson and Firestore's toObject. */
    public SavedDraft() {
    }

    /**
     * Keeps the caller's lists themselves, not copies; fileName stays null until it is set
     * separately.
     */
    public SavedDraft(ArrayList<String> imageUrls, ArrayList<String> textProperties, ArrayList<String> texts, boolean edited, String icons) {
        this.imageUrls = imageUrls;
        this.textProperties = textProperties;
        this.texts = texts;
        this.edited = edited;
        this.icons = icons;
    }
}
