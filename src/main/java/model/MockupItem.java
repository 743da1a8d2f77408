/*
 * A plain holder that Firestore's toObject fills by public field name.
 */
package model;

/**
 * One mockup photo's placement of the two card pages, read from a Firestore document under
 * weddingcards/extras/mockups. Each size reads "height=top=left=rotation".
 */
public class MockupItem {
    /** Link of the mockup photo the pages are placed on (mockup.MockupPreviewTask loads it). */
    public String imageLink;
    /**
     * sizeFront and sizeBack each hold one page's placement in the format above.
     */
    public String sizeFront;
    public String sizeBack;

    /** Needed by Firestore's toObject. */
    public MockupItem() {
    }
}
