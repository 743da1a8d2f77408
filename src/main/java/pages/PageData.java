/*
 * A mutable page record; every field is public and can be reassigned.
 */
package pages;

/**
 * One page of the card being previewed: background image link, its text specs
 * ("font,size,#color,top,left" joined with "="), its texts and its icon string
 * ("tag,size,top,left,colorInt").
 */
public class PageData {
    public String imageLink;
    public String textSpec;
    /**
     * A page added through ClickHandler starts with null textSpec and texts and an empty
     * iconString.
     */
    public String[] texts;
    public String iconString;

    public PageData(String imageLink, String textSpec, String[] texts, String iconString) {
        this.imageLink = imageLink;
        this.textSpec = textSpec;
        this.texts = texts;
        this.iconString = iconString;
    }
}
